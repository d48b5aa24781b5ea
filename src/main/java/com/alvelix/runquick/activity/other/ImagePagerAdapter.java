package com.alvelix.runquick.activity.other;

import android.support.v4.app.Fragment;
import android.support.v4.app.aa;
import android.support.v4.app.s;
import android.view.ViewGroup;

import com.alvelix.runquick.fragment.photo.ImageFragment;

import java.util.ArrayList;

/**
 * One ImageFragment per entry in imageUrls. The activity's uriMode is passed to every fragment.
 */
class ImagePagerAdapter extends aa
{
  final ImagePagerActivity pagerActivity;
  private s fragmentManager;
  public ArrayList imageUrls;

  public ImagePagerAdapter(ImagePagerActivity paramImagePagerActivity, s fm, ArrayList imageUrls)
  {
    super(fm);
    this.pagerActivity = paramImagePagerActivity;
    this.fragmentManager = fm;
    this.imageUrls = imageUrls;
  }

  @Override
  public Fragment a(int position)
  {
    // position must be below b(), or get throws.
    return ImageFragment.newInstance((String)this.imageUrls.get(position), this.pagerActivity.uriMode);
  }

  @Override
  public void a(ViewGroup container, int itemIndex, Object itemObject)
  {
    super.a(container, itemIndex, itemObject);
    this.fragmentManager.a().a((Fragment)itemObject).a();
  }

  @Override
  public int b()
  {
    // A missing list counts as zero pages instead of throwing.
    if (this.imageUrls == null)
      return 0;
    return this.imageUrls.size();
  }
}
