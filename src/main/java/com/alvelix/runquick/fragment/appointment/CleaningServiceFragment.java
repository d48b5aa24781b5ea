/*
 * createContentView binds the views, then initData registers the one-shot blur listener and starts
 * the loadTypes request. The reply reaches the Handler callback, which fills the text views and
 * extraId. The reserve button does nothing until extraId has been set.
 */
package com.alvelix.runquick.fragment.appointment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.homemaking.HomemakingReservationCleaningActivity;
import com.alvelix.runquick.api.HomeApi;
import com.alvelix.runquick.fragment.base.BaseFragment;
import com.alvelix.runquick.utils.FastBlur;

/**
 * Shows the cleaning service price and text from loadTypes, and blurs the cover image behind
 * the details panel.
 */
public class CleaningServiceFragment extends BaseFragment implements View.OnClickListener {
	private Button reserveButton;
	ImageView coverImage;
	LinearLayout blurContainer;
	TextView priceText;
	TextView extraText;
	private HomeApi request;
	/**
	 * Item ids from the loadTypes reply, joined with commas. It is null until the reply arrives
	 * and is sent to the reservation screen under the key "extraId".
	 */
	String extraId;

	private Handler handler = new Handler(new CleaningServiceHandlerCallback(this));

	/**
	 * Draws the image shrunk eightfold into a bitmap one eighth of the view's measured size (a
	 * 400x240 view gives 50x30), tints it, blurs it and makes it the view's background. A side
	 * under 8 pixels truncates to 0, which createBitmap rejects.
	 */
	final void applyBlur(Bitmap image, View view) {
		Bitmap target = Bitmap.createBitmap(
				(int) (view.getMeasuredWidth() / 8f),
				(int) (view.getMeasuredHeight() / 8f),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);
		// Shifting by the view's left and top offsets, over 8, moves the part of the image behind
		// the view to the bitmap's origin, since a point x ends up at (x - left) / 8.
		canvas.translate(-view.getLeft() / 8f, -view.getTop() / 8f);
		canvas.scale(1 / 8f, 1 / 8f);
		Paint paint = new Paint();
		// Filtering smooths the eightfold downscale.
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(image, 0, 0, paint);
		canvas.drawColor(Color.parseColor("#96FFFFFF"));
		// (int) 1.5f truncates to 1 before it reaches FastBlur.
		Bitmap bitmap = FastBlur.blur(target, (int) 1.5f, true);
		view.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_cleaning_service_description, container, false);
		reserveButton = (Button) rootView.findViewById(R.id.Immediate_reservation_button);
		reserveButton.setOnClickListener(this);
		coverImage = (ImageView) rootView.findViewById(R.id.image_view);
		blurContainer = (LinearLayout) rootView.findViewById(R.id.ll_fast_blur);
		priceText = (TextView) rootView.findViewById(R.id.homemaking_ceal_price_text);
		extraText = (TextView) rootView.findViewById(R.id.homemaking_ceal_extra_text);

		return rootView;
	}

	@Override
	public void initData(Bundle bundle) {
		coverImage.getViewTreeObserver().addOnPreDrawListener(new CleaningBlurPreDrawListener(this));
		/**获取限定范围内项目**/
		request = new HomeApi(handler);
		showLoading();
		request.loadTypes(8);
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(extraId)) {
			startActivity(new Intent(getActivity(), HomemakingReservationCleaningActivity.class).putExtra("extraId", extraId));
			animateInFromRight();
		}
	}
}
