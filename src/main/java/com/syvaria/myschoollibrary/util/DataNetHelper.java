/*
 * Wraps the server's GET endpoints. Each method builds a request with OkHttpHandler, appending
 * path segments through tier and adding the key parameter from UserData.getKey() plus any filters,
 * then executes it with a SucCallBack. That callback's Do receives the response body as a string,
 * converts it with the matching JsonResponseUtil parser and passes the result to the caller's
 * OnDataListener. Results come back only through the listener, never as a return value, and these
 * methods set up no handling of their own for failed requests.
 */
package com.syvaria.myschoollibrary.util;

import java.util.ArrayList;

import privanor.Bean.ClassStudent;
import privanor.Bean.Classgrounp;
import privanor.Bean.RankData;
import privanor.Bean.School;
import privanor.Bean.Schooluser;
import privanor.Bean.Student;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.RequestBuilder;
import privanor.Util.http.SucCallBack;

public class DataNetHelper {

    /** 获取单个学校信息 */
    public static void school(int schoolid, final OnDataListener<School> listener) {
        // The path is the school segment followed by the id; the key is read each time a request
        // is built, so a key changed in UserData takes effect from the next request on.
        OkHttpHandler.get().url("http://app.example/ApiService").tier("/school").tier(schoolid)
                .addParam("key", UserData.getKey()).build().execute(new SucCallBack() {
            @Override
            public void Do(String data) {
                School school = JsonResponseUtil.school(data);
                listener.onData(school);
            }
        });
    }

    /** 获取老师列表 */
    public static void schoolTeachers(int schoolid, final OnDataListener<ArrayList<Schooluser>> listener) {
        // Same school path as school() plus a teachers segment; the result is parsed into a list
        // of Schooluser, the bean the teacher rank calls also return.
        OkHttpHandler.get().url("http://app.example/ApiService").tier("/school").tier(schoolid).tier("teachers")
                .addParam("key", UserData.getKey()).build().execute(new SucCallBack() {
            @Override
            public void Do(String data) {
                ArrayList<Schooluser> teachers = JsonResponseUtil.teachers(data);
                listener.onData(teachers);
            }
        });
    }

    /** 获取老师的班级列表 */
    public static void teacherClasses(int teacherid, final OnDataListener<ArrayList<Classgrounp>> listener) {
        // The path starts with the teacher segment and id; it uses the same classes parser as
        // schoolClasses, so both return Classgrounp lists.
        OkHttpHandler.get().url("http://app.example/ApiService").tier("teacher").tier(teacherid).tier("classes")
                .addParam("key", UserData.getKey()).build().execute(new SucCallBack() {
            @Override
            public void Do(String data) {
                ArrayList<Classgrounp> classes = JsonResponseUtil.classes(data);
                listener.onData(classes);
            }
        });
    }

    /** 获取班级的学生列表 */
    public static void classStudents(int classid, final OnDataListener<ArrayList<ClassStudent>> listener) {
        // Students of one class come back as ClassStudent beans, not the Student beans that
        // schoolStudents returns.
        OkHttpHandler.get().url("http://app.example/ApiService").tier("classgrounp").tier(classid).tier("students")
                .addParam("key", UserData.getKey()).build().execute(new SucCallBack() {
            @Override
            public void Do(String data) {
                ArrayList<ClassStudent> students = JsonResponseUtil.classStudents(data);
                listener.onData(students);
            }
        });
    }

    /** 获取学校的班级列表 */
    public static void schoolClasses(int schoolid, final OnDataListener<ArrayList<Classgrounp>> listener) {
        OkHttpHandler.get().url("http://app.example/ApiService").tier("school").tier(schoolid).tier("classgroups")
                .addParam("key", UserData.getKey()).build().execute(new SucCallBack() {
            @Override
            public void Do(String data) {
                ArrayList<Classgrounp> classes = JsonResponseUtil.classes(data);
                listener.onData(classes);
            }
        });
    }

