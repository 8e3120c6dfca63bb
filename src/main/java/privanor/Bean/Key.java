/*
 * Gathers shared string constants in one place: short lowercase tokens that other code can use as
 * names for stored or passed values, base HTTP addresses of the service and its media hosts, and
 * full image URLs built by appending file names to RESOURCE_ADDRESS. All members are static final
 * Strings with constant initializers, so Java inlines their values into any class that reads them,
 * and a changed value reaches a caller only after that caller is recompiled. Several constants
 * share one value, so two different names can refer to the same entry.
 */
package privanor.Bean;

public class Key {

    public static final String KEY = "key";
    public static final String QQOPENID = "qqopenid";
    /**
     * The value differs from the constant's name: QQREALNAME holds "screen_name" and QQPHOTO below
     * holds "profile_image_url", so any lookup made with these constants uses those exact strings.
     */
    public static final String QQREALNAME = "screen_name";
    public static final String QQPHOTO = "profile_image_url";
    public static final String WXOPENID = "wxopenid";
    public static final String XLOPENID = "xlopenid";
    public static final String UNIONID = "unionid";
    public static final String DEVICE = "device";
    //读报纸
    public static final String NEWARTICLES = "newarticles";
    public static final String BOOKID = "bookid";
    public static final String BOOKNAME = "bookname";
    public static final String ISSUEID = "issueid";
    public static final String ISSUE = "issue";
    public static final String SCRIPT = "script";
    public static final String SCRIPTID = "scriptid";
    public static final String RECORDID = "recordid";
    public static final String SCRIPTNAME = "scriptname";
    public static final String SCRIPT_CATEGORY = "scriptcategory";
    public static final String CATEGORY = "category";
    public static final String USERNAME = "username";
    public static final String REALNAME = "realname";
    public static final String PHOTO = "photo";
    public static final String SN = "sn";
    public static final String TYPE = "type";
    public static final String VERSION = "version";//app版本名称
    public static final String PAGER_TYPE = "pagertype";//板块类型
    public static final String ACTIVE_POS = "active_pos";
    public static final String CONDITION = "condition";
    public static final String IDENT = "ident";
    public static final String USERID = "userid";
    /**
     * NEWPASSWORD and PASSWORD both hold "password", so code using either constant reads or writes
     * the same entry; OLDPASSWORD is the only one of the three with its own value.
     */
    public static final String NEWPASSWORD = "password";
    public static final String OLDPASSWORD = "oldpassword";
    public static final String PASSWORD = "password";
    public static final String TIME = "time";
    public static final String USER = "user";
    public static final String REGISTER = "register";

    public static final String COST = "cost";
    public static final String ACCURACY = "accuracy";
    public static final String DIALOGNUM = "dialognum";
    public static final String DAYEXERCISENUM = "dayexercisenum";
    public static final String INVITECODE = "invitecode";
    public static final String PHONE = "phone";
    public static final String SCHOOLNAME = "schoolname";
    public static final String SCHOOLID = "schoolid";
    public static final String USERTYPE = "usertype";
    public static final String CREATECLASSFAIL = "createclassfail";
    /**
     * The value ends in a triple s, unlike CREATECLASSFAIL above, so anything compared against
     * this constant has to carry exactly this string.
     */
    public static final String CREATECLASSSUCCESS = "createclasssuccesss";
    public static final String CLASSNAME = "classname";
    public static final String CLASSCODE = "classcode";
    public static final String CLASSID = "classid";
    public static final String CLASSNUM = "classnum";
    public static final String CLASSGROUNPS = "classgrounps";
    public static final String CLASSGROUP_ID = "classgroupid";
    public static final String SCHOOLUSERID = "schooluserid";
    public static final String CLASSIDS = "classids";
    public static final String GRADE = "grade";
    public static final String SEX = "sex";



    public static final String TITLE = "title";
    public static final String SORCE = "sorce";
    public static final String IMGS = "imgs";
    public static final String ROLENAME = "rolename";

    public static final String SCHOOLUSER = "schooluser";
    public static final String SCHOOLUSER_VISITOR = "schooluser_visitor";

    public static final String STUDENTID = "studentid";
    public static final String STUDENTNAME = "studentname";
    public static final String SAMETITLE = "sametitle";

    public static final String HEADIMGURL = "headimgurl";

    public static final String DAYIDS = "dayids";
    public static final String DAYID = "dayid";
    public static final String WORKID = "workid";
    public static final String SCHOOL = "school";

    public static final String BOOKS = "books";
    public static final String BOOK = "book";
    public static final String AUDIOS = "audios";
    public static final String AUDIOBOOK = "audiobook";
    public static final String COVER = "cover";

