/*
 * Wraps the listen-book HTTP API in static calls. Each public method builds a request from the
 * shared base address plus the user id and key held in UserData, then sends it with a callback.
 * Calls that return lists pass the response text to a private parser, which reads the result.data
 * value of the JSON envelope and turns it into beans with Gson, using the type tokens held in the
 * static fields. Each result goes to one of the small listener interfaces declared at the bottom
 * of the class. No other state is kept between calls, so they can run in any order, but each one
 * reads UserData at call time.
 */
package com.syvaria.listenbooklibrary.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.bean.Banner;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.bean.BookComment;
import com.syvaria.listenbooklibrary.bean.Channel;
import com.syvaria.listenbooklibrary.bean.Condition;
import com.syvaria.listenbooklibrary.component.AudioEngine;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.RequestBuilder;
import privanor.Util.http.SucCallBack;
import privanor.Util.view.LogUtil;

/**
 * All members are static, so callers use the class directly without an instance.
 */
public class DataNetHelper {

    /**
     * Gson needs the full generic type to build typed elements, and ArrayList<Audio>.class cannot
     * be written because of erasure. The anonymous TypeToken subclass captures the type once, and
     * the matching private parser reuses it on every call.
     */
    private static Type audioList = new TypeToken<ArrayList<Audio>>() {
    }.getType();
    private static Type bookCommentList = new TypeToken<ArrayList<BookComment>>() {
    }.getType();
    private static Type bookList = new TypeToken<ArrayList<Book>>() {
    }.getType();
    private static Type channelList = new TypeToken<ArrayList<Channel>>() {
    }.getType();
    private static Type bookBannerList = new TypeToken<ArrayList<Banner>>() {
    }.getType();
    /**
     * The popular-books payload is an object whose keys each map to a list of books, so it is read
     * as a Map rather than a list; only mainHot(String) uses this token.
     */
    private static Type mainMap = new TypeToken<Map<String, ArrayList<Book>>>() {
    }.getType();

