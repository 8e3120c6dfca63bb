/*
 * Turns the server's response JSON into bean objects. Nearly every method parses the text with
 * org.json, walks to result.data, and hands that member's text to Gson, either with a bean class
 * or with one of the generic list Types held in static fields. The state and wrongMessage methods
 * read the top-level state object instead. The token, user, dayNum and dayExerciseNum methods read
 * other members of result. The methods are static and independent, so any of them can be called on
 * the same response text, and on a caught failure each logs the stack trace and returns null, or 0
 * for the counts.
 */
package privanor.Util.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import privanor.Bean.AppVersion;
import privanor.Bean.ClassStudent;
import privanor.Bean.Classgrounp;
import privanor.Bean.DubComment;
import privanor.Bean.DubPraise;
import privanor.Bean.Dubing;
import privanor.Bean.Essay;
import privanor.Bean.Issue;
import privanor.Bean.RankData;
import privanor.Bean.Res;
import privanor.Bean.Response;
import privanor.Bean.School;
import privanor.Bean.Schooluser;
import privanor.Bean.Script;
import privanor.Bean.ScriptCategory;
import privanor.Bean.Student;
import privanor.Bean.StudentSubject;
import privanor.Bean.StudentWorkDay;
import privanor.Bean.User;
import privanor.Bean.Work;
import privanor.Bean.WorkDay;
import privanor.Bean.WorkDayStudent;
import privanor.Bean.WorkSign;
import privanor.Bean.WorkStudent;

