/*
 * Option bar for the playing book: a cover image plus collect, like and share buttons. After
 * inflating, initDataToView passes a book to each child button and loads its cover, and the
 * cover's click handler is attached once in the constructor.
 */
package com.syvaria.listenbooklibrary.view.play;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.util.ShowOptionDialogListener;
import com.syvaria.listenbooklibrary.view.share.PlayOptionViewShareBtn;

public class PlayOptionView extends LinearLayout{
    private SimpleDraweeView photo;
    private PlayCollectBtn collectBtn;
    private PlayOptionViewShareBtn shareBtn;
    private PlayZanBtn zanBtn;

    private Book book;

    public PlayOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();

        initListener();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.play_option_view, this);

        photo = (SimpleDraweeView) findViewById(R.id.play_option_view_photo);
        collectBtn = (PlayCollectBtn)findViewById(R.id.play_option_view_collect_btn);
        zanBtn = (PlayZanBtn) findViewById(R.id.play_option_view_zan_btn);
        shareBtn = (PlayOptionViewShareBtn)findViewById(R.id.play_option_view_sharebtn_view);
    }

    public void initDataToView(Book book) {
        // A null book is ignored, so the previous book and its display stay as they were.
        if (book != null) {
            this.book = book;

            // Each child button gets the same book, so the collect, like and share buttons stay in
            // step.
            collectBtn.initDataToView(book);
            zanBtn.initDataToView(book);

            photo.setImageURI(Uri.parse(book.getCoverurl()));

            shareBtn.init(book);
        }
    }

    private void initListener() {
        // Clicks on the cover go to a ShowOptionDialogListener made with this view's context and
        // the current value of the book field.
        photo.setOnClickListener(new ShowOptionDialogListener(getContext(), book));
    }
}
