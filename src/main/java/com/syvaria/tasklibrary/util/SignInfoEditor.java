/*
 * Locks form fields: every given EditText loses focusability, and only the first also gets the
 * text_color resource colour.
 */
package com.syvaria.tasklibrary.util;

import android.content.Context;
import android.widget.EditText;

import com.syvaria.tasklibrary.R;

public class SignInfoEditor {

    public static void nonEditable(Context context, EditText etBookName, EditText... others){

        etBookName.setTextColor(context.getResources().getColor(R.color.text_color));
        etBookName.setFocusable(false);
        for (EditText editText : others){
            editText.setFocusable(false);
        }
    }
}
