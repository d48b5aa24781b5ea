/*
 * Builds an after-sales request form for one ordered item, with up to four photos, a quantity and
 * a text comment, submitted through OrderApi. initData creates the photo dialog, an empty path
 * list and four-slot view arrays, and reads the OrderGoods extra. initView routes every slot, the
 * submit button and the dialog's photo and camera choices to AskForServerClickListener. Photos
 * arrive in onActivityResult either as a list from the photo chooser or as one camera shot, and
 * refreshPhotos redraws the slots after each change.
 */
package com.alvelix.runquick.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.api.OrderApi;
import com.alvelix.runquick.config.AppConfig;
import com.alvelix.runquick.model.OrderGoods;
import com.selrimex.views.ChoiceNumberView;
import com.selrimex.views.PhotoPickDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后
 */
public class OrderAskForServerActivity extends BaseActivity {

    private ImageView goodImage;
    private TextView goodName, goodNumber, goodPrice, numberMessage;
    EditText comment;

    private ImageView[] photoViews;
    private ImageView[] deleteViews;
    private TextView submitButton;

    OrderGoods goods;

    OrderApi requestHelper;
    Handler handler = new Handler(new AskForServerResultHandler(this));
    Runnable encodeRunnable = new AskForServerImageEncoder(this);

    RadioButton repairRadio, returnRadio;
    private RadioButton otherRadio;
    ChoiceNumberView numberView;

    PhotoPickDialog photoDialog;
    /**
     * Holds at most four local file paths; onActivityResult trims longer lists, and refreshPhotos
     * draws one slot per entry.
     */
    List photoPaths;

    /**
     * Slot index of the photo being replaced by a camera shot. It must be at most
     * photoPaths.size() when the camera returns, or the add() in onActivityResult throws.
     */
    int selectedPhotoIndex;

    /**
     * 压缩图片
     */
    ByteArrayOutputStream compressBitmap(Bitmap bit) {
        // Quality 30 of 100 trades image detail for a small JPEG, and the whole result stays in
        // memory in the returned stream.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 30, bos);// 把压缩后的数据存放到bos中
        return bos;
    }

    private View.OnClickListener clickListener = new AskForServerClickListener(this);

    /**
     * Draws one slot per path with its delete badge, hides the rest, then turns the first free
     * slot into the add-photo button. With two paths, slots 0 and 1 show photos, slot 3 is hidden,
     * and slot 2 shows add_photo without a badge.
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
        // With four paths there is no free slot, and index 4 would be past the four-element
        // arrays.
        if (photoPaths.size() < 4) {
            photoViews[photoPaths.size()].setImageResource(R.drawable.add_photo);
            photoViews[photoPaths.size()].setVisibility(View.VISIBLE);
            deleteViews[photoPaths.size()].setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        photoDialog = new PhotoPickDialog(this);
        photoPaths = new ArrayList();
        photoViews = new ImageView[4];
        deleteViews = new ImageView[4];
        goods = (OrderGoods) getIntent().getSerializableExtra("goods");
        requestHelper = new OrderApi(handler);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.order_ask_for_server);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("申请售后");
        findViewById(R.id.btn_back).setOnClickListener(clickListener);

        goodImage = (ImageView) findViewById(R.id.good_image);
        goodName = (TextView) findViewById(R.id.good_name);
        goodNumber = (TextView) findViewById(R.id.good_number);
        goodPrice = (TextView) findViewById(R.id.good_price);
        numberMessage = (TextView) findViewById(R.id.number_message);
        comment = (EditText) findViewById(R.id.comment);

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

        repairRadio = (RadioButton) findViewById(R.id.type_repair);
        returnRadio = (RadioButton) findViewById(R.id.type_return);
        otherRadio = (RadioButton) findViewById(R.id.type_other);
        numberView = (ChoiceNumberView) findViewById(R.id.choice_number);
    }

    @Override
    public void initListener() {
        // Each photo gets a top and right margin of half the delete icon's width; the cast
        // requires the photos to sit in a FrameLayout.
        int padding = deleteViews[3].getDrawable().getIntrinsicWidth() / 2;
        for (ImageView view : photoViews) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(0, padding, padding, 0);
            view.setLayoutParams(params);
        }
        loadImage(goodImage, (String) goods.images.get(0));
        goodName.setText(goods.name);
        goodNumber.setText(goods.copies + "/" + goods.unit);
        // The paid amount is unit price times copies, so price "12.5" with copies "3" shows 37.5;
        // non-numeric strings make the parse throw.
        goodPrice.setText("实际付款：" + Double.parseDouble(goods.price) * Integer.parseInt(goods.copies));
        // The quantity picker allows 0 up to the ordered copies and starts at 1.
        numberView.setRange(0, Integer.parseInt(goods.copies));
        numberView.setNumber(1);
        numberMessage.setText("此订单最多可提交数量为" + goods.copies);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 with result 1 and an "images" list is what ChoosePhonePhotosActivity returns
        // on confirm, and that list replaces the current paths.
        if (requestCode == 0) {
            if (resultCode == 1) {
                photoPaths = data.getStringArrayListExtra("images");
                if (photoPaths.size() > 4) {
                    // Keeps the last four paths; six paths give subList(2, 6).
                    photoPaths = photoPaths.subList(photoPaths.size() - 4, photoPaths.size());
                }
                refreshPhotos();
            }
        } else {
            // Request 922 is a camera shot for the slot held in selectedPhotoIndex.
            if (922 == requestCode) {
                if (resultCode == RESULT_OK) {
                    // An existing path at that slot is replaced; when the slot is the first free
                    // one, the new path is appended.
                    if (photoPaths.size() > selectedPhotoIndex) {
                        photoPaths.remove(selectedPhotoIndex);
                    }
                    // The file name carries the slot index, so each slot's shot has its own temp
                    // file; slot 1 ends with "_server_1".
                    photoPaths.add(selectedPhotoIndex, AppConfig.tempDir + AppConfig.cameraTempName + "_server_" + selectedPhotoIndex);
                    refreshPhotos();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