    public static final String DOUBAN = "douban";
    public static final String ARTICLES = "articles";
    public static final String ARTICLE = "article";
    public static final String SEARCH = "search";
    public static final String KEYWORD = "keyword";
    public static final String COLUMNS = "columns";
    public static final String COLLECTS = "collects";
    public static final String COLLECT = "collect";
    public static final String COUNTRY = "country";
    /**
     * AUDIO_ADDRESS and IMG_ADDRESS end in a slash, so a relative path appended to them, such as
     * "a.mp3", yields a full URL without adding a separator.
     */
    public static final String AUDIO_ADDRESS = "http://audio.learnapp.example/";
    public static final String IMG_ADDRESS = "http://img.learnapp.example/";
    public static final String INVITENUM = "invitenum";
    //打卡，随堂读
    public static final String DAKA = "daka";
    public static final String DAKA_DATA = "daka_data";
    public static final String READ_BOOK = "readbook";
    public static final String READ_PARTY_BOOK= "read_party_book";//派对读物
    public static final String READ_PARTY_STUDENT= "read_party_student";//派对学生
    public static final String READ_PARTY_RECORD= "readpartyrecord";//派对学生记录
    public static final String READ_PARTY_STUDENTS= "read_party_students";
    public static final String READ_PARTY_RECORDS= "readpartyrecords";//派对学生记录
    /**
     * Base for the icon URLs in this class; because it ends in a slash, STUDENT_ICON resolves to
     * RESOURCE_ADDRESS followed directly by "student_icon.jpg". Concatenating two constants is
     * itself a constant expression, so these derived URLs are also inlined at compile time.
     */
    public static final String RESOURCE_ADDRESS = "http://v.learnapp.example/resource/";
    public static final String STUDENT_ICON = RESOURCE_ADDRESS + "student_icon.jpg";
    public static final String TEACHER = "teacher";
    public static final String DAY = "day";

    public static final String TEACHER_ICON = RESOURCE_ADDRESS + "teacher_icon.jpg";
    public static final String STATIS_TEACHER_ICON = RESOURCE_ADDRESS + "statis_teacher.jpg";

    public static final String CLASSGROUNP = "classgrounp";
    /**
     * The name and value differ here: WORKSINGS holds "worksigns".
     */
    public static final String WORKSINGS = "worksigns";
    /**
     * TASK_DAY, TASK_STUDENT_DAY and TASK further down all hold "task", so these three names
     * cannot be told apart by value.
     */
    public static final String TASK_DAY = "task";
    public static final String TASK_STUDENT_DAY = "task";
    public static final String WORKS = "works";
    public static final String WORKDAYS = "workdays";
    public static final String WORK = "work";
    public static final String DAYNUM = "daynum";
    public static final String STUDENTS = "students";
    public static final String MINDAKA="mindaka";
    public static final String SUBMITBEANS="submitbeans";
    public static final String WORKDAYSTUDENT="workdaystudent";
    public static final String WORKDAY="workday";//教师
    public static final String WORKDAYSTUDENTS="workdaystudents";//学生端学习方案
    public static final String TOPICS="topics";
    //语文
    public static final String FILE="file";
    public static final String RESULT="result";
    public static final String WRONG="wrong";
    public static final String EXERCISES="exercises";
    public static final String EXERCISE="exercise";
    public static final String CONTENT="content";
    public static final String RELATIVE="relative";
    //报名参加学习
    public static final String WORKSTUDENT="workstudent";
    /**
     * Built the same way as the other icons: a file name appended to RESOURCE_ADDRESS.
     */
    public static final String SCHOOL_STUDENTSTUDENT_ICON= RESOURCE_ADDRESS + "school_student_student.jpg";

    public static final String NICKNAME = "nickname";
    public static final String RULE_USER = "ruleuser";
    public static final String IMEI = "imei";
    public static final String SHARE ="share";
    public static final String HAND = "hand";
    public static final String COMMENT = "comment";
    public static final String COMMENTS = "comments";
    public static final String ENDTIME = "endtime";
    public static final String STARTTIME = "starttime";
    public static final String VOTE = "vote";
    /**
     * The icon URLs from here to TASK_ICON_INVITE all join RESOURCE_ADDRESS with a .jpg file name,
     * so moving the resource host means changing only RESOURCE_ADDRESS.
     */
    public static final String ACCOUNT_STUDENT_ICON = RESOURCE_ADDRESS + "account_student.jpg";
    public static final String ARTICLE_STUDENT_ICON = RESOURCE_ADDRESS + "article_student.jpg";
    public static final String SIGN_STUDENT_ICON = RESOURCE_ADDRESS + "sign_student.jpg";
    public static final String ZUOWEN_STUDENT_ICON = RESOURCE_ADDRESS + "zuowen_student.jpg";
    public static final String DUB_STUDENT_ICON = RESOURCE_ADDRESS + "dub_student.jpg";
    public static final String REPORT_STUDENT_ICON = RESOURCE_ADDRESS + "report_student.jpg";
    public static final String TINGSHU_STUDENT_ICON = RESOURCE_ADDRESS + "tingshu_student.jpg";

