/*
 * Shows the comment list for one dub, with a CommentUserView header that holds the comment count.
 * CommentView calls initData, which fetches comments over HTTP. On success it parses them and
 * switches to the Activity's UI thread to build the adapter, attach the header and set the count.
 * A comment the user submits arrives as a CommentSpeakView event and is put at the top of the
 * list. Tapping a row asks the owning CommentView to show its need-dub panel. The context must be
 * an Activity, and setCommentView must be called before any row is tapped.
 */
package msgapp.stagelibrary.View.component;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.util.ArrayList;

import msgapp.stagelibrary.R;
import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.View.module.CommentView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.DubComment;
import privanor.Bean.Dubing;
import privanor.Util.data.DateFormat;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.customview.SoftKeyBord;

public class UserCommentListView extends LinearLayout {
    private ListView dubDetailCommentListView;//评论列表
    private CommentUserView commentUserView; //配音标题

    private CommentView commentView;

    /**
     * This stays null until the first successful load. The event handler and the adapter both read
     * this shared list directly.
     */
    private ArrayList<DubComment> dubComments;//评论data
    private DubCommentAdapter dubCommentAdapter;

    private Dubing dubing;
    public UserCommentListView(Context context) {
        super(context);
        init();
    }
    public UserCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init(){
        // The bus is registered here and again on attach only if it is not already registered, so
        // a detach followed by a re-attach restores the subscription without a double
        // registration.
        EventBus.getDefault().register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.comment_user_listview,this);
        initView();
        initListener();
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The view unregisters on detach so that the bus no longer holds or calls a view that is
        // off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }
    private void initView(){
        dubDetailCommentListView= (ListView) findViewById(R.id.my_dub_detail_comment_listview);

    }
    /**
     * The event object is the CommentSpeakView itself, and its current DubComment is read when the
     * event is handled. There is no threadMode, so the list is changed inside runOnUiThread.
     */
    @Subscribe//提交评论后添加自己的评论
    public void onEventMainThread(final CommentSpeakView commentSpeakView){

        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DubComment dubComment=commentSpeakView.getDubComment();
                // An event that arrives before the first successful load is dropped, because the
                // list, adapter and header do not exist yet.
                if (dubComments == null || dubCommentAdapter == null || commentUserView == null) {
                    return;
                }
                // Index 0 puts the new comment first. The count comes from the list size, so 5
                // loaded comments plus this one shows "6".
                dubComments.add(0,dubComment);
                dubCommentAdapter.notifyDataSetChanged();
                commentUserView.updateCommentNumber(String.valueOf(dubComments.size()));
            }
        });


    }
    public void initData(final Dubing dub){
        this.dubing=dub;
        int dubId=dub.getId();

        // The dub id becomes a path segment of the comments endpoint, and the stored user key is
        // sent as a query parameter.
        OkHttpHandler.get().url("https://app.stage.example/ApiService").tier("dub").tier(String.valueOf(dubId)).tier("comments")
                .addParam("key", DubData.getKey())
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string before the status is checked. A response that is
                // not successful leaves dubComments and the views unchanged.
                String json=response.body().string();
                if(response.isSuccessful()){
                    // This runs on OkHttp's callback thread. setDataToView moves all view work
                    // onto the UI thread.
                    dubComments=JsonResponseUtil.dubComments(json);
                    setDataToView();
                }
            }
        });

    }
    private void setDataToView(){
        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new adapter is built on every load; the header view is built once and reused.
                dubCommentAdapter=new DubCommentAdapter();
                if (commentUserView == null) {
                    commentUserView=new CommentUserView(getContext());
                }
                commentUserView.initData(dubing);

                // The header is attached only on the first load so that repeated loads do not
                // stack headers. It is added before setAdapter, the order older ListView versions
                // require.
                if (dubDetailCommentListView.getHeaderViewsCount() == 0) {
                    dubDetailCommentListView.addHeaderView(commentUserView);
                }
                dubDetailCommentListView.setAdapter(dubCommentAdapter);

                commentUserView.updateCommentNumber(String.valueOf(dubComments.size()));
            }
        });

    }
    private void initListener(){
        dubDetailCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                commentView.showNeedDubView();
                SoftKeyBord.hideSoftKeyBord(dubDetailCommentListView);
            }
        });
    }

    //评论适配器
    class DubCommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dubComments.size();
        }

        @Override
        public Object getItem(int position) {
            return dubComments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row's position is used as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DubCommentHolder holder=null;
            // Row views are recycled. Their child views are looked up once, kept in a holder set
            // as the tag, and reused when convertView is passed back.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_dub_comment, null);
                holder=new DubCommentHolder();
                holder.userImg= (SimpleDraweeView) convertView.findViewById(R.id.dub_comment_user_img);
                holder.userName= (TextView) convertView.findViewById(R.id.dub_comment_username);
                holder.commentContent= (TextView) convertView.findViewById(R.id.dub_comment_content);
                holder.commentTime= (TextView) convertView.findViewById(R.id.dub_comment_time);
                convertView.setTag(holder);
            }else {
                holder= (DubCommentHolder) convertView.getTag();
            }
            // The comment's user must be non-null, because the name and photo are read from it.
            final DubComment dubComment=dubComments.get(position);
            holder.userName.setText(dubComment.getUser().getRealname());
            holder.commentContent.setText(dubComment.getContent());
            holder.commentTime.setText(DateFormat.year2Min(dubComment.getCreatetime()));
            // The image is set when a photo URL exists, and cleared otherwise.
            if(dubComment.getUser().getPhotoUrl()!=null)
                holder.userImg.setImageURI(Uri.parse(dubComment.getUser().getPhotoUrl()));
            else
                holder.userImg.setImageURI((Uri) null);
            return convertView;
        }

    }
    //评论holder
    class DubCommentHolder{
        SimpleDraweeView userImg;
        TextView userName;
        TextView commentTime;
        TextView commentContent;
    }
    /**
     * CommentView calls this while setting up its views, and the item click listener needs this
     * reference.
     */
    public void setCommentView(CommentView commentView){
        this.commentView=commentView;
    }
}
