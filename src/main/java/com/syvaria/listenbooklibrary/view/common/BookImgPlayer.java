/*
 * Wraps a FlyBanner carousel. init keeps the banner list, copies each image URL into imgs in the
 * same order, and hands them to the carousel with centred dots. The click listener, set in the
 * constructor, reads the tapped position from the stored banners, so both lists must stay
 * index-aligned. Only banners of type "book" open the book screen.
 */
package com.syvaria.listenbooklibrary.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syvaria.listenbooklibrary.BookActivity;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Banner;

import java.util.ArrayList;

import privanor.customview.FlyBanner;

/**
 * 轮播图，点击书籍类型的条目进入书籍详情
 */
public class BookImgPlayer extends FrameLayout {

    private FlyBanner flyBanner;

    /**
     * banners and imgs share indexes: imgs[i] is the image of banners[i].
     */
    private ArrayList<Banner> banners = new ArrayList<>();
    private ArrayList<String> imgs = new ArrayList<>();


    public BookImgPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.book_img_player,this);

        initView();

        initListener();
    }

    private void initView() {

        flyBanner = (FlyBanner) findViewById(R.id.book_banner);

    }

    public void init(ArrayList<Banner> banners) {

        if(banners != null){

            // The caller's list is kept by reference and read later on clicks.
            this.banners = banners;

            // Cleared first so a repeated init replaces the URLs instead of appending them.
            imgs.clear();

            for(int i = 0;i < banners.size();i++){
                imgs.add(banners.get(i).getImgurl());
            }

            showFlyBanner(imgs);
        }
    }

    private void showFlyBanner(ArrayList<String> imgs) {
        flyBanner.setImagesUrl( imgs );

        flyBanner.setPoinstPosition(FlyBanner.CENTER);
    }

    private void initListener() {

        flyBanner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Other banner types do nothing on tap.
                if(banners.get(position).getType().equals("book")){
                    BookActivity.actionStart(getContext(),banners.get(position).getBook());
                }
            }
        });

    }
}
