/*
 * Holds the widgets and result lists of the food search screen and hands the work to companion
 * classes. SearchClickListener handles the back and search buttons, SearchEditorActionListener the
 * keyboard action, and SearchChildClickListener taps on result rows. SearchFoodHandler receives
 * what ShopApi posts. The package-visible fields are the state these classes share.
 */
package com.alvelix.runquick.activity.food;

import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.FoodShopExpandableAdapter;
import com.alvelix.runquick.api.ShopApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches shops and dishes by keyword. Results show in two groups, shops first and dishes second,
 * and a row opens its shop.
 */
public class SearchFoodActivity extends BaseActivity {
    private Button backButton;
    private TextView searchButton;
    EditText searchEditText;
    ExpandableListView resultList;
    FoodShopExpandableAdapter adapter;

    /**
     * Group titles, in the order of the adapter's child lists.
     */
    List tabs;
    List shops;
    List foods;
    /**
     * The shop of each entry in foods, at the same index.
     */
    List results;

    ShopApi dataLoader;

    /**
     * ShopApi posts its answers to this handler, and the SearchFoodHandler callback applies them
     * to the screen.
     */
    private Handler handler = new Handler(new SearchFoodHandler(this));

    @Override
    public void initLayout() {
        setContentView(R.layout.search_food);
    }

    @Override
    public void initData() {
        tabs = new ArrayList();
        tabs.add("商家");
        tabs.add("菜品");
    }

    @Override
    public void initView() {
        backButton = (Button) findViewById(R.id.btn_back);
        searchButton = (TextView) findViewById(R.id.tv_right_text);
        searchEditText = (EditText) findViewById(R.id.et_search);
        resultList = (ExpandableListView) findViewById(R.id.elv_search_result);

        // One listener instance serves both the back button and the search text.
        SearchClickListener clickListener = new SearchClickListener(this);
        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        resultList.setOnChildClickListener(new SearchChildClickListener(this));
    }

    @Override
    public void initListener() {
        // dataLoader stays null until this runs; it is given handler so every search answer comes
        // back through SearchFoodHandler.
        dataLoader = new ShopApi(handler);
    }
}
