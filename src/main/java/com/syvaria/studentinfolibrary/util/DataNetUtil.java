/*
 * Fetches a student's class groups from the API and hands them to a listener the caller supplies.
 * classes builds the request from the student id and the key stored in StuInfoUserData. On
 * response, the body text goes through classgrounps, which unwraps result.data and deserializes it
 * with Gson into a list for the listener.
 */
package com.syvaria.studentinfolibrary.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import privanor.Bean.Classgrounp;
import privanor.Util.http.OkHttpHandler;

/**
 *
 * 学生信息相关的网络请求
 */
public class DataNetUtil {

    /**
     * Reflected generic type for ArrayList<Classgrounp>, built once so that Gson creates
     * Classgrounp elements rather than generic maps.
     */
    private static Type classlist = new TypeToken<ArrayList<privanor.Bean.Classgrounp>>(){}.getType();


    public static void classes(final onClasses listener,int studentid){
        OkHttpHandler.get().url("https://app.example/ApiService")
                .tier("student").tier(studentid)
                .tier("classes").addParam("key",
                StuInfoUserData.getKey()
                ).build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                ArrayList<Classgrounp> classgrounps = classgrounps(response.body().string());

                listener.onSucces(classgrounps);

            }
        });
    }



    public interface onClasses{
        void onSucces(ArrayList<privanor.Bean.Classgrounp>classgrounps);
    }

    /**
     * When the JSON lacks result or data, this prints the stack trace and returns null. The
     * listener then receives that null unchanged.
     */
    private static ArrayList<privanor.Bean.Classgrounp > classgrounps(String json){
        ArrayList<Classgrounp> classgrounps=null;
        try {
            String data = new JSONObject(json).getJSONObject("result").getString("data");
            classgrounps = new Gson().fromJson(data,classlist);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  classgrounps;
    }

}
