/*
 * Shows one picture in a fragment page. newInstance packs the address and a local-file flag into
 * the arguments, createContentView inflates the layout and keeps the image view, and initData,
 * which needs that view, reads the arguments back and hands the address to the image loader.
 */
package com.alvelix.runquick.fragment.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.fragment.base.BaseFragment;
import com.alvelix.runquick.utils.ImageLoaderHelper;

/**
 * One page of the photo viewer: a picture from the web, or with isUri a file on the phone.
 */
public class ImageFragment extends BaseFragment {

    private ImageView imageView;

    /**
     * The values go in the arguments bundle rather than fields because the system restores a
     * fragment's arguments when it recreates the fragment.
     */
    public static ImageFragment newInstance(String url, boolean isUri) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("isUri", isUri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        imageView = (ImageView) view.findViewById(R.id.iv_image);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getArguments().getString("url");
        // A local path is loaded as a file.
        if (getArguments().getBoolean("isUri")) {
            url = "file://" + url;
        }
        ImageLoaderHelper.displayImage(imageView, url, R.drawable.img_default, R.drawable.img_default, false);
    }
}
