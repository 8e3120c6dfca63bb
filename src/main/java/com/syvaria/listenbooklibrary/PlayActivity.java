/*
 * Runs the player screen: a three-page pager showing the play list, the options for the current
 * book, and the lyrics for the current audio. initData reads the current book and audio from the
 * shared play engine, initView builds the pages, and setDataToView binds the data, fills the pager
 * and jumps to the page named in the launch intent. onPlayEvent later swaps in a new book and
 * audio and rebinds the same views. onActivityResult refreshes the list page and closes the screen
 * once the play list is empty.
 */
package com.syvaria.listenbooklibrary;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.component.PlayList;
import com.syvaria.listenbooklibrary.event.controll.PlayAudioEvent;
import com.syvaria.listenbooklibrary.util.ShowOptionDialogListener;
import com.syvaria.listenbooklibrary.view.play.PlayListView;
import com.syvaria.listenbooklibrary.view.play.PlayLyricView;
import com.syvaria.listenbooklibrary.view.play.PlayOptionView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Event.BehaviorEvent;
import privanor.Event.ShareEvent;
import privanor.Interface.BaseActivity;
import privanor.Util.view.ToastUtil;
import privanor.Util.view.Toastu;

/**
 * 播放Activity
 */

public class PlayActivity extends BaseActivity {

    /**
     * Page to open on: one of LISTVIEW, LYRICVIEW or OPTIONVIEW from the launch intent, or null,
     * in which case the pager stays on position 0.
     */
    private String showView;//显示哪一个viewpager
    private PlayListView playListView;
    private PlayLyricView playLyricView;
    private PlayOptionView optionView;
    /**
     * Pages in pager order; the index in this list is the position used by skipPage and
     * onPageSelected, so list is 0, option 1 and lyric 2.
     */
    private ArrayList<View> views = new ArrayList<>();

    private ImageView topLeftBtn;
    private ImageView topRightBtn;
    private TextView topTitle;
    private ViewPager viewPager;
    private View point1;
    private View point2;
    private View point3;
    /**
     * Shared drawables for the three indicator dots; the pressed one marks the selected page.
     */
    private Drawable pointPress;
    private Drawable pointNormal;
    private Audio audio;
    private Book book;
    public static final String LISTVIEW = "list_view";//播放列表
    public static final String LYRICVIEW = "lyric_view";//歌词
    public static final String OPTIONVIEW = "option_view";//选项

