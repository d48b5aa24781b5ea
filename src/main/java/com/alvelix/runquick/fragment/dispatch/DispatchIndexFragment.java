/*
 * Start screen of the dispatch section, with a title bar, an ad pager, a search field and a grid
 * of goods types. initData builds the search popup and a ClassRequest bound to a Handler. The
 * Handler's DispatchIndexHandler fills typeList, typeAdapter and adList from the replies. initData
 * then shows the loading dialog and calls loadClasses. Tapping a grid cell asks the
 * DispatchActivity to show the fragment tagged with that type's key, passing the KeyValue itself.
 * The back button closes the activity with the reverse slide animation, and the search field opens
 * the popup.
 */
package com.alvelix.runquick.fragment.dispatch;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.dispatch.DispatchActivity;
import com.alvelix.runquick.adapter.DispatchTypeAdapter;
import com.alvelix.runquick.api.ClassRequest;
import com.alvelix.runquick.fragment.base.BaseFragment;
import com.alvelix.runquick.model.KeyValue;
import com.alvelix.runquick.utils.ScreenUtils;
import com.selrimex.views.AutoViewPagerPointRelative;
import com.selrimex.views.NoScrollGridView;
import com.selrimex.views.SearchPopup;

import java.util.List;

public class DispatchIndexFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Button backButton;
    private TextView titleView;
    public AutoViewPagerPointRelative adView;
    /**
     * Filled by DispatchIndexHandler from an arg1 1 reply, hence package-visible.
     */
    List adList;
    private TextView searchView;
    public PopupWindow popupWindow;
    private SearchPopup popupHelper;
    NoScrollGridView typeGrid;
    DispatchTypeAdapter typeAdapter;
    /**
     * Null until DispatchIndexHandler handles an arg1 0 reply. The grid has no adapter, and so no
     * cells to tap, before then.
     */
    List typeList;
    private ClassRequest dataLoader;
    private DispatchActivity dispatchActivity;
    /**
     * Built at field initialisation, so the Handler binds to the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler(new DispatchIndexHandler(this));

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dispatch_index, container, false);
        backButton = (Button) rootView.findViewById(R.id.btn_back);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        adView = (AutoViewPagerPointRelative) rootView.findViewById(R.id.auto_roll_ad_rl);
        searchView = (TextView) rootView.findViewById(R.id.et_dispatch_search);
        typeGrid = (NoScrollGridView) rootView.findViewById(R.id.dispatch_index_type_grid);
        backButton.setOnClickListener(this);
        searchView.setOnClickListener(this);
        typeGrid.setOnItemClickListener(this);
        typeGrid.setFocusable(false);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        dispatchActivity = (DispatchActivity) getActivity();
        titleView.setText("配送");
        popupHelper = new SearchPopup(getActivity());
        popupWindow = popupHelper.getPopupWindow();
        dataLoader = new ClassRequest(handler);
        showLoading();
        dataLoader.loadClasses();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finishWithAnimation();
                break;
            case R.id.et_dispatch_search:
                // The popup is placed at x 0 and y equal to the status bar height, in the window
                // holding dispatch_index_container, so its top edge sits just under the status
                // bar.
                popupWindow.showAtLocation((View) dispatchActivity.findViewById(R.id.dispatch_index_container), Gravity.NO_GRAVITY, 0, ScreenUtils.getStatusBarHeight(getActivity()));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag is the key turned into a String with + "", so a key of 12 gives "12".
        dispatchActivity.showFragmentByTag((((KeyValue) typeList.get(position)).getKey() + ""), (KeyValue) typeList.get(position), new boolean[]{true});
    }
}