    //--------教师端
    public static final String CLASS_TEACHER_ICON = RESOURCE_ADDRESS + "teacherclass_teacher.jpg";

    //--------学生端
    public static final String CLASS_STUDENT_ICON = RESOURCE_ADDRESS + "studentclass_student.jpg";
    public static final String SCHOOL_SCHOOLCLASS_ICON = RESOURCE_ADDRESS + "school_school_class.jpg";
    public static final String SCHOOL_SCHOOLSTUDENT_ICON = RESOURCE_ADDRESS + "school_school_student_compress.jpg";
    public static final String SCHOOL_TEACHERSTUDENT_ICON = RESOURCE_ADDRESS + "school_teacher_student.jpg";

    //----------任务
    public static final String TASK_ICON = RESOURCE_ADDRESS + "readparty.jpg";
    public static final String TASK_ICON_RANK = RESOURCE_ADDRESS + "readparty_rank.jpg";
    public static final String TASK_ICON_INVITE = RESOURCE_ADDRESS + "readparty_invite.jpg";
    /**
     * CNDURL is the same host root as RESOURCE_ADDRESS without the resource/ path, and
     * QINIU_ADDRESS is an alias that takes its value.
     */
    public static final String CNDURL = "http://v.learnapp.example/";
    public static final String QINIU_ADDRESS = CNDURL;
    public static final String COUNT = "count";
    public static final String BEHAVIOR = "behavior";
    public static final String LEADING = "leading";
    public static final String ISSUES = "issues";
    public static final String ISSUEIDS = "issueids";
    public static final String LABEL = "label";
    public static final String SPENDTIME = "spendtime";
    public static final String READ = "read";
    public static final String TASK = "task";
    public static final String PROGRESS = "progress";
    public static final String RESOURCE = "resource";
    public static final String DATA = "data";
    public static final String PAGE = "page";


    public static final String DUBTIME = "dubtime";
    public static final String DUBING = "dubing";
    public static final String SUBMIT = "submit";
    public static final String SHOOTS = "shoots";

    public static final String WORKSUBMITBEAN="worksubmitbean";

    public static final String SUBJECT = "subject";

    public static final String URI = "uri";

   /**
    * Alternate server endpoint on port 82; NETADDRESS and NETADDRESS_WWW below hold identical
    * strings, so choosing between those two changes nothing at runtime.
    */
   public static final String TEST_SERVER = "http://www.learnapp.example:82/ApiService";
    public static final String NETADDRESS = "http://app.learnapp.example/ApiService";
    public static final String NETADDRESS_WWW = "http://app.learnapp.example/ApiService";

    public static final String OPERATION = "operation";

    public static final String CONTACT = "contact";

    public static final String PARTY = "party";
    public static final String PARTYID = "partyid";
    public static final String PARTYS = "partys";
    public static final String PARTY_STUDENT = "party_student";
    public static final String OPENID = "openid";
    public static final String OPEN = "open";
    public static final String FEEL = "feel";

    /**
     * Unlike the other tokens this value is mixed case; a comparison with String.equals is
     * case-sensitive, so it has to be matched exactly as written.
     */
    public static final String OUTPUT = "DataOutPut";
    public static final String START = "start";
    public static final String END = "end";

    public static final String STUDENT = "student";
    public static final String XIU = "xiu";
    public static final String PARTY_DAYS = "party_days";
    public static final String STUDENTNUM = "studentnum";
    public static final String CLOSE = "close";
    /**
     * PARTY_RANK_BEAN and PARTY_RANK_BEEN differ in one letter and hold different values, so they
     * name two separate entries.
     */
    public static final String PARTY_RANK_BEAN = "party_rank_bean";
    public static final String PARTY_RANK_BEEN = "party_rank_been";
    public static final String RANK = "rank";
    public static final String RANKTYPE = "ranktype";
    public static final String STUDENTWORKDAY = "studentworkday";
    public static final String RANDOMCODE = "randomcode";
}
