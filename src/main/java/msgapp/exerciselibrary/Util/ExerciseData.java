/*
 * Holds one process-wide TextToTextView built from the application context; init must run first,
 * or getTextToTextView returns null.
 */
package msgapp.exerciselibrary.Util;

import android.content.Context;

import msgapp.exerciselibrary.View.Exercise.TextToTextView;

public class ExerciseData {

    private static TextToTextView textToTextView;

    public static void init(Context context)
    {
        textToTextView = new TextToTextView(context.getApplicationContext());

    }

    public static TextToTextView getTextToTextView() {
        return textToTextView;
    }
}
