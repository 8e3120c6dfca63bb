/*
 * Lists a book's comments in a ListView whose inner adapter reads straight from the comments
 * field. initDataAndShow appends the first batch, adds a footer and attaches the adapter. refresh
 * then puts one new comment at the top and redraws. Rows reuse recycled views through a holder
 * kept in each view's tag, so findViewById runs once per row view.
 */
package com.syvaria.listenbooklibrary.view.comment;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.BookComment;

import java.util.ArrayList;

import privanor.Util.data.DateFormat;

public class CommentListView extends ListView {

    private ArrayList<BookComment> comments = new ArrayList<>();

    /**
     * The adapter reads the live comments list, so changing the list and calling
     * notifyDataSetChanged is enough to redraw.
     */
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int i) {
            return comments.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            Holder holder ;

            // A new row and holder are built only when ListView has no recycled view to hand back;
            // otherwise the cached holder is read from the tag.
            if(view == null){
                holder = new Holder();

                view = LayoutInflater.from(getContext()).inflate(R.layout.item_audiobook_comment, null);
                holder.photo = (SimpleDraweeView) view.findViewById(R.id.item_comment_list_view_photo);
                holder.userName = (TextView) view.findViewById(R.id.item_comment_list_view_user_name);
                holder.ratingBar = (RatingBar) view.findViewById(R.id.item_comment_list_view_rating_bar);
                holder.publishTime = (TextView) view.findViewById(R.id.item_comment_list_publish_time);
                holder.content = (TextView) view.findViewById(R.id.item_comment_list_comment_content);
                holder.underline = view.findViewById(R.id.item_comment_line);

                view.setTag(holder);
            }else{
                holder = (Holder) view.getTag();
            }

            BookComment comment = comments.get(i);
            // With no user, photo and name are cleared, because a recycled row could still show
            // the previous comment's user.
            if (comment.getUser() != null) {
                holder.photo.setImageURI(Uri.parse(comment.getUser().getPhotoUrl()));
                holder.userName.setText(comment.getUser().getRealname());
            } else {
                holder.photo.setImageURI((Uri) null);
                holder.userName.setText("");
            }
            // The score is halved for the star bar, for example a score of 8 shows 4 stars.
            holder.ratingBar.setStar(comment.getScore()/2);
            holder.publishTime.setText(DateFormat.yearMonthDay(comment.getCreatetime()));
            holder.content.setText(comment.getComment());

            return view;
        }

        class Holder{
            SimpleDraweeView photo;
            TextView userName;
            RatingBar ratingBar;
            TextView publishTime;
            TextView content;
            View underline;
        }
    };


    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setDividerHeight(-1);
    }
    /**
     * Comments are appended to any already held, not replaced, and a null list does nothing at
     * all.
     */
    public void initDataAndShow(ArrayList<BookComment> comments){
        if( comments != null){
            this.comments.addAll(comments);

            // The footer is added before setAdapter, an order that older ListView versions
            // require.
            addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.book_list_view_footer_white,null,false));

            setAdapter(adapter);
        }
    }

    public void refresh(BookComment bookComment) {
        if(bookComment != null){
            // Index 0 puts the newest comment first; a null comment is ignored.
            comments.add(0,bookComment);
            adapter.notifyDataSetChanged();
        }
    }


}
