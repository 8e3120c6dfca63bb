/*
 * Shows a party's poster, schedule, sign-up figures, fee and organiser, plus a share or action
 * button chosen by type. The static factories pack the party, user, share flag and type into the
 * arguments Bundle. onCreateView then runs initData, initView, initRes, setDataToView and
 * initListener in that order, since each step relies on fields set by the ones before it. The
 * student action button either posts a JoinDialogEvent on the default EventBus or shows a toast,
 * depending on type.
 */
package com.syvaria.tasklibrary.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.util.listener.PartyShareDialogListener;
import com.syvaria.tasklibrary.util.share.PartyShareUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.User;
import privanor.Bean.party.Party;
import privanor.Interface.BaseFragment;
import privanor.Util.data.DateFormat;
import privanor.Util.view.MyTextUtil;
import privanor.Util.view.Toastu;

public class PartyIntroFragment extends BaseFragment {
    private View view;
    private boolean isShowShareBtn;
    private User user;
    private Party party;
    SimpleDraweeView sdvPhoto;
    TextView tvIntro;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvSignNum;
    TextView tvSignUpNum;
    TextView tvMoney;
    SimpleDraweeView sdvUserPhoto;
    TextView tvUsername;
    TextView tvSchoolName;
    TextView tvSubject;
    //社交分享按钮
    AutoLinearLayout llTeacherShareBtn;
    View shareBtnBindView;//用于撑开layout
    AutoLinearLayout llStudentShareBtn;

