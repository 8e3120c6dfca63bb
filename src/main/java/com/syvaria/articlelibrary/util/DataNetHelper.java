/*
 * Fetches article-library and student data from one HTTP service and hands the parsed results to
 * listeners that callers supply. Each public method first makes sure the shared static key is
 * non-null. It then builds a request from the base URL, a chain of tier values and query
 * parameters, and passes an okhttp3 Callback to execute. On a successful response, most methods
 * send the body text to a private parser that unwraps result.data and gives it to Gson with one of
 * the cached Types, while the student and class calls use JsonResponseUtil. On a transport failure
 * or a non-success status the callbacks at most log and close the response, and the listener is
 * not called.
 */
package com.syvaria.articlelibrary.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvaria.articlelibrary.bean.Article;
import com.syvaria.articlelibrary.bean.ArticleComment;
import com.syvaria.articlelibrary.bean.ArticleSearchBean;
import com.syvaria.articlelibrary.bean.Columns;
import com.syvaria.articlelibrary.bean.Condition;
import com.syvaria.articlelibrary.bean.Issue;
import com.syvaria.articlelibrary.bean.IssueSearchBean;
import com.syvaria.articlelibrary.bean.Label;
import com.syvaria.articlelibrary.bean.Vote;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import privanor.Bean.Classgrounp;
import privanor.Bean.StudentWorkDay;
import privanor.Util.device.Device;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.RequestBuilder;
import privanor.Util.view.LogUtil;

public class DataNetHelper {
    /**
     * Generic list Types for Gson, built once in the static block and shared by the private
     * parsers below. They are only assigned in that block, so they are fixed once the class is
     * initialized.
     */
    private static Type columnsListType;
    private static Type labelListType;
    private static Type articleListType;
    private static Type issueListType;
    private static Type commentListType;
    private static Type voteListType;
    /**
     * Read when the class is initialized and set again by UserData.setKey. Every request below sends this field unless the
     * method takes its own key.
     */
    public static String key = UserData.getKey();

    static {
        // Each TypeToken is an anonymous subclass so that the ArrayList element type survives
        // erasure. With a plain ArrayList.class, Gson would build lists of generic maps instead of
        // the bean types.
        columnsListType = new TypeToken<ArrayList<Columns>>() {
        }.getType();
        labelListType = new TypeToken<ArrayList<Label>>() {
        }.getType();
        articleListType = new TypeToken<ArrayList<Article>>() {
        }.getType();
        issueListType = new TypeToken<ArrayList<Issue>>() {
        }.getType();
        commentListType = new TypeToken<ArrayList<ArticleComment>>() {
        }.getType();
        voteListType = new TypeToken<ArrayList<Vote>>() {
        }.getType();
    }

    /**
     * Replaces a null key with the string "error_key" so every request still carries a key
     * parameter; a non-null key is left untouched. Callers ignore the return value and read the
     * field directly after this call.
     */
    private static String initErrorKey() {
        if (DataNetHelper.key == null) {
            DataNetHelper.key = "error_key";
        }
        return DataNetHelper.key;
    }


