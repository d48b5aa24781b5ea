/*
 * Applies service replies posted to the address-editing screen's handler. A 1008611 message with
 * arg1 0 shows its text as a toast. A 10086 message either fills the province, city and district
 * name lists from region data, or, after an update or an add, sets result code 1 and closes the
 * screen. The region step reads and writes the activity's list and index fields directly.
 * hideLoading runs after every message, whatever its codes.
 */
package com.alvelix.runquick.activity.food;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.ItemGroup;
import com.alvelix.runquick.model.Region;

import java.util.List;

class AddNewAddressHandler implements Handler.Callback {
    final AddNewAddressActivity activity;

    AddNewAddressHandler(AddNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {


        switch (message.what) {
            case 1008611:
                switch (message.arg1) {
                    case 0:
                        activity.showToast((String)  message.obj);
                        break;
                    default:
                        break;
                }
                break;
            case 10086:
                switch (message.arg1) {
                    case 201:
                        // message.obj holds provinces; each province's getItems are cities and
                        // each city's getItems are districts, and the loops below walk that
                        // three-level tree by index.
                        activity.allItems.addAll((List) message.obj);

                        for (int i = 0; i < activity.allItems.size(); i++) {
                            activity.provinceList.add(activity.allItems.get(i).getName());
                        }
                        // Modes 0 and 3 fill the pickers from the first province and its first
                        // city, so allItems and that province's city list must not be empty.
                        if (activity.addressMode == 0 || activity.addressMode == 3) {
                            // 默认选中第一项
                            for (ItemGroup subItem : activity.allItems.get(0).getItems()) {
                                activity.cityList.add(subItem.getName());
                            }

                            for (Region subsubItem : activity.allItems.get(0).getItems().get(0).getItems()) {
                                activity.districtList.add(subsubItem.getName());
                            }
                        } else {
                            // 找不到对应项时选第一项
                            activity.provinceIndex = activity.provinceList.indexOf(activity.province) == -1 ? 0 : activity.provinceList.indexOf(activity.province);

                            // removeAll with the list itself empties it, so the chosen province's
                            // cities replace the old entries rather than extend them.
                            activity.cityList.removeAll(activity.cityList);
                            for (ItemGroup subItem : activity.allItems.get(activity.provinceIndex).getItems()) {
                                activity.cityList.add(subItem.getName());
                            }

                            activity.cityIndex = activity.cityList.indexOf(activity.city) == -1 ? 0 : activity.cityList.indexOf(activity.city);

                            activity.districtList.removeAll(activity.districtList);
                            for (Region subsubItem : activity.allItems.get(activity.provinceIndex).getItems().get(activity.cityIndex).getItems()) {
                                activity.districtList.add(subsubItem.getName());
                            }

                            activity.districtIndex = activity.districtList.indexOf(activity.district) != -1 ? activity.districtList.indexOf(activity.district) : 0;
                        }
                        break;
                    case 101:
                        activity.showToast("更新成功");
                        activity.setResult(1);
                        activity.closeActivity();
                        break;
                    case 103:
                        activity.showToast("添加成功");
                        Intent intent = new Intent();
                        // The caller gets message.obj as the "address" extra with result 1;
                        // SubmitOrdersActivity reads it back as the new address id under request
                        // 2.
                        intent.putExtra("address", (String) message.obj);
                        activity.setResult(1, intent);
                        activity.closeActivity();
                        break;
                }
                break;
        }
        activity.hideLoading();
        return true;
    }
}
