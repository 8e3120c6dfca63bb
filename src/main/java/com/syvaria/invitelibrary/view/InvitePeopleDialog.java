/*
 * Builds a title-less dialog that fetches the invited users for a user id and key with an HTTP
 * GET, then lists each user's name, registration date and photo, or an empty hint when nothing
 * comes back. The constructor wires the views, starts the request and attaches the adapter. The
 * OkHttp callback runs off the UI thread, so every view change and the update to the shared users
 * list is posted to the owning activity's UI thread. The loading dialog is shown when the request
 * starts and dismissed on each outcome.
 */
package com.syvaria.invitelibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.invitelibrary.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import privanor.Bean.User;
import privanor.Util.data.DateFormat;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.view.LogUtil;
import privanor.customview.LoadingDialog;

public class InvitePeopleDialog extends Dialog {
    private LoadingDialog loadingDialog;
    private Activity activity;
    private String userid;
    private String key;

    private ListView listView;
    private AutoLinearLayout zanwuLinear;

    public InvitePeopleDialog(Context context, String uid, String key) {
        super(context);
        // The context must be an Activity, since it is cast here and its runOnUiThread is used by
        // every callback; any other Context fails with a ClassCastException.
        this.activity = (Activity) context;
        this.userid = uid;
        this.key = key;
        loadingDialog = new LoadingDialog(activity);

        // Android requires the no-title feature to be requested before setContentView, otherwise
        // it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.invite_people_dialog);

        // Views are looked up before the request starts because the callbacks toggle listView and
        // zanwuLinear; users and adapter already exist here, since field initializers run before
        // the constructor body.
        initView();
        initData();
        setDataToView();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.invite_people_dialog_list_view);
        zanwuLinear = (AutoLinearLayout) findViewById(R.id.invite_people_dialog_zanwu_linear);
        // Kept hidden until a response decides whether the empty hint or the list is shown.
        zanwuLinear.setVisibility(View.INVISIBLE);
    }

    private ArrayList<User> users = new ArrayList<>();

    private void initData() {
        loadingShow();
        OkHttpHandler.get().url("http://app.example/ApiService")
                .tier("user")
                .tier(userid)
                .tier("inviteusers")
                .addParam("key", key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("相应失败！");
                        finishOnUiThread();
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // string() reads the whole body and closes it, so only the
                            // unsuccessful branch needs an explicit close.
                            final ArrayList<User> tempData = JsonResponseUtil.users(response.body().string());
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Items are appended, not replaced, which works because this
                                    // single request is the only thing that fills the list.
                                    users.addAll(tempData);
                                    toggleStateShow();
                                    adapter.notifyDataSetChanged();
                                    loadMiss();
                                }
                            });
                        } else {
                            response.body().close();
                            finishOnUiThread();
                        }
                    }
                });
    }

    /**
     * Shared end path for failures: with users still empty, toggleStateShow swaps the list for the
     * empty hint, then the loading dialog closes.
     */
    private void finishOnUiThread() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toggleStateShow();
                loadMiss();
            }
        });
    }

    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder caches child views on the recycled row via setTag, so findViewById runs
            // only when a new row is inflated.
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_invite_people_dialog, null);
                holder.img = (SimpleDraweeView) convertView.findViewById(R.id.item_invite_people_dialog_student_img);
                holder.name = (TextView) convertView.findViewById(R.id.item_invite_people_dialog_student_name);
                holder.registerTime = (TextView) convertView.findViewById(R.id.item_invite_people_dialog_register_time);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Any exception during binding is logged and the row is still returned, possibly with
            // partly updated contents.
            try {
                User user = users.get(position);
                // Each field is reset to empty text or a null image when missing, so a recycled
                // row never keeps the previous user's values.
                if (user.getRealname() != null){
                    holder.name.setText(user.getRealname());
                } else {
                    holder.name.setText("");
                }
                if (user.getCreatetime() != null){
                    holder.registerTime.setText(DateFormat.yearMonthDay(user.getCreatetime()));
                } else {
                    holder.registerTime.setText("");
                }
                if (user.getPhotoUrl() != null) {
                    holder.img.setImageURI(Uri.parse(user.getPhotoUrl()));
                } else {
                    holder.img.setImageURI((Uri) null);
                }
            } catch (Exception e) {
                LogUtil.log("邀请adapter赋值异常！");
            }
            return convertView;
        }

        class Holder {
            SimpleDraweeView img;
            TextView name;
            TextView registerTime;
        }

    };

    private void setDataToView() {
        listView.setAdapter(adapter);
    }

    private void toggleStateShow() {
        // An empty list hides the ListView entirely (GONE) and shows the hint; one or more users
        // does the reverse.
        if (users.size() == 0) {
            listView.setVisibility(View.GONE);
            zanwuLinear.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            zanwuLinear.setVisibility(View.GONE);
        }
    }

    private void loadingShow() {
        if (loadingDialog != null) loadingDialog.show();
    }

    private void loadMiss() {
        if (loadingDialog != null) loadingDialog.miss();
    }

}
