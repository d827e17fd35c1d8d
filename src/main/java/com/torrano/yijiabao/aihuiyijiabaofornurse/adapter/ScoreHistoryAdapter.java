/*
 * Turns score-history entries into rows, each with a title chosen from the entry type, a date, and
 * the score shown.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.torrano.yijiabao.aihuiyijiabaofornurse.Constants;
import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.ScoreHistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class ScoreHistoryAdapter extends BaseQuickAdapter<ScoreHistoryBean.DataBean, BaseViewHolder> {

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public ScoreHistoryAdapter(@LayoutRes int layoutResId, @Nullable List<ScoreHistoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreHistoryBean.DataBean item) {
        String name;
        int score;
        // The type decides the title: the sign-in, app and lottery constants each get their own
        // text. Any other type, unknown ones too, shows as 消费积分 with its raw score.
        if (item.getType() == Constants.TYPE_SIGN) {
            name = "签到得积分";
            score = item.getScore();
        } else if (item.getType() == Constants.TYPE_APP) {
            // For app entries the sign of the score splits the case. A positive score is a
            // download and is scaled by the ratio; zero or a negative score is an exchange and is
            // shown unscaled.
            if (item.getScore() > 0) {
                name = "下载应用 " + item.getAppName();
                // The product is cast to int, which drops any fraction: 10 with ratio 1.5 shows
                // 15, and 3 with ratio 0.5 shows 1.
                score = (int) (item.getScore() * item.getRatio());
            } else {
                name = "兑换商品 " + item.getAppName();
                score = item.getScore();
            }
        }else if (item.getType() == Constants.TYPE_LOTTERY) {
            name = "抽奖得积分";
            score = item.getScore();
        } else {
            name = "消费积分";
            score = item.getScore();
        }
        helper.setText(R.id.tv_title, name)
                .setText(R.id.tv_time, sdf.format(item.getCreateDate()))
                .setText(R.id.tv_score, score + "");
    }
}