    public static void searchArticle(final Condition condition, final OnSearchArticleListener listener) {
        DataNetHelper.initErrorKey();
        // The whole Condition is serialized into one JSON string and sent as the single condition
        // parameter, so the server sees its fields under Gson's field names.
        String con = new Gson().toJson(condition);

        OkHttpHandler.get()
                .url("https://app.example/ApiService")
                .tier("article")
                .tier("search")
                .tier("article")
                .addParam("key", key)
                .addParam("condition", con)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("searchArticle onFailure!");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // string() reads the whole body and closes it, so this branch needs no
                            // explicit close. If the body lacks a result.data entry,
                            // searchArticleData returns null and the listener receives null.
                            ArticleSearchBean searchBean = searchArticleData(response.body().string());

                            listener.onResponse(searchBean);
                        } else {
                            LogUtil.log("onResponse");
                            // The error branch never reads the body, so the response is closed
                            // here to release the connection. The listener gets no callback in
                            // this case.
                            response.close();
                        }
                    }
                });
    }

    /**
     * Mirrors searchArticle with the last tier set to issue, so the same Condition JSON drives an
     * issue search.
     */
    public static void searchIssue(final Condition condition, final OnSearchIssueListener listener) {
        DataNetHelper.initErrorKey();
        String con = new Gson().toJson(condition);
        OkHttpHandler.get()
                .url("https://app.example/ApiService")
                .tier("article")
                .tier("search")
                .tier("issue")
                .addParam("key", key)
                .addParam("condition", con)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("searchIssue onFailure!");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // Uses the same result.data unwrap as the article search, but the data
                            // value becomes a single IssueSearchBean rather than a list.
                            IssueSearchBean searchBean = searchIssueData(response.body().string());
                            listener.onResponse(searchBean);
                        } else {
                            LogUtil.log("searchIssue onResponse!");
                            response.close();
                        }
                    }
                });
    }

    /**
     * Sends only the key and delivers the result.data array as Columns beans, or null when the
     * body lacks that shape.
     */
    public static void getMainColumns(final OnColumnsListener listener) {
        DataNetHelper.initErrorKey();
        OkHttpHandler.get()
                .url("https://app.example/ApiService")
                .tier("article")
                .tier("columns")
                .addParam("key", key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("onFailure");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            ArrayList<Columns> data = columnsData(response.body().string());
                            listener.onResponse(data);
                        } else {
                            LogUtil.log("onResponse");
                            response.close();
                        }
                    }
                });
    }

    /**
     * The endpoint tier is topics, while the parsed elements are Label beans read through
     * labelListType.
     */
    public static void getLabels(final OnLabelListener listener) {
        DataNetHelper.initErrorKey();
        OkHttpHandler.get()
                .url("https://app.example/ApiService")
                .tier("article")
                .tier("topics")
                .addParam("key", key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("onFailure");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            ArrayList<Label> data = labelData(response.body().string());

                            listener.onResponse(data);
                        } else {
                            LogUtil.log("onResponse");
                            response.close();
                        }
                    }
                });
    }

    /**
     * Fetches the newest article list. getDetailSameTitleArticles, getRelativeArticles and
     * getCollectArticles share this listener type and also parse through articleData.
     */
    public static void getArticles(final OnArticleListener listener) {
        DataNetHelper.initErrorKey();

        OkHttpHandler.get()
                .url("https://app.example/ApiService")
                .tier("article")
                .tier("newarticles")
                .addParam("key", key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("onFailure");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            ArrayList<Article> data = articleData(response.body().string());
                            listener.onResponse(data);
                        } else {
                            LogUtil.log("onResponse");
                            response.close();
                        }
                    }
                });
    }

    /**
     * ident and page are placed between fixed tiers in the order article, issue, ident, page, the
     * page value, articles, and page is passed as an int. The body is parsed like a search result,
     * which is why this method reuses OnSearchArticleListener.
     */
    public static void getArticlesByIssueId(final OnSearchArticleListener listener, String ident, final int page) {
        DataNetHelper.initErrorKey();

        OkHttpHandler.get()
                .url("https://app.example/ApiService")
                .tier("article")
                .tier("issue")
                .tier(ident)
                .tier("page")
                .tier(page)
                .tier("articles")
                .addParam("key", key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            ArticleSearchBean data = searchArticleData(response.body().string());
                            listener.onResponse(data);
                        } else {
                            response.close();
                        }
                    }
                });
    }

    /**
     * articleId sits between the fixed tiers article and sametitle. The response uses the same
     * result.data list layout as getArticles.
     */
    public static void getDetailSameTitleArticles(final OnArticleListener listener, String articleId) {
        DataNetHelper.initErrorKey();

        OkHttpHandler.get()
                .url("https://app.example/ApiService")
                .tier("article")
                .tier(articleId)
                .tier("sametitle")
                .addParam("key", key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("onFailure");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            ArrayList<Article> data = articleData(response.body().string());

                            listener.onResponse(data);
                        } else {
                            LogUtil.log("onResponse");
                            response.close();
                        }
                    }
                });
    }

    /**
     * Same layout as getDetailSameTitleArticles with relative as the last tier.
     */
    public static void getRelativeArticles(final OnArticleListener listener, String articleId) {
        DataNetHelper.initErrorKey();
        OkHttpHandler.get()
                .url("https://app.example/ApiService")
                .tier("article")
                .tier(articleId)
                .tier("relative")
                .addParam("key", key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("onFailure");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            ArrayList<Article> data = articleData(response.body().string());

                            listener.onResponse(data);
                        } else {
                            LogUtil.log("onResponse");
                            response.close();
                        }
                    }
                });
    }

    /**
     * Lists the comments of one article. The data array is parsed into ArticleComment beans
     * through commentListType.
     */
    public static void getArticleComments(final OnCommentsListener listener, String articleId) {
        DataNetHelper.initErrorKey();
        OkHttpHandler.get()
                .url("https://app.example/ApiService")
                .tier("article")
                .tier(articleId)
                .tier("comments")
                .addParam("key", key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("getArticleComments onFailure!");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            ArrayList<ArticleComment> data = articleCommentsData(response.body().string());
                            listener.onResponse(data);
                        } else {
                            LogUtil.log("getArticleComments onResponse!");
                            response.close();
                        }
                    }
                });
    }

    /**
     * userid is an int tier placed after articleId and user, so the returned votes belong to one
     * article and one user.
     */
    public static void getArticleVotes(final OnVoteListener listener, String articleId, int userid) {
        DataNetHelper.initErrorKey();
        OkHttpHandler.get()
                .url("https://app.example/ApiService")
                .tier("article")
                .tier(articleId)
                .tier("user")
                .tier(userid)
                .tier("votes")
                .addParam("key", key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("onFailure");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            ArrayList<Vote> data = voteData(response.body().string());

                            listener.onResponse(data);
                        } else {
                            LogUtil.log("onResponse");
                            response.close();
                        }
                    }
                });
    }

    /**
     * userid is the only variable tier here, and the collected articles come back as a plain
     * article list.
     */
    public static void getCollectArticles(final OnArticleListener listener, int userid) {
        DataNetHelper.initErrorKey();

        OkHttpHandler.get()
                .url("https://app.example/ApiService")
                .tier("article")
                .tier("user")
                .tier(userid)
                .tier("collects")
                .addParam("key", key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("onFailure");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            ArrayList<Article> data = articleData(response.body().string());
                            listener.onResponse(data);
                        } else {
                            LogUtil.log("onResponse");
                            response.close();
                        }
                    }
                });
    }

    /**
     * Asks for one student's day records with the extra parameter type=essay. The body is parsed
     * by JsonResponseUtil.studentWorkDay rather than by a local parser.
     */
    public static void getStudentWorkDayEssays(final OnStudentWorkDayEssaysListener listener, int studentId) {
        initErrorKey();

        OkHttpHandler.get()
                .url("https://app.example/ApiService")
                .tier("student")
                .tier(studentId)
                .tier("days")
                .addParam("key", key)
                .addParam("type", "essay")
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("getStudentWorkDayEssays onFailure");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            ArrayList<StudentWorkDay> data = JsonResponseUtil.studentWorkDay(response.body().string());

                            // When parsing yields null, the listener is skipped, so the caller
                            // gets no callback at all.
                            if (data != null) {
                                // Entries with submitstate 0 are dropped through the Iterator,
                                // because removing from the list inside a for-each loop would
                                // throw ConcurrentModificationException. For days with states 1, 0
                                // and 2, the listener receives the two days with states 1 and 2.
                                Iterator<StudentWorkDay> it = data.iterator();
                                while (it.hasNext()) {
                                    StudentWorkDay studentWorkDay = it.next();
                                    if (studentWorkDay.getSubmitstate() == 0) {
                                        it.remove();  // 删除元素
                                    }
                                }

                                listener.onResponse(data);
                            }

                        } else {
                            LogUtil.log("getStudentWorkDayEssays onResponse");
                            response.close();
                        }
                    }
                });
    }

    /**
     * Posts a read event for the article ident. No listener is taken, so callers learn neither
     * success nor failure.
     */
    public static void readArticle(String ident) {
        initErrorKey();

        OkHttpHandler.post()
                .url("https://app.example/ApiService")
                .tier("article")
                .tier(ident)
                .tier("read")
                .addParam("key", key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("getStudentWorkDayEssays onFailure");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (!response.isSuccessful()) {
                            LogUtil.log("getStudentWorkDayEssays onResponse");
                        }
                        // The body is never read here, so it is closed on both outcomes to free
                        // the connection.
                        response.body().close();
                    }
                });
    }

    /**
     * The key parameter shadows the static field, so the request sends the caller's value.
     * initErrorKey still normalizes the static field, but that value is not used by this request.
     */
    public static void getClassGroups(final OnClassGroupsListener listener, int studentId, String key) {
        initErrorKey();

        RequestBuilder builder = OkHttpHandler.get()
                .url("https://app.example/ApiService")
                .tier("student")
                .tier(studentId)
                .tier("classes")
                .addParam("key", key);

        // device is added only when Device.DEVICE has been set; otherwise the request goes out
        // without that parameter.
        if (Device.DEVICE != null) {
            builder.addParam("device", Device.DEVICE);
        }

        builder.build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("getClassGroups onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Whatever JsonResponseUtil.classes returns is passed straight to the
                    // listener.
                    ArrayList<Classgrounp> data = JsonResponseUtil.classes(response.body().string());


                    listener.onResponse(data);
                } else {
                    LogUtil.log("getClassGroups onResponse");
                    response.close();

                }
            }
        });
    }

    /**
     * Each parser below follows the same steps: parse the body, take the result object, read its
     * data entry with getString, and let Gson parse that text with the matching Type. Android's
     * org.json getString returns the JSON text of a nested array or object. A missing result or
     * data entry raises JSONException, which is printed and leaves the return value null. Only
     * JSONException is caught, so a Gson syntax error propagates to the calling callback.
     */
    private static ArrayList<Columns> columnsData(String json) {
        ArrayList<Columns> columnsList = null;
        try {
            // For example, {"result":{"data":[{...},{...}]}} gives the text "[{...},{...}]", which
            // Gson turns into a list of two Columns.
            String data = new JSONObject(json).getJSONObject("result").getString("data");
            columnsList = new Gson().fromJson(data, columnsListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return columnsList;
    }

    private static ArrayList<Label> labelData(String json) {
        ArrayList<Label> labelList = null;
        try {
            String data = new JSONObject(json).getJSONObject("result").getString("data");
            labelList = new Gson().fromJson(data, labelListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return labelList;
    }

    private static ArrayList<Article> articleData(String json) {
        ArrayList<Article> articleList = null;
        try {
            String data = new JSONObject(json).getJSONObject("result").getString("data");
            articleList = new Gson().fromJson(data, articleListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return articleList;
    }

    /**
     * Parses an issue list in the same way, using issueListType.
     */
    private static ArrayList<Issue> issueData(String json) {
        ArrayList<Issue> issueList = null;
        try {
            String data = new JSONObject(json).getJSONObject("result").getString("data");
            issueList = new Gson().fromJson(data, issueListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return issueList;
    }

    /**
     * Parses the votes list from result.data with voteListType.
     */
    private static ArrayList<Vote> voteData(String json) {
        ArrayList<Vote> voteList = null;
        try {
            String data = new JSONObject(json).getJSONObject("result").getString("data");
            voteList = new Gson().fromJson(data, voteListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return voteList;
    }

    /**
     * Parses result.data as one object and not as a list, since the search response wraps its
     * items inside IssueSearchBean.
     */
    private static IssueSearchBean searchIssueData(String json) {
        IssueSearchBean issueSearchBean = null;
        try {
            String data = new JSONObject(json).getJSONObject("result").getString("data");
            issueSearchBean = new Gson().fromJson(data, IssueSearchBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return issueSearchBean;
    }

    /**
     * Same single-object parse as searchIssueData, into ArticleSearchBean. Both searchArticle and
     * getArticlesByIssueId use it.
     */
    private static ArticleSearchBean searchArticleData(String json) {
        ArticleSearchBean articleSearchBean = null;
        try {
            String data = new JSONObject(json).getJSONObject("result").getString("data");
            articleSearchBean = new Gson().fromJson(data, ArticleSearchBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return articleSearchBean;
    }

    /**
     * Parses the comment array from result.data with commentListType.
     */
    private static ArrayList<ArticleComment> articleCommentsData(String json) {
        ArrayList<ArticleComment> commentsList = null;
        try {
            String data = new JSONObject(json).getJSONObject("result").getString("data");
            commentsList = new Gson().fromJson(data, commentListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentsList;
    }


    /**
     * Receives the lists from getArticles, getDetailSameTitleArticles, getRelativeArticles and
     * getCollectArticles. The list is null when articleData could not unwrap the body.
     */
    public static interface OnArticleListener {
        public void onResponse(ArrayList<Article> articleList);
    }

    public static interface OnIssueListener {
        public void onResponse(ArrayList<Issue> issueList);
    }

    /**
     * searchIssue calls onResponse with the parsed IssueSearchBean, or with null when parsing
     * fails.
     */
    public static interface OnSearchIssueListener {
        public void onResponse(IssueSearchBean data);

        public void onFail();
    }

    /**
     * searchArticle and getArticlesByIssueId call onResponse with the parsed ArticleSearchBean, or
     * with null when parsing fails.
     */
    public static interface OnSearchArticleListener {
        public void onResponse(ArticleSearchBean data);

        public void onFail();
    }

    public static interface OnColumnsListener {
        public void onResponse(ArrayList<Columns> columnsList);
    }

    public static interface OnLabelListener {
        public void onResponse(ArrayList<Label> labelList);
    }

    public static interface OnCommentsListener {
        public void onResponse(ArrayList<ArticleComment> articleComments);
    }

    public static interface OnVoteListener {
        public void onResponse(ArrayList<Vote> voteList);
    }

    /**
     * Receives only days whose submitstate is not 0, and is never called with null.
     */
    public static interface OnStudentWorkDayEssaysListener {
        void onResponse(ArrayList<StudentWorkDay> data);
    }

    /**
     * Receives one student's class groups exactly as JsonResponseUtil.classes parsed them.
     */
    public static interface OnClassGroupsListener {
        void onResponse(ArrayList<Classgrounp> data);
    }
}
