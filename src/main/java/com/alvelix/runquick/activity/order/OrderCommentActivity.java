/*
 * Builds a review form for one ordered item, with an editable star score, a text comment and up to
 * four photos, submitted through OrderApi. initData reads the OrderGoods plus the singleNumber and
 * markiId extras, and prepares the photo list and four-slot view arrays. initView wires every
 * slot, the submit button and the photo dialog's choices to OrderCommentClickListener. Photos come
 * back in onActivityResult either as a list from the photo chooser or as one camera shot per slot,
 * and refreshPhotos redraws the slots after each change.
 */
package com.alvelix.runquick.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.api.OrderApi;
import com.alvelix.runquick.config.AppConfig;
import com.alvelix.runquick.model.OrderGoods;
import com.selrimex.views.MyScoreView;
import com.selrimex.views.PhotoPickDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价
 */
public class OrderCommentActivity extends BaseActivity {


    OrderApi requestHelper;
    MyScoreView scoreView;

    EditText commentEdit;

    private ImageView[] photoViews;
    private ImageView[] deleteViews;
    private TextView submitButton;

    /**
     * Holds at most four local paths, and each one maps to the photoViews entry at the same index.
     */
    List photoPaths;

    PhotoPickDialog photoDialog;

    /**
     * This is the slot that a camera result fills; for add() to succeed, it must be at most
     * photoPaths.size() when the camera returns.
     */
    int selectedPhotoIndex;

    /**
     * 压缩图片
     */
    ByteArrayOutputStream compressBitmap(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 30 of 100 keeps the JPEG small, and the bytes stay in the returned in-memory
        // stream.
        bit.compress(Bitmap.CompressFormat.JPEG, 30, bos);// 把压缩后的数据存放到bos中
        return bos;
    }

    Handler handler = new Handler(new CommentResultHandler(this));
    Runnable encodeRunnable = new CommentImageEncoder(this);

    public View.OnClickListener clickListener = new OrderCommentClickListener(this);

    /**
     * With three paths, slots 0 to 2 show photos with delete badges and slot 3 becomes the
     * add-photo button. With four paths, every slot shows a photo and no button remains.
     */
    final void refreshPhotos() {
        for (int i = 0; i < 4; i++) {
            if (i < photoPaths.size()) {
                loadImage(photoViews[i], "file://" + photoPaths.get(i), false);
                photoViews[i].setVisibility(View.VISIBLE);
                deleteViews[i].setVisibility(View.VISIBLE);
            } else {
                photoViews[i].setVisibility(View.GONE);
                deleteViews[i].setVisibility(View.GONE);
            }
        }
        // Skipped at four paths because index 4 lies past the arrays.
        if (photoPaths.size() < 4) {
            photoViews[photoPaths.size()].setImageResource(R.drawable.add_photo);
            photoViews[photoPaths.size()].setVisibility(View.VISIBLE);
            deleteViews[photoPaths.size()].setVisibility(View.GONE);
        }
    }

    OrderGoods orderGoods;
    String singleNumber, markId;

    @Override
    public void initData() {
        photoDialog = new PhotoPickDialog(this);
        photoPaths = new ArrayList();
        photoViews = new ImageView[4];
        deleteViews = new ImageView[4];
        orderGoods = (OrderGoods) getIntent().getSerializableExtra("orderGooods");
        singleNumber = getIntent().getStringExtra("singleNumber");
        markId = getIntent().getStringExtra("markiId");
        requestHelper = new OrderApi(handler);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.order_comment);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("撰写评论");
        findViewById(R.id.btn_back).setOnClickListener(clickListener);

        scoreView = (MyScoreView) findViewById(R.id.my_score_view);
        scoreView.setEdit(true);

        commentEdit = (EditText) findViewById(R.id.comment);

        photoViews[0] = (ImageView) findViewById(R.id.photo_1);
        photoViews[0].setOnClickListener(clickListener);
        photoViews[1] = (ImageView) findViewById(R.id.photo_2);
        photoViews[1].setOnClickListener(clickListener);
        photoViews[2] = (ImageView) findViewById(R.id.photo_3);
        photoViews[2].setOnClickListener(clickListener);
        photoViews[3] = (ImageView) findViewById(R.id.photo_4);
        photoViews[3].setOnClickListener(clickListener);
        deleteViews[0] = (ImageView) findViewById(R.id.delete_photo1);
        deleteViews[0].setOnClickListener(clickListener);
        deleteViews[1] = (ImageView) findViewById(R.id.delete_photo2);
        deleteViews[1].setOnClickListener(clickListener);
        deleteViews[2] = (ImageView) findViewById(R.id.delete_photo3);
        deleteViews[2].setOnClickListener(clickListener);
        deleteViews[3] = (ImageView) findViewById(R.id.delete_photo4);
        deleteViews[3].setOnClickListener(clickListener);

        submitButton = (TextView) findViewById(R.id.submit);
        submitButton.setOnClickListener(clickListener);
        photoDialog.setPhotoListener(clickListener);
        photoDialog.setCameraListener(clickListener);
    }

    @Override
    public void initListener() {
        ImageView goodImage = (ImageView) findViewById(R.id.comment_shop_image);
        // Shows the item's first image, so the item needs at least one entry in images.
        loadImage(goodImage, (String) orderGoods.images.get(0));

        // Half the delete icon's width becomes each photo's top and right margin; the cast assumes
        // a FrameLayout parent.
        int padding = deleteViews[3].getDrawable().getIntrinsicWidth() / 2;
        for (ImageView view : photoViews) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(0, padding, padding, 0);
            view.setLayoutParams(params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1 with "images" is ChoosePhonePhotosActivity's confirm. Going back from it
        // returns 0 and leaves the current photos untouched.
        if (requestCode == 0) {
            if (resultCode == 1) {
                photoPaths = data.getStringArrayListExtra("images");
                if (photoPaths.size() > 4) {
                    // Keeps only the last four paths; five paths give subList(1, 5).
                    photoPaths = photoPaths.subList(photoPaths.size() - 4, photoPaths.size());
                }
                refreshPhotos();
            }
        } else {
            if (922 == requestCode) {
                if (resultCode == RESULT_OK) {

                    // Replaces the path at the slot if one exists, and otherwise appends at the
                    // first free slot.
                    if (photoPaths.size() > selectedPhotoIndex) {
                        photoPaths.remove(selectedPhotoIndex);
                    }
                    // The slot index in the name ("_comment_2" for slot 2) gives each slot its own
                    // camera temp file.
                    photoPaths.add(selectedPhotoIndex, AppConfig.tempDir + AppConfig.cameraTempName + "_comment_" + selectedPhotoIndex);
                    refreshPhotos();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
