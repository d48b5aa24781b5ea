/*
 * Keeps the "current/total" counter of ImagePagerActivity in step with the selected page; scroll
 * callbacks are ignored.
 */
package com.alvelix.runquick.activity.other;

import android.support.v4.view.ViewPager;

import com.alvelix.runquick.R;

class ImagePagerPageListener
  implements ViewPager.OnPageChangeListener
{
  final ImagePagerActivity pagerActivity;

  ImagePagerPageListener(ImagePagerActivity pagerActivity)
  {
    this.pagerActivity = pagerActivity;
  }

  @Override
  public void onPageSelected(int position)
  {
    // position is zero-based, so the first of five pages reads 1 and 5.
    this.pagerActivity.countView.setText(this.pagerActivity.getString(R.string.viewpager_indicator, new Object[] { Integer.valueOf(position + 1), Integer.valueOf(this.pagerActivity.viewPager.getAdapter().getCount()) }));
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }
}
