/*
 * Shows one CartGoods passed in the "good" argument and lets the user choose how many to order.
 * createContentView reads the argument and binds the views and click listeners. initData, which
 * runs after it, fills in the texts, sizes the image pager and hands it the goods' images. The
 * order button opens a ChoiceNumberDialog seeded with the goods' step, unit price, unit and
 * current count. Its CartCountListener writes the chosen number back to the goods and to
 * MyApplication.dispatchCart. The back button asks the DispatchActivity to pop this fragment.
 */
package com.alvelix.runquick.fragment.dispatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.dispatch.DispatchActivity;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.fragment.base.BaseFragment;
import com.alvelix.runquick.model.CartGoods;
import com.selrimex.views.AutoViewPagerPointRelative;
import com.selrimex.views.ChoiceNumberDialog;

public class DispatchDetailFragment extends BaseFragment implements View.OnClickListener {
    private Button backButton;
    private TextView titleView;
    private LinearLayout addOrderButton;
    private TextView nameView;
    private TextView descriptionView;
    private TextView detailView;
    private TextView priceView;
    private TextView unitView;
    private TextView areaView;
    private ImageView shareIcon;
    private DispatchActivity dispatchActivity;
    private FrameLayout pagerContainer;
    private ImageView collectIcon;
    public AutoViewPagerPointRelative adView;
    /**
     * Package-visible so CartCountListener can set its count and add it to or remove it from
     * MyApplication.dispatchCart.
     */
    CartGoods goods;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_diapatch_detail, container, false);
        // The fragment must be created with arguments holding a CartGoods under the key "good".
        // Otherwise this line or initData fails.
        goods = (CartGoods) getArguments().getSerializable("good");
        pagerContainer = (FrameLayout) rootView.findViewById(R.id.pager_view);
        backButton = (Button) rootView.findViewById(R.id.btn_back);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        descriptionView = (TextView) rootView.findViewById(R.id.tv_description);
        detailView = (TextView) rootView.findViewById(R.id.tv_detail_description);
        priceView = (TextView) rootView.findViewById(R.id.tv_price);
        unitView = (TextView) rootView.findViewById(R.id.tv_unit);
        areaView = (TextView) rootView.findViewById(R.id.tv_area);
        collectIcon = (ImageView) rootView.findViewById(R.id.iv_1);
        collectIcon.setOnClickListener(this);
        shareIcon = (ImageView) rootView.findViewById(R.id.iv_1);
        shareIcon.setOnClickListener(this);
        backButton.setOnClickListener(this);
        adView = (AutoViewPagerPointRelative) rootView.findViewById(R.id.auto_roll_ad_rl);
        addOrderButton = (LinearLayout) rootView.findViewById(R.id.button_add_oder);
        addOrderButton.setOnClickListener(this);
        // The host must be a DispatchActivity, or this cast throws ClassCastException.
        dispatchActivity = (DispatchActivity) getActivity();
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView.setText("商品详情");
        collectIcon.setImageResource(R.drawable.collect);
        LinearLayout.LayoutParams cvp = (LinearLayout.LayoutParams) pagerContainer.getLayoutParams();
        // Integer division comes first. With screenWidth 1080: 1080 / 4 = 270, and 270 * 3 = 810,
        // so the pager is three quarters of the width high. A width of 1083 also gives 810.
        cvp.height = MyApplication.screenWidth / 4 * 3;
        pagerContainer.setLayoutParams(cvp);
        adView.setData(goods.getImages(), getActivity(), true);
        nameView.setText(goods.getName());
        descriptionView.setText(goods.getDescription());
        areaView.setText(goods.getPlace());
        // The price line is "￥" plus getUnitPrice. The unit line is "/" plus getStep
        // followed by getUnit.
        priceView.setText("￥" + goods.getUnitPrice());
        // Example: a step of 500 and a unit of "g" give "/500g".
        unitView.setText("/" + goods.getStep() + goods.getUnit());
        detailView.setText(goods.getDetailedDescription());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Removing this fragment is left to DispatchActivity.popFragment.
                dispatchActivity.popFragment();
                break;
            case R.id.button_add_oder:
                ChoiceNumberDialog dialog = new ChoiceNumberDialog(getActivity());
                dialog.setUnit(goods.getStep(), goods.getUnitPrice(), goods.getUnit());
                // Seeding with the current count makes a reopened dialog start from the last
                // confirmed number.
                dialog.setCount(goods.getCount());
                dialog.show();
                dialog.setConfirmListener(new CartCountListener(this));
                break;
        }
    }


}
