/*
 * Keeps the current Student and Schooluser in static fields shared across the process; each stays
 * null until its setter is called.
 */
package privanor.Util.user;

import privanor.Bean.Schooluser;
import privanor.Bean.Student;

public class UserData {
    private static Student student;
    private static Schooluser schooluser;

    public static Student getStudent() {
        return student;
    }

    public static void setStudent(Student student) {
        UserData.student = student;
    }

    public static Schooluser getSchooluser() {
        return schooluser;
    }

    public static void setSchooluser(Schooluser schooluser) {
        UserData.schooluser = schooluser;
    }
}
