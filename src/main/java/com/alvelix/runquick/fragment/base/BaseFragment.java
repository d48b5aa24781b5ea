/*
 * Base for the app's fragments, splitting view setup into two steps that subclasses fill in.
 * onCreateView calls createContentView and keeps its result in rootView. onActivityCreated later
 * calls initData, so initData can use views found in createContentView. It also holds one lazily
 * created LoadingDialog shared by showLoading and showLoadingDialog, plus toast, image and
 * transition helpers that act through the host activity. onDestroy cancels the activity's requests
 * through MyApplication.
 */
package com.alvelix.runquick.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.alvelix.runquick.R;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.ImageLoaderHelper;
import com.alvelix.runquick.utils.LoadingDialog;

public abstract class BaseFragment extends Fragment {
    /**
     * Must return the fragment's root view. Subclasses here also assign rootView themselves, and
     * onCreateView then stores the same returned value again.
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public View rootView;
    /**
     * Made on first show and reused afterwards, so hideLoadingDialog before any show does nothing.
     */
    private LoadingDialog loadingDialog;


    protected void loadImage(ImageView image, String url, int type) {
        ImageLoaderHelper.displayImageByType(image, url, true, type);
    }


    public void showToast(String content) {
        // A null text shows no toast at all.
        if (content != null) {
            Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
        }
    }

    public void animateInFromRight() {
        // overridePendingTransition only affects the next activity change, so this belongs right
        // after a startActivity call.
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }


    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        // The message is updated on every call, even when the dialog already exists.
        loadingDialog.updateMessage(message);
        loadingDialog.show();
    }

    public void finishWithAnimation() {
        getActivity().finish();
        // Set after finish, which is when overridePendingTransition applies to the closing
        // activity.
        getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }


    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        // Shows the dialog with whatever message it last had.
        loadingDialog.show();
    }


    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createContentView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying a fragment cancels every request its activity sent, not only this fragment's.
        MyApplication.cancelAllRequests(getActivity());
    }
}
