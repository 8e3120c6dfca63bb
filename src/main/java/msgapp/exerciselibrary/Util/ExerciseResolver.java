/*
 * Turns server JSON into exercise beans and each bean into its on-screen view. getExercises and
 * getStudentExes unwrap the "result" object, take its "data" text and let Gson build a typed list.
 * getExerciseViews then maps that list, one entry at a time, through getViewFromExercise, which
 * picks a view class by the exercise's kind code. The kind constants below are the only link
 * between the numbers in the data and the view chosen.
 */
package msgapp.exerciselibrary.Util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Bean.WorkStudentIssue;
import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.View.Exercise.AudioToImgView;
import msgapp.exerciselibrary.View.Exercise.AudioToTextView;
import msgapp.exerciselibrary.View.Exercise.FBAudioToTextView;
import msgapp.exerciselibrary.View.Exercise.FBTextImgToTextView;
import msgapp.exerciselibrary.View.Exercise.ImageClickExerciseView;
import msgapp.exerciselibrary.View.Exercise.ImgToTextView;
import msgapp.exerciselibrary.View.Exercise.LineTextToImgView;
import msgapp.exerciselibrary.View.Exercise.LineTextToTextView;
import msgapp.exerciselibrary.View.Exercise.ReadExerciseView;
import msgapp.exerciselibrary.View.Exercise.SortTextImgToTextView;
import msgapp.exerciselibrary.View.Exercise.SortTextToTextView;
import msgapp.exerciselibrary.View.Exercise.TextImgToTextView;
import msgapp.exerciselibrary.View.Exercise.TextToImgView;
import msgapp.exerciselibrary.View.Exercise.TextToTextView;

import org.json.JSONException;
import org.json.JSONObject;

import privanor.Util.view.LogUtil;

/**
 * 解析json数据用的工具类
 */

public class ExerciseResolver {

    /**
     * Kind codes as they arrive in Exercise.getKind(); getViewFromExercise switches on these exact
     * values, so changing one changes which view a stored exercise opens in.
     */
    public static final int TEXT_TEXT = 1;
    public static final int TEXT_IMG = 2;
    public static final int IMG_TEXT = 3;
    public static final int TEXTIMG_TEXT = 4;
    public static final int AUDIO_TEXT = 5;
    public static final int AUDIO_IMG = 6;
    public static final int FB_TEXT_TEXT = 7;
    public static final int FB_IMG_TEXT = 8;
    public static final int SORT_TEXTIMG_TEXT = 9;
    public static final int MATCH_LINE_TEXT_TEXT = 10;
    public static final int SORT_TEXT_TEXT = 11;
    public static final int IMAGE_CLICK = 12;
    public static final int READ_COMPLEX = 13;
    public static final int MATCH_LINE_IMG_TEXT = 14;
    public static final int MATCH_LINE_IMG_TO_IMG = 15;
    public static final int FB_AUDIO_TEXT = 16;

    /**
     * Generic list types for Gson, built once through anonymous TypeToken subclasses so the
     * element type survives erasure and Gson creates Exercise or WorkStudentIssue objects rather
     * than maps.
     */
    private static Type exerciseListType= new TypeToken<ArrayList<Exercise>>(){}.getType();
    private static Type studentExerciseListType=new TypeToken<ArrayList<WorkStudentIssue>>(){}.getType();




