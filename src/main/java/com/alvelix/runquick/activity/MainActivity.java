/*
 * Hosts three tab fragments (home, orders, me) in one container and switches them by hiding all of
 * them, then showing or adding the chosen one by tag. At start it warns when offline and asks
 * UserApi for a version check. MainHandler stores the reply in versionInfo and shows a dialog
 * whose button clicks come back to this activity. It also routes activity results to the fragment
 * that asked for them, exits on a second back press within 1.5 s, and clears MyApplication's
 * activity list on a new intent.
 */
package com.alvelix.runquick.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.api.UserApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.fragment.HomeFragment;
import com.alvelix.runquick.fragment.MeFragment;
import com.alvelix.runquick.fragment.OrderFragment;
import com.alvelix.runquick.utils.KeyboardUtils;
import com.selrimex.views.MessageDialogListener;

import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements MessageDialogListener {

    private RadioGroup tabGroup;
    private HomeFragment indexFragment;
    private OrderFragment orderFragment;
    private MeFragment meFragment;

    private FragmentManager fragmentManager;
    
    /**
	 * 上次按下返回按键的时间
	 */
	private long lastBackPressTime;
	
	private int currentTab;
	private Handler handler = new MainHandler(this);

    /**
     * Hides every fragment the manager holds, so only the one shown or added later in the same
     * transaction is visible. getFragments can return null before any fragment is added.
     */
    private void hideFragments(FragmentTransaction transaction) {
        List<Fragment> fs = fragmentManager.getFragments();
        if (null != fs) {
            for (Fragment f : fs) {
                transaction.hide(f);
            }
        }
    }

    /**
     * Fragments are looked up by tag first, so one already in the manager is reused. A reused
     * orders fragment reloads its orders and a reused me fragment refreshes the user info. An
     * unknown tabId commits with every fragment hidden.
     */
    public void switchTab(int tabId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (tabId) {
            case 0:
                indexFragment = (HomeFragment) fragmentManager.findFragmentByTag("home_indexFragment");
                if (indexFragment == null) {
                    indexFragment = new HomeFragment();
                    transaction.add(R.id.fragment_container, indexFragment, "home_indexFragment");
                } else {
                    transaction.show(indexFragment);
                }
                break;
            case 1:
                orderFragment = (OrderFragment) fragmentManager.findFragmentByTag("home_orderFragment");
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.fragment_container, orderFragment, "home_orderFragment");
                } else {
                    transaction.show(orderFragment);
                    orderFragment.loadOrders();
                }
                break;
            case 2:
                meFragment = (MeFragment) fragmentManager.findFragmentByTag("home_meFragment");
                if(meFragment == null) {
                    meFragment = new MeFragment();
                    transaction.add(R.id.fragment_container, meFragment,"home_meFragment");
                } else {
                    transaction.show(meFragment);
                    meFragment.refreshUserInfo(false);
                }
                break;

        }
        transaction.commit();
        this.currentTab = tabId;
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initData() {
        fragmentManager = getSupportFragmentManager();

    }

    @Override
    public void initView() {

        tabGroup = (RadioGroup) findViewById(R.id.rg_tab);
        tabGroup.setOnCheckedChangeListener(new TabChangeListener(this));
        // Home is shown directly because the radio group's listener fires only when the checked
        // button changes.
        switchTab(0);
    }
    
    /**
     * Set by MainHandler from the version reply before the dialog is shown. The dialog callbacks
     * below read its status and downloadSrc.
     */
    Map versionInfo;

    @Override
    public void initListener() {

    	if(!isNetworkConnected()){
    		showToast("你的网络连接失败，请检查你的网络");
    	}
    	
    	String version=KeyboardUtils.getVersionName(this);
    	UserApi uai=new UserApi(handler);
    	uai.checkVersion(version);
    	
    }
    
    @Override
    public void onLeftClick() {
    	// Only status "1" exits the process from the left button. For any other status the click
    	// does nothing here.
    	if(((String)versionInfo.get("status")).equals("1")){
    		showToast("程序退出");
			finish();
			System.exit(0);
    	}
    }
    
    @Override
    public void onRightClick() {
    	// The right button opens downloadSrc in an ACTION_VIEW intent when it is non-empty.
    	if(!TextUtils.isEmpty((String)versionInfo.get("downloadSrc"))){
    		startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse((String)versionInfo.get("downloadSrc"))));
    	}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request/result pairs. 1/1 and 2/2 go to the me fragment, 1010 with
        // any result goes to home, and 4/4 and 3/3 go to orders. 2/3 and every other pair are
        // dropped.
        if(requestCode == 1 && resultCode == 1){
        	meFragment.onActivityResult(requestCode, resultCode, data);
        }else if(requestCode == 2 && resultCode == 2){
        	meFragment.onActivityResult(requestCode, resultCode, data);
        }else if(requestCode == 2 && resultCode == 3){
        	// 不做处理
        }else if(requestCode == 1010){
        	indexFragment.onActivityResult(requestCode, resultCode, data);
        }else if(requestCode==4&&resultCode==4){
			orderFragment.onActivityResult(requestCode, resultCode, data);
		}else if(requestCode==3&&resultCode==3){
			orderFragment.onActivityResult(requestCode, resultCode, data);
		}
    }
    
    /**
	 * 改变点击返回按键时的功能为连续点击两次退出（点击间隔不超过1.5秒）
	 */
	@Override
	public void onBackPressed() {
		// Example: a press at t shows the toast and records t. A second press at t+1000 ms is
		// within 1500 and exits. A second press at t+2000 ms shows the toast again and resets the
		// time.
		if(System.currentTimeMillis() - lastBackPressTime > 1500){
			showToast("再按一次退出程序");
			lastBackPressTime = System.currentTimeMillis();
		}else {
			finish();
			System.exit(0);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A toIndex of 1 checks the orders button. Any other value, or no extra (default -1),
		// checks home. Checking a button fires TabChangeListener, which calls switchTab.
		if(intent.getIntExtra("toIndex", -1) == 1){
			((RadioButton) findViewById(R.id.rb_order)).setChecked(true);
		}else{
			((RadioButton) findViewById(R.id.rb_index)).setChecked(true);
		}
		
		// Finishes every activity recorded in the application list, then empties the list so none
		// is finished twice.
		for(Activity a: MyApplication.activityList){
			a.finish();
		}
		MyApplication.activityList.clear();
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		// The home banner scrolls only while this activity is visible. It is restarted here and
		// stopped in onStop.
		indexFragment.adBanner.startAutoScroll();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		indexFragment.adBanner.stopAutoScroll();
	}
	
}
