/*
 * Builds the home tab: an ad banner, a city title, a scan icon, five service buttons and a grid of
 * six food categories. initData starts the banner image query through DistrictApi, whose replies
 * go through the handler to HomeMessageCallback, which fills bannerItems. initData also loads the
 * saved city, or asks the activity to open the city picker when none is saved. A picked city is
 * kept in the city field, shown in the title and saved. The food button and the category grid open
 * the food screen only while city and its code are set; otherwise they reopen the picker.
 */
package com.alvelix.runquick.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.HotAdapter;
import com.alvelix.runquick.activity.SelectCityActivity;
import com.alvelix.runquick.activity.food.FoodIndexActivity;
import com.alvelix.runquick.activity.food.FoodQrCodeActivity;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.api.DistrictApi;
import com.alvelix.runquick.model.City;
import com.alvelix.runquick.fragment.base.BaseFragment;
import com.alvelix.runquick.utils.PrefsStore;
import com.selrimex.views.AutoViewPagerPointRelative;
import com.selrimex.views.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    public ScrollView scrollView;
    public AutoViewPagerPointRelative adBanner;
    private TextView foodButton;
    private TextView dispatchButton;
    private TextView supermarketButton;
    private TextView homemakingButton;
    private TextView medicineButton;
    private NoScrollGridView hotGrid;
    private TextView titleText;
    private ImageView scanImage;
    private LinearLayout adCardView;
    /**
     * HomeMessageCallback reads and rewrites this list, so it is package-visible and must exist
     * before any banner message is handled.
     */
    List bannerItems;
    private List categories;
    private HotAdapter hotAdapter;
    /**
     * Holds the scroll offset while the fragment is hidden, so it can be restored when the
     * fragment is shown again.
     */
    private int scrollY;
    /**
     * Null until a city is loaded from PrefsStore or returned by the picker; the food entry points
     * check it and its code before use.
     */
    private City city;
    private DistrictApi homeLoader;
    /**
     * Messages sent to this handler are handled by HomeMessageCallback, which writes into this
     * fragment's banner fields.
     */
    private Handler handler = new Handler(new HomeMessageCallback(this));

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        adBanner = (AutoViewPagerPointRelative) rootView.findViewById(R.id.auto_roll_ad_rl);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        scanImage = (ImageView) rootView.findViewById(R.id.scan_code_image);
        scrollView = (ScrollView) rootView.findViewById(R.id.home_sv);
        foodButton = (TextView) rootView.findViewById(R.id.rl_food);
        dispatchButton = (TextView) rootView.findViewById(R.id.rl_dispatch);
        homemakingButton = (TextView) rootView.findViewById(R.id.rl_homemaking);
        supermarketButton = (TextView) rootView.findViewById(R.id.rl_supermarket);
        medicineButton = (TextView) rootView.findViewById(R.id.rl_medicine);
        hotGrid = (NoScrollGridView) rootView.findViewById(R.id.home_gv_hot);
        adCardView = (LinearLayout) rootView.findViewById(R.id.cardview_ad);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) adCardView.getLayoutParams();
        // The card height is 0.4 of the screen width, so a screen 1080 px wide gives a card 432 px
        // high.
        linearParams.height = (int) (0.4 * MyApplication.screenWidth);
        adCardView.setLayoutParams(linearParams);
        foodButton.setOnClickListener(this);
        dispatchButton.setOnClickListener(this);
        homemakingButton.setOnClickListener(this);
        supermarketButton.setOnClickListener(this);
        medicineButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        scanImage.setOnClickListener(this);
        scrollView.smoothScrollTo(0, 0);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The loader reports its results to handler, and the banner list is only touched when
        // those messages are handled.
        homeLoader = new DistrictApi(handler);
        homeLoader.queryImages(0);
        bannerItems = new ArrayList();
        initCategories();
        // Assigns city and tests it in one step; with no saved city, the picker opens with request
        // code 1010.
        if ((city = PrefsStore.getCity(getActivity())) != null) {
            titleText.setText(city.getName());
        } else {
            getActivity().startActivityForResult(new Intent(getActivity(), SelectCityActivity.class), 1010);
        }
        focusAdCard();
        hotGrid.setOnItemClickListener(this);
    }

    /**
     * Makes the ad card focusable even in touch mode and asks for focus, so the card holds focus
     * once the content is shown.
     */
    private void focusAdCard() {
        //获取焦点
        adCardView.setFocusable(true);
        adCardView.setFocusableInTouchMode(true);
        //请求获得焦点
        adCardView.requestFocus();
    }

    /**
     * The order of the labels matters: onItemClick maps the grid position to a category id, so
     * reordering this list changes which id each label sends.
     */
    private void initCategories() {
        categories = new ArrayList();
        categories.add("快餐");
        categories.add("面包蛋糕");
        categories.add("火锅");
        categories.add("私房菜");
        categories.add("宵夜");
        categories.add("面食");
        hotAdapter = new HotAdapter(getActivity(), categories);
        hotGrid.setAdapter(hotAdapter);
    }

    /**
     * With show/hide switching the fragment is only hidden, not destroyed, so the scroll offset is
     * saved on hide and smoothly restored on show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == true) {
            scrollY = scrollView.getScrollY();
        } else {
            scrollView.smoothScrollTo(0, scrollY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 100 is taken as a city choice whatever the request code; the returned city
        // replaces the field, the title text and the saved value.
        if (resultCode == 100) {
            city = (City) data.getSerializableExtra("city");
            titleText.setText(city.getName());
            PrefsStore.saveCity(getActivity(), city);
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    data.getStringExtra("result");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                // Tapping the title always reopens the city picker, even when a city is already
                // set.
                getActivity().startActivityForResult(new Intent(getActivity(), SelectCityActivity.class), 1010);
                animateInFromRight();
                break;
            case R.id.scan_code_image:
                // The scan screen opens with request code 1, which is the code the else branch
                // below checks.
                getActivity().startActivityForResult(new Intent(getActivity(), FoodQrCodeActivity.class), 1);
                animateInFromRight();
                break;
            case R.id.rl_food:
                if (city != null && city.getCode() != null) {
                    Intent intent = new Intent(getActivity(), FoodIndexActivity.class);
                    intent.putExtra("city", city);
                    // The food button opens the food screen in mode "0" with no category;
                    // onItemClick sends a categoriesId instead.
                    intent.putExtra("mode", "0");
                    startActivity(intent);
                    animateInFromRight();
                } else {
                    getActivity().startActivityForResult(new Intent(getActivity(), SelectCityActivity.class), 1010);
                }
                break;
            case R.id.rl_dispatch:

                // This button and the three below it only show the same toast and open nothing.
                showToast("我们即将开放");
                break;
            case R.id.rl_homemaking:

                showToast("我们即将开放");
                break;
            case R.id.rl_supermarket:

                showToast("我们即将开放");
                break;
            case R.id.rl_medicine:

                showToast("我们即将开放");
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Maps grid position to category id: position 0 gives 4, 1 gives 6, 2 gives 2, 3 gives 7,
        // 4 gives 5 and 5 gives 3; any other position leaves 0.
        int categoriesId = 0;
        switch (position) {
            case 0:
                categoriesId = 4;
                break;
            case 1:
                categoriesId = 6;
                break;
            case 2:
                categoriesId = 2;
                break;
            case 3:
                categoriesId = 7;
                break;
            case 4:
                categoriesId = 5;
                break;
            case 5:
                categoriesId = 3;
                break;
        }
        // This uses the same guard as the food button: without a city code, the picker opens
        // instead of the food screen.
        if (city != null && city.getCode() != null) {
            Intent intent = new Intent(getActivity(), FoodIndexActivity.class);
            intent.putExtra("categoriesId", categoriesId);
            intent.putExtra("city", city);
            startActivity(intent);
            animateInFromRight();
        } else {
            getActivity().startActivityForResult(new Intent(getActivity(), SelectCityActivity.class), 1010);
        }

    }
}
