/*
 * A share button base class that posts a message about the current book to social platforms. A
 * subclass sets imageView and calls initListener; init(book) supplies the book. A tap with no book
 * shows a toast, otherwise the server is asked for the user's share count, and the reply drives
 * share(count). share runs on the UI thread, reports the share to the server, builds the title,
 * message and links, and opens the share panel.
 */
package com.syvaria.listenbooklibrary.view.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.util.DataNetHelper;
import com.syvaria.listenbooklibrary.util.UserData;

import privanor.Util.user.ShareUtil;
import privanor.Util.view.ToastUtil;

public class SuperShareBtn extends LinearLayout {

    protected ImageView imageView;
    private Book book;
    /**
     * The school name is read once, when the button is built, so later changes to the user data
     * are not seen here.
     */
    private String schoolname = UserData.getSchoolname();

    public SuperShareBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Book book) {
        // A null book is ignored, so the previously set book stays in use.
        if (book != null) {
            this.book = book;
        }
    }

    protected void initListener() {
        // Does nothing until a subclass has assigned imageView.
        if (imageView != null) {
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (book == null) {
                        ToastUtil.toast(getContext(), "请播放一本书");
                    } else {
                        // The count comes back in a callback that may not be on the UI thread,
                        // which is why share posts its work to the activity; a failed request
                        // shows nothing.
                        DataNetHelper.bookShareCount(new DataNetHelper.BookShareListener() {
                            @Override
                            public void onSuccess(int count) {
                                share(count);
                            }

                            @Override
                            public void onFail() {}
                        });
                    }

                }
            });
        }
    }

    private void share(final int count) {
        if (book != null) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The share is counted on the server before the share panel opens, whether or
                    // not the user completes it.
                    addShareCount();
                    String title = "裤兜语文，听书神器！我收听了第" + count + "本好书《" + book.getName() + "》，简直棒极了！一起来过把瘾吧！";
                    String msg = "";
                    // The school name is left out of the message when it is missing or holds the
                    // placeholder value.
                    if (schoolname == null || schoolname.equals("未知")) {
                        msg = "我用#裤兜语文#收听了" + count + "本好书，羡慕吧？听书，就用裤兜语文！赶快下载吧！";
                    } else {
                        msg = "我在" + schoolname + "用#裤兜语文#收听了" + count + "本好书，羡慕吧？听书，就用裤兜语文！赶快下载吧！";
                    }
                    String url = "http://app.sample-books.example/ApiService/audiobook/book.jsp?bookid=" + book.getId();
                    String imgurl = "http://v.sample-books.example/resource/tingshu_student.jpg";
                    new ShareUtil().shareAllPlatform((Activity) getContext(), url, title, msg, imgurl);
                }
            });
        }
    }

    private void addShareCount() {
        DataNetHelper.addShareCount();
    }
}
