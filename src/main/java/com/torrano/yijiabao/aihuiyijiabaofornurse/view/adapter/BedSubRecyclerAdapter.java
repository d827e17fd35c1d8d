/*
 * Shows bed rows in one of three layouts chosen by a state code fixed at construction. The data
 * arrives as a plain Object and is cast unchecked to a list; for codes 19 and 20 each element is
 * cast to Bed, for 3 to OrderBed, so the list contents must match the code or binding throws
 * ClassCastException. Any other code leaves all four text views untouched. Clicks pass the row's
 * layout position to an optional OnBedClickListener.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Bed;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.OrderBed;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class BedSubRecyclerAdapter extends RecyclerView.Adapter<BedSubRecyclerAdapter.BedSubRecyclerViewHolder> {

    List<Object> mDataList;
    /**
     * Fixed for the adapter's life, so every row binds through the same branch.
     */
    int mBedState;

    /**
     * The cast is unchecked: a non-List argument fails here, but elements of the wrong class fail
     * only when onBindViewHolder casts them.
     */
    public BedSubRecyclerAdapter(Object dataList, int bedState) {
        mDataList = (List<Object>) dataList;
        mBedState = bedState;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public BedSubRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_bed_sub_recycler, parent, false);
        return new BedSubRecyclerViewHolder(ViewUtil.addRippleToView(view, 10, R.color.colorGrayLight));
    }

    @Override
    public void onBindViewHolder(BedSubRecyclerViewHolder holder, int position) {

        // 19: occupied beds, 20: free beds, 3: reserved beds
        if (mBedState == 19) {
            Bed bed = (Bed) mDataList.get(position);
            holder.numberText.setText("床号：" + bed.getHospitalBed());
            holder.nameText.setText("姓名：" + bed.getName());
            holder.ageText.setText("年龄：" + bed.getAge());
            holder.gradeText.setText("护理级别：" + bed.getNursing());
        } else if (mBedState == 20) {
            Bed bed = (Bed) mDataList.get(position);
            holder.numberText.setText("床号：" + bed.getHospitalBed());
        } else if (mBedState == 3) {
            // The four views are reused with other content: numberText gets the name, nameText the
            // sex, ageText the reservation date, and gradeText is emptied.
            OrderBed orderBed = (OrderBed) mDataList.get(position);
            holder.numberText.setText("姓名：" + orderBed.getName());
            holder.nameText.setText("性别：" + orderBed.getSex());
            holder.ageText.setText("预约日期：" + orderBed.getReserveDate());
            holder.gradeText.setText("");
        }

    }

    public class BedSubRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView numberText;
        TextView nameText;
        TextView ageText;
        TextView gradeText;

        public BedSubRecyclerViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            numberText = itemView.findViewById(R.id.text_number_bed_sub_recycler);
            nameText = itemView.findViewById(R.id.text_name_bed_sub_recycler);
            ageText = itemView.findViewById(R.id.text_age_bed_sub_recycler);
            gradeText = itemView.findViewById(R.id.text_grade_bed_sub_recycler);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBedClickListener != null) {
                        mOnBedClickListener.onBedClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Null until setOnBedClickListener runs; clicks are ignored meanwhile.
     */
    OnBedClickListener mOnBedClickListener;

    public void setOnBedClickListener(OnBedClickListener onBedClickListener) {
        this.mOnBedClickListener = onBedClickListener;
    }

    public interface OnBedClickListener {
        void onBedClick(View v, int position);
    }
}
