/*
 * Loads a raw resource file as one UTF-8 string, and repeats kind codes 1 to 8 with the same
 * values as ExerciseResolver.
 */
package msgapp.exerciselibrary.Util;

import android.content.res.Resources;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.WorkStudentIssue;

public class ReadJsonUtil
{
    /**
     * Same numbers as the matching ExerciseResolver constants; the two sets must stay equal if
     * both are used for one exercise.
     */
    public static final int TEXT_TEXT=1;
    public static final int TEXT_IMG=2;
    public static final int IMG_TEXT=3;
    public static final int TEXTIMG_TEXT=4;

    public static final int AUDIO_TEXT=5;
    public static final int AUDIO_IMG=6;

    public static final int FB_TEXT_TEXT=7;
    public static final int FB_IMG_TEXT=8;

    private static Type workStudentIssueListType = new TypeToken<ArrayList<WorkStudentIssue>>(){}.getType();


    /**
     * Returns the whole file as text, or null if opening, reading or decoding throws.
     */
    public  static String readJson(Resources resources, int rawId)
    {
        String json=null;
        try
        {
            InputStream stream=resources.openRawResource(rawId);
            // The buffer is sized from available(), and one read call fills it.
            int size=stream.available();
            byte[] buffer=new byte[size];
            stream.read(buffer);
            json=new String(buffer,"UTF-8");
            stream.close();
        }
        catch (Exception e)
        {
            json=null;
        }
        return json;
    }
}
