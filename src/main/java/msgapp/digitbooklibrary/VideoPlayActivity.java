/*
 * Plays a video and keeps a list of comments typed on the same screen. The video address arrives
 * as the "url" intent extra and is passed to the player in initView. The click handler in
 * initListener adds each new comment to the in-memory dubComments list. update then refreshes the
 * ListView through the adapter field. Comments live only in that list, so they are lost when the
 * activity is recreated.
 */
package msgapp.digitbooklibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

import privanor.Bean.DubComment;
import privanor.Interface.BaseActivity;
import privanor.Util.data.DateFormat;
import privanor.customview.SoftKeyBord;

public class VideoPlayActivity extends BaseActivity {

    private String url;
    private JCVideoPlayerStandard videoView;
    private TextView commentTextview;//发表评论的textview
    private ArrayList<DubComment> dubComments;//评论的集合
    private ListView listView;
    private EditText editText;
    private TextView noMoreTextview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Read before initView, which hands url to the player's setUp.
        url = getIntent().getStringExtra("url");
        initView();
        initListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the player on every pause, so playback stops when the activity leaves the
        // foreground.
        videoView.release();
    }

    @Override
    public void initView() {
        videoView = (JCVideoPlayerStandard) findViewById(R.id.video_play_videoview);
        videoView.setUp(url,"大语文");
        listView = (ListView) findViewById(R.id.listview);
        commentTextview = (TextView) findViewById(R.id.comment_textview);
        editText = (EditText) findViewById(R.id.edittext);
        // The list must exist before setAdapter, because the adapter reads dubComments in getCount
        // as soon as the ListView asks for items.
        dubComments = new ArrayList<>();
        listView.setAdapter(adapter);
        noMoreTextview = (TextView) findViewById(R.id.no_more_textview);
        // The list was just created empty, so the no-more label stays visible until the first
        // comment is added.
        if(dubComments.size()>0)update();
    }

    @Override
    protected void initData() {

    }

    /**
     * Hides the empty-state label and tells the ListView to ask the adapter again for count and
     * rows.
     */
    private void update() {
        noMoreTextview.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        commentTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commenttext = editText.getText().toString();
                // Only a zero-length entry is refused; text made only of spaces has a nonzero
                // length and is added as a comment.
                if(commenttext.length()==0){
                    Toast.makeText(VideoPlayActivity.this,"请输入评论内容",Toast.LENGTH_SHORT).show();
                }
                else{
                    // Stamped with the current time in milliseconds. The adapter shows only the
                    // content and this time, formatted by DateFormat.year2Min, and never reads the
                    // two null fields.
                    DubComment dubComment = new DubComment(null,null,commenttext,System.currentTimeMillis());
                    dubComments.add(dubComment);
                    update();
                    // The box is cleared and the keyboard hidden only after a successful add; a
                    // refused entry keeps its text.
                    editText.setText("");
                    SoftKeyBord.hideSoftKeyBord(commentTextview);
                }
            }
        });
    }

    BaseAdapter adapter = new BaseAdapter() {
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
            // Each row's position doubles as its id, since comments carry no stable key here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DubCommentHolder holder;
            // A new row is inflated only when there is none to recycle. Its child views are cached
            // in a holder stored as the row's tag, so reused rows skip the findViewById lookups.
            if(convertView == null){
                convertView = LayoutInflater.from(VideoPlayActivity.this).inflate(R.layout.item_my_dub_comment,null);
                holder = new DubCommentHolder();
                holder.userImg = (ImageView) convertView.findViewById(R.id.dub_comment_user_img);
                holder.userName = (TextView) convertView.findViewById(R.id.dub_comment_username);
                holder.commentContent = (TextView) convertView.findViewById(R.id.dub_comment_content);
                holder.commentTime = (TextView) convertView.findViewById(R.id.dub_comment_time);
                convertView.setTag(holder);
            }
            else{
                holder = (DubCommentHolder) convertView.getTag();
            }
            DubComment dubComment = dubComments.get(position);
            holder.commentContent.setText(dubComment.getContent());
            holder.commentTime.setText(DateFormat.year2Min(dubComment.getCreatetime()));
            return convertView;
        }
    };

    class DubCommentHolder{
        ImageView userImg;
        TextView userName;
        TextView commentContent;
        TextView commentTime;
    }

    /**
     * The URL travels as the "url" extra, which onCreate reads back under the same key.
     */
    public static void actionStart(Context context,String url){
        Intent intent = new Intent(context,VideoPlayActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
}
