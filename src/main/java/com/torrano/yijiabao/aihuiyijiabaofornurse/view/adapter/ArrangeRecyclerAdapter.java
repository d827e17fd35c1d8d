/*
 * Binds a list of shift-schedule entries to RecyclerView rows, each showing the date, weekday and
 * overtime pay as text plus an image picked from the entry's type. The adapter keeps the caller's
 * list by reference, and updateList refills that same object before asking for a full redraw, so
 * the list passed in must be modifiable. Each row's click is forwarded with its layout position to
 * an optional OnArrangeClickListener.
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
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Arrange;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ArrangeRecyclerAdapter extends RecyclerView.Adapter<ArrangeRecyclerAdapter.ArrangeRecyclerViewHolder> {

    /**
     * Shared with whoever built the adapter: updateList changes its contents but never replaces
     * the reference, so outside code holding the list sees the new items.
     */
    private List<Arrange> mArrangeList;

    public ArrangeRecyclerAdapter(List<Arrange> arrangeList) {
        mArrangeList = arrangeList;
    }

    @Override
    public int getItemCount() {
        return mArrangeList.size();
    }

    @Override
    public ArrangeRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_arrange_recycler, parent, false);
        // The holder is built on the view that ViewUtil.addRippleToView returns, so its
        // autosizing, view lookups and click listener all work on that returned view.
        return new ArrangeRecyclerViewHolder(ViewUtil.addRippleToView(view, 5, R.color.colorGrayLight));
    }

    @Override
    public void onBindViewHolder(ArrangeRecyclerViewHolder holder, int position) {

        Arrange arrange = mArrangeList.get(position);

        holder.date.setText(arrange.getScheduDate());
        holder.week.setText(arrange.getWeek());
        // Appending an empty string hands setText a String; if the pay is numeric, a bare int
        // would select the overload that reads a string resource id instead.
        holder.pay.setText(arrange.getOvertimePay() + "");

        // Only the three shift types set an image; any other type clears the row's last one.
        switch (arrange.getType()) {
            case Arrange.TYPE_DAY_CLASS:
                holder.classImage.setImageResource(R.mipmap.baiban);
                break;
            case Arrange.TYPE_NOON_CLASS:
                holder.classImage.setImageResource(R.mipmap.xiaoban);
                break;
            case Arrange.TYPE_NIGHT_CLASS:
                holder.classImage.setImageResource(R.mipmap.daban);
                break;
            default:
                holder.classImage.setImageResource(0);
                break;
        }

    }

    /**
     * Clears and then copies, so arrangeList must be a different object from the held list:
     * passing the same one would empty it before addAll reads it. notifyDataSetChanged then
     * rebinds every row.
     */
    public void updateList(List<Arrange> arrangeList) {
        mArrangeList.clear();
        mArrangeList.addAll(arrangeList);
        notifyDataSetChanged();
    }

    public class ArrangeRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView date;
        TextView week;
        TextView pay;
        ImageView classImage;

        public ArrangeRecyclerViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            date = itemView.findViewById(R.id.text_date_arrange_recycler);
            week = itemView.findViewById(R.id.text_weekday_arrange_recycler);
            pay = itemView.findViewById(R.id.text_overtime_pay_arrange_recycler);
            classImage = itemView.findViewById(R.id.image_class_arrange_recycler);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnArrangeClickListener != null) {
                        // getLayoutPosition is read at click time, so the listener gets the row's
                        // current position rather than the one it was first bound at.
                        mOnArrangeClickListener.onArrangeClick(v, getLayoutPosition());
                    }
                }
            });

        }

    }

    /**
     * Null until setOnArrangeClickListener is called; clicks before then do nothing.
     */
    private OnArrangeClickListener mOnArrangeClickListener;

    public void setOnArrangeClickListener(OnArrangeClickListener onArrangeClickListener) {
        mOnArrangeClickListener = onArrangeClickListener;
    }

    public interface OnArrangeClickListener {
        void onArrangeClick(View v, int position);
    }

}
