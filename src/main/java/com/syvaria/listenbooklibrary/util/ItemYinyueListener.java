/*
 * Click handler that sets the ImageView given at construction to the yinyue_img drawable; the
 * clicked view is ignored, so the changed image can belong to another view.
 */
package com.syvaria.listenbooklibrary.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syvaria.listenbooklibrary.R;

public class ItemYinyueListener implements View.OnClickListener {

	private Context context;
	private ImageView imageView;

	public ItemYinyueListener(Context context, ImageView imageView) {
		this.context = context;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View view) {

		imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.yinyue_img));
	}

}
