/*
 * Runs a three-column province, city and district picker for the new-address screen, and acts only
 * while the activity's pickerLevel is 1. Picking a province refills the shared cityList and
 * districtList, picking a city refills districtList, and picking a district writes the joined
 * region text and closes the dialog. The district column is always rebuilt from
 * pickedProvinceIndex, so the province choice must come first.
 */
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
		if (activity.pickerLevel == 1) {
			if (index == 0) {
				activity.pickedProvinceIndex = value;
				activity.provinceIndex = value;
				// 更新选择城市时的选项
				activity.cityList.removeAll(activity.cityList);
				for (ItemGroup item : activity.allItems.get(activity.pickedProvinceIndex).getItems()) {
					activity.cityList.add(item.getName());
				}
				// 默认选择第一个县区列表
				activity.districtList.removeAll(activity.districtList);
				// Districts come from the province's first city, which matches the city column
				// being reset to 0 just below; a province with no cities throws here.
				for (Region item : activity.allItems.get(activity.pickedProvinceIndex).getItems().get(0).getItems()) {
					activity.districtList.add(item.getName());
				}
				activity.pickerView.setItems(1, activity.cityList, 0);
				activity.pickerView.setItems(2, activity.districtList, -1);
			} else if (index == 1) {
				// pickedProvinceIndex must still hold the column 0 choice, since column 2 is built from
				// that entry.
				activity.pickedCityIndex = value;
				activity.cityIndex = value;
				// 更新选择县区时的选项
				activity.districtList.removeAll(activity.districtList);
				for (Region item : activity.allItems.get(activity.pickedProvinceIndex).getItems().get(value).getItems()) {
					activity.districtList.add(item.getName());
				}
				activity.pickerView.setItems(2, activity.districtList, -1);
			} else if (index == 2) {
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
