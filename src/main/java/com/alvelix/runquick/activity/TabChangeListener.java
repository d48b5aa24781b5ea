/*
 * Maps the three tab radio buttons to MainActivity.switchTab indexes: home 0, orders 1, me 2. Any
 * other id does nothing. It also runs when onNewIntent checks a button in code.
 */
package com.alvelix.runquick.activity;

import android.widget.RadioGroup;

import com.alvelix.runquick.R;

final class TabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    TabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_index:
                activity.switchTab(0);
                break;
            case R.id.rb_order:
                activity.switchTab(1);
                break;
            case R.id.rb_me:
                activity.switchTab(2);
                break;
        }
    }
}
