package com.alvelix.runquick.activity.food;

import com.alvelix.runquick.model.ItemGroup;
import com.alvelix.runquick.model.Region;
import com.selrimex.views.OnListItemSelectListener;

class AddressPickerListener implements OnListItemSelectListener {
	
	final AddNewAddressActivity activity;
	
	AddressPickerListener(AddNewAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(int index, int value) {
		// Only level 1 is handled; columns 0, 1 and 2 are chosen in order.
		if (activity.pickerLevel == 1) {
			if (index == 0) {
				activity.spareCountA = value;
				// A column 0 choice resets the lower columns: column 1 gets its children, column 2
				// the children of its first child.
				activity.provinceIndex = value;
				// 更新选择城市时的选项
				activity.provinceList.removeAll(activity.provinceList);
				for (ItemGroup item : activity.allItems.get(activity.spareCountA).getItems()) {
					activity.provinceList.add(item.getName());
				}
				// 默认选择第一个县区列表
				activity.districtList.removeAll(activity.districtList);
				for (Region item : activity.allItems.get(activity.spareCountA).getItems().get(0).getItems()) {
					activity.districtList.add(item.getName());
				}
				activity.pickerView.setItems(1, activity.provinceList, 0);
				activity.pickerView.setItems(2, activity.districtList, -1);
			} else if (index == 1) {
				// spareCountA must still hold the column 0 choice, since column 2 is built from
				// that entry.
				activity.spareCountB = value;
				activity.cityIndex = value;
				// 更新选择县区时的选项
				activity.districtList.removeAll(activity.districtList);
				for (Region item : activity.allItems.get(activity.spareCountA).getItems().get(value).getItems()) {
					activity.districtList.add(item.getName());
				}
				activity.pickerView.setItems(2, activity.districtList, -1);
			} else if (index == 2) {
				// The last column commits: the three selected texts are joined with single spaces,
				// e.g. "A B C", and the dialog closes.
				activity.districtIndex = value;
				activity.province = activity.pickerView.getSelectedText(0);
				activity.city = activity.pickerView.getSelectedText(1);
				activity.district = activity.pickerView.getSelectedText(2);
				activity.regionView.setText(activity.province + "\u0020" + activity.city + "\u0020" + activity.district);
				activity.pickerDialog.dismiss();
			}
		}
	}
	
}
