/*
 * Shows one bed's patient details in a vertical list and offers an edit and a send action for each
 * of two message templates. Views are bound in onCreateView and wired up in onActivityCreated, so
 * mBed must already be set by newInstance or restoreState by then. A send button opens a two-row
 * dialog, and its first row calls the presenter's sendMessage with the user id, patient number and
 * department id. An edit button pushes PushMessageFragment instead. The fragment is handed to its
 * presenter as the view and implements the progress, success and error callbacks.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseSyncFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.FragmentManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Auth;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Bed;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Message;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.User;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.PatientDetailFargmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter.PatientDetailRecyclerAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IPatientDetailView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one bed's patient details. The before-operation buttons pass template type
 * TYPE_BEFORE_OPERATION and the leave-hospital buttons pass TYPE_LEAVE_HOSPITAL. Each pair has an
 * edit button and a send button.
 */
public class PatientDetailFragment extends BaseSyncFragment<PatientDetailFargmentPresenter>
        implements MyToolbar.OnBackClickListener, View.OnClickListener, IPatientDetailView {

    @BindView(R.id.tool_bar_fragment)
    MyToolbar fragmentToolBar;
    @BindView(R.id.recycler_detail_patient_fragment)
    RecyclerView detailPatientFragmentRecycler;
@BindView(R.id.button_edit_template_before_operation)
TextView editTemplateBeforeOperationButton;
@BindView(R.id.button_edit_template_leave_hospital)
TextView editTemplateLeaveHospitalButton;
    @BindView(R.id.button_send_before_operation)
    TextView sendBeforeOperationButton;
    @BindView(R.id.button_send_leave_hospital)
    TextView sendLeaveHospitalButton;
    /**
     * Created in initView from mBed, so the list shows whichever bed was set before the activity
     * was created.
     */
    PatientDetailRecyclerAdapter mPatientDetailRecyclerAdapter;
    Bed mBed;
    /**
     * Rows of the send dialog. Their order matters, because the dialog's click handler treats
     * position 0 as the send row. initData replaces this list each time the view is created.
     */
    List<String>  menuList = new ArrayList<>();
    /**
     * Create the fragment only through this factory. mBed is set nowhere else but in restoreState,
     * and both initView and onClick read it.
     */
    public static PatientDetailFragment newInstance(Bed bed){
        PatientDetailFragment patientDetailFragment = new PatientDetailFragment();
        // The bed is stored before the fragment is returned, so initView and onClick find it set
        // on a first creation.
        patientDetailFragment.setPatient(bed);
        return patientDetailFragment;
    }
    private void setPatient(Bed bed){
        this.mBed = bed;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_patient_detail, container, false);
        // The result is kept in the inherited unbinder field. Binding must come before initView,
        // which reads every bound view field.
        unbinder = ButterKnife.bind(this, view);
        // Building the menu here means a re-created view always gets the two rows again, even when
        // the state was restored.
        initData();
        return view;
    }

    /**
     * 获取菜单数据
     */
    private void initData(){
        menuList = new ArrayList<>();
        menuList.add("发送");
        menuList.add("取消");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views. Calling initView earlier would meet null
        // view fields.
        initView();
    }
    private void initView(){
        fragmentToolBar.setTitle("患者详情");
        fragmentToolBar.setOnBackClickListener(this);
        // The adapter gets the bed exactly as it stands now, which is from newInstance or from
        // restoreState.
        mPatientDetailRecyclerAdapter = new PatientDetailRecyclerAdapter(mBed);
        detailPatientFragmentRecycler.setAdapter(mPatientDetailRecyclerAdapter);
        // Vertical and not reversed, so rows run top to bottom in the adapter's order. It uses the
        // application context rather than the activity.
        detailPatientFragmentRecycler.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.VERTICAL, false));
        setupRipple();
        setupClick();
    }
    private void setupRipple(){
        // All four buttons get the same ripple arguments, so they look alike when pressed.
        ViewUtil.addRippleToView(editTemplateBeforeOperationButton, 5, R.color.colorGrayLight);
        ViewUtil.addRippleToView(editTemplateLeaveHospitalButton, 5, R.color.colorGrayLight);
        ViewUtil.addRippleToView(sendBeforeOperationButton, 5, R.color.colorGrayLight);
        ViewUtil.addRippleToView(sendLeaveHospitalButton, 5, R.color.colorGrayLight);
    }
    private void setupClick(){
        // One listener, this fragment, serves all four buttons. onClick tells them apart by view
        // id.
        editTemplateBeforeOperationButton.setOnClickListener(this);
        editTemplateLeaveHospitalButton.setOnClickListener(this);
        sendBeforeOperationButton.setOnClickListener(this);
        sendLeaveHospitalButton.setOnClickListener(this);
    }
    @Override
    public void initPresenter() {
        // Passes this fragment as the IPatientDetailView. The dialog's click handler calls
        // fragmentPresenter, so it must exist before any send row is tapped.
        fragmentPresenter = new PatientDetailFargmentPresenter(this);
    }

    @Override
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    /**
     * The bed comes back from the bundle saveState filled; the menu is rebuilt in onCreateView.
     */
    @Override
    public void restoreState(Bundle bundle) {
        // Reads the same "bed" key that saveState writes and casts the value back to Bed.
        mBed = (Bed) bundle.getSerializable("bed");
    }

    @Override
    public Bundle saveState() {
        // what newInstance gave is kept, as a re-created page is built without it
        Bundle state = new Bundle();
        // putSerializable accepts only a Serializable, so Bed must stay Serializable for this to
        // compile.
        state.putSerializable("bed", mBed);
        return state;
    }

    @Override
    public void onClick(View v) {
        // Send buttons open the send dialog for their template type. Edit buttons push
        // PushMessageFragment onto the back stack with the type, the patient number and the user
        // id.
        switch (v.getId()){
            case R.id.button_send_before_operation:
                // Builds a fresh dialog on every click; showSelectedDialog only creates it, and
                // show() is called here.
                showSelectedDialog(Message.TYPE_BEFORE_OPERATION, menuList).show();
                break;
            case R.id.button_edit_template_before_operation:
                // The user id is read from the stored user preferences at click time and turned
                // into a string with String.valueOf.
                FragmentManager.addWithBackStack(R.id.content_fragment,
                        PushMessageFragment.
                                newInstance(Message.TYPE_BEFORE_OPERATION,
                                        mBed.getSuffererNo(),
                                        String.valueOf(User.getPrefData().getData().getId())));
                break;
            case R.id.button_send_leave_hospital:
                showSelectedDialog(Message.TYPE_LEAVE_HOSPITAL, menuList).show();
                break;
            case R.id.button_edit_template_leave_hospital:
                FragmentManager.addWithBackStack(R.id.content_fragment,
                        PushMessageFragment.
                                newInstance(Message.TYPE_LEAVE_HOSPITAL,
                                        mBed.getSuffererNo(),
                                        String.valueOf(User.getPrefData().getData().getId())));
                break;
            default:break;
        }
    }
    /**
     * 展示发送菜单对话框
     * @param type 模板类型
     * @param menuList 菜单项
     */
    private DialogPlus showSelectedDialog(final String type, final List<String> menuList){
        // Returns the dialog without showing it, so the caller must call show().
        return DialogPlus.newDialog(getActivity())
                .setCancelable(true)
                .setAdapter(new BaseAdapter() {

                    @Override
                    public int getCount() {
                        // The row count follows the menuList argument, which is two rows as filled
                        // by initData.
                        return menuList.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        // Because this returns null, the item argument of onItemClick carries
                        // nothing, and the click handler relies on position alone.
                        return null;
                    }

                    @Override
                    public long getItemId(int position) {
                        return 0;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Inflates a new row on every call and ignores convertView. With two rows
                        // there is nothing to recycle.
                        View view = LayoutInflater.from(MyApplication.getContext())
                                .inflate(R.layout.item_menu_bed, parent, false);
                        TextView textView = view.findViewById(R.id.text_item_menu_bed);
                        textView.setText(menuList.get(position));
                        // Lets AutoLayout scale the inflated row's sizes to the screen before it
                        // is returned.
                        AutoUtils.autoSize(view);
                        return view;
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // Dismissing first closes the dialog whichever row was tapped, including
                        // the cancel row at position 1.
                        dialog.dismiss();
                        // Only row 0 (发送) of the two template types sends a message. Any other row
                        // or type just closes the dialog.
                        if(position == 0 && type == Message.TYPE_BEFORE_OPERATION){
                            // The arguments are the type, the user id as a string, the bed's
                            // patient number and the department id from the stored auth
                            // preferences.
                            fragmentPresenter.sendMessage(Message.TYPE_BEFORE_OPERATION, String.valueOf(User.getPrefData().getData().getId()),
                                    mBed.getSuffererNo(), Auth.getPrefData().getDepartmentId());
                        }
                        if (position == 0 && type == Message.TYPE_LEAVE_HOSPITAL){
                            fragmentPresenter.sendMessage(Message.TYPE_LEAVE_HOSPITAL, String.valueOf(User.getPrefData().getData().getId()),
                                    mBed.getSuffererNo(), Auth.getPrefData().getDepartmentId());
                        }
                    }
                })
                .setMargin(0,0,0,176)
                .setContentBackgroundResource(R.color.colorTransparent)
                .create();
    }


    @Override
    public void sendSuccess() {
        // Uses the application context, so the toast does not need the activity to still be
        // attached.
        Toast.makeText(MyApplication.getContext(), "发送成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // The progress bar is shown on the hosting activity, and hideProgress removes it through
        // ViewUtil again.
        ViewUtil.showProgressbar(getActivity(), "发送中，稍等...");
    }

    @Override
    public void hideProgress() {
        ViewUtil.hideProgressbar();
    }

    @Override
    public void showErrorInfo(String msg) {
        // The message string is shown as given, as a warning toast.
        ViewUtil.showWarningToast(msg);
    }

}
