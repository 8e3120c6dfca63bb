/*
 * Holds two static lists of Label objects fetched from a service and answers lookups against them.
 * initData sends two asynchronous GET requests carrying the user key. Each success callback parses
 * the body and replaces labels or subjects, while a failure only logs and leaves the list as it
 * was. Until both lists are stored, isReady is false and the lookups hit a null list, catch the
 * exception and return null. Callers should call initData early and check isReady before using
 * getChilds, getChildLabels, getChildSubjects or getLabel.
 */
package com.syvaria.articlelibrary.Filter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvaria.articlelibrary.bean.Label;
import com.syvaria.articlelibrary.util.UserData;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import privanor.Util.http.OkHttpHandler;
import privanor.Util.view.LogUtil;

public class LabelData {
    /**
     * Stays null until a response is parsed; a body that fails to parse sets it back to null
     * through getLabels.
     */
    private static ArrayList<Label> labels;
    private static ArrayList<Label> subjects;

    public static void initData(){
        String key = UserData.getKey();
        // A missing key is replaced by a fixed placeholder so the request is still sent.
        if (key==null)key="null_key";
        OkHttpHandler.get()
                .url("https://app.example/ApiService")
                .tier("article")
                .tier("alllabels")
                .addParam("key",key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("LabelData onFailure!");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String json = response.body().string();
                            // The body is read fully as a string; a malformed body leaves labels
                            // null.
                            labels = getLabels(json);
                        }else {
                            LogUtil.log("LabelData onResponse!");
                            response.close();
                        }
                    }
                });

        // Same request shape as above but for the subject list, which fills subjects independently
        // of labels.
        OkHttpHandler.get()
                .url("https://app.example/ApiService")
                .tier("article")
                .tier("allsubjects")
                .addParam("key",key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("LabelData onFailure!");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String json = response.body().string();
                            subjects = getLabels(json);
                        }else {
                            LogUtil.log("LabelData onResponse!");
                            response.close();
                        }
                    }
                });
    }


    private static Type labelListType = new TypeToken<ArrayList<Label>>() {}.getType();

    /**
     * Expects an object whose "result" object holds a "data" value that is read as text and given
     * to Gson as a list of Label. Any parse failure is caught and returns null.
     */
    private static ArrayList<Label> getLabels(String json){
        ArrayList<Label> result = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject resultObj = jsonObject.getJSONObject("result");
            String dataStr = resultObj.getString("data");
            Gson gson = new Gson();
            result = (ArrayList<Label>)gson.fromJson(dataStr,labelListType);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Picks the list by the label's kind: "label" searches labels, "subject" searches subjects,
     * and any other kind or a null label returns null. The kind itself must not be null.
     */
    public static ArrayList<Label> getChilds(Label label){
        ArrayList<Label> result = null;
        if (label == null)return result;
        if (label.getKind().equals("label")){
            result = getChildLabels(label.getIdent());
        }else if (label.getKind().equals("subject")){
            result = getChildSubjects(label.getIdent());
        }

        return result;
    }

    /**
     * Collects, in list order, every entry whose preident equals ident. An empty list means no
     * children; null means the lookup failed, for example because labels is not loaded yet.
     */
    public static ArrayList<Label> getChildLabels(String ident){
        ArrayList<Label> result = null;
        try {
            result = new ArrayList<>();
            for (Label l:labels) {
                if(l != null &&
                        l.getPreident()!=null &&
                        l.getPreident().equals(ident)) {
                    result.add(l);
                }
            }
        } catch (Exception e) {
            LogUtil.log("getChildLabels异常！");
            result = null;
        }
        return result;
    }


    /**
     * Same scan over subjects, but null entries are not skipped, so a null entry turns the whole
     * result into null through the catch.
     */
    public static ArrayList<Label> getChildSubjects(String ident){
        ArrayList<Label> result = null;
        try {
            result = new ArrayList<>();
            for (Label l:subjects) {
                if(l.getPreident()!=null && l.getPreident().equals(ident)) {
                    result.add(l);
                }
            }
        } catch (Exception e) {
            LogUtil.log("getChildSubjects异常！");
            result = null;
        }
        return result;
    }

    /**
     * Returns the first entry with this ident, searching labels before subjects, so an ident that
     * is in both lists resolves to the label. Returns null when the ident is not found or a needed
     * list is not loaded.
     */
    public static Label getLabel(String ident){
        Label result = null;
        try {
            for (Label l:labels) {
                if (l.getIdent().equals(ident)){
                    result = l;
                    return result;
                }
            }

            for (Label l:subjects) {
                if (l.getIdent().equals(ident)){
                    result = l;
                    return result;
                }
            }
        } catch (Exception e) {
            LogUtil.log("getLabel异常！");
            result = null;
        }
        return result;
    }

    /**
     * True only after both requests have stored a parsed list.
     */
    public static boolean isReady(){
        return labels!=null && subjects!=null;
    }
}
