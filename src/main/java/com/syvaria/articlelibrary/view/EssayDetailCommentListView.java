/*
 * A vertical LinearLayout that lists article comments as ItemCommentListView rows. A full load
 * hands the stored list to SortCollection.comment_time_desc and adds rows for at most eight
 * entries. A single new comment is added at the top without sorting or the cap.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syvaria.articlelibrary.Filter.ItemCommentListView;
import com.syvaria.articlelibrary.bean.ArticleComment;
import com.syvaria.articlelibrary.util.SortCollection;

import java.util.ArrayList;

//文章评论列表
public class EssayDetailCommentListView extends LinearLayout{

	private ArrayList<ArticleComment> essayComments = new ArrayList<ArticleComment>();
	
	public EssayDetailCommentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		
	}

	public void initDataAndShow(ArrayList<ArticleComment> essayComments) {
		// A null list is stored as-is, and show() then skips it, leaving any rows already on
		// screen.
		this.essayComments = essayComments;
		show();
	}
	
	/**
	 * Rows already shown are removed first, so a refresh with a list replaces them.
	 */
	private void show() {

		if(essayComments != null) {
			removeAllViews();
			SortCollection.comment_time_desc(essayComments);
			for(int i = 0; i < essayComments.size(); i++) {
				// The loop stops when it reaches index 8, so only indexes 0 to 7 get rows; for
				// example, 20 comments give 8 rows.
				if(i != 8){
					ItemCommentListView list = new ItemCommentListView(getContext(), essayComments.get(i));
					addView(list);
				} else {
					break;
				}
			}
		}
	}
	
	public void refresh(ArrayList<ArticleComment> articleComments) {
		// A null list is ignored, so both the stored list and the rows stay as they were.
		if(articleComments != null) {
			essayComments = articleComments;
			show();
		} 
	}
	
	public void refresh(ArticleComment articleComment){
		if(articleComment != null) {
			ItemCommentListView list = new ItemCommentListView(getContext(), articleComment);
			// Inserting at index 0 puts the new comment above the others, and the row count can
			// then go past eight.
			addView(list, 0);
		}
	}
}
