package com.alvelix.runquick.activity.other;

import android.support.v4.view.ViewPager;

import com.alvelix.runquick.R;

class ImagePagerPageListener
  implements ViewPager.OnPageChangeListener
{
  final ImagePagerActivity pagerActivity;

  ImagePagerPageListener(ImagePagerActivity paramImagePagerActivity)
  {
    this.pagerActivity = paramImagePagerActivity;
  }

  @Override
  public void onPageSelected(int paramInt)
  {
    // Positions are zero-based, so the shown number is one higher. For example, position 2 of 5
    // shows 3 with 5 total.
    String str = this.pagerActivity.getString(R.string.viewpager_indicator, new Object[] { Integer.valueOf(paramInt + 1), Integer.valueOf(this.pagerActivity.viewPager.getAdapter().getCount()) });
    this.pagerActivity.countView.setText(str);
  }

  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
  }
}
