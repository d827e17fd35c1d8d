/*
 * Shows a list of function entries, each row holding the Func title and the image resource id it
 * carries, and reports a tapped row's layout position to an optional OnTemplateClickListener. The
 * list is kept by reference with no method to replace it, so code that changes it must call one of
 * the adapter's notify methods itself.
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

public class BusinessFragmentRecyclerAdapter extends RecyclerView.Adapter<BusinessFragmentRecyclerAdapter.BusinessRecyclerViewHolder> {

    List<Func> mBusinessFuncList;

    public BusinessFragmentRecyclerAdapter(List<Func> businessFuncList) {
        mBusinessFuncList = businessFuncList;
    }

    @Override
    public int getItemCount() {
        return mBusinessFuncList.size();
    }

    @Override
    public BusinessRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_func_business_recycler, parent, false);
        // The holder wraps the view returned by ViewUtil.addRippleToView, so the click listener
        // below attaches to that view.
        return new BusinessRecyclerViewHolder(ViewUtil.addRippleToView(view, 0, R.color.colorGrayLight));
    }

    @Override
    public void onBindViewHolder(BusinessRecyclerViewHolder holder, int position) {
        holder.titleText.setText(mBusinessFuncList.get(position).getTitle());
        // getReSrcId must be a drawable resource id, since setImageResource loads it directly.
        holder.imageView.setImageResource(mBusinessFuncList.get(position).getReSrcId());
    }

    public class BusinessRecyclerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView titleText;

        public BusinessRecyclerViewHolder(View itemView) {
            super(itemView);
            // AutoUtils.autoSize rescales the row's dimensions for the screen before the child
            // views are looked up.
            AutoUtils.autoSize(itemView);
            imageView = itemView.findViewById(R.id.image_icon_func_business_fragment);
            titleText = itemView.findViewById(R.id.text_title_func_business_fragment);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before setOnTemplateClickListener is called are dropped by this null
                    // check.
                    if (mOnTemplateClickListener != null) {
                        mOnTemplateClickListener.onTemplateClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    OnTemplateClickListener mOnTemplateClickListener;

    public void setOnTemplateClickListener(OnTemplateClickListener onTemplateClickListener) {
        this.mOnTemplateClickListener = onTemplateClickListener;
    }

    public interface OnTemplateClickListener {
        void onTemplateClick(View v, int position);
    }
}