    /**
     * Launches only when the shared play list has audio, otherwise shows a toast and starts
     * nothing. The page name travels under the "showview" extra that initData reads.
     */
    public static void actionStart(Context context, String listViewName) {
        if (PlayList.hasAudios()) {
            Intent intent = new Intent(context, PlayActivity.class);
            intent.putExtra("showview", listViewName);
            context.startActivity(intent);
        } else {
            Toastu.show(context, "播放列表空空如也 快去添加一本吧");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // Order matters: data is read before views are built, views must exist before data is
        // bound, and listeners come last because the option button takes the book loaded in
        // initData.
        initData();
        initView();
        setDataToView();
        initListener();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
        // This call comes after the caller's pair, so the fixed slide-up/slide-down pair is the
        // one last requested whatever arguments were passed.
        super.overridePendingTransition(R.anim.push_up_in, R.anim.push_down_out);
    }

    @Override
    protected void initData() {
        // May be null when the extra is absent; skipPage then leaves the pager where it is.
        showView = getIntent().getStringExtra("showview");
        AudioEngine engine = AudioEngine.getInstance();//返回一个播放引擎
        PlayList list = engine.getList();
        // Either value may be null; initPlayViews checks each before binding.
        book=list.getNowBook();
        audio=list.getNowAudio();
    }

    @Override
    protected void initView() {
        pointNormal = getResources().getDrawable(R.drawable.play_controller_point_nomal);
        pointPress = getResources().getDrawable(R.drawable.play_controller_point_press);
        topLeftBtn = (ImageView) findViewById(R.id.activity_play_top_left_btn);
        topRightBtn = (ImageView) findViewById(R.id.activity_play_top_right_btn);
        topTitle = (TextView) findViewById(R.id.activity_play_top_title);
        viewPager = (ViewPager) findViewById(R.id.activity_play_view_pager);
        point1 = findViewById(R.id.activity_play_point1);
        point2 = findViewById(R.id.activity_play_point2);
        point3 = findViewById(R.id.activity_play_point3);
        // The three pages are created in code with a null attribute set rather than found in the
        // layout; the adapter adds them to the pager.
        optionView = new PlayOptionView(this, null);
        playListView = new PlayListView(this, null);
        playLyricView = new PlayLyricView(this, null);
    }

    private void setDataToView() {
        initPlayViews();
        topLeftBtn.setImageDrawable(getResources().getDrawable(R.drawable.xiala_activity_play));
        topRightBtn.setImageDrawable(getResources().getDrawable(R.drawable.caidan_activity_play));


        // Insertion order defines the page positions and has to match the indices in skipPage and
        // onPageSelected.
        views.add(playListView);
        views.add(optionView);
        views.add(playLyricView);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // Runs after the adapter is set, so setCurrentItem has pages to move to.
        skipPage();
    }

    /**
     * 初始化播放界面数据
     */
    private void initPlayViews() {
        // Title and lyrics come from the audio, the option page from the book; each part is
        // skipped on its own when its source is null, so the earlier content stays shown.
        if (audio != null) {
            topTitle.setText(audio.getName());
            playLyricView.initDataAndShow(audio.getName(), audio.getLyric());
        }
        if (book != null) {
            optionView.initDataToView(book);
        }
    }

    /**
     * The pages are fixed views held in views; instantiateItem returns the view itself as the page
     * key, which is why isViewFromObject is a plain identity check.
     */
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view at that position; it stays in views and is added again when
            // the pager needs it.
            container.removeView(views.get(position));
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Exactly one dot gets the pressed drawable: selecting position 2 (lyrics) presses
            // point3 and resets point1 and point2. A position above 2 matches no case and leaves
            // the dots as they are.
            switch (position) {
                case 0:
                    point1.setBackground(pointPress);
                    point2.setBackground(pointNormal);
                    point3.setBackground(pointNormal);
                    break;
                case 1:
                    point1.setBackground(pointNormal);
                    point2.setBackground(pointPress);
                    point3.setBackground(pointNormal);
                    break;
                case 2:
                    point1.setBackground(pointNormal);
                    point2.setBackground(pointNormal);
                    point3.setBackground(pointPress);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 页面跳转
     */
    private void skipPage() {
        if(showView!=null) {
            // Maps the requested name to a pager index: list to 0, option to 1, lyric to 2. An
            // unknown name matches no case and the pager does not move.
            switch (showView) {
                case LISTVIEW://列表
                    viewPager.setCurrentItem(0);
                    break;
                case LYRICVIEW://歌词
                    viewPager.setCurrentItem(2);
                    break;
                case OPTIONVIEW://选项
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    }

    /**
     * 播放事件
     */
    @Subscribe
    public void onPlayEvent(PlayAudioEvent event) {
        // Stores the newly played audio and book, then rebinds. With EventBus's default delivery
        // the handler runs on the posting thread, so the view work is posted to the UI thread.
        audio = event.getAudio();
        book = event.getBook();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initPlayViews();
            }
        });
    }

    @Override
    protected void initListener() {
        // The dialog listener receives the book held at this moment.
        topRightBtn.setOnClickListener(new ShowOptionDialogListener(this,book));
        topLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; every RESULT_OK return is read as carrying a "books"
        // extra in data.
        switch (resultCode) {
            case RESULT_OK:
                ArrayList<Book> backbooks = (ArrayList<Book>) data.getSerializableExtra("books");
                if (backbooks != null && backbooks.size() > 0) {
                    // A non-empty returned list means books changed, so the play list page
                    // reloads.
                    playListView.refresh();
                }
                // If the returned changes left the shared play list empty there is nothing left to
                // play, so the screen closes after a notice.
                if(!PlayList.hasAudios()){
                    ToastUtil.toast(this,"播放列表空空如也 快去添加一本吧");
                    finish();
                }
                break;
        }
    }


    @Override
    protected void onShare(ShareEvent event) {
        // Sharing from this screen is reported as an audiobook share behavior event on the default
        // bus.
        EventBus.getDefault().post(BehaviorEvent.AUDIOBOOK_SHARE);
    }
}
