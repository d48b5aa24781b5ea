/*
 * Receives HomeApi's loadSort reply for HelperAppointmentTypeFragment and writes it straight into
 * that fragment's fields, so it must run on the thread that owns the list view.
 */
package com.alvelix.runquick.fragment.appointment;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.adapter.AppointmentTypeAdapter;

import java.util.ArrayList;
import java.util.List;

class HelperTypeHandlerCallback implements Handler.Callback {
	final HelperAppointmentTypeFragment fragment;

	HelperTypeHandlerCallback(HelperAppointmentTypeFragment helperAppointmentTypeFragment) {
		fragment=helperAppointmentTypeFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 10086:
				/**加载排序成功**/
				fragment.hideLoadingDialog();
				// Each reply builds a new list and adapter by copying msg.obj, which must be a
				// List.
				fragment.items=new ArrayList();
				fragment.items.addAll((List)msg.obj);
				fragment.adapter = new AppointmentTypeAdapter(fragment.getActivity(), fragment.items);
				fragment.listView.setAdapter(fragment.adapter);
				fragment.listView.setLayoutAnimation(fragment.layoutAnimation);
				fragment.listView.startLayoutAnimation();
				break;

			case 1008611:
				fragment.showToast((String)msg.obj);
				fragment.hideLoadingDialog();
				break;
		}
		// Unmatched messages are also reported as handled.
		return true;
	}
}
