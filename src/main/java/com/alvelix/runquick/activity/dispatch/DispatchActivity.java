/*
 * Hosts the dispatch shopping flow in one container. It swaps a home list, per-type lists and a
 * goods detail fragment by hiding every added fragment, then adding or showing the target in the
 * same transaction. A static orderView shows the dispatch cart and passes its actions to
 * DispatchListener. currentTag remembers the last type fragment shown, so back handling,
 * popFragment and onRestart can find it again.
 */
package com.alvelix.runquick.activity.dispatch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.fragment.dispatch.DispatchDetailFragment;
import com.alvelix.runquick.fragment.dispatch.DispatchIndexFragment;
import com.alvelix.runquick.fragment.dispatch.DispatchTypeFragment;
import com.alvelix.runquick.model.CartGoods;
import com.alvelix.runquick.model.KeyValue;
import com.selrimex.views.OrderDetailIncludeView;

public class DispatchActivity extends BaseActivity {

    /**
     * Set in initView, before showHome(-1) first uses it.
     */
    FragmentManager fragmentManager;

    private DispatchIndexFragment homeFragment;
    private DispatchDetailFragment goodsFragment;
    /**
     * Tag of the type fragment last opened by showFragmentByTag. It is reset to null in
     * initListener and stays null until a type list is opened.
     */
    String currentTag;

    /**
     * Static so DispatchListener can reach it; each DispatchActivity overwrites it in initView.
     */
    public static OrderDetailIncludeView orderView;

    /**
     * goRight true picks the from-right pair, false the from-left pair; then every fragment from
     * fragmentManager.getFragments() goes to transaction.hide.
     */
    private void hideFragments(FragmentTransaction transaction, boolean goRight) {
        if (goRight) {
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right);
        }
        for (Fragment f : fragmentManager.getFragments()) {
            transaction.hide(f);
        }
    }

    /**
     * pos -1 adds a fresh home fragment without hiding anything, for the first display. Any other
     * pos hides all fragments, then shows the home fragment or adds it. An omitted left counts as
     * true.
     */
    public void showHome(int pos, boolean... left) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (pos == -1) {
            homeFragment = new DispatchIndexFragment();
            transaction.add(R.id.rl_dispatch_container, homeFragment);
        } else {
            hideFragments(transaction, left.length == 0 ? true : left[0]);
            // setCustomAnimations applies only to operations queued after it. With left omitted or
            // true, the hides keep the from-right pair while home enters with
            // in_from_left/out_to_left. showHome(0, false) uses the from-left pair for both.
            if (left.length == 0 || left[0]) {
                transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_left);
            }
            if (homeFragment == null) {
                homeFragment = new DispatchIndexFragment();
                transaction.add(R.id.rl_dispatch_container, homeFragment);
            } else {
                transaction.show(homeFragment);
            }
        }
        transaction.commit();
    }

    public void showGoodsDetail(CartGoods good, boolean... left) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction, left.length == 0 ? true : left[0]);

        // A new detail fragment is added on each call. Earlier ones stay in the manager, hidden,
        // and goodsFragment points only at the newest.
        transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
        goodsFragment = new DispatchDetailFragment();
        Bundle b = new Bundle();
        b.putSerializable("good", good);
        goodsFragment.setArguments(b);
        transaction.add(R.id.rl_dispatch_container, goodsFragment);
        transaction.commit();
    }

    public void showFragmentByTag(String tag, KeyValue keyValue, boolean... left) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction, left.length == 0 ? true : left[0]);

        currentTag = tag;
        transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
        // Type fragments are reused by tag, so each tag keeps one instance with the keyValue from
        // its first creation. A later call with another keyValue for the same tag does not replace
        // it.
        DispatchTypeFragment fragment = (DispatchTypeFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new DispatchTypeFragment();
            Bundle b = new Bundle();
            b.putSerializable("type", keyValue);
            fragment.setArguments(b);
            transaction.add(R.id.rl_dispatch_container, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        fragment.refreshAdapter();
        transaction.commit();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.dispatch_homepage);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        fragmentManager = getSupportFragmentManager();
        orderView = (OrderDetailIncludeView) findViewById(R.id.orderView);
        orderView.setSureLayoutParent((FrameLayout) findViewById(R.id.dispatch_parent));
        // Adding home here makes homeFragment non-null before onBackPressed, onStop or onRestart
        // read it.
        showHome(-1);
    }

    @Override
    public void initListener() {
        currentTag = null;
        orderView.setData(MyApplication.dispatchCart);
        orderView.refreshTotalPrice();
        orderView.setOrderViewListeners(new DispatchListener(this));
    }

    /**
     * Goes back from goods detail to the type fragment named by currentTag, sliding in from the
     * left.
     */
    public void popFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction, false);

        transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_left, R.anim.in_from_right, R.anim.out_to_right);
        DispatchTypeFragment fragment = (DispatchTypeFragment) fragmentManager.findFragmentByTag(currentTag);
        transaction.show(fragment);
        transaction.commit();
        fragment.refreshAdapter();
    }

    @Override
    public void onBackPressed() {
        // Checks run in order, so each press closes only the first matching layer: popup, cart
        // detail, goods detail, then home (which closes the activity), then a type list.
        if (homeFragment.popupWindow != null && homeFragment.popupWindow.isShowing()) {
            homeFragment.popupWindow.dismiss();
        } else if (orderView.isDetailShown()) {
            orderView.hideDetail();
        } else if (goodsFragment != null && goodsFragment.isVisible()) {
            popFragment();
        } else if (homeFragment != null && homeFragment.isVisible()) {
            closeActivity();
        } else if (currentTag != null) {
            DispatchTypeFragment fragment = (DispatchTypeFragment) fragmentManager.findFragmentByTag(currentTag);
            // On a type list, the first back clears an open screening filter; the next returns to
            // home with the from-left pair.
            if (fragment.screeningLayout.isShowing()) {
                fragment.screeningLayout.clearChecked();
            } else {
                showHome(0, false);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存实例状态
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts ad scrolling that onStop paused; among the goods fragments, only the newest is
        // covered.
        homeFragment.adView.startAutoScroll();
        if (goodsFragment != null) {
            goodsFragment.adView.startAutoScroll();
        }
        if (currentTag != null) {
            DispatchTypeFragment fragment = (DispatchTypeFragment) fragmentManager.findFragmentByTag(currentTag);
            if (fragment != null) {
                fragment.refreshAdapter();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        homeFragment.adView.stopAutoScroll();
        if (goodsFragment != null) {
            goodsFragment.adView.stopAutoScroll();
        }
    }
}
