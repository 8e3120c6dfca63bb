/*
 * Shows one Article, received as an intent extra, on a two-page ViewPager, with tab texts that
 * follow both taps and swipes. onCreate runs initData first, loading the tab colors and the
 * article, because initView builds both pages from the article. setDataToView then wires the
 * collect and share buttons and reports the article as read. Share results come back through
 * onActivityResult to UMShareAPI, and onShare posts a behavior event for statistics.
 */
package com.syvaria.articlelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.syvaria.articlelibrary.Filter.CollectionBtn;
import com.syvaria.articlelibrary.bean.Article;
import com.syvaria.articlelibrary.util.DataNetHelper;
import com.syvaria.articlelibrary.util.UserData;
import com.syvaria.articlelibrary.view.ArticleShareBtn;
import com.syvaria.articlelibrary.view.EssayDetailTuiJian;
import com.syvaria.articlelibrary.view.EssayDetailYuanWen;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import privanor.Event.BehaviorEvent;
import privanor.Event.ShareEvent;
import privanor.Interface.BaseActivity;

public class EssayDetailActivity extends BaseActivity{
    private CollectionBtn collectionBtn;

    private ViewPager viewPager;
    /**
     * Built in initView in a fixed order: index 0 is yuanWenView and index 1 is tuiJianView. The
     * tab handlers and onPageSelected depend on these indexes.
     */
    private ArrayList<View> views = new ArrayList<>();
    /**
     * Serves the prebuilt pages. instantiateItem adds a page and returns the view itself as its
     * key, so isViewFromObject is a plain identity check. destroyItem only detaches the page,
     * which stays in views for reuse.
     */
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
    };

    private TextView yuanWenText;
    private TextView tuiJianText;
    private View yuanWenUnderLine;
    private View tuiJianUnderLine;
    private ImageView zuoWenKuImg;

    private ArticleShareBtn shareBtn;

    private Article article;

    public static final String ARTICLE_COUNT = "article_count";

    private EssayDetailYuanWen yuanWenView;
    private EssayDetailTuiJian tuiJianView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essay_detail);

        initData();
        initView();
        initListener();
        setDataToView();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls unRegister on the first page when the activity ends.
        yuanWenView.unRegister();
    }

    /**
     * Passes the article as the serializable extra "article", which initData reads back.
     */
    public static void actionStart(Context context,Article article){
        Intent intent = new Intent(context, EssayDetailActivity.class);
        intent.putExtra("article", article);

        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        initResource();
        article = (Article) getIntent().getSerializableExtra("article");

    }

    @Override
    protected void initView() {
        yuanWenView = new EssayDetailYuanWen(this,article);
        tuiJianView = new EssayDetailTuiJian(this,article);
        views.add(yuanWenView);
        views.add(tuiJianView);


        collectionBtn = (CollectionBtn) findViewById(R.id.activity_essay_detail_collect_btn);
        viewPager = (ViewPager) findViewById(R.id.activity_essay_detail_view_pager);
        yuanWenText = (TextView) findViewById(R.id.activity_essay_detail_top_yuan_wen_text);
        tuiJianText = (TextView) findViewById(R.id.activity_essay_detail_top_tui_jian_text);
        yuanWenUnderLine = findViewById(R.id.activity_essay_detail_top_yuan_wen_under_line);
        tuiJianUnderLine = findViewById(R.id.activity_essay_detail_top_tui_jian_under_line);
        zuoWenKuImg = (ImageView) findViewById(R.id.activity_essay_detail_top_zuo_wen_ku_img);
        shareBtn = (ArticleShareBtn) findViewById(R.id.activity_essay_detail_share_btn);

        viewPager.setAdapter(adapter);

        // Teachers get a different shortcut image. The click handler branches on the same type
        // check.
        if(UserData.getType(this)==UserData.TYPE.TEACHER)
            zuoWenKuImg.setImageDrawable(getResources().getDrawable(R.drawable.essay_detail_top_collect_folder_img));
    }

    private void setDataToView() {
        // Without an article, both buttons stay uninitialized and nothing is reported. Otherwise
        // readArticle runs once per creation, using the article's ident.
        if(article!=null){
            collectionBtn.init(article);
            shareBtn.init(article);
            DataNetHelper.readArticle(article.getIdent());
        }
    }

    /**
     * Active and inactive tab text colors. They are loaded in initResource before any tab toggle
     * can run.
     */
    int red;
    int textBlack ;
    private void initResource() {
        red = getResources().getColor(R.color.themecolor);
        textBlack = getResources().getColor(R.color.simple_item_pop_grid_text);
    }

    @Override
    protected void initListener() {

        // Taps and swipes both end in yuanWenActive or tuiJianActive, so the header always matches
        // the visible page.
        yuanWenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                yuanWenActive();
            }
        });

        tuiJianText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                tuiJianActive();
            }
        });

        zuoWenKuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserData.getType(EssayDetailActivity.this)==UserData.TYPE.TEACHER){
                    CollectFolderActivity.actionStart(EssayDetailActivity.this);
                }else{
                    EssayBookCollectActivity.actionStart(EssayDetailActivity.this,true,UserData.getStudent());
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 counts as the second page, since the pager holds only
                // two.
                if(position==0){
                    yuanWenActive();
                }else{
                    tuiJianActive();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    private void yuanWenActive(){
        yuanWenText.setTextColor(red);
        tuiJianText.setTextColor(textBlack);
        yuanWenUnderLine.setVisibility(View.VISIBLE);
        tuiJianUnderLine.setVisibility(View.INVISIBLE);
    }
    private void tuiJianActive(){
        yuanWenText.setTextColor(textBlack);
        tuiJianText.setTextColor(red);
        yuanWenUnderLine.setVisibility(View.INVISIBLE);
        tuiJianUnderLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stores this activity in the inherited nowActivity field, then forwards the result to
        // UMShareAPI, which needs it to finish a share started from this screen.
        nowActivity = this;
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }


    @Override
    protected void onShare(ShareEvent event) {
        if(event!=null)
            articleShareAccount();
    }

    /**
     * 分享之后的行为统计
     */
    private void articleShareAccount() {
        EventBus.getDefault().post(BehaviorEvent.ARTICLE_SHARE);
    }


}
