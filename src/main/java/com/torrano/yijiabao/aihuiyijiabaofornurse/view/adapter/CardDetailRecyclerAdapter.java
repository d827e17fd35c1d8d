/*
 * Lists point records: each row shows a description chosen from the record type, the creation time
 * formatted by Util.handleTime, and the score as signed text. Rows have no click handling.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Card;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.Util;

import java.util.List;

public class CardDetailRecyclerAdapter extends RecyclerView.Adapter<CardDetailRecyclerAdapter.CardDetailRecyclerViewHolder> {

    List<Card> cardList;

    public CardDetailRecyclerAdapter(List<Card> cardList) {
        this.cardList = cardList;
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    @Override
    public CardDetailRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_card_detail_recycler, parent, false);
        // Unlike the other list adapters here, the row is used as inflated, with no ripple wrapper
        // and no AutoUtils sizing.
        return new CardDetailRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardDetailRecyclerViewHolder holder, int position) {
        Card card = cardList.get(position);
        // Defaults for a type matching none of the branches: an empty description and a score of
        // 0, shown as "0".
        String name = "";
        int score = 0;
        // 0: sign-in, 1: app download or exchange, 2: lottery
        if (card.getType() == Card.TYPE_SIGN) {
            name = "签到得积分";
            score = card.getScore();
        } else if (card.getType() == Card.TYPE_APP) {
            // The score's sign splits this type: a positive score is a download reward scaled by
            // the ratio and truncated, e.g. 10 * 1.5 = 15 and 10 * 0.25 = 2.5 becomes 2; zero or
            // below is an exchange shown unscaled.
            if (card.getScore() > 0) {
                name = "下载应用 " + card.getAppName();
                score = (int) (card.getScore() * card.getRatio());
            } else {
                name = "兑换商品 " + card.getAppName();
                score = card.getScore();
            }
        }

        else if(card.getType() == Card.TYPE_LOTTERY){
            name = "抽奖得积分";
            score = card.getScore();
        }
        holder.contentText.setText(name);
        holder.dateText.setText(Util.handleTime(card.getCreateDate()));
        // Non-negative scores print as plain digits; a negative score is written as a minus sign
        // and its magnitude, e.g. -30 becomes "-30".
        holder.numberText.setText(score >= 0 ? "" + score : "-" + (-score));
    }

    public class CardDetailRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView contentText;
        TextView dateText;
        TextView numberText;

        public CardDetailRecyclerViewHolder(View itemView) {
            super(itemView);

            contentText = itemView.findViewById(R.id.text_card_content_recycler);
            dateText = itemView.findViewById(R.id.text_card_time_recycler);
            numberText = itemView.findViewById(R.id.text_card_number_recycler);
        }
    }
}
