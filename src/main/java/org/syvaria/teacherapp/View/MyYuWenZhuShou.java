/*
 * A LinearLayout that inflates its own layout and hosts a ViewPager, whose pages come from the
 * views list. The constructor only finds the pager. The host must then call init with a user, key
 * and teacher. Only when all three are non-null is the single MyYuWenZhuShouLeft page built and
 * the adapter attached. Until then the pager has no adapter and shows no pages.
 */
package org.syvaria.teacherapp.View;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

import org.syvaria.teacherapp.R;

import privanor.Bean.Schooluser;
import privanor.Bean.User;

public class MyYuWenZhuShou extends LinearLayout{

    private ViewPager viewPager;

    private User user;
    private Schooluser teacher;
    private String key;

    private View leftView;
    /**
     * Backing list for the adapter. getCount reads its size, so the pager sees what is in this
     * list when the adapter is set.
     */
    private ArrayList<View> views = new ArrayList<>();

    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page is its own View object, so an identity check is enough to match a page to
            // its key.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt page to the container and returns that same view as the page key,
            // which isViewFromObject then compares against.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
    };

    public MyYuWenZhuShou(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.my_yu_wen_zhu_shou, this);
        initView();
    }

    public void init (User user, String key, Schooluser teacher){
        this.user = user;
        this.key = key;
        this.teacher =teacher;
        // The fields are stored even when one of them is null. The page is built only when all
        // three are present; otherwise a short toast is shown.
        if (user!= null && key!=null && teacher!=null) {
            setDataToView();
        } else {
            Toast.makeText(getContext(), "数据获取错误", Toast.LENGTH_SHORT).show();
        }

    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.my_yu_wen_zhu_shou_view_pager);
    }

    private void setDataToView() {
        // The empty-list check builds the page only on the first successful init. A later call
        // stores the new fields here, but the existing page keeps the user, key and teacher it was
        // built with.
        if (views != null && views.size() == 0) {
            leftView = new MyYuWenZhuShouLeft(getContext(), user, key, teacher);
            views.add(leftView);
            viewPager.setAdapter(adapter);
        }
    }
}
