/*
 * Lists medicine categories and opens the product list for the one tapped. initListener shows the
 * loading view and asks DrugApi for the categories. Results arrive as messages to
 * MedicineIndexHandler, which appends them to typeItems, builds the adapter and hides loading. The
 * same handler fills bannerList and the banner pager when a banner result arrives. Tapping a row
 * starts MedicineShowActivity with that category.
 */
package com.alvelix.runquick.activity.medicine;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.MedicineIndexAdapter;
import com.alvelix.runquick.api.DrugApi;
import com.selrimex.views.AutoViewPagerPointRelative;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 药品分类
 */
public class MedicineIndexActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private DrugApi dataLoader;
    /**
     * Created at field initialization with this activity; it writes DrugApi results into the
     * package-visible fields below.
     */
    private Handler handler = new MedicineIndexHandler(this);

    private Button backButton;
    private EditText searchInput;
    public AutoViewPagerPointRelative adPager;
    ListView typeListView;
    MedicineIndexAdapter typeAdapter;
    /**
     * Created empty in initData and only appended to by the handler; list row positions index into
     * it.
     */
    List typeItems;
    List bannerList;

    @Override
    public void initData() {
        typeItems = new ArrayList<>();
        bannerList = new ArrayList<>();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.medicine_index);
    }

    @Override
    public void initView() {
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.et_search);
        searchInput.setHint("搜索药品、症状");
        // Not focusable, so the search field does not take focus when the screen opens.
        searchInput.setFocusable(false);
        adPager = (AutoViewPagerPointRelative) findViewById(R.id.auto_roll_ad_rl);
        typeListView = (ListView) findViewById(R.id.medicine_type_list);
        typeListView.setOnItemClickListener(this);
        typeListView.setFocusable(false);
    }

    @Override
    public void initListener() {
        showLoading();
        // DrugApi reports back through handler, so the list fills in after this method returns.
        dataLoader = new DrugApi(handler);
        dataLoader.loadDrugTypes();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                closeActivity();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MedicineShowActivity.class);
        // The chosen category goes out as extra "type". MedicineShowActivity reads it back as a
        // MedicineType, so list items must be Serializable.
        intent.putExtra("type", (Serializable) typeItems.get(position));
        startActivity(intent);
        applyEnterAnimation();
    }
}
