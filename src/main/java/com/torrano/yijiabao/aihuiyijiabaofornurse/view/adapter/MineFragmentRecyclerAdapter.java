/*
 * Lists Func entries as rows of an icon and a title. Each row has a ripple and a click handler
 * that passes the tapped view and its position to an optional OnFuncClickListener. The adapter
 * reads funcList by reference on every count and bind, so the caller's list decides what is shown.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Func;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MineFragmentRecyclerAdapter extends RecyclerView.Adapter<MineFragmentRecyclerAdapter.MineRecyclerViewHolder> {
    List<Func> funcList;

    public MineFragmentRecyclerAdapter(List<Func> funcList) {
        this.funcList = funcList;
    }

    @Override
    public int getItemCount() {
        return funcList.size();
    }

    @Override
    public MineRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_func_mine_recycler, parent, false);
        return new MineRecyclerViewHolder(ViewUtil.addRippleToView(view, 0, R.color.colorGrayLight));
    }

    @Override
    public void onBindViewHolder(MineRecyclerViewHolder holder, int position) {
        holder.titleText.setText(funcList.get(position).getTitle());
        // getReSrcId must return a drawable resource id; setImageResource loads it again on each
        // bind.
        holder.imageView.setImageResource(funcList.get(position).getReSrcId());
    }
    public class MineRecyclerViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        TextView titleText;
        public MineRecyclerViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            imageView = itemView.findViewById(R.id.image_icon_func_mine_fragment);
            titleText = itemView.findViewById(R.id.text_title_func_mine_fragment);
            // The handler is set once per holder, and the listener itself is looked up only when a
            // click arrives.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFuncClickListener != null) {
                        // Clicks that come before setOnFuncClickListener is called are dropped.
                        // The position passed is the row's position at the moment of the click.
                        mOnFuncClickListener.onFuncClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    OnFuncClickListener mOnFuncClickListener;

    public interface OnFuncClickListener {
        void onFuncClick(View view, int position);
    }

    public void setOnFuncClickListener(OnFuncClickListener onFuncClickListener) {
        // A new listener takes effect for existing rows too, because their handlers read this
        // field.
        mOnFuncClickListener = onFuncClickListener;
    }
}
