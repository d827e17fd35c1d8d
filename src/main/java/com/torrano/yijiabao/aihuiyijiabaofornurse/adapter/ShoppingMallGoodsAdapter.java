/*
 * Binds mall goods to cards showing the price in points, the name, the description and an icon
 * image loaded with Glide.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.GoodListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShoppingMallGoodsAdapter extends BaseQuickAdapter<GoodListBean.DataBean, BaseViewHolder> {
    public ShoppingMallGoodsAdapter(@LayoutRes int layoutResId, @Nullable List<GoodListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean.DataBean item) {
        // The price reads the score followed by 积分, e.g. 300积分.
        helper.setText(R.id.text_card_goods_mall_recycler, item.getScore() + "积分")
                .setText(R.id.text_name_goods_mall_recycler, item.getName())
                .setText(R.id.text_desc_goods_mall_recycler, item.getRemark());
        // Glide loads the icon in the background and decodes it as a bitmap. Because it targets
        // the recycled ImageView, Glide drops any request a previous row started for that view.
        Glide.with(mContext).load(item.getIcon()).asBitmap().into((ImageView) helper.getView(R.id.image_goods_mall_recycler));
    }
}
