/*
 * Shows a swipeable list of images with a "current/total" counter. onCreate reads the start index,
 * the "whatIsUri" flag and the "image_urls" list from the intent. It builds an ImagePagerAdapter
 * over that list and attaches an ImagePagerPageListener, which rewrites the counter on each page
 * change. The current page is saved under "STATE_POSITION" and restored from it when the activity
 * is recreated.
 */
package com.alvelix.runquick.activity.other;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.selrimex.views.HackyViewPager;

import java.util.ArrayList;

public class ImagePagerActivity extends FragmentActivity
{
  TextView countView;
  private ImagePagerAdapter pagerAdapter;
  private int currentPosition;


  HackyViewPager viewPager;
  /**
   * ImagePagerAdapter reads this flag and passes it to every ImageFragment it creates.
   */
  boolean uriMode;



  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.photo_detail_pager);
    this.currentPosition = getIntent().getIntExtra("image_index", 0);
    this.uriMode = getIntent().getBooleanExtra("whatIsUri", false);
    ArrayList imageUrls = getIntent().getStringArrayListExtra("image_urls");
    this.viewPager = ((HackyViewPager)findViewById(R.id.vp_circle_show_image));
    this.viewPager.setOffscreenPageLimit(3);
    if (this.pagerAdapter == null)
    {
      this.pagerAdapter = new ImagePagerAdapter(this, getSupportFragmentManager(), imageUrls);
      this.viewPager.setAdapter(this.pagerAdapter);
    }
    else
    {
      this.pagerAdapter.notifyDataSetChanged();
    }
    this.countView = ((TextView)findViewById(R.id.tv_show_count));
    // The counter always starts at 1, so five URLs read as 1 and 5; any other start page is shown
    // once setCurrentItem fires the page listener.
    this.countView.setText(getString(R.string.viewpager_indicator, new Object[] { Integer.valueOf(1), Integer.valueOf(this.viewPager.getAdapter().getCount()) }));
    // The listener must be attached before setCurrentItem, or a start index above 0 would leave
    // the counter at 1.
    this.viewPager.setOnPageChangeListener(new ImagePagerPageListener(this));
    // A saved position wins over the "image_index" extra, so rotation keeps the page the user was
    // on.
    if (savedInstanceState != null)
      this.currentPosition = savedInstanceState.getInt("STATE_POSITION");
    this.viewPager.setCurrentItem(this.currentPosition);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.viewPager = null;
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    outState.putInt("STATE_POSITION", this.viewPager.getCurrentItem());
  }
}
