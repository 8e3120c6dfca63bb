/*
 * Fetches four kinds of list from the statistics service and hands each to a one-method listener.
 * Each public method builds a GET path from tier segments and adds the key from
 * StatisticsUserData. It then runs the request with an asynchronous OkHttp Callback. On a
 * response, a private parser reads the body's result.data text and passes it to Gson with a
 * prebuilt list Type. A JSONException in that parser also yields null, so a listener cannot tell a
 * failed request from a body without result or data.
 */
package com.syvaria.statisticslibrary.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Bean.WorkIssueStudent;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import privanor.Bean.ClassStudent;
import privanor.Bean.Classgrounp;
import privanor.Bean.WorkStudent;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.view.LogUtil;

/**
 * Each call fetches one list and hands it to the listener. Every call passes null to its listener
 * when the request itself fails.
 */
public class DataNetHelper {
    /**
     * Gson cannot learn a list's element type from ArrayList.class, so the TypeToken keeps
     * ArrayList<ClassStudent> as a runtime Type. It is built once and shared by every parse.
     */
    private static Type studentList = new TypeToken<ArrayList<ClassStudent>>(){}.getType();
    /**
     * Requests classgrounp/{id}/students, with the id taken from the given group, which must
     * therefore be non-null. If init was never called, the key parameter is the text "null".
     */
    public static void onClassStudents(Classgrounp classgrounp, final ClassStudentsListener listener){
        OkHttpHandler.get().url("https://api.example/ApiService").tier("classgrounp")
                .tier(String.valueOf(classgrounp.getId()))
                .tier("students")
                .addParam("key", StatisticsUserData.getKey())
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据失败");
                listener.onSuccess(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full as text before parsing; the listener gets the parsed
                // list, or null if parsing hit a JSONException.
                ArrayList<ClassStudent> classStudents  = classstudents(response.body().string());
                listener.onSuccess(classStudents);
            }
        });
    }
    public interface ClassStudentsListener{
        void onSuccess(ArrayList<ClassStudent> classStudents);
    }
    /**
     * Expects the shape {"result":{"data":...}}. getJSONObject and getString throw JSONException
     * when either key is absent, and that is turned into a null return.
     */
    private static ArrayList<ClassStudent> classstudents(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject one = jsonObject.getJSONObject("result");
            String str = one.getString("data");
            Gson gson = new Gson();
            return gson.fromJson(str,studentList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Type exerciseList = new TypeToken<ArrayList<Exercise>>(){}.getType();
    /**
     * Requests exercise/work/{workid}/day/{dayid}; both ids are appended as path segments in that
     * order.
     */
    public static void workDayExercises(int workid, int dayid, final OnExercisesListener listener){
        OkHttpHandler.get().url("https://api.example/ApiService").tier("exercise").tier("work")
                .tier(workid).tier("day").tier(dayid)
                .addParam("key",StatisticsUserData.getKey())
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
                listener.onSuccess(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                ArrayList<Exercise> exercises =exercises(result);
                listener.onSuccess(exercises);
            }
        });
    }
    public interface OnExercisesListener{
        void onSuccess( ArrayList<Exercise> exercises);
    }
    /**
     * Same result.data parsing as classstudents, but with the exercise list Type.
     */
    private static ArrayList<Exercise> exercises(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject one = jsonObject.getJSONObject("result");
            String str = one.getString("data");
            Gson gson = new Gson();
            return gson.fromJson(str,exerciseList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    private static Type workIssueStudentList = new TypeToken<ArrayList<WorkIssueStudent>>(){}.getType();
    /**
     * Requests work/{workid}/day/{dayid}/issue/{ident}/students, so ident becomes one path segment
     * between issue and students.
     */
    public static void workStudentIssues(int workid, int dayid, String ident, final OnWorkIssueStudentListener listener){
        OkHttpHandler.get().url("https://api.example/ApiService").tier("work").tier(workid)
                .tier("day").tier(dayid)
                .tier("issue").tier(ident)
                .tier("students")
                .addParam("key",StatisticsUserData.getKey())
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
                listener.onSuccess(null);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                ArrayList<WorkIssueStudent> workIssueStudents =workissuestudents(result);
                listener.onSuccess(workIssueStudents);
            }
        });
    }
    public interface OnWorkIssueStudentListener{
        void onSuccess( ArrayList<WorkIssueStudent> workIssueStudents);
    }
    private static ArrayList<WorkIssueStudent> workissuestudents(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject one = jsonObject.getJSONObject("result");
            String str = one.getString("data");
            Gson gson = new Gson();
            return gson.fromJson(str,workIssueStudentList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }



    private static Type workStudentList = new TypeToken<ArrayList<WorkStudent>>(){}.getType();
    /**
     * Requests work/{workid}/students.
     */
    public static void workStudents(int workid, final OnWorkStudentsListener listener){
        OkHttpHandler.get().url("https://api.example/ApiService").tier("work").tier(workid).tier("students")
                .addParam("key",StatisticsUserData.getKey())
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
                listener.onSuccess(null);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // Here the String argument selects the private workStudents(String) overload, not
                // this public (int, listener) method, so this is a parse and not a recursive
                // request.
                ArrayList<WorkStudent> workStudents =workStudents(result);
                listener.onSuccess(workStudents);
            }
        });
    }
    public interface OnWorkStudentsListener{
        void onSuccess( ArrayList<WorkStudent> workStudents);
    }
    /**
     * Same result.data parsing as the other helpers, with the WorkStudent list Type.
     */
    private static ArrayList<WorkStudent> workStudents(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject one = jsonObject.getJSONObject("result");
            String str = one.getString("data");
            Gson gson = new Gson();
            return gson.fromJson(str,workStudentList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


}
