/*
 * Click handler that opens a PlayOptionDialog built with the stored context; the gravity is set on
 * its window before show, so the dialog appears at the bottom of the screen.
 */
package com.syvaria.listenbooklibrary.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.view.play.PlayOptionDialog;

public class ShowOptionDialogListener implements View.OnClickListener {

	private Context context;
	private Book book;

	public ShowOptionDialogListener(Context context, Book book) {
		this.context = context;
		this.book = book;
	}

	@Override
	public void onClick(View view) {
		PlayOptionDialog dialog = new PlayOptionDialog(context);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
	}

}
