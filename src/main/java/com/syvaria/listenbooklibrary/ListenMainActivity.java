/*
 * Builds the listening home screen: a search bar, a banner carousel, a channel grid, recommended
 * books and a pop-up menu. actionStart stores the user data and starts the audio engine before the
 * screen opens, and onDestroy releases that engine. On creation, three independent network
 * requests fill the banner, channel and recommendation views, and each one switches to the UI
 * thread to update its view. The channel grid and the bottom view stay invisible until their data
 * arrives.
 */
package com.syvaria.listenbooklibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.syvaria.listenbooklibrary.bean.Banner;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.bean.Channel;
import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.util.DataNetHelper;
import com.syvaria.listenbooklibrary.util.UserData;
import com.syvaria.listenbooklibrary.view.common.BookImgPlayer;
import com.syvaria.listenbooklibrary.view.main.ChannelPlayer;
import com.syvaria.listenbooklibrary.view.main.MainPopWindow;
import com.syvaria.listenbooklibrary.view.main.MainRecommend;
import com.syvaria.listenbooklibrary.view.main.SearchContainer;

import java.util.ArrayList;
import java.util.Map;

import privanor.Bean.User;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;
import privanor.Util.view.Toastu;

public class ListenMainActivity extends BaseActivity implements IUIhandler {



    //顶部搜索栏
    private SearchContainer searchContainer;
    //轮播图
    private BookImgPlayer bookImgPlayer;
    //频道
    private ChannelPlayer channelPlayer;
    //首页推荐
    private MainRecommend mainRecommend;
    //顶部更多
    private ImageView topRightImg;

    //更多弹出popWindow
    private MainPopWindow mainPopWindow;

    //底部视图
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco has to be initialized before any of its drawee views are inflated, so this call
        // comes before setContentView.
        Fresco.initialize(this);
        setContentView(R.layout.activity_listen_main);
        initData();
        // Views are found before setDataToView starts the requests, because the request callbacks
        // write into those fields.
        initView();
        setDataToView();
        initListener();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the search input and the pop-up menu whenever the screen leaves the foreground,
        // so neither is left open when the user comes back.
        searchContainer.hideEdit();
        mainPopWindow.dismiss();
    }



    /**
     * 静态方式启动
     * @param context
     * @param user
     * @param key
     * @param schoolname
     */
    public static void actionStart(Context context,User user,String key,String schoolname){
        // If any argument is null, only a toast is shown; no user data is stored and the screen is
        // not started.
        if (user==null||key==null||schoolname==null){
            Toastu.show(context,"数据还没有准备好哦 请稍后");
        }else {
            // User data is stored before the intent is sent. The audio engine is set up with the
            // application context rather than the caller's, so it is not tied to that caller's
            // lifetime.
            UserData.init(user,key,schoolname);
            Intent intent=new Intent(context,ListenMainActivity.class);
            context.startActivity(intent);
            //初始化音频播放组件
            AudioEngine.init(context.getApplicationContext());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        searchContainer=(SearchContainer)findViewById(R.id.activity_listen_main_search_container);
        bookImgPlayer=(BookImgPlayer) findViewById(R.id.book_img_player);
        channelPlayer=(ChannelPlayer)findViewById(R.id.activity_listen_main_subject_grid);
        // Hidden until the channel request succeeds; INVISIBLE keeps its layout space reserved, so
        // the page does not shift when the grid appears.
        channelPlayer.setVisibility(View.INVISIBLE);
        mainRecommend=(MainRecommend)findViewById(R.id.activity_listen_main_recommend);
        topRightImg=(ImageView)findViewById(R.id.activity_listen_main_top_right_img);

        bottomView=findViewById(R.id.activity_listen_main_bottom_view);
        // Shown only once the recommendation data has been laid out.
        bottomView.setVisibility(View.INVISIBLE);

        // Created here because onPause dismisses it, even if it was never shown.
        mainPopWindow=new MainPopWindow(this);
    }

    @Override
    protected void initData() {
    }

    private void setDataToView(){
        //设置轮播图数据
        DataNetHelper.bookBanner("首页", new DataNetHelper.BookBannerListener() {
            @Override
            public void onSuccess(final ArrayList<Banner> banners) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the banner result is null-checked; the channel list and the
                        // recommendation map are passed on as received.
                        if (banners!=null){
                            bookImgPlayer.init(banners);
                        }
                    }
                });
            }
        });
        //设置频道数据
        DataNetHelper.channels(new DataNetHelper.ChannelListener() {
            @Override
            public void onSuccess(final ArrayList<Channel> channels) {
                ListenMainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        channelPlayer.setVisibility(View.VISIBLE);
                        channelPlayer.initDataAndShow(channels);
                    }
                });
            }
        });
        //设置首页推荐数据
        DataNetHelper.mainHot(new DataNetHelper.MainHotListener() {
            @Override
            public void onSuccess(final Map<String, ArrayList<Book>> map) {
                ListenMainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainRecommend.initDataAndShow(map);
                        bottomView.setVisibility(View.VISIBLE);
                    }
                });

            }
        });

    }

    @Override
    protected void initListener() {
        topRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainPopWindow.showPopupWindow(topRightImg);
            }
        });

    }

    @Override
    public void actionSuc(Object info) {

    }

    @Override
    public void actionFailed(Object info) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with AudioEngine.init in actionStart, so the engine is released when this screen
        // is destroyed.
        AudioEngine.destory();
    }
}
