/*
 * Lets a nurse change one patient's state by picking it from a three-column grid of states.
 * initData reads the patient passed to getInstance and the hospital and department ids, then loads
 * the states into stateDataList, which the adapter and click handler share. Choosing a different
 * state first fetches that state's article templates and shows a confirm dialog. Only confirming
 * calls updateDetailState, which posts the change, broadcasts updateSuffererState and moves
 * mStateId to the new state.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.StateNameAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.BaseBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.PushTempListBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.StateBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.SuffererInfoBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.LogUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.CustomProgressDialog;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.MyAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：状态推送
 */

public class StatePushFragment extends BaseFragment {


  /**
   * Package-private, not private, because StatePushFragment$$ViewBinder assigns and clears it
   * directly.
   */
  @Bind(R.id.rc_state) RecyclerView rcState;
  private StateNameAdapter stateAdapter;
  private List<StateBean.DataBean> stateDataList;
  private CustomProgressDialog mCustomProgressDialog;
  private SuffererInfoBean.DataBean suffererInfo;
  private MyAlertDialog dialog;
  /**
   * Current state id of the patient as text; compared with item ids as getId()+"" and replaced
   * after a successful update.
   */
  private String mStateId;
  /**
   * Read once in initData and used only by the state list query.
   */
  private int hospitalId;
  private int departmentId;

