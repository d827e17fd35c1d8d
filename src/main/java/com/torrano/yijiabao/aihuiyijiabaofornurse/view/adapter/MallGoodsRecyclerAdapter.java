/*
 * Shows a list of Goods as rows with a name, a remark, a score and an icon loaded through Glide,
 * and reports taps to an optional listener. onCreateViewHolder inflates each row and gives it a
 * ripple. Each holder finds its views once and installs a click handler that reads the adapter's
 * listener field only when a tap arrives, so setOnGoodsClickListener can be called before or after
 * rows exist. onBindViewHolder copies one Goods into a holder.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Goods;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MallGoodsRecyclerAdapter extends RecyclerView.Adapter<MallGoodsRecyclerAdapter.MallGoodsViewHolder> {
    List<Goods> goodsList;
    /**
     * Used as the Glide context when loading icons.
     */
    Context mContext;

    public MallGoodsRecyclerAdapter(Context context, List<Goods> goodsList) {
        this.goodsList = goodsList;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public MallGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_goods_recycler_mall, parent, false);
        return new MallGoodsViewHolder(ViewUtil.addRippleToView(view, 0, R.color.colorGrayLight));
    }

    @Override
    public void onBindViewHolder(MallGoodsViewHolder holder, int position) {
        Goods goods = goodsList.get(position);
        // String concatenation turns the int score into text, with a fixed suffix appended.
        holder.cardGoodsMallRecyclerText.setText(goods.getScore() + "积分");
        holder.nameGoodsMallRecyclerText.setText(goods.getName());
        // Color.parseColor throws IllegalArgumentException when the goods color is not in a format
        // it accepts, such as #RRGGBB or #AARRGGBB.
        holder.nameGoodsMallRecyclerText.setTextColor(Color.parseColor(goods.getColor()));
        holder.descGoodsMallRecyclerText.setText(goods.getRemark());
        Glide.with(mContext).load(goods.getIcon()).asBitmap().into(holder.goodsMallRecyclerImage);
    }
    public class MallGoodsViewHolder extends RecyclerView.ViewHolder{
        TextView nameGoodsMallRecyclerText;
        TextView descGoodsMallRecyclerText;
        TextView cardGoodsMallRecyclerText;
        ImageView goodsMallRecyclerImage;

        public MallGoodsViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            nameGoodsMallRecyclerText = itemView.findViewById(R.id.text_name_goods_mall_recycler);
            descGoodsMallRecyclerText = itemView.findViewById(R.id.text_desc_goods_mall_recycler);
            cardGoodsMallRecyclerText = itemView.findViewById(R.id.text_card_goods_mall_recycler);
            goodsMallRecyclerImage = itemView.findViewById(R.id.image_goods_mall_recycler);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnGoodsClickListener != null){
                        // getLayoutPosition is read when the click happens, so a recycled holder
                        // reports the row it shows now, not the row it was created for.
                        mOnGoodsClickListener.onGoodsClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    OnGoodsClickListener mOnGoodsClickListener;

    public interface OnGoodsClickListener {
        void onGoodsClick(View view, int position);
    }

    public void setOnGoodsClickListener(OnGoodsClickListener onGoodsClickListener) {
        // Replaces any earlier listener; passing null stops clicks from being reported.
        mOnGoodsClickListener = onGoodsClickListener;
    }
}