public class JsonResponseUtil {
    /**
     * From ArrayList.class alone, Gson cannot see the element type. So each anonymous TypeToken
     * subclass captures the full ArrayList<X> type once, at class load, and the matching list
     * method below reuses it.
     */
    private static Type resListType = new TypeToken<ArrayList<Res>>() {
    }.getType();
    private static Type classListType = new TypeToken<ArrayList<Classgrounp>>() {
    }.getType();
    private static Type workListType = new TypeToken<ArrayList<Work>>() {
    }.getType();
    private static Type classStudentListType = new TypeToken<ArrayList<ClassStudent>>() {
    }.getType();
    private static Type workStudentListType = new TypeToken<ArrayList<WorkStudent>>() {
    }.getType();
    private static Type issueListType = new TypeToken<ArrayList<Issue>>() {
    }.getType();
    private static Type workDayListType = new TypeToken<ArrayList<WorkDay>>() {
    }.getType();
    private static Type workDayStudentListType = new TypeToken<ArrayList<WorkDayStudent>>() {
    }.getType();
    private static Type studentWorkDayListType = new TypeToken<ArrayList<StudentWorkDay>>() {
    }.getType();
    private static Type scriptCateListType = new TypeToken<ArrayList<ScriptCategory>>() {
    }.getType();
    private static Type dubListType = new TypeToken<ArrayList<Dubing>>() {
    }.getType();
    private static Type dubCommentListType = new TypeToken<ArrayList<DubComment>>() {
    }.getType();
    private static Type studentListType = new TypeToken<ArrayList<Student>>() {
    }.getType();
    private static Type subjectStudentListType = new TypeToken<ArrayList<StudentSubject>>() {
    }.getType();
    private static Type workSingListType = new TypeToken<ArrayList<WorkSign>>() {
    }.getType();
    private static Type scriptListType = new TypeToken<ArrayList<Script>>() {
    }.getType();
    private static Type userListType = new TypeToken<ArrayList<User>>() {
    }.getType();
    private static Type teacherListType = new TypeToken<ArrayList<Schooluser>>() {
    }.getType();
    /**
     * Reads the top-level state member as text and maps it to Response.State. Any exception,
     * including a missing key or text that is not JSON, gives null.
     */
    public static Response.State state(String json) {
        Response.State state = null;
        try {
            JSONObject result = new JSONObject(json);
            String data = result.getString("state");
            state = new Gson().fromJson(data, Response.State.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Reads result.user, not result.data, and maps it to User; any failure gives null.
     */
    public static User user(String json) {
        User user = null;
        try {
            JSONObject result = new JSONObject(json);
            String data = result.getJSONObject("result").getString("user");
            user = new Gson().fromJson(data, User.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Returns result.token as a plain string, with no Gson step. It is null when result or token
     * is missing or the text is not JSON.
     */
    public static String token(String json) {
        String token = null;
        try {
            JSONObject result = new JSONObject(json);
            token = result.getJSONObject("result").getString("token");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * Reads result.data as the caller's type, such as
     * new TypeToken<ArrayList<Classgrounp>>(){}.getType(). Any failure gives null.
     */
    public static <T> T data(String json, Type type) {
        // The assignment is unchecked, so a Type that does not match T shows up only as a
        // ClassCastException where the caller uses the value.
        T t = null;
        try {
            JSONObject result = new JSONObject(json);

            final String data = result.getJSONObject("result").getString("data");
            t = new Gson().fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Same path as data, using classListType. It catches Exception, so data that does not fit the
     * list type also yields null instead of throwing.
     */
    public static ArrayList<Classgrounp> classes(String json) {
        ArrayList<Classgrounp> classes = null;
        try {
            JSONObject result = new JSONObject(json);
            final String data = result.getJSONObject("result").getString("data");

            classes = new Gson().fromJson(data, classListType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return classes;

    }

    /**
     * Reads result.data as a list of Work; an empty array gives an empty list.
     */
    public static ArrayList<Work> works(String json) {
        ArrayList<Work> workList = null;
        try {
            JSONObject result = new JSONObject(json);
            final String data = result.getJSONObject("result").getString("data");
            workList = new Gson().fromJson(data, workListType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return workList;
    }

    /**
     * Here result.data must be a single Schooluser object; teachers expects an array of them
     * instead.
     */
    public static Schooluser teacher(String json) {
        Schooluser teacher = null;
        try {
            JSONObject result = new JSONObject(json);
            final String data = result.getJSONObject("result").getString("data");
            teacher = new Gson().fromJson(data, Schooluser.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return teacher;
    }

    /**
     * Reads one class object from result.data; it is the single-object form of classes.
     */
    public static Classgrounp classgrounp(String json) {
        Classgrounp classgrounp = null;
        try {
            JSONObject result = new JSONObject(json);
            final String data = result.getJSONObject("result").getString("data");
            classgrounp = new Gson().fromJson(data, Classgrounp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return classgrounp;
    }

    /**
     * Reads result.data as a list of ClassStudent, and any exception gives null.
     */
    public static ArrayList<ClassStudent> classStudents(String json) {
        ArrayList<ClassStudent> list = null;
        try {
            JSONObject result = new JSONObject(json);
            final String data = result.getJSONObject("result").getString("data");
            list = new Gson().fromJson(data, classStudentListType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads result.data as a list of Student, using studentListType; any exception gives null.
     */
    public static ArrayList<Student> students(String json) {
        ArrayList<Student> list = null;
        try {
            JSONObject result = new JSONObject(json);
            final String data = result.getJSONObject("result").getString("data");
            list = new Gson().fromJson(data, studentListType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads result.data as a list of WorkStudent; any exception gives null.
     */
    public static ArrayList<WorkStudent> workStudents(String json) {
        ArrayList<WorkStudent> list = null;
        try {
            JSONObject result = new JSONObject(json);
            final String data = result.getJSONObject("result").getString("data");
            list = new Gson().fromJson(data, workStudentListType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads one Student from result.data. Any failure, a Gson mismatch included, is caught and
     * gives null.
     */
    public static Student student(String json) {
        Student student = null;
        try {
            JSONObject result = new JSONObject(json);

            final String data = result.getJSONObject("result").getString("data");

            student = new Gson().fromJson(data, Student.class);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return student;
    }

    /**
     * Reads state.msg, from the same object that the state method parses. It returns null when
     * state or msg is absent or the text is not JSON.
     */
    public static String wrongMessage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.getJSONObject("state").getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * From here down to inviteNum, the methods catch only JSONException. A missing result or data
     * gives null, but Gson's JsonSyntaxException is unchecked, so it passes up to the caller when
     * data does not fit the target type.
     */
    public static ArrayList<Issue> issues(String json) {
        ArrayList<Issue> issueList = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");

            issueList = new Gson().fromJson(data, issueListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return issueList;
    }

    /**
     * Reads result.data as a list of WorkDay, using workDayListType.
     */
    public static ArrayList<WorkDay> workdays(String json) {
        ArrayList<WorkDay> workDayList = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");

            workDayList = new Gson().fromJson(data, workDayListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return workDayList;
    }

    /**
     * Reads result.data as a list of WorkDayStudent.
     */
    public static ArrayList<WorkDayStudent> workDayStudents(String json) {
        ArrayList<WorkDayStudent> workDayStudentList = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");

            workDayStudentList = new Gson().fromJson(data, workDayStudentListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return workDayStudentList;
    }

    /**
     * Reads result.data as a list of StudentWorkDay; compare getDay, which expects a single
     * object.
     */
    public static ArrayList<StudentWorkDay> studentWorkDay(String json) {
        ArrayList<StudentWorkDay> studentWorkDayList = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");

            studentWorkDayList = new Gson().fromJson(data, studentWorkDayListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return studentWorkDayList;
    }

    /**
     * Reads result.data as one StudentWorkDay object, not as a list.
     */
    public static StudentWorkDay getDay(String json) {
        StudentWorkDay workDay = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            workDay = new Gson().fromJson(data, StudentWorkDay.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return workDay;
    }

    /**
     * Reads result.data as a list of Res, using resListType.
     */
    public static ArrayList<Res> res(String json) {
        ArrayList<Res> resList = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");

            resList = new Gson().fromJson(data, resListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resList;
    }

    /**
     * Reads result.data as a list of ScriptCategory, using scriptCateListType.
     */
    public static ArrayList<ScriptCategory> scriptCategories(String json) {
        ArrayList<ScriptCategory> list = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            list = new Gson().fromJson(data, scriptCateListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads result.data as one Script object; scripts reads the array form.
     */
    public static Script script(String json) {
        Script script = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            script = new Gson().fromJson(data, Script.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return script;
    }

    /**
     * Reads result.data as a list of Dubing; dub reads a single one.
     */
    public static ArrayList<Dubing> dubs(String json) {
        ArrayList<Dubing> list = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            list = new Gson().fromJson(data, dubListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads result.data as a list of Script, using scriptListType.
     */
    public static ArrayList<Script> scripts(String json) {
        ArrayList<Script> list = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            list = new Gson().fromJson(data, scriptListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads result.data as a list of DubComment; dubComment reads a single one.
     */
    public static ArrayList<DubComment> dubComments(String json) {
        ArrayList<DubComment> list = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            list = new Gson().fromJson(data, dubCommentListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads result.data as a list of StudentSubject, using subjectStudentListType.
     */
    public static ArrayList<StudentSubject> subjectStudents(String json) {
        ArrayList<StudentSubject> list = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            list = new Gson().fromJson(data, subjectStudentListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * workSingListType holds ArrayList<WorkSign>, and the list comes from result.data.
     */
    public static ArrayList<WorkSign> workSigns(String json) {
        ArrayList<WorkSign> list = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            list = new Gson().fromJson(data, workSingListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads result.otherData, which it splits on the colon, and parses the part before the colon;
     * "5:12" gives 5. A missing key gives 0, but a non-numeric part throws NumberFormatException
     * to the caller, since only JSONException is caught.
     */
    public static int dayNum(String json) {
        int num = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String otherData = jsonObject.getJSONObject("result").getString("otherData");
            num = Integer.parseInt(otherData.split(":")[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Parses the part after the colon in result.otherData, so "5:12" gives 12. Text without a
     * colon, such as "5", splits into one element, and the ArrayIndexOutOfBoundsException reaches
     * the caller.
     */
    public static int dayExerciseNum(String json) {
        int num = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String otherData = jsonObject.getJSONObject("result").getString("otherData");
            num = Integer.parseInt(otherData.split(":")[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Reads one DubComment from result.data.
     */
    public static DubComment dubComment(String json) {
        DubComment comment = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String dobComment = jsonObject.getJSONObject("result").getString("data");
            comment = new Gson().fromJson(dobComment, DubComment.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comment;
    }

    /**
     * Reads one Essay from result.data.
     */
    public static Essay essay(String json) {
        Essay essay = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            essay = new Gson().fromJson(data, Essay.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return essay;
    }

    /**
     * Reads one Dubing from result.data.
     */
    public static Dubing dub(String json) {
        Dubing dub = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            dub = new Gson().fromJson(data, Dubing.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dub;
    }

    /**
     * Reads one School from result.data.
     */
    public static School school(String json) {
        School school = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            school = new Gson().fromJson(data, School.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return school;
    }

    /**
     * Reads one DubPraise from result.data.
     */
    public static DubPraise dubPraise(String json) {
        DubPraise praise = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String dubPraise = jsonObject.getJSONObject("result").getString("data");
            praise = new Gson().fromJson(dubPraise, DubPraise.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return praise;
    }

    /**
     * Reads one AppVersion from result.data.
     */
    public static AppVersion version(String json) {
        AppVersion version = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONObject("result").getString("data");
            version = new Gson().fromJson(data, AppVersion.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns result.data as raw text, with no Gson step; it is null if result or data is missing.
     */
    public static String inviteNum(String json) {
        String inviteNum = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            inviteNum = jsonObject.getJSONObject("result").getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inviteNum;
    }

    /**
     * This method and the ones after it catch Exception again, so both org.json and Gson failures
     * give null.
     */
    public static ArrayList<User> users(String json) {
        ArrayList<User> list = null;
        try {

            JSONObject result = new JSONObject(json);

            final String data = result.getJSONObject("result").getString("data");

            list = new Gson().fromJson(data, userListType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads result.data as an array of Schooluser; teacher reads the single-object form.
     */
    public static ArrayList<Schooluser> teachers(String json){
        ArrayList<Schooluser> list=null;
        try {

            JSONObject result = new JSONObject(json);

            final String data = result.getJSONObject("result").getString("data");

            list = new Gson().fromJson(data, teacherListType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * RankData is generic, so this method builds its Type on each call with School as the type
     * argument, and Gson fills RankData from result.data.
     */
    public static RankData<School> rankSchool(String json){
        RankData<School> list=null;
        try {
            Type type = new TypeToken<RankData<School>>() {
            }.getType();
            JSONObject result = new JSONObject(json);

            final String data = result.getJSONObject("result").getString("data");

            list = new Gson().fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same as rankSchool, but with Schooluser as RankData's type argument.
     */
    public static RankData<Schooluser> rankSchooluser(String json){
        RankData<Schooluser> list=null;
        try {
            Type type = new TypeToken<RankData<Schooluser>>() {
            }.getType();
            JSONObject result = new JSONObject(json);

            final String data = result.getJSONObject("result").getString("data");

            list = new Gson().fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same as rankSchool, but with Student as RankData's type argument.
     */
    public static RankData<Student> rankStudent(String json){
        RankData<Student> list=null;
        try {
            Type type = new TypeToken<RankData<Student>>() {
            }.getType();
            JSONObject result = new JSONObject(json);

            final String data = result.getJSONObject("result").getString("data");

            list = new Gson().fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