  /**
   * Stores the patient under key suffererInfo, the same key initData reads back, so the bean has
   * to be Parcelable.
   */
  public static StatePushFragment getInstance(SuffererInfoBean.DataBean suffererInfo){
    StatePushFragment fragment = new StatePushFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("suffererInfo", suffererInfo);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater,container,savedInstanceState);
    ButterKnife.bind(this,rootView);
    return rootView;
  }

  @Override protected int getLayoutID() {
    return R.layout.fragment_state_push;
  }

  @Override protected void initView(View view) {
    // This list object is handed to the adapter here, later refilled in place by getStateNameList
    // and indexed by position in the click handler.
    stateDataList = new ArrayList<>();
    stateAdapter = new StateNameAdapter(R.layout.item_rc_statename, stateDataList);
    rcState.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    rcState.setAdapter(stateAdapter);
    stateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A click for which isClickAllowed() returns false is dropped.
        if(!isClickAllowed()){
          LogUtils.d("onItemChildClick fastClick!");
          return;
        }
        // Ids are ints and mStateId is text, so id 3 becomes "3"; if that equals mStateId a toast
        // is shown and no request is made.
        if(mStateId.equals(stateDataList.get(position).getId()+"")){
          ToastUtils.showShort(getActivity(),"现在已经是该状态");
          return;
        }
        getTempListByStateId(stateDataList.get(position).getId(),stateDataList.get(position).getName());
      }
    });
  }

  @Override protected void initData() {
    // getArguments() is null unless the fragment was built through getInstance or given the same
    // arguments.
    suffererInfo=getArguments().getParcelable("suffererInfo");
    mStateId=suffererInfo.getStateId();
    // Relies on initView having already created stateAdapter.
    stateAdapter.setStateId(mStateId);
    // The results are cast to Integer, so both keys must hold ints; 0 is the default argument
    // passed to getData.
    hospitalId=(Integer)SharedPreferencesUtil.getData(getActivity(),"keyHospitalId",0);
    departmentId=(Integer)SharedPreferencesUtil.getData(getActivity(),"keyDepartId",0);
    getStateNameList();
  }

  @Override public void clickListener(View v) {

  }


  private void getStateNameList() {
    HashMap<String,String> map=new HashMap<>();
    map.put("hospitalId",hospitalId+"");
    map.put("departId",departmentId+"");
    // Only page 1 with a page size of 100 is requested, so at most 100 states are asked for.
    map.put("pageNum","1");
    map.put("pageSize","100");
    HttpUtil.doPost(getActivity(), Urls.searchState(), map, new HttpUtil.IRequestCallBack() {
      @Override public void onFinish() {
      }

      @Override
      public void onSuccessResult(String responseBody) {
        StateBean stateBean = new Gson().fromJson(responseBody, StateBean.class);
        // Any result other than 1 shows msg as a toast and leaves the current list as it was.
        if(stateBean.getResult()!=1){
          ToastUtils.showShort(getActivity(),stateBean.getMsg());
        }else {
          stateDataList.clear();
          stateDataList.addAll(stateBean.getData());
          stateAdapter.notifyDataSetChanged();
        }

      }
    });
  }

  private void getTempListByStateId(final int stateId, final String stateName) {
    // Both onSuccessResult and onFinish dismiss this dialog; the second call does nothing because
    // dismissProgressDialog checks isShowing.
    showProgressDialog("加载中...");
    Map<String,String> params = new HashMap<>();
    params.put("departId", SharedPreferencesUtil.getData(getActivity(),"keyDepartId",0)+"");
    params.put("infoStateId", stateId+"");
    params.put("pageNum", "1");
    params.put("pageSize", "100");

    // 查询文章列表
    HttpUtil.doPost(getActivity(), Urls.getTmpList(),params, new HttpUtil.IRequestCallBack() {
      @Override
      public void onSuccessResult(String responseBody) {
        dismissProgressDialog();
        PushTempListBean pushTempListBean= new Gson().fromJson(responseBody, PushTempListBean.class);
        if(pushTempListBean.getResult()==1){
          String dialogContent ="";
          if(pushTempListBean.getData()!=null && pushTempListBean.getData().size()>0){
            // Example: three templates whose first title is A give a text naming state stateName,
            // article A and a count of 3.
            dialogContent = "确定要把患者状态改变为\""+stateName+"\"吗？更改后将为患者推送《"+ pushTempListBean.getData().get(0).getTitle()+"》等"+pushTempListBean.getData().size()+"篇文章";
            // 每次重新创建对话框，确认时使用本次选择的状态
            dialog = new MyAlertDialog(getActivity(),R.style.MyAlertDialog,"提示",
                    dialogContent,
                    new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        // updateDetailState is called only from these confirm listeners, so
                        // nothing changes until the user confirms.
                        dialog.dismiss();
                        updateDetailState(stateId);
                      }
                    });
          }else {
            dialogContent = "确定要把患者状态改变为\""+stateName+"\"吗?";
            dialog = new MyAlertDialog(getActivity(),R.style.MyAlertDialog,"提示",
                    dialogContent,
                    new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        dialog.dismiss();
                        updateDetailState(stateId);
                      }
                    });
          }
          dialog.show();

        }else {
          // A result other than 1 shows msg and opens no dialog, so no update is sent.
          ToastUtils.showShort(getActivity(),pushTempListBean.getMsg());
        }

      }

      @Override
      public void onFinish() {
        dismissProgressDialog();
      }
    });
  }

  /**
   * 修改病患状态
   */
  private void updateDetailState(final int stateId) {
    showProgressDialog("修改状态...");
    HashMap<String,String> map=new HashMap<>();
    // suffererNos carries only this patient's number.
    map.put("suffererNos",suffererInfo.getSuffererNo());
    map.put("infoStateId",stateId+"");
    map.put("nurseId",SharedPreferencesUtil.getData(getActivity(),"keyUserId",0) +"");
    map.put("departId",SharedPreferencesUtil.getData(getActivity(),"keyDepartId",0) +"");
    HttpUtil.doPost(getActivity(), Urls.sendInfomation(), map, new HttpUtil.IRequestCallBack() {
      @Override public void onFinish() {
        dismissProgressDialog();
      }

      @Override
      public void onSuccessResult(String responseBody) {
        dismissProgressDialog();
        BaseBean baseBean = new Gson().fromJson(responseBody, BaseBean.class);
        if(baseBean.getResult()!=1) {
          ToastUtils.showShort(getActivity(),baseBean.getMsg());
        }else {
          // 改变状态成功,修改本地数据
          getActivity().sendBroadcast(new Intent("updateSuffererState"));
          // Updating mStateId makes a later click on this same state hit the already-in-this-state
          // toast instead of sending again.
          mStateId = stateId+"";
          stateAdapter.setStateId(mStateId);
          stateAdapter.notifyDataSetChanged();
          ToastUtils.showShort(getActivity(),"修改成功");
        }

      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  public void showProgressDialog(String msg) {
    // One dialog is created on first use and reused; later calls only replace its message.
    if (mCustomProgressDialog == null) {
      mCustomProgressDialog = new CustomProgressDialog(getActivity(),msg);
    }
    mCustomProgressDialog.setMsg(msg);
    mCustomProgressDialog.show();
  }

  public void dismissProgressDialog() {
    // Does nothing when no dialog was ever created or it is already hidden, which lets both
    // callbacks call it.
    if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
      mCustomProgressDialog.dismiss();
    }
  }
}
