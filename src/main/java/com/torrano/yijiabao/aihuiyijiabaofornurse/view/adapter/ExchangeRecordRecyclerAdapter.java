/*
 * Adapts a list of Card records into rows that show the card's app name, a formatted creation time
 * and its score. onCreateViewHolder inflates a row and wraps it with a ripple. The holder looks up
 * its three text views, and onBindViewHolder fills them from the Card at the given position.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Card;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.Util;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ExchangeRecordRecyclerAdapter extends RecyclerView.Adapter<ExchangeRecordRecyclerAdapter.ExchangeRecordViewHolder> {

    /**
     * The adapter holds the caller's list by reference, not a copy, so the row count and content
     * follow that list. The list must be non-null.
     */
    List<Card> exchangeList;

    public ExchangeRecordRecyclerAdapter(List<Card> exchangeList) {
        this.exchangeList = exchangeList;
    }

    @Override
    public int getItemCount() {
        return exchangeList.size();
    }

    @Override
    public ExchangeRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent but attachToRoot false gives the row the parent's layout params
        // and leaves RecyclerView to attach it.
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_exchange_record_recycler, parent, false);
        return new ExchangeRecordViewHolder(ViewUtil.addRippleToView(view, 10, R.color.colorGrayLight));
    }

    @Override
    public void onBindViewHolder(ExchangeRecordViewHolder holder, int position) {
        Card exchange = exchangeList.get(position);
        holder.goodsExchangeRecordRecyclerText.setText(exchange.getAppName().toString());
        holder.timeExchangeRecordRecyclerText.setText(Util.handleTime(exchange.getCreateDate()));
        // Appending an empty string turns the score into text; a bare int passed to setText would
        // be read as a string resource id.
        holder.payExchangeRecordRecyclerText.setText(exchange.getScore() + "");
    }

    public class ExchangeRecordViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.text_goods_exchange_record_recycler)
        TextView goodsExchangeRecordRecyclerText;

        @BindView(R.id.text_time_exchange_record_recycler)
        TextView timeExchangeRecordRecyclerText;

        @BindView(R.id.text_pay_exchange_record_recycler)
        TextView payExchangeRecordRecyclerText;

        public ExchangeRecordViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            // Assigning the fields here gives each row its views without any ButterKnife bind
            // call.
            goodsExchangeRecordRecyclerText = itemView.findViewById(R.id.text_goods_exchange_record_recycler);
            timeExchangeRecordRecyclerText = itemView.findViewById(R.id.text_time_exchange_record_recycler);
            payExchangeRecordRecyclerText = itemView.findViewById(R.id.text_pay_exchange_record_recycler);
        }

    }
}
