/*
 * Shows the given text in a short-duration toast at the platform's default position.
 */
package privanor.Util.view;

import android.content.Context;
import android.widget.Toast;

public class Toastu {
	//toast屏幕中下方
	public static void show(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
	}
}
