/*
 * Shows the signed-in teacher's profile page: name, school, class, student and work counts, a
 * photo and an assistant view, plus a set of layouts that each open another screen on tap. Values
 * are read from the shared DataFactory singleton rather than kept locally. They are redrawn when
 * the view is created, on resume and when a user-data change event arrives. Logging out goes
 * through a confirmation dialog that posts a LoginEvent carrying this fragment; actionSuc then
 * posts ExitEvent and opens the login screen.
 */
package org.syvaria.teacherapp.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.CollectFolderActivity;
import com.syvaria.articlelibrary.util.UserData;
import com.syvaria.invitelibrary.TeacherClassActivity;
import com.syvaria.myschoollibrary.activity.SchoolMainActivity;

import msgapp.digitbooklibrary.DigitBookActivity;
import msgapp.stagelibrary.Util.DubData;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.Activity.BeikeActivity;
import org.syvaria.teacherapp.Activity.LoginActivity;
import org.syvaria.teacherapp.Activity.MyPersonInfoActivity;
import org.syvaria.teacherapp.Activity.RecommendActivity;
import org.syvaria.teacherapp.Activity.ReportActivity;
import org.syvaria.teacherapp.Activity.task.MyPartyActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.MyYuWenZhuShou;

import privanor.Bean.Schooluser;
import privanor.Bean.User;
import privanor.Event.ChangeDataEvent;
import privanor.Event.ExitEvent;
import privanor.Event.InitDataEvent;
import privanor.Event.LoginEvent;
import privanor.Interface.BaseFragment;
import privanor.Interface.IUIhandler;
import privanor.QRcodeActivity;
import privanor.activity.AboutUsActivity;
import privanor.customview.IconText;

/**
 * Implements IUIhandler, and this instance is the object placed in the LoginEvent on logout;
 * actionSuc holds the follow-up to a successful logout.
 */
public class MyFragment extends BaseFragment implements IUIhandler{
    
    /**
     * Fields marked with Bind are filled by the generated binder during onCreateView and nulled in
     * onDestroyView, so they must stay non-private and are null outside that window.
     */
    @Bind(R.id.fragment_my_username)TextView userName;
    @Bind(R.id.fragment_my_schoolname)TextView schoolName;




    @Bind(R.id.my_show_countinfo1)TextView classNum;
    @Bind(R.id.my_show_countinfo2)TextView studentNum;
    @Bind(R.id.my_show_countinfo3)TextView workNum;
    @Bind(R.id.my_photo_view)SimpleDraweeView photoView;

    @Bind(R.id.my_show_personInfo)IconText my_show_personInfo;

    @Bind(R.id.my_fragment_invite_linear)LinearLayout inviteLinear;
    @Bind(R.id.my_fragment_activity_linear)LinearLayout activityLinear;
    @Bind(R.id.my_fragment_beike_linear)LinearLayout tongjiLinear;
    @Bind(R.id.my_fragment_recommend_linear)LinearLayout recommendLinear;
    @Bind(R.id.my_fragment_scan_linear)LinearLayout scanLinear;
    @Bind(R.id.my_fragment_report_linear)LinearLayout reportLinear;
    @Bind(R.id.my_fragment_myschool)LinearLayout mySchoolLinear;

    @Bind(R.id.exit_text)TextView exitText;
    @Bind(R.id.my_fragment_zhushou) MyYuWenZhuShou myYuWenZhuShou;

