/*
 * Lists the goods of one type, given as a KeyValue under the "type" argument, in a pull-to-refresh
 * grid with a screening bar above it. initData sets up an empty goodsList and its adapter,
 * disables the screening bar, and posts message 1000 with a 200 ms delay. DispatchTypeHandler then
 * starts the conditions query and the first-page goods query. The package-visible fields page and
 * sortParam feed each queryCommodities call. DispatchTypeRefreshListener and
 * ScreeningChangeListener change them. Tapping a cell opens that goods' detail through the
 * DispatchActivity.
 */
package com.alvelix.runquick.fragment.dispatch;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.dispatch.DispatchActivity;
import com.alvelix.runquick.adapter.GoodsAdapter;
import com.alvelix.runquick.api.ClassRequest;
import com.alvelix.runquick.fragment.base.BaseFragment;
import com.alvelix.runquick.model.CartGoods;
import com.alvelix.runquick.model.KeyValue;
import com.selrimex.views.ScreeningLayout;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class DispatchTypeFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ImageView searchIcon;
    private TextView titleView;
    Button backButton;
    KeyValue type;
    public ScreeningLayout screeningLayout;
    public GoodsAdapter goodsAdapter;
    List screeningLists;
    List goodsList;
    ClassRequest dataLoader;
    /**
     * Pages count from 1. A pull-down resets page to 1, a pull-up adds one, and a failed later
     * page takes it back by one.
     */
    int page = 1;
    /**
     * Replaced by the screening bar's getSortParam on each selection.
     */
    String sortParam = "0"; //默认排序方式
    DispatchActivity dispatchActivity;
    PullToRefreshGridView gridView;
    private Handler handler = new Handler(new DispatchTypeHandler(this));
    /**
     * Built before any view exists, and attached to the back button in createContentView.
     */
    private View.OnClickListener backClickListener = new DispatchTypeClickListener(this);

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dispatch_type, container, false);
        dataLoader = new ClassRequest(handler);
        backButton = (Button) rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(backClickListener);
        searchIcon = (ImageView) rootView.findViewById(R.id.iv_1);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        type = (KeyValue) getArguments().getSerializable("type");
        screeningLayout = (ScreeningLayout) rootView.findViewById(R.id.screening);
        gridView = (PullToRefreshGridView) rootView.findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        gridView.setOnRefreshListener(new DispatchTypeRefreshListener(this));
        return rootView;
    }

    /**
     * Does nothing before initData has created the adapter.
     */
    public void refreshAdapter() {
        if (goodsAdapter != null)
            goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        dispatchActivity = (DispatchActivity) getActivity();
        titleView.setText(type.getValue());
        searchIcon.setImageResource(R.drawable.selector_search);
        goodsList = new ArrayList();
        goodsAdapter = new GoodsAdapter(dispatchActivity, goodsList, true);
        gridView.setAdapter(goodsAdapter);
        // Stays disabled until the conditions reply arrives. DispatchTypeHandler then sets the
        // bar's lists and enables it.
        screeningLayout.setClickEnabled(false);
        // The first queries run in DispatchTypeHandler when message 1000 arrives, 200 ms later.
        handler.sendEmptyMessageDelayed(1000, 200);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dispatchActivity.showGoodsDetail((CartGoods) goodsList.get(position), new boolean[]{true});
    }
}