    /**
     * 获取试题列表
     * @param jsonStr  json数据
     * @return  试题列表
     */
    public static ArrayList<Exercise> getExercises(String jsonStr)
    {
        // Stays null if any JSONException occurs, so callers must handle a null list.
        ArrayList<Exercise> exercises=null;
        try {
            // Expected shape is {"result":{"data":[...]}}; a missing "result" or "data" key throws
            // JSONException and the method returns null.
            JSONObject jsonObject=new JSONObject(jsonStr);
            jsonObject=jsonObject.getJSONObject("result");
            // The text of result.data is what Gson parses next.
            jsonStr=jsonObject.getString("data");
            Gson gson=new Gson();
            exercises=gson.fromJson(jsonStr,ExerciseResolver.exerciseListType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return exercises;
    }

    /**
     * 获取学生试题列表
     * @param jsonStr  json数据
     * @return  试题列表
     */
    public static ArrayList<WorkStudentIssue> getStudentExes(String jsonStr)
    {
        // Same unwrapping as getExercises, but Gson targets WorkStudentIssue; null on
        // JSONException.
        ArrayList<WorkStudentIssue> studentIssues=null;
        try {
            JSONObject jsonObject=new JSONObject(jsonStr);
            jsonObject=jsonObject.getJSONObject("result");
            jsonStr=jsonObject.getString("data");
            Gson gson=new Gson();
            studentIssues=gson.fromJson(jsonStr,ExerciseResolver.studentExerciseListType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return studentIssues;
    }

    /**
     * 把试题OptionBean 转换成   IExerciseView
     * @param exercises 试题OptionBean
     * @param context 上下文环境（以便布局加载）
     * @return IExerciseView
     */
    public static ArrayList<IExerciseView> getExerciseViews(Context context, ArrayList<Exercise> exercises)
    {
        // Output keeps input order, so index i here is the view for exercises.get(i).
        ArrayList<IExerciseView> exerciseViews=new ArrayList<>();
        // exercises must not be null; passing the null result of a failed getExercises throws
        // NullPointerException here.
        for(Exercise exercise:exercises) {
            // An exercise whose kind matches no case adds a null entry, so the list can hold
            // nulls.
            exerciseViews.add(getViewFromExercise(context,exercise));
        }
        return exerciseViews;
    }

    /**
     * 类别于题型的转化
     */
    public static IExerciseView getViewFromExercise(Context context,Exercise exercise)
    {
        LogUtil.log("类别:"+exercise.getKind());
        // Stays null when the kind matches none of the cases below.
        IExerciseView view=null;
        // Example: an exercise with kind 16 (FB_AUDIO_TEXT) reaches the FBAudioToTextView case;
        // kind 0 or 17 falls through and null is returned.
        switch (exercise.getKind())
        {
            case ExerciseResolver.AUDIO_IMG:
                view=new AudioToImgView(context,exercise);
                break;
            case ExerciseResolver.AUDIO_TEXT:
                view=new AudioToTextView(context,exercise);
                break;
            case ExerciseResolver.SORT_TEXTIMG_TEXT:
                view =new SortTextImgToTextView(context,exercise);
                break;
            case ExerciseResolver.MATCH_LINE_TEXT_TEXT:
                view=new LineTextToTextView(context, exercise);
                break;
            case ExerciseResolver.TEXT_TEXT:
                view= new TextToTextView(context, exercise);
                break;
            case ExerciseResolver.TEXT_IMG:
                view= new TextToImgView(context,exercise);
                break;
            case ExerciseResolver.IMG_TEXT:
                view= new ImgToTextView(context,exercise);
                break;
            case ExerciseResolver.TEXTIMG_TEXT:
                view=new TextImgToTextView(context,exercise);
                break;
            // Kinds 7 and 8 both build FBTextImgToTextView, so one view class handles text and
            // image fill-in-the-blank stems.
            case ExerciseResolver.FB_TEXT_TEXT:
                view=new FBTextImgToTextView(context,exercise);
                break;
            case ExerciseResolver.FB_IMG_TEXT:
                view=new FBTextImgToTextView(context,exercise);
                break;
            case ExerciseResolver.SORT_TEXT_TEXT:
                view = new SortTextToTextView(context, exercise);
                break;
            case ExerciseResolver.IMAGE_CLICK:
                view = new ImageClickExerciseView(context, exercise);
                break;
            case ExerciseResolver.READ_COMPLEX:
                view = new ReadExerciseView(context, exercise);
                break;
            // Kinds 14 and 15 both build LineTextToImgView.
            case ExerciseResolver.MATCH_LINE_IMG_TEXT:
                view = new LineTextToImgView(context, exercise);
                break;
            case ExerciseResolver.FB_AUDIO_TEXT:
                view = new FBAudioToTextView(context, exercise);
                break;
            case ExerciseResolver.MATCH_LINE_IMG_TO_IMG:
                view = new LineTextToImgView(context, exercise);
                break;
        }
        return view;
    }

}