    //获取轮播图列表
    public static void getBookBanner() {

        // Takes no listener. A failed request is only logged, and a successful response is not
        // read, so callers get no data back; bookBanner(String, BookBannerListener) is the call
        // that delivers banners to a listener.
        OkHttpHandler.get()
                .url("")
                .addParam("key", UserData.getKey())
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("getBookBanner onFailure");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                        }
                    }
                });
    }

    //音频列表
    public static void audios(final AudioListener listener, String bookid) {
        // The request is built from the base address followed by the tier values in order (the
        // book path, the book id and "audios"), with the user's key added as a parameter.
        OkHttpHandler.get().url("http://app.listenbook-api.example/ApiService")
                .tier("/audiobook/book")
                .tier(bookid)
                .tier("audios")
                .addParam("key", UserData.getKey())
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport failures are only logged and the listener is never told, so a
                        // caller waiting on it gets no callback.
                        LogUtil.log("audios fail");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Non-success status codes are also dropped silently, so onSuccess is the
                        // listener's only signal.
                        if(response.isSuccessful()){
                            // The String argument selects the private audios(String) overload. It
                            // returns null when the envelope lacks result or data, and that null
                            // is passed straight to the listener.
                            ArrayList<Audio> audios = audios(response.body().string());
                            listener.onSuccess(audios);
                        }
                    }
                });
    }

    //图书评论列表
    public static void bookComments(String bookid,final BookCommentListener listener){
        OkHttpHandler.get().url("http://app.listenbook-api.example/ApiService")
                .tier("/audiobook/book")
                .tier(bookid)
                .tier("comments")
                .addParam("key",UserData.getKey())
                .build()
                .execute(new Callback() {
                    // Neither a transport failure nor a non-success status reaches the listener in
                    // this call.
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response.isSuccessful()){
                            // Parsed by bookComments(String); a null result from an unreadable
                            // envelope is forwarded as is.
                            ArrayList<BookComment> bookComments = bookComments(response.body().string());
                            listener.onSuccess(bookComments);
                        }
                    }
                });
    }

    //相关书籍列表
    public static void bookRelatives(String bookid,final BooksLisener lisener){
        // Same shape as audios(...): fetches the related-titles list for one book and parses it
        // with the shared Book list type.
        OkHttpHandler.get().url("http://app.listenbook-api.example/ApiService")
                .tier("/audiobook/book/")
                .tier(bookid)
                .tier("relates")
                .addParam("key",UserData.getKey())
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response.isSuccessful()){
                            ArrayList<Book> books = books(response.body().string());
                            lisener.onSuccess(books);
                        }
                    }
                });
    }

    //获取猜你喜欢
    public static void bookLikes(String bookid,final BooksLisener lisener){
        // Unlike the other book calls, this path starts from the user, so the result depends on
        // both UserData.getUserid() and the given book id.
        OkHttpHandler.get().url("http://app.listenbook-api.example/ApiService")

                .tier("audiobook")
                .tier("user")
                .tier(UserData.getUserid())
                .tier("book")
                .tier(bookid)
                .tier("like")

                .addParam("key",UserData.getKey())
                .build()
                .execute(new Callback() {
                    // Failures and non-success statuses are ignored, as in the other list calls.
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response.isSuccessful()){
                            ArrayList<Book> books = books(response.body().string());
                            lisener.onSuccess(books);
                        }
                    }
                });
    }

    //获取频道列表
    public static void channels(final ChannelListener listener){
            // The only request here that sets a version ("v2"). Completion goes through
            // SucCallBack, whose Do receives a string that is parsed as the usual result/data
            // envelope. This method defines no failure handling of its own.
            OkHttpHandler.get().url("http://app.listenbook-api.example/ApiService")
                    .tier("audiobook")
                    .tier("channels")
                    .addParam("key", UserData.getKey())
                    .version("v2")
                    .build()
                    .execute(new SucCallBack() {
                        @Override
                        public void Do(String data) {
                            // Resolves to the private channels(String) overload; null is forwarded
                            // when parsing fails.
                            ArrayList<Channel> channels = channels(data);
                            listener.onSuccess(channels);
                        }
                    });
    }

    //获取图书banner
    public static void bookBanner(String type,final BookBannerListener lisener){
        // The type argument is sent as the category parameter next to the user's key.
        OkHttpHandler.get().url("http://app.listenbook-api.example/ApiService")
                .tier("/audiobook/banners")
                .addParam("key",UserData.getKey())
                .addParam("category", type)
                .build()
                .execute(new SucCallBack() {
                    @Override
                    public void Do(String data) {
                        ArrayList<Banner> banners = banners(data);
                        lisener.onSuccess(banners);
                    }
                });
    }

    //获取首页图书列表
    public static void mainHot(final MainHotListener listener){
        // Delivers a map from section key to book list, parsed by mainHot(String) with the mainMap
        // token.
        OkHttpHandler.get().url("http://app.listenbook-api.example/ApiService")
                .tier("/audiobook/popular")
                .addParam("key",UserData.getKey())
                .build()
                .execute(new SucCallBack() {
                    @Override
                    public void Do(String data) {
                        Map<String, ArrayList<Book>> map = mainHot(data);
                        listener.onSuccess(map);
                    }
                });
    }

    //根据条件搜索书籍
    public static void searchCondition(Condition condition,final BooksLisener lisener){
        // The builder is kept in a variable so that the optional condition parameter can be added
        // before build() is called.
        RequestBuilder builder = OkHttpHandler.get().url("http://app.listenbook-api.example/ApiService")
                .tier("/audiobook/search")
                .addParam("key", UserData.getKey());
        // With a null condition only the key is sent. Otherwise Gson serializes the Condition bean
        // to JSON text, which goes out as the condition parameter.
        if(condition != null){
            String con = conditionToJson(condition);
            builder.addParam("condition", con);
        }
        builder.build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response.isSuccessful()){
                            ArrayList<Book> books = books(response.body().string());
                            lisener.onSuccess(books);
                        }
                    }
                });
    }

    //点赞
    public static void zan(String bookid,final SuccessListener listener){
        // POSTs to the book's zan path for the current user.
        OkHttpHandler.post().url("http://app.listenbook-api.example/ApiService")
                .tier("/audiobook/book")
                .tier(bookid)
                .tier("user")
                .tier(UserData.getUserid())
                .tier("zan")
                .addParam("key",UserData.getKey())
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // onSuccess is called for any HTTP response, whatever its status code;
                        // transport failures are ignored, and the listener's onFail is never used
                        // here.
                        listener.onSuccess();
                    }
                });
    }
    //取消赞
    public static void zanCancel(String bookid,final SuccessListener listener){
        // Removal is sent as an HTTP DELETE through OkHttpUtils rather than OkHttpHandler. The
        // whole address is therefore built here by string concatenation: book id, user id and the
        // key query parameter.
        String url = "http://app.listenbook-api.example/ApiService/audiobook/book/"+bookid+"/user/"+UserData.getUserid()+"/zan?key=YOUR_API_KEY";
        OkHttpUtils.delete().url(url)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        // The listener is called from parseNetworkResponse, so it fires as soon as
                        // the library hands over a response, with no status check. Returning null
                        // leaves nothing for onResponse, which is empty.
                        listener.onSuccess();
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }
    //是否已赞
    public static void zanState(String bookid,final BooleanListener listener){
        // Asks whether the current user has liked the book: the same path as zan(...), sent as
        // GET.
        OkHttpHandler.get().url("http://app.listenbook-api.example/ApiService")
                .tier("/audiobook/book")
                .tier(bookid)
                .tier("user")
                .tier(UserData.getUserid())
                .tier("zan")
                .addParam("key",UserData.getKey())
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response.isSuccessful()) {
                            try {
                                // Expects a body shaped like {"result":{"data":true}}. A missing
                                // key or a non-boolean value throws JSONException, which is
                                // printed and leaves the listener uncalled.
                                boolean flag = new JSONObject(response.body().string()).getJSONObject("result").getBoolean("data");
                                listener.onSuccess(flag);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
    //添加收藏
    public static void collect(ArrayList<String> bookids,final SuccessListener listener){
        // getBookids joins the ids into a single path value, so one request covers every book in
        // the list.
        OkHttpHandler.post().url("http://app.listenbook-api.example/ApiService")
                .tier("/audiobook/book")
                .tier(getBookids(bookids))
                .tier("user")
                .tier(UserData.getUserid())
                .tier("collect")
                .addParam("key",UserData.getKey())
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // As in zan, onSuccess fires for any HTTP response regardless of status.
                        listener.onSuccess();
                    }
                });
    }
    //取消收藏
    public static void collectCancel(ArrayList<String> bookids,final SuccessListener listener){
        // Mirrors collect with an HTTP DELETE whose address is built by concatenation, sharing the
        // getBookids join.
        String url = "http://app.listenbook-api.example/ApiService/audiobook/book/"+getBookids(bookids)+"/user/"+UserData.getUserid()+"/collect?key=YOUR_API_KEY";
        OkHttpUtils.delete().url(url)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        // As in zanCancel, success is reported for any response without a status
                        // check.
                        listener.onSuccess();
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }
    //是否收藏
    public static void collectState(String bookid,final BooleanListener listener){
        // Same JSON shape and handling as zanState, applied to the collect path.
        OkHttpHandler.get().url("http://app.listenbook-api.example/ApiService")
                .tier("/audiobook/book")
                .tier(bookid)
                .tier("user")
                .tier(UserData.getUserid())
                .tier("collect")
                .addParam("key",UserData.getKey())
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response.isSuccessful()) {
                            try {
                                // A JSONException here is printed and the listener gets no call at
                                // all.
                                boolean flag = new JSONObject(response.body().string()).getJSONObject("result").getBoolean("data");
                                listener.onSuccess(flag);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
    //收藏列表
    public static void collectList(final BooksLisener lisener){
        // Fetches the current user's saved books. Failures and non-success statuses never reach
        // the listener.
        OkHttpHandler.get().url("http://app.listenbook-api.example/ApiService")
                .tier("/audiobook/user")
                .tier(UserData.getUserid())
                .tier("collects")
                .addParam("key", UserData.getKey())
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response.isSuccessful()){
                            ArrayList<Book> books = books(response.body().string());
                            lisener.onSuccess(books);
                        }
                    }
                });
    }

    //评论
    public static void commentBook(String bookid,int score,String comment,final SuccessListener listener){
        // Score and comment go out as request parameters; the score is turned into text by
        // concatenation, so 4 becomes "4".
        OkHttpHandler.post().url("http://app.listenbook-api.example/ApiService")
                .tier("/audiobook/book")
                .tier(bookid)
                .tier("user")
                .tier(UserData.getUserid())
                .tier("comment")
                .addParam("key",UserData.getKey())
                .addParam("score",score + "")
                .addParam("comment",comment)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Unlike the other SuccessListener calls, this one reports transport
                        // failures through onFail.
                        listener.onFail();
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Each completed request ends in one listener call: onSuccess for a 2xx
                        // status, onFail otherwise.
                        if(response.isSuccessful()){
                            listener.onSuccess();
                        }else{
                            listener.onFail();
                        }
                    }
                });
    }

    //播放次数+1
    public static void playNumCount(){
        try{
            // Counts whichever audio AudioEngine reports as current. If the list or the current
            // audio is null, the resulting exception is caught at the end and no request is sent.
            Audio audio = AudioEngine.getInstance().getList().getNowAudio();
            String audioid = audio.getId();
            // Both callback methods are empty, so neither the result nor a failure is observed.
            OkHttpHandler.post().url("http://app.listenbook-api.example/ApiService")
                    .tier("/audiobook/audio")
                    .tier(audioid)
                    .tier("user")
                    .tier(UserData.getUserid())
                    .tier("playnum")
                    .addParam("key",UserData.getKey())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                        }
                    });
        }catch (Exception e){}
    }

    //播放时间+1
    public static void playTimeCount(){
        try{
            // Same lookup and swallowed-exception rule as playNumCount; only the final path value
            // differs ("playtime").
            Audio audio = AudioEngine.getInstance().getList().getNowAudio();
            String audioid = audio.getId();
            OkHttpHandler.post().url("http://app.listenbook-api.example/ApiService")
                    .tier("/audiobook/audio")
                    .tier(audioid)
                    .tier("user")
                    .tier(UserData.getUserid())
                    .tier("playtime")
                    .addParam("key",UserData.getKey())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                        }
                    });
        }catch (Exception e){}
    }

    public static void bookShareCount(final BookShareListener listener){
        // User id and key are read once into locals before the request chain; the int user id is
        // passed to tier as is.
        int userid = UserData.getUserid();
        String key = UserData.getKey();

        // GETs the user's book-share count; addShareCount() POSTs to this same path.
        OkHttpHandler.get().url("http://app.listenbook-api.example/ApiService")
                .tier("share")
                .tier("user")
                .tier(userid)
                .tier("type")
                .tier("book")
                .tier("count")

                .addParam("key",key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport failures reach the listener as onFail, so a caller always
                        // hears back once the request completes.
                        listener.onFail();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response.isSuccessful()){
                            try{
                                // The listener receives the server count plus one, so a
                                // result.data of 4 arrives as 5.
                                int count = new JSONObject(response.body().string()).getJSONObject("result").getInt("data");
                                listener.onSuccess(count+1);
                            }catch (Exception e){
                                // Any exception in the block lands here and becomes onFail,
                                // including a malformed body or an exception thrown by onSuccess
                                // itself.
                                listener.onFail();
                            }
                        }else{
                            listener.onFail();
                        }
                    }
                });
    }

    public static void addShareCount(){
        int userid = UserData.getUserid();
        String key = UserData.getKey();

        // POSTs to the path that bookShareCount reads. There is no listener; the outcome only goes
        // to the log.
        OkHttpHandler.post().url("http://app.listenbook-api.example/ApiService")
                .tier("share")
                .tier("user")
                .tier(userid)
                .tier("type")
                .tier("book")
                .tier("count")
                .addParam("key",key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response.isSuccessful()){
                            LogUtil.log("addShareCount isSuccessful");
                        }else{
                            LogUtil.log("addShareCount onResponse");
                        }
                    }
                });
    }

    public static void playtime(final BookShareListener listener){
        // Reuses BookShareListener to report the user's total play time. Unlike bookShareCount,
        // onFail is never called here, so failures leave the caller without a callback.
        OkHttpHandler.get().url("http://app.listenbook-api.example/ApiService")

                .tier("audiobook")
                .tier("user")
                .tier(UserData.getUserid())
                .tier("playtime")

                .addParam("key",UserData.getKey())
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response.isSuccessful()){
                            try{
                                // The value is passed through unchanged, without the plus-one step
                                // that bookShareCount applies.
                                int min = new JSONObject(response.body().string()).getJSONObject("result").getInt("data");
                                listener.onSuccess(min);
                            }catch (Exception e){
                            }
                        }
                    }
                });
    }

    //audiolist
    private static ArrayList<Audio> audios(String json) {
        // Each private parser follows this pattern: parse the body as a JSON object, take
        // result.data as text, then let Gson build typed beans from that text.
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString turns an array or object under data back into JSON text, which is why Gson
            // is given a string here rather than the JSONObject.
            String data = jsonObject.getJSONObject("result").getString("data");
            return new Gson().fromJson(data, audioList);
        } catch (JSONException e) {
            // A missing result or data key lands here: the trace is printed and null is returned,
            // and callers forward it unchecked. Only JSONException is caught, so a Gson syntax
            // error propagates to the calling callback.
            e.printStackTrace();
            return null;
        }
    }

    //评论
    private static ArrayList<BookComment> bookComments(String json){
        // Same envelope handling as audios(String), using the BookComment list type.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            return new Gson().fromJson(data, bookCommentList);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //Book列表
    private static ArrayList<Book> books(String json){
        // Shared by bookRelatives, bookLikes, searchCondition and collectList.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            return new Gson().fromJson(data, bookList);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //频道列表
    private static ArrayList<Channel> channels(String json){
        // Used by channels(ChannelListener), with the Channel list type.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            return new Gson().fromJson(data, channelList);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //Banner轮播
    private static ArrayList<Banner> banners(String json){
        // Used by bookBanner, with the Banner list type.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            return new Gson().fromJson(data, bookBannerList);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //热门
    private static Map<String, ArrayList<Book>> mainHot(String json){
        // Same envelope, but data is an object keyed by section name and read through mainMap.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            return new Gson().fromJson(data, mainMap);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String conditionToJson(Condition condition){
        // Gson's default settings leave null fields out of the JSON text, so only the Condition's
        // set fields reach the search request.
        return new Gson().toJson(condition);
    }

    //bookids字符串
    private static String getBookids(ArrayList<String> bookids){
        // Appends a comma after every id, so ["12","34"] gives "12,34," and an empty list gives an
        // empty string. A null list throws from the loop.
        StringBuilder sb = new StringBuilder();
        for(String bookid : bookids){
            sb.append(bookid + ",");
        }
        return sb.toString();
    }

    /////////////////listener////////////////////////////////////////////////////////

    public interface AudioListener {
        /**
         * Receives the parsed list, or null if the envelope could not be read.
         */
        void onSuccess(ArrayList<Audio> audios);
    }
    public interface BookCommentListener{
        void onSuccess(ArrayList<BookComment> bookComments);
    }
    /**
     * Shared by every call that returns a plain book list.
     */
    public interface BooksLisener{
        void onSuccess(ArrayList<Book> books);
    }
    public interface ChannelListener{
        void onSuccess(ArrayList<Channel> channels);
    }
    public interface BookBannerListener{
        void onSuccess(ArrayList<Banner> banners);
    }
    /**
     * The map's keys come straight from the server's data object.
     */
    public interface MainHotListener{
        void onSuccess(Map<String,ArrayList<Book>> books);
    }
    /**
     * onFail defaults to doing nothing, so implementers override it only where needed; commentBook
     * is the only method here that calls it.
     */
    public interface SuccessListener{
        void onSuccess();
        default void onFail(){}
    }
    /**
     * Used by zanState and collectState, and called only when result.data parses as a boolean.
     */
    public interface BooleanListener{
        void onSuccess(boolean flag);
    }
    /**
     * Used by bookShareCount and playtime. bookShareCount calls onFail on every error path, while
     * playtime never does.
     */
    public interface BookShareListener{
        void onSuccess(int count);
        void onFail();
    }
}
