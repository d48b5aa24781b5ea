package com.selrimex.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alvelix.runquick.adapter.FilterTypeAdapter;
import com.alvelix.runquick.model.SortOption;

/**
 * Handles taps in one page of a TypeFilterView's grid pages; an item without more stock shows a
 * sold-out toast instead of calling back.
 */
class TypeFilterItemClickListener implements AdapterView.OnItemClickListener {

	final TypeFilterView owner;
	TypeFilterItemClickListener(TypeFilterView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		FilterTypeAdapter adapter = (FilterTypeAdapter)parent.getAdapter();
		int page = adapter.getPageIndex();
		if(page > -1){
			// Maps the tapped cell to the flat item list, e.g. pageSize 8, page index 2,
			// position 3 reads item 19.
			int index = page*owner.pageSize + position;
			SortOption item = (SortOption) owner.items.get(index);
			if(item.isAvailable()){
				if(owner.itemClickCallback != null){
					// The index passed on is computed from this grid's place in owner.views, not
					// from getPageIndex.
					int pageIndex = owner.views.indexOf(parent);
					owner.itemClickCallback.onFilterItemClick(owner, view, pageIndex*owner.pageSize + position);
				}
			}else{
				Toast.makeText(owner.getContext(), "该类已售罄", Toast.LENGTH_LONG).show();
			}
		}
	}

}
