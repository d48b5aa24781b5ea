/*
 * Builds a dish detail dialog that shows the dish's name, description, images, quantity, price and
 * collect state. bindFood must run before the dialog is used, because FoodDetailClickListener and
 * FoodDetailNumberListener read food, category and listener from these package-visible fields.
 * Quantity changes only update the price text until OK is pressed; then the click listener writes
 * the count into MyApplication.resultMap and refreshes the fragment.
 */
package com.selrimex.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.fragment.food.FoodMenuFragment;
import com.alvelix.runquick.model.CartProduct;

public class FoodDetailDialog extends Dialog {
    private View contentView;
    private TextView nameView;
    private TextView introView;
    TextView priceView;
    ChoiceNumberView numberView;
    TextView cancelView;
    private TextView okView;
    private AutoViewPagerPointRelative adPager;
    ImageView collectView;
    /**
     * food and category are set only by bindFood; the listeners read both without a null check.
     */
    CartProduct food;
    FoodDetailActionListener listener;
    String category;
    FoodMenuFragment fragment;

    public FoodDetailDialog(Context context, FoodMenuFragment fragment) {
        super(context, R.style.my_dialog);
        this.fragment = fragment;
        initView();
    }

    /**
     * One listener serves cancel, OK and collect and tells them apart by view identity. Field
     * initializers run before the constructor body, so this is already set when initView attaches
     * it.
     */
    private View.OnClickListener clickListener = new FoodDetailClickListener(this);

    private void initView() {
        contentView = getLayoutInflater().inflate(R.layout.dialog_food_detail, null);
        adPager = (AutoViewPagerPointRelative) contentView.findViewById(R.id.auto_roll_ad_rl);
        nameView = (TextView) contentView.findViewById(R.id.food_name);
        introView = (TextView) contentView.findViewById(R.id.food_introduce);
        collectView = (ImageView) contentView.findViewById(R.id.iv_collect);
        priceView = (TextView) contentView.findViewById(R.id.food_price);
        numberView = (ChoiceNumberView) contentView.findViewById(R.id.food_number);
        // Keeps the price text in step with the quantity while the user changes it; the count
        // itself is stored only when OK is pressed.
        numberView.setOnNumberChangeListener(new FoodDetailNumberListener(this));
        cancelView = (TextView) contentView.findViewById(R.id.cancel);
        okView = (TextView) contentView.findViewById(R.id.ok);
        // 设置监听器
        cancelView.setOnClickListener(clickListener);
        okView.setOnClickListener(clickListener);
        collectView.setImageResource(R.drawable.selector_collect);
        collectView.setOnClickListener(clickListener);

        setContentView(contentView);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The dialog is 90% of the screen width; for example, a 1080-pixel screen gives a
        // 972-pixel dialog.
        layoutParams.width = (int) (MyApplication.screenWidth * 0.9);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 绑定菜品
     */
    public void bindFood(CartProduct product, String category) {
        this.category = category;
        this.food = product;
        nameView.setText(product.getName());
        // introView shows getDescription() unless it equals "null"; then the earlier text stays.
        if (!product.getDescription().equals("null"))
            introView.setText(product.getDescription());
        numberView.setNumber(product.getCount());
        // Price is count times unit price, for example 2 × 12 shown as "￥ 24";
        // FoodDetailNumberListener recomputes it with the same formula on each change.
        priceView.setText("￥ " + product.getCount() * product.getUnitPrice());
        // 绑定图片
        adPager.setDataWithTag(product.getImages(), getContext(), false, "1100");
        // 初始绑定收藏状态
        if (product.getCollect() == 1)
            collectView.setSelected(true);
        else
            collectView.setSelected(false);
    }

    public void setOnActionListener(FoodDetailActionListener listener) {
        this.listener = listener;
    }
}
