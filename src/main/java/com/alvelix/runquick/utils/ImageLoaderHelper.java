/*
 * ImageLoaderHelper wraps Universal Image Loader. displayImage builds fresh display options on
 * every call, with loading and failure images and memory plus disk caching. displayImageByType
 * picks those images by type, and clearCache empties both caches.
 */
package com.alvelix.runquick.utils;

import android.widget.ImageView;

import com.alvelix.runquick.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Image loading through the ImageLoader that MyApplication configures.
 */
public class ImageLoaderHelper {

	/**
	 * This is the library's shared singleton, and it must be initialised before the first display
	 * call.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * 加载图片; round gives rounded corners.
	 */
	public static void displayImage(ImageView imageView, String url, int loadingRes, int failRes, boolean round) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingRes).showImageForEmptyUri(failRes).showImageOnFail(failRes)
				.cacheInMemory(true).cacheOnDisk(true);
		if (round) {
			// The corner radius is 10 pixels, applied by the displayer after the bitmap is
			// decoded.
			builder.displayer(new RoundedBitmapDisplayer(10));
		}
		// A null or empty url shows failRes through showImageForEmptyUri, without any load.
		imageLoader.displayImage(url, imageView, builder.build());
	}

	/**
	 * 按类型加载图片: the type picks the placeholder, 4 supermarket, 5 medicine, 101 food, any other
	 * the default picture.
	 */
	public static void displayImageByType(ImageView imageView, String url, boolean round, int type) {
		int placeholder;
		switch (type) {
		case 4:
			placeholder = R.drawable.picture_supermaket;
			break;
		case 5:
			placeholder = R.drawable.picture_medicine;
			break;
		case 101:
			placeholder = R.drawable.picture_food;
			break;
		default:
			placeholder = R.drawable.img_default;
		}
		// The same drawable serves as both loading and failure image. For example, type 5 shows
		// picture_medicine while loading and again if the load fails.
		displayImage(imageView, url, placeholder, placeholder, round);
	}

	/**
	 * 清除内存和磁盘缓存
	 */
	public static void clearCache() {
		imageLoader.clearMemoryCache();
		imageLoader.clearDiskCache();
	}
}
