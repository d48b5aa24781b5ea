/*
 * Supplies one ImageFragment per URL in imageUrls, passing the activity's uriMode to each. A null
 * list yields zero pages.
 */
package com.alvelix.runquick.activity.other;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.alvelix.runquick.fragment.photo.ImageFragment;

import java.util.ArrayList;

class ImagePagerAdapter extends FragmentPagerAdapter
{
  final ImagePagerActivity pagerActivity;
  private FragmentManager fragmentManager;
  public ArrayList imageUrls;

  public ImagePagerAdapter(ImagePagerActivity pagerActivity, FragmentManager fm, ArrayList imageUrls)
  {
    super(fm);
    this.pagerActivity = pagerActivity;
    this.fragmentManager = fm;
    this.imageUrls = imageUrls;
  }

  @Override
  public Fragment getItem(int position)
  {
    // position must be below getCount(), or get throws.
    return ImageFragment.newInstance((String)this.imageUrls.get(position), this.pagerActivity.uriMode);
  }

  @Override
  public void destroyItem(ViewGroup container, int itemIndex, Object itemObject)
  {
    super.destroyItem(container, itemIndex, itemObject);
    // FragmentPagerAdapter only detaches the fragment. Removing it from the manager as well means
    // a page scrolled back into range is rebuilt through getItem.
    this.fragmentManager.beginTransaction().remove((Fragment)itemObject).commit();
  }

  @Override
  public int getCount()
  {
    // No URL list means an empty pager, not a NullPointerException.
    if (this.imageUrls == null)
      return 0;
    return this.imageUrls.size();
  }
}
