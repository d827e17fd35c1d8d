/*
 * Shows PhonePay options as rounded cards with a face value and a unit price. The selected card is
 * drawn with a primary background and white text, and the others with a border and dark gray text.
 * Taps are only reported through OnCardClickListener; the adapter never changes isSelected itself,
 * so the caller must update the items and notify the adapter to move the highlight.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.PhonePay;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PhonePayRecyclerAdapter extends RecyclerView.Adapter<PhonePayRecyclerAdapter.PhonePayViewHolder> {

    List<PhonePay> phonePayList;

    public PhonePayRecyclerAdapter(List<PhonePay> phonePayList) {
        this.phonePayList = phonePayList;
    }

    @Override
    public int getItemCount() {
        return phonePayList.size();
    }

    @Override
    public PhonePayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_phone_pay_recycler, parent, false);
        // Unlike the other row adapters, this one uses the plain inflated view, and its background
        // is set on each bind instead.
        return new PhonePayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhonePayViewHolder holder, int position) {
        PhonePay phonePay = phonePayList.get(position);
        holder.faceValueRecyclerText.setText(phonePay.getFaceValue());
        holder.payUnitPriceRecyclerText.setText(phonePay.getUnitPrice());
        // Both branches set the background and both text colors, so a recycled card that was
        // selected is fully reset when it shows an unselected item.
        if (phonePay.isSelected()) {
            holder.itemView.setBackgroundResource(R.drawable.shape_round_primary);
            holder.payUnitPriceRecyclerText.setTextColor(MyApplication.getContext().getResources().getColor(R.color.colorWhite));
            holder.faceValueRecyclerText.setTextColor(MyApplication.getContext().getResources().getColor(R.color.colorWhite));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_round_border);
            holder.payUnitPriceRecyclerText.setTextColor(MyApplication.getContext().getResources().getColor(R.color.colorGrayFontDark));
            holder.faceValueRecyclerText.setTextColor(MyApplication.getContext().getResources().getColor(R.color.colorGrayFontDark));
        }
    }

    public class PhonePayViewHolder extends RecyclerView.ViewHolder{
        TextView faceValueRecyclerText;
        TextView payUnitPriceRecyclerText;
        /**
         * Holds the same view that the base class stores as itemView; onBindViewHolder reaches it
         * through holder.itemView.
         */
        View itemView;
        public PhonePayViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.itemView = itemView;
            faceValueRecyclerText = itemView.findViewById(R.id.text_face_value_recycler);
            payUnitPriceRecyclerText = itemView.findViewById(R.id.text_pay_unit_price_recycler);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCardClickListener != null) {
                        // The position is read when the tap happens, so it matches the card this
                        // holder currently shows.
                        onCardClickListener.onCardClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    OnCardClickListener onCardClickListener;

    public interface OnCardClickListener {
        void onCardClick(View view, int position);
    }

    public void setOnCardClickListener(OnCardClickListener onCardClickListener) {
        // A null listener turns click reporting off.
        this.onCardClickListener = onCardClickListener;
    }
}
