/*
 * Carries out work-assignment requests, chosen by the WorkEvent's type: adding a work for the
 * selected days and classes, deleting a work by id, reminding a student about one day of a work,
 * and activating a work. Adding builds its title and id lists from the event and from
 * DataFactory's class list. On success it puts the returned works at the front of DataFactory's
 * submitted list and posts a ChangeDataEvent. All four requests send the DataFactory session key:
 * delete puts it in the query string through OkHttpUtils, and the others add it as a parameter
 * through OkHttpHandler.
 */
package org.syvaria.teacherapp.EventHandler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.Classgrounp;
import privanor.Bean.Res;
import privanor.Bean.Work;
import privanor.Event.ChangeDataEvent;
import privanor.Event.WorkEvent;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.RequestBuilder;

public class WorkEventHandler {

    public static void workEventHandler(final WorkEvent workEvent){
        if(workEvent.getType() == WorkEvent.ADD_WORK){//添加作业
            DataFactory dataFactory = DataFactory.getInstance();
            ArrayList<Classgrounp> classBeans = dataFactory.getClassgrounps();

            //设置作业属性
            StringBuilder stringBuilder = new StringBuilder();

            ArrayList<Integer> dayIds = new ArrayList<>();
            ArrayList<String> courseNames = new ArrayList<>();
            // The title is made of the distinct course names in the order they first appear, each
            // followed by a space. For example, days whose pres contents are "Math", "Math" and
            // "Art" give three day ids and the title "Math Art ", with a trailing space.
            for (Res r : workEvent.getSelectDays()) {

                dayIds.add(r.getId());

                String courseName = r.getPres().getContent();
                if(!courseNames.contains(courseName)){
                    courseNames.add(courseName);
                    stringBuilder.append(courseName + " ");
                }
            }
            String workTitle = stringBuilder.toString();

            ArrayList<Integer> classids = new ArrayList<>();
            // Selected classes are collected and then deselected, so the selection is cleared here
            // even if the request later fails.
            for (Classgrounp classgrounp : classBeans) {
                if(classgrounp.isSelectState()){
                    classids.add(classgrounp.getId());
                    classgrounp.setSelectState(false);
                }
            }

            RequestBuilder builder = OkHttpHandler.post().url("http://app.example/ApiService").tier("work")
                    .addParam("key", DataFactory.getInstance().getKey())
                    .addParam("dayids", dayIds.toString())
                    .addParam("classids", classids.toString())
                    .addParam("schooluserid", String.valueOf(DataFactory.getInstance().getTeacherId()))
                    .addParam("worktitle", workTitle);

            // pubtime is sent only for a delayed work. Otherwise the parameter is left out.
            if(workEvent.isDelay()){
                builder.addParam("pubtime", String.valueOf(workEvent.getPubTime()));//推迟发送
            }

            builder.build().execute(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On failure the handler is called before unLoading, and onResponse below
                    // keeps the same order on both of its paths.
                    workEvent.getIuIhandler().actionFailed(workEvent);
                    workEvent.unLoading();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if(response.isSuccessful()){
                        String json = response.body().string();
                        ArrayList<Work> works = JsonResponseUtil.works(json);

                        //显示作业发布成功
                        DataFactory.getInstance().getSubmitWorks().addAll(0,works);//加入已提交的作业中
                        EventBus.getDefault().post(new ChangeDataEvent(ChangeDataEvent.WORK_DATA));
                        workEvent.getIuIhandler().actionSuc(workEvent);
                    }else{
                        response.close();
                        workEvent.getIuIhandler().actionFailed(workEvent);
                    }
                    workEvent.unLoading();
                }
            });
        }else if(workEvent.getType() == WorkEvent.DEL_WORK){
            final Work work = workEvent.getWork();

            // The work id and key go straight into the path and query. On success the handler is
            // called, but no cached work list is changed here.
            OkHttpUtils.delete().url("http://app.example/ApiService/work/" + work.getId() + "?key=" + DataFactory.getInstance().getKey())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    workEvent.getIuIhandler().actionFailed(workEvent);
                }

                @Override
                public void onResponse(String response) {
                    workEvent.getIuIhandler().actionSuc(workEvent);
                }
            });
        }else if(workEvent.getType() == WorkEvent.WORK_REMIND){
            // The reminder is a GET to student/{id}/work/{id}/day/{id}/remind. Neither callback
            // reaches the event's handler, so the caller gets no result.
            OkHttpHandler.get().url("http://app.example/ApiService").tier("student").tier(workEvent.getStudentId())
                    .tier("work").tier(workEvent.getWorkId()).tier("day").tier(workEvent.getDayId())
                    .tier("remind")
                    .addParam("key", DataFactory.getInstance().getKey())
                    .build().execute(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is closed unread only to release the connection.
                    response.close();
                }
            });
        }else if(workEvent.getType() == WorkEvent.ACTIVE_WORK){
            // Activation reports back through the handler like the other requests: success on a
            // 2xx reply, failure on a transport error or any other status.
            OkHttpHandler.get().url("http://app.example/ApiService").tier("work").tier(workEvent.getWorkId())
                    .tier("active")
                    .addParam("key", DataFactory.getInstance().getKey())
                    .build().execute(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    workEvent.getIuIhandler().actionFailed(workEvent);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is closed before the status check because only the status code is
                    // used.
                    response.close();
                    if(response.isSuccessful()){
                        workEvent.getIuIhandler().actionSuc(workEvent);
                    }else{
                        workEvent.getIuIhandler().actionFailed(workEvent);
                    }
                }
            });
        }
    }
}
