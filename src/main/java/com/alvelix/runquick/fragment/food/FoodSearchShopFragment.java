package com.alvelix.runquick.fragment.food;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.ShopAdapter;
import com.alvelix.runquick.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop search results list. The adapter is created in initData, so setSearchResults must not be
 * called before initData has run.
 */
public class FoodSearchShopFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {

    private ShopAdapter shopAdapter;
    private List shops;

    private ListView resultList;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_food_search, container, false);
        resultList = (ListView) rootView.findViewById(R.id.lv_search);
        resultList.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The adapter holds this same list object, so setSearchResults edits it in place instead
        // of assigning a new list.
        shops = new ArrayList();
        shopAdapter = new ShopAdapter(getActivity(), shops);
        resultList.setAdapter(shopAdapter);
    }

    /**
     * Replaces every result. An empty list clears the view. The keyword is set before the notify
     * so rebuilt rows use it.
     */
    public void setSearchResults(List results, String keyword) {
        shops.clear();
        shops.addAll(results);
        shopAdapter.setKeyword(keyword);
        shopAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long
            id) {

    }
}
