/*
 * Loads the sort entries for the classId in its arguments and shows them as an animated list;
 * tapping a row opens AppointmentMoveHouseActivity with that entry. initData starts the request,
 * and MoveHouseHandlerCallback fills items and the adapter when the reply arrives. Rows exist to
 * tap only after that.
 */
package com.alvelix.runquick.fragment.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.MoveHouseCarAdapter;
import com.alvelix.runquick.activity.homemaking.AppointmentMoveHouseActivity;
import com.alvelix.runquick.api.HomeApi;
import com.alvelix.runquick.fragment.base.BaseFragment;

import java.io.Serializable;
import java.util.List;

public class MoveHouseOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	ListView listView;
	MoveHouseCarAdapter adapter;
	/**
	 * Holds whatever the reply list contained. The tapped element is cast to Serializable and put
	 * into the intent under the key "level2".
	 */
	List items;
	private HomeApi request;
	LayoutAnimationController layoutAnimation;
	private String classId;

	private Handler handler = new Handler(new MoveHouseHandlerCallback(this));

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read before inflation, so the fragment must be created with an arguments Bundle
		// containing "classId".
		classId=getArguments().getString("classId");
		rootView = inflater.inflate(R.layout.fragment_movehouse_order, container, false);
		listView= (ListView) rootView.findViewById(R.id.movehouse_lv_cartype);
		listView.setOnItemClickListener(this);
		layoutAnimation=new LayoutAnimationController(AnimationUtils.loadAnimation(getActivity(), R.anim.movehouse_lv_item_anim));
		layoutAnimation.setOrder(LayoutAnimationController.ORDER_NORMAL);

		return rootView;
	}

	@Override
	public void initData(Bundle bundle) {
		// The callback closes the dialog opened here on either handled reply.
		showLoading();
		/** 加载排序 **/
		request = new HomeApi(handler);
		request.loadSort(classId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent(getActivity(),AppointmentMoveHouseActivity.class);
		intent.putExtra("level2", (Serializable) items.get(position));
		startActivity(intent);
		animateInFromRight();
	}
}