    @Bind(R.id.my_fragment_collect_folder_linear) AutoLinearLayout collectFolderLinear;//收藏夹
    @Bind(R.id.ll_abount_kudou) AutoLinearLayout llAbuotKudou;
    /**
     * Holds one shared instance. Every display and click path rereads the user, school data and
     * key from it, so data loaded elsewhere appears here without being copied.
     */
    private DataFactory dataFactory=DataFactory.getInstance();
    private String realName;
    private String inviteCode;
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };



    /**
     * Binding must come before initListener and setDataToView, because both dereference the bound
     * fields. Cached data is drawn first, and then refreshData asks for a reload. The view is
     * inflated with attachToRoot false because the fragment manager attaches the returned view
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_my,container,false);
        ButterKnife.bind(this,view);
        initListener();
        setDataToView();
        refreshData();
        return view;
    }

    /**
     * Redraws on every resume, so values changed in DataFactory while another screen was on top
     * appear on return. On first display this repeats the draw already done in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        setDataToView();
    }

    /**
     * Asks bus subscribers to reload data with type 2. realName and inviteCode are copied right
     * after posting when a user is loaded, so whether they hold reloaded values depends on how
     * the subscribers handle the event.
     */
    public void refreshData() {
        EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_USER_DATA));
        User user=dataFactory.getUser();
        if (user!=null){
            realName=user.getRealname();
            inviteCode=user.getInviteCode();
        }
    }


    /**
     * Each block runs only when its data is loaded. A missing user leaves the name unchanged, and
     * missing school data leaves the counts, photo and assistant view as they were. Counts go
     * through String.valueOf, so a count of 3 shows as "3".
     */
    public void setDataToView() {
        User user=dataFactory.getUser();
        if (user!=null){
            userName.setText(user.getRealname());
        }
        Schooluser schooluser=dataFactory.getSchooluser();
        if (schooluser!=null){
            schoolName.setText(schooluser.getSchoolname());
            classNum.setText(String.valueOf(schooluser.getClassnum()));
            studentNum.setText(String.valueOf(schooluser.getStudentnum()));
            workNum.setText(String.valueOf(schooluser.getWorknum()));
            // Uri.parse turns the stored photo address into the Uri that the Fresco view loads.
            photoView.setImageURI(Uri.parse(user.getPhotoUrl()));
            // The assistant view receives the user, the DataFactory key and the school data on
            // every redraw, so it is re-initialised on each resume and each user-data event.
            myYuWenZhuShou.init(user,dataFactory.getKey(),dataFactory.getSchooluser());
        }
    }

    @Override
    public void initListener() {
         my_show_personInfo.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // This entry checks for a loaded user. Before the data arrives, a tap shows
                 // a wait toast instead of opening the screen.
                 if (dataFactory.getUser() == null) {
                         Toast.makeText(getContext(), "数据还没有准备好 请稍后", Toast.LENGTH_SHORT).show();
                     } else {
                         Intent intent = new Intent(getActivity(), MyPersonInfoActivity.class);
                         startActivity(intent);
                     }
             }
         });

        // This entry does no data check, and neither do the lesson-prep, report, about and
        // activity entries; they open whether or not data has loaded.
        recommendLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), RecommendActivity.class);
                startActivity(intent);
            }
        });
        inviteLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both objects are needed, because the call below reads the name, invite code and
                // invite count from the user and the class and student counts from the school
                // data.
                if (dataFactory.getUser() == null || dataFactory.getSchooluser() == null) {
                    Toast.makeText(getContext(), "数据还没有准备好 请稍后", Toast.LENGTH_SHORT).show();
                    return;
                }
                TeacherClassActivity.actionStart(getContext(),dataFactory.getClassgrounps(),dataFactory.getUser().getRealname()
                        ,dataFactory.getUser().getInviteCode(),dataFactory.getUser().getInvitenum(),dataFactory.getSchooluser().getClassnum(),dataFactory.getSchooluser().getStudentnum());

            }
        });
        tongjiLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), BeikeActivity.class);
                getActivity().startActivity(intent);
            }
        });

        scanLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner reports back through onRead with its own Context, and that context,
                // not the fragment's, is used to start the next screen.
                QRcodeActivity.startAction(getContext(), new QRcodeActivity.QRCodeListener() {
                    @Override
                    public void onRead(Context context, String data) {
                        // DubData is loaded with the current user and key, with null as the second
                        // argument, before DigitBookActivity is started.
                        User user=dataFactory.getUser();
                        String key=dataFactory.getKey();
                        DubData.initData(user,null,key);
                        Intent intent=new Intent(context, DigitBookActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
        });
        reportLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             Intent intent=new Intent(getContext(),ReportActivity.class);
             getActivity().startActivity(intent);
            }
        });
        exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out needs confirmation. The negative button's empty handler only lets
                // the dialog close, and only the positive button posts the event.
                new AlertDialog.Builder(getContext())
                        .setTitle(getResources().getString(R.string.logout_dialog_title))
                        .setMessage(getResources().getString(R.string.logout_dialog_message))
                        .setNegativeButton(getResources().getString(R.string.dialog_negativeBtnText), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton(getResources().getString(R.string.dialog_positiveBtnText), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Posts type 1 with this fragment as the second argument;
                                // actionSuc below is the shown path that then ends the session on
                                // screen.
                                EventBus.getDefault().post(new LoginEvent(1,MyFragment.this));
                            }
                        })
                        .create().show();
            }
        });
        collectFolderLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UserData is seeded with the key, user and school data first, and only then is
                // CollectFolderActivity started, so the data is already set when that screen is
                // launched.
                UserData.init(dataFactory.getKey(), dataFactory.getUser(), dataFactory.getSchooluser());
                CollectFolderActivity.actionStart(getContext());
            }
        });
        mySchoolLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The school screen receives the user, school data and key as they stand at the
                // moment of the tap.
                SchoolMainActivity.actionStart(getContext(), dataFactory.getUser(), dataFactory.getSchooluser(), dataFactory.getKey());
            }
        });
        llAbuotKudou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsActivity.actionStart(MyFragment.this.getContext());
            }
        });
        activityLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPartyActivity.actionStart(MyFragment.this.getContext());
            }
        });
    }

    /**
     * Only USER_DATA changes redraw the page; other ChangeDataEvent types have no effect here.
     */
    @Override
    protected void onDataChangeEvent(ChangeDataEvent event) {
        if (event.getType()==ChangeDataEvent.USER_DATA){
            setDataToView();
        }
    }

    /**
     * Unbinding after super nulls every bound view field, so the fragment no longer holds the
     * destroyed layout; a later onCreateView binds fresh views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The success path is passed to runOnUiThreadIfAttached as a Runnable instead of running
     * inline. Inside it, ExitEvent is posted before LoginActivity starts, and info is never read.
     */
    @Override
    public void actionSuc(Object info) {
        runOnUiThreadIfAttached(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ExitEvent());
                Intent intent=new Intent(getContext(),LoginActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void actionFailed(Object info) {

    }
}
