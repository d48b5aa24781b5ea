/*
 * Runs on the handler of SupermarketGoodsActivity, so grid changes happen on that handler's
 * thread. Message 1000 starts a load with the current type, sort and page. 10086 with arg1 2
 * delivers a List of goods, and 1008611 delivers an error String in obj. Every path returns true.
 */
package com.alvelix.runquick.activity.supermarket;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.adapter.GoodsAdapter;

import java.util.List;

/**
 * Handles load requests and load results for the goods grid. Every result ends the pull refresh and
 * hides loading.
 */
class SupermarketGoodsHandlerCallback
        implements Handler.Callback
{
    final SupermarketGoodsActivity goodsActivity;

    SupermarketGoodsHandlerCallback(SupermarketGoodsActivity goodsActivity)
    {
        this.goodsActivity = goodsActivity;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1000:
                this.goodsActivity.showLoading();
                this.goodsActivity.goodsLoader.loadGoodsList(this.goodsActivity.typeInfo.getId(), this.goodsActivity.sortMode, this.goodsActivity.pageNo);
                // Loading stays up until the reply arrives.
                return true;
            case 1008611:
                this.goodsActivity.showToast((String)msg.obj);
                // A failed load with arg1 0 past page 1 steps pageNo back: if page 3 fails, pageNo
                // goes back to 2 and the next pull-up asks for 3 again.
                if ((msg.arg1 == 0) && (this.goodsActivity.pageNo > 1))
                    this.goodsActivity.pageNo--;
                break;
            case 10086:
                // A 10086 message with an arg1 other than 2 leaves the list unchanged and goes to
                // the shared ending below.
                switch (msg.arg1)
                {
                    case 2:
                        // With no adapter yet, the reply list itself becomes goodsList and gets a
                        // new adapter.
                        if (this.goodsActivity.goodsAdapter == null)
                        {
                            this.goodsActivity.goodsList = ((List)msg.obj);
                            this.goodsActivity.goodsAdapter = new GoodsAdapter(this.goodsActivity, this.goodsActivity.goodsList, false);
                            this.goodsActivity.gridView.setAdapter(this.goodsActivity.goodsAdapter);
                            this.goodsActivity.gridView.onRefreshComplete();
                            this.goodsActivity.hideLoading();
                            return true;
                        }
                        // Page 1 clears and refills the same list object given to GoodsAdapter,
                        // instead of replacing goodsList.
                        if (this.goodsActivity.pageNo == 1)
                        {
                            this.goodsActivity.goodsList.clear();
                            this.goodsActivity.goodsList.addAll((List)msg.obj);
                            this.goodsActivity.goodsAdapter.notifyDataSetChanged();
                            this.goodsActivity.gridView.onRefreshComplete();
                            this.goodsActivity.hideLoading();
                            return true;
                        }
                        // Later pages append, so page 2 adds its items after those of page 1.
                        this.goodsActivity.goodsList.addAll((List)msg.obj);
                        this.goodsActivity.goodsAdapter.notifyDataSetChanged();
                        this.goodsActivity.gridView.onRefreshComplete();
                        this.goodsActivity.hideLoading();
                        return true;
                }
                break;
        }
        // Shared ending for errors and unhandled codes, so the pull indicator and loading never
        // stay on.
        this.goodsActivity.gridView.onRefreshComplete();
        this.goodsActivity.hideLoading();
        return true;
    }
}