    /** 获取学校的学生列表 */
    public static void schoolStudents(int schoolid, int start, final OnDataListener<ArrayList<Student>> listener) {
        // start is sent as a decimal string query parameter next to the key, and the response is
        // parsed into Student beans.
        OkHttpHandler.get().url("http://app.example/ApiService").tier("school").tier(schoolid).tier("students")
                .addParam("key", UserData.getKey()).addParam("start", String.valueOf(start)).build().execute(new SucCallBack() {
            @Override
            public void Do(String data) {
                ArrayList<Student> students = JsonResponseUtil.students(data);
                listener.onData(students);
            }
        });
    }

    /** 学校学生量排名 */
    public static void rankSchoolStudentnum(int schoolid, final OnDataListener<RankData<School>> listener) {
        // Rank paths take the form rank, subject, id, metric; the two school rank calls share the
        // rankSchool parser and differ only in their last segment.
        OkHttpHandler.get().url("http://app.example/ApiService").tier("rank").tier("school").tier(schoolid).tier("studentnum")
                .addParam("key", UserData.getKey()).build().execute(new SucCallBack() {
            @Override
            public void Do(String data) {
                RankData<School> rankData = JsonResponseUtil.rankSchool(data);
                listener.onData(rankData);
            }
        });
    }

    /** 学校邀请量排名 */
    public static void rankSchoolInvitenum(int schoolid, final OnDataListener<RankData<School>> listener) {
        OkHttpHandler.get().url("http://app.example/ApiService").tier("rank").tier("school").tier(schoolid).tier("invitenum")
                .addParam("key", UserData.getKey()).build().execute(new SucCallBack() {
            @Override
            public void Do(String data) {
                RankData<School> rankData = JsonResponseUtil.rankSchool(data);
                listener.onData(rankData);
            }
        });
    }

    /** 老师的学生量排名 */
    public static void rankTeacherStudentnum(int teacherid, String type, final OnDataListener<RankData<Schooluser>> listener) {
        // type is passed through unchanged as a query parameter, and the response is parsed into
        // RankData of Schooluser, the same as in rankTeacherInvitenum.
        OkHttpHandler.get().url("http://app.example/ApiService").tier("rank").tier("teacher").tier(teacherid).tier("studentnum")
                .addParam("key", UserData.getKey()).addParam("type", type).build().execute(new SucCallBack() {
            @Override
            public void Do(String data) {
                RankData<Schooluser> rankData = JsonResponseUtil.rankSchooluser(data);
                listener.onData(rankData);
            }
        });
    }

    /** 老师的邀请量排名 */
    public static void rankTeacherInvitenum(int teacherid, String type, final OnDataListener<RankData<Schooluser>> listener) {
        OkHttpHandler.get().url("http://app.example/ApiService").tier("rank").tier("teacher").tier(teacherid).tier("invitenum")
                .addParam("key", UserData.getKey()).addParam("type", type).build().execute(new SucCallBack() {
            @Override
            public void Do(String data) {
                RankData<Schooluser> rankData = JsonResponseUtil.rankSchooluser(data);
                listener.onData(rankData);
            }
        });
    }

    /** 学生的邀请量排名 (传null不限学校,其他为校内) */
    public static void rankStudentInvitenum(Integer schoolid, final OnDataListener<ArrayList<Student>> listener) {
        // The builder is kept in a variable so the schoolid parameter can be added conditionally
        // before build.
        RequestBuilder builder = OkHttpHandler.get().url("http://app.example/ApiService").tier("rank").tier("student").tier("invitenum")
                .addParam("key", UserData.getKey());
        // When schoolid is null, no schoolid parameter is sent at all; otherwise it goes as its
        // decimal string, so 66 becomes "66".
        if (schoolid != null) {
            builder.addParam("schoolid", String.valueOf(schoolid));
        }
        builder.build().execute(new SucCallBack() {
            @Override
            public void Do(String data) {
                // Unlike the school and teacher ranks, this one returns a plain Student list
                // rather than RankData.
                ArrayList<Student> students = JsonResponseUtil.students(data);
                listener.onData(students);
            }
        });
    }

    /**
     * Callback for the helpers above; E is the parsed type that each method names in its listener
     * parameter.
     */
    public interface OnDataListener<E> {
        void onData(E data);
    }

}