    //小红矩形按钮
    AutoLinearLayout llTextImgBtn;
    //小红矩形按钮内部加入内容
    TextView tvTextHint;
    private int red,green,gray;
    /**
     * 0 and 1 select no action button and the teacher layout; 2 to 7 combine joined or not with
     * not started, open or expired for the student layout.
     */
    private int type;//NO_SHARE_BTN TEACHER_SHARE NOT_JOIN_BUT_OPEN
    public static final int NO_SHARE_BTN=0;
    public static final int TEACHER_SHARE=1;
    public static final int NOT_JOIN_NOT_OPEN=2;
    public static final int NOT_JOIN_BUT_OPEN=3;
    public static final int NOT_JOIN_OVER_TIME=4;
    public static final int JOINED_NOT_OPEN=5;
    public static final int JOINED_AND_OPEN=6;
    public static final int JOINED_OVER_TIME=7;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_party_intro, container, false);
        initData();
        initView();
        initRes();
        setDataToView();
        initListener();
        return view;
    }

    /**
     * Hides all share buttons and passes a null user, so share listeners receive null for the
     * user.
     */
    public static PartyIntroFragment getInstance(Party party) {
        PartyIntroFragment fragment = new PartyIntroFragment();
        Bundle bundle = getBundle(false, 0, party, null);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PartyIntroFragment getInstance(boolean isShowShareBtn,int type,Party party,User user) {
        PartyIntroFragment fragment = new PartyIntroFragment();
        Bundle bundle = getBundle(isShowShareBtn, type, party, user);
        fragment.setArguments(bundle);
        return fragment;
    }

    private static Bundle getBundle(boolean isShowShareBtn, int type, Party party, User user) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("share",isShowShareBtn);
        bundle.putSerializable("party",party);
        // The int is boxed to an Integer here, and initData reads it back with getInt under the
        // same key.
        bundle.putSerializable("type",type);
        bundle.putSerializable("user",user);
        return bundle;
    }

    @Override
    protected void initData() {
        // The user entry may be null when the single-argument factory was used.
        user= (User) getArguments().get("user");
        party= (Party) getArguments().get("party");
        isShowShareBtn=getArguments().getBoolean("share");
        type=getArguments().getInt("type");
    }

    @Override
    protected void initView() {
        sdvPhoto= (SimpleDraweeView) view.findViewById(R.id.sdv_photo);
        tvIntro= (TextView) view.findViewById(R.id.tv_intro);
        tvStartTime= (TextView) view.findViewById(R.id.tv_start_time);

        tvEndTime= (TextView) view.findViewById(R.id.tv_end_time);
        tvSignNum= (TextView) view.findViewById(R.id.tv_sign_num);
        tvSignUpNum= (TextView) view.findViewById(R.id.tv_sign_up_num);
        tvMoney= (TextView) view.findViewById(R.id.tv_money);
        sdvUserPhoto= (SimpleDraweeView) view.findViewById(R.id.sdv_user_photo);
        tvUsername= (TextView) view.findViewById(R.id.tv_username);
        tvSchoolName= (TextView) view.findViewById(R.id.tv_school_name);
        tvSubject= (TextView) view.findViewById(R.id.tv_subject);

        //老师
        llTeacherShareBtn = (AutoLinearLayout) view.findViewById(R.id.ll_share_btn);
        shareBtnBindView=view.findViewById(R.id.share_btn_bind_view);
        //学生
        llStudentShareBtn= (AutoLinearLayout) view.findViewById(R.id.ll_share_btn_student);
        llTextImgBtn = (AutoLinearLayout) view.findViewById(R.id.ll_text_img_btn_student);
        tvTextHint= (TextView) view.findViewById(R.id.tv_text_student);
    }

    private void initRes() {
        red = getContext().getResources().getColor(R.color.themecolor);
        green=getContext().getResources().getColor(R.color.green);
        gray = getContext().getResources().getColor(R.color.grace_gray);
    }

    private void setDataToView() {
        // With a null party no view is filled and showShareBtn never runs, so the buttons keep the
        // visibility from the layout file.
        if(party!=null){
            File photo = party.getPhoto();
            // A local file takes priority over the online poster; with neither, no image is set.
            if(photo!=null){
                sdvPhoto.setImageURI(Uri.fromFile(photo));
            }else if(party.getPoster()!=null){
                //拿线上链接
                sdvPhoto.setImageURI(Uri.parse(party.getPoster()));
            }
            tvIntro.setText(MyTextUtil.getIndentSpan(party.getContent()));
            tvStartTime.setText(DateFormat.year2Min(party.getStartTime()));
            tvEndTime.setText(DateFormat.year2Min(party.getEndTime()));
            // A minimum of 0 shows the unlimited text; for example 5 shows "(5天)".
            if(party.getMinDaka()==0){
                tvSignNum.setText("(不限)");
            }else {
                tvSignNum.setText(String.valueOf("(" + party.getMinDaka() + "天)"));
            }
            tvSignUpNum.setText(String.valueOf(party.getStudentNum()));

            // A cost of 0 shows the free text; for example 12 shows "￥12".
            if(party.getCost()==0){
                tvMoney.setText("免费");
            }else{
                tvMoney.setText("￥"+party.getCost());
            }

            // Reads through getSchooluser().getUser(), so both must be non-null whenever party is.
            sdvUserPhoto.setImageURI(Uri.parse(party.getSchooluser().getUser().getPhotoUrl()));

            tvUsername.setText(party.getSchooluser().getUser().getRealname());
            tvSchoolName.setText(party.getSchooluser().getSchoolname());
            tvSubject.setText(party.getSubject());

            //3.根据外界是否需要显示
            showShareBtn(isShowShareBtn);
        }
    }

    //判断是否要显示分享布局 如果显示 要显示老师的还是学生的 type==NO_SHARE_BTN 不需要展示
    private void showShareBtn(boolean isShowShareBtn) {
        if(isShowShareBtn){
            // Every type other than 0 and 1, unknown values included, gets the student layout; the
            // switch then sets only the color and text for 2 to 7. Type 0 with the flag set
            // changes no visibility at all.
            if(type!=TEACHER_SHARE&&type!=NO_SHARE_BTN){
                showStudentShareBtn();
            }
            switch (type){
                case TEACHER_SHARE:showTeacherShareBtn();break;
                // Both not-joined states show the same red sign-up button.
                case NOT_JOIN_NOT_OPEN:llTextImgBtn.setBackgroundColor(red);tvTextHint.setText("我要报名");;break;
                case NOT_JOIN_BUT_OPEN:llTextImgBtn.setBackgroundColor(red);tvTextHint.setText("我要报名");break;
                case NOT_JOIN_OVER_TIME:llTextImgBtn.setBackgroundColor(gray);tvTextHint.setText("已过期");break;
                case JOINED_NOT_OPEN:llTextImgBtn.setBackgroundColor(red);tvTextHint.setText("等待开始");break;
                case JOINED_AND_OPEN:llTextImgBtn.setBackgroundColor(green);tvTextHint.setText("进行中");break;
                case JOINED_OVER_TIME:llTextImgBtn.setBackgroundColor(gray);tvTextHint.setText("已过期");break;
            }
        }else{
            // Hiding the bind view as well collapses the space it holds open.
            shareBtnBindView.setVisibility(View.GONE);
            llTeacherShareBtn.setVisibility(View.GONE);
            llStudentShareBtn.setVisibility(View.GONE);
            llTextImgBtn.setVisibility(View.GONE);
        }
    }

    private void showStudentShareBtn() {
        // The bind view is shown for both the student and the teacher variant.
        shareBtnBindView.setVisibility(View.VISIBLE);
        llTeacherShareBtn.setVisibility(View.GONE);
        llTextImgBtn.setVisibility(View.VISIBLE);
        llStudentShareBtn.setVisibility(View.VISIBLE);
    }

    private void showTeacherShareBtn() {
        shareBtnBindView.setVisibility(View.VISIBLE);
        llTeacherShareBtn.setVisibility(View.VISIBLE);
        llTextImgBtn.setVisibility(View.GONE);
        llStudentShareBtn.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        //老师点击
        View.OnClickListener teacherShareListener = new PartyShareDialogListener(party, user, getActivity());
        View.OnClickListener stuShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartyShareUtil.PartyIntroFragmentShare(getActivity(),party,user);
            }
        };
        llStudentShareBtn.setOnClickListener(stuShareListener);
        llTeacherShareBtn.setOnClickListener(teacherShareListener);

        llTextImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 0 and 1 have no case, so a tap does nothing for them; both not-joined
                // states post JoinDialogEvent for a subscriber to handle.
                switch (type){
                    case NOT_JOIN_NOT_OPEN:EventBus.getDefault().post(new JoinDialogEvent());;break;
                    case NOT_JOIN_BUT_OPEN:EventBus.getDefault().post(new JoinDialogEvent());break;
                    case NOT_JOIN_OVER_TIME:Toastu.show(getContext(), "活动已结束");break;
                    case JOINED_NOT_OPEN:Toastu.show(getContext(), "已报名 等待活动开始");break;
                    case JOINED_AND_OPEN:Toastu.show(getContext(), "活动正在进行中");break;
                    case JOINED_OVER_TIME:Toastu.show(getContext(), "活动已结束");break;
                }
            }
        });
    }

    /**
     * An empty marker event; as a non-static inner class, each instance holds a reference to this
     * fragment.
     */
    public class JoinDialogEvent{

    }
}
