/*
 * Shows a simpler book tile: it inflates the audio book layout, finds the cover and name views by
 * id, and fills them from a Res's cover URL and content. It has no progress or click handling.
 */
package org.syvaria.teacherapp.View;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.syvaria.teacherapp.R;

import privanor.Bean.Res;

public class BookView extends FrameLayout {
    private Res book;

    private SimpleDraweeView  bookImage;

    private TextView bookName;
    
    public BookView(Context context, Res book) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_audio_book, this);
        this.book = book;
        // Must precede setDataToView, because the two view fields are null until looked up.
        initView();
        setDataToView();
    }

    private void initView() {
        bookImage= (SimpleDraweeView) findViewById(R.id.item_book_image);
        bookName = (TextView) findViewById(R.id.item_book_name);
    }
    
    private void setDataToView(){
        // A null book leaves both views as the layout defines them.
        if (book != null){
            bookImage.setImageURI(Uri.parse(book.getCoverUrl()));
            bookName.setText(book.getContent());
        }
    }
}
