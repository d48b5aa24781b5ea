package com.alvelix.runquick.fragment.food;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.FoodCommentAdapter;
import com.alvelix.runquick.api.ShopService;
import com.alvelix.runquick.fragment.base.BaseFragment;
import com.alvelix.runquick.model.ShopInfo;
import com.alvelix.runquick.utils.ScoreUtils;
import com.selrimex.views.MyScoreView;
import com.selrimex.views.NoScrollListView;

/**
 * Shows one shop from the activity's "shop" extra together with its appraisals.
 */
public class ShopDetailFragment extends BaseFragment {
    // 商家图片
    private ImageView shopImage;
    // 商家名字
    private TextView nameView;
    // 商家类型
    private TextView typeView;
    // 星星评价 View
    private MyScoreView scoreView;
    // 评分
    private TextView scoreNumberView;
    // 评论
    private TextView toCommentView;
    // 最低消费
    private TextView minPriceView;
    // 平均用时
    private TextView averageTimeView;
    // 配送费用
    private TextView dispatchingPriceView;
    // 配送时间
    private TextView dispatchingTimeView;
    // 商家地址
    private TextView addressView;
    // 商家描述
    private TextView describeView;

    private LinearLayout newLayout;
    private LinearLayout giveLayout;
    private LinearLayout reduceLayout;
    private LinearLayout peiLayout;
    LinearLayout commentLayout;

    private TextView newExplainView;
    private TextView giveExplainView;
    private TextView reduceExplainView;
    private TextView peiExplainView;

    private View newLine;
    private View giveLine;
    private View reduceLine;

    // 评论
    NoScrollListView commentList;

    FoodCommentAdapter commentAdapter;


    private Handler handler = new Handler(new ShopDetailMessageHandler(this));

    private ShopService dataRequest;


    //用来获取商家信息
    private Intent intent;

    String shopId;


    /**
     * Binds all views. initData only ever makes the promotion rows visible and never hides them.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_food_shop_detail,
                container, false);
        shopImage = (ImageView) rootView.findViewById(R.id.shop_detail_image);
        nameView = (TextView) rootView.findViewById(R.id.shop_detail_name);
        typeView = (TextView) rootView.findViewById(R.id.shop_detail_type);
        scoreNumberView = (TextView) rootView.findViewById(R.id.shop_detail_score_number);
        minPriceView = (TextView) rootView.findViewById(R.id.shop_detail_min_price);
        averageTimeView = (TextView) rootView.findViewById(R.id.shop_detail_average_time);
        dispatchingPriceView = (TextView) rootView.findViewById(R.id.shop_detail_dispatching_price);
        scoreView = (MyScoreView) rootView.findViewById(R.id.shop_detail_score);
        dispatchingTimeView = (TextView) rootView.findViewById(R.id.shop_detail_dispatching_time);
        addressView = (TextView) rootView.findViewById(R.id.shop_detail_address);
        describeView = (TextView) rootView.findViewById(R.id.shop_detail_describe);

        newLayout = (LinearLayout) rootView.findViewById(R.id.shop_detail_new_ll);
        giveLayout = (LinearLayout) rootView.findViewById(R.id.shop_detail_give_ll);
        reduceLayout = (LinearLayout) rootView.findViewById(R.id.shop_detail_reduce_ll);
        peiLayout = (LinearLayout) rootView.findViewById(R.id.shop_detail_pei_ll);
        commentLayout = (LinearLayout) rootView.findViewById(R.id.ll_comment);
        newExplainView = (TextView) rootView.findViewById(R.id.shop_detail_new_explain);
        giveExplainView = (TextView) rootView.findViewById(R.id.shop_detail_give_explain);
        reduceExplainView = (TextView) rootView.findViewById(R.id.shop_detail_reduce_explain);
        peiExplainView = (TextView) rootView.findViewById(R.id.shop_detail_pei_explain);

        giveLine = rootView.findViewById(R.id.shop_detail_give_line);
        newLine = rootView.findViewById(R.id.shop_detail_new_line);
        reduceLine = rootView.findViewById(R.id.shop_detail_reduce_line);

        commentList = (NoScrollListView) rootView.findViewById(R.id.shop_detail_comment);
        toCommentView = (TextView) rootView
                .findViewById(R.id.shop_detail_to_comment);
        toCommentView.setOnClickListener(clickListener);
        // Stops the non-scrolling comment list from taking focus away from the surrounding
        // content.
        commentList.setFocusable(false);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loading is shown before the request. ShopDetailMessageHandler hides it on success and on
        // failure.
        showLoading();
        dataRequest = new ShopService(handler);
        //获取传送过来的数据
        intent = getActivity().getIntent();
        ShopInfo shop = (ShopInfo) intent.getSerializableExtra("shop");

        // The shop title serves as shopId. It is used for the appraisal query and passed on to the
        // comment screen.
        this.shopId = shop.getTitle();

        //给对应的元素进行赋值
        loadImage(shopImage, shop.getIcon(), 102);
        nameView.setText(shop.getName());
        typeView.setText(shop.getRegion());
        // Modulo 6 keeps a non-negative parsed score within 0 to 5 for the star view; for example,
        // 7 becomes 1.
        scoreView.setScore(ScoreUtils.parseScore(shop.getRate())%6);
        scoreNumberView.setText(shop.getRate()+"分");
        // String concatenation turns these values into text, so setText never reads a number as a
        // resource id.
        minPriceView.setText(shop.getLat() + "");
        averageTimeView.setText(shop.getRemark());
        dispatchingPriceView.setText(shop.getLng() + "");
        // Shows the two values as a range, for example "30 - 45".
        dispatchingTimeView.setText(shop.getUrl() + " - " + shop.getPic());
        addressView.setText(shop.getBrand());
        describeView.setText(shop.getAddress());

        // Each promotion row appears only when its flag is exactly 1; any other value leaves the
        // layout default. The pei row has no divider line to show.
        if (shop.getSort() == 1) {
            giveLayout.setVisibility(View.VISIBLE);
            giveLine.setVisibility(View.VISIBLE);
            giveExplainView.setText(shop.getDesc());
        }
        if (shop.getLevel() == 1) {
            reduceLayout.setVisibility(View.VISIBLE);
            reduceLine.setVisibility(View.VISIBLE);
            reduceExplainView.setText(shop.getOwner());
        }
        if (shop.getStatus() == 1) {
            newLayout.setVisibility(View.VISIBLE);
            newLine.setVisibility(View.VISIBLE);
            newExplainView.setText(shop.getExtra());
        }
        if (shop.getCount() == 1) {
            peiLayout.setVisibility(View.VISIBLE);
            peiExplainView.setText(shop.getPhone());
        }

        // Asks for page 1 with a one-element array {3}. The reply comes back to
        // ShopDetailMessageHandler as arg1 101.
        dataRequest.queryAppraisals(shopId, 1, new int[]{3});
    }

    /**
     * Built when the field initializes, before createContentView attaches it to the comment link.
     */
    private View.OnClickListener clickListener = new ShopDetailClickListener(this);
}
