/*
 * Supplies fixed sample beans so screens can work without the server. Each single-object factory
 * sets a few fields on a fresh bean, and each list method fills an ArrayList by calling those
 * factories over and over. Because every factory call builds new objects, including the nested
 * User, Credit and teacher-name list, no two list entries share an instance, and a caller can
 * change any returned object without affecting the others.
 */
package com.syvaria.myschoollibrary.util;

import java.util.ArrayList;

import privanor.Bean.Classgrounp;
import privanor.Bean.Credit;
import privanor.Bean.School;
import privanor.Bean.Schooluser;
import privanor.Bean.Student;
import privanor.Bean.User;

public class DataMockHelper {

    /** mock升级信息 */
    public static Credit credit() {
        // Level sample with number 1; student() and student2() each attach a fresh one.
        Credit credit = new Credit();
        credit.setContent("童生");
        credit.setNum(1);
        return credit;
    }

    /** mock普通用户 */
    public static User user() {
        // Each call returns a new User; all the teacher and student factories embed this same real
        // name and an invite count of 190.
        User user = new User();
        user.setRealname("我是张三丰");
        user.setInvitenum(190);
        return user;
    }

    /** mock学生的老师列表 */
    public static ArrayList<String> teachernames() {
        // A teacher-name list with a single entry, attached to each mock student.
        ArrayList<String> teachernames = new ArrayList<>();
        teachernames.add("我是好老师");
        return teachernames;
    }

    /** mock当个school数据 */
    public static School school() {
        // First sample school; school2 and school3 reuse its student rank 12 and invite rank 13,
        // so the rank fields are the same across the whole list.
        School school = new School();
        school.setSchoolname("示例学校总部");
        school.setTeachernum(55);
        school.setStudentnum(500);
        school.setStudentnumrank(12);
        school.setInvitenum(100);
        school.setInvitenumrank(13);
        return school;
    }

    /**
     * Differs from school() only in name and counts: 40 teachers, 400 students and 90 invites.
     */
    public static School school2() {
        School school = new School();
        school.setSchoolname("示例学校总部2");
        school.setTeachernum(40);
        school.setStudentnum(400);
        school.setStudentnumrank(12);
        school.setInvitenum(90);
        school.setInvitenumrank(13);
        return school;
    }

    /**
     * Has the same name as school2 but 60 teachers, 300 students and 80 invites, so the name alone
     * can't tell these two apart.
     */
    public static School school3() {
        School school = new School();
        school.setSchoolname("示例学校总部2");
        school.setTeachernum(60);
        school.setStudentnum(300);
        school.setStudentnumrank(12);
        school.setInvitenum(80);
        school.setInvitenumrank(13);
        return school;
    }

    /** mock多个school数据 */
    public static ArrayList<School> schools() {
        // Ten entries: school(), then school2(), then school3() eight times, so the student counts
        // run 500, 400, then 300 eight times.
        ArrayList<School> schools = new ArrayList<>();
        schools.add(school());
        schools.add(school2());
        schools.add(school3());
        schools.add(school3());
        schools.add(school3());
        schools.add(school3());
        schools.add(school3());
        schools.add(school3());
        schools.add(school3());
        schools.add(school3());
        return schools;
    }

    /** mock单个老师数据 */
    public static Schooluser schooluser() {
        // Only this teacher sample sets schoolid (66); all three teacher samples share id 353.
        Schooluser schooluser = new Schooluser();
        schooluser.setSchoolname("示例学校总部");
        schooluser.setClassnum(40);
        schooluser.setStudentnum(200);
        schooluser.setStudentnumrank(10);
        schooluser.setInvitenum(80);
        schooluser.setInvitenumrank(11);
        schooluser.setUser(user());
        schooluser.setSchoolid(66);
        schooluser.setId(353);
        return schooluser;
    }

    /**
     * Unlike schooluser(), this sample never calls setSchoolid, so that field keeps whatever the
     * bean starts with.
     */
    public static Schooluser schooluser2() {
        Schooluser schooluser = new Schooluser();
        schooluser.setSchoolname("示例学校总部2");
        schooluser.setClassnum(50);
        schooluser.setStudentnum(110);
        schooluser.setStudentnumrank(11);
        schooluser.setInvitenum(60);
        schooluser.setInvitenumrank(12);
        schooluser.setUser(user());
        schooluser.setId(353);
        return schooluser;
    }

    /**
     * Has the lowest counts of the three teacher samples: 30 classes, 100 students and 60 invites.
     */
    public static Schooluser schooluser3() {
        Schooluser schooluser = new Schooluser();
        schooluser.setSchoolname("示例学校总部2");
        schooluser.setClassnum(30);
        schooluser.setStudentnum(100);
        schooluser.setStudentnumrank(12);
        schooluser.setInvitenum(60);
        schooluser.setInvitenumrank(13);
        schooluser.setUser(user());
        schooluser.setId(353);
        return schooluser;
    }

    /** mock多个老师数据 */
    public static ArrayList<Schooluser> schoolteachers() {
        // Eleven entries: one schooluser(), four schooluser2() and six schooluser3(); since all of
        // them carry id 353, a lookup by id can't tell them apart.
        ArrayList<Schooluser> schoolusers = new ArrayList<>();
        schoolusers.add(schooluser());
        schoolusers.add(schooluser2());
        schoolusers.add(schooluser2());
        schoolusers.add(schooluser2());
        schoolusers.add(schooluser2());
        schoolusers.add(schooluser3());
        schoolusers.add(schooluser3());
        schoolusers.add(schooluser3());
        schoolusers.add(schooluser3());
        schoolusers.add(schooluser3());
        schoolusers.add(schooluser3());
        return schoolusers;
    }

    /** mock单个student学生数据 */
    public static Student student() {
        // First-grade sample with 50 works, money 5565, score 6666 and an invite count of 50.
        Student student = new Student();
        student.setUser(user());
        student.setGrade("一年级");
        student.setWorknum(50);
        student.setMoney(5565);
        student.setScore(6666);
        student.setSchoolname("示例学校总部");
        student.setTeachers(teachernames());
        student.setLevel(credit());
        student.setInvitenum(50);
        return student;
    }

    /**
     * Second-grade sample; next to student() it has more works (90) and a higher score (7777), but
     * less money and 40 invites.
     */
    public static Student student2() {
        Student student = new Student();
        student.setUser(user());
        student.setGrade("二年级");
        student.setWorknum(90);
        student.setMoney(4444);
        student.setScore(7777);
        student.setSchoolname("示例学校总部");
        student.setTeachers(teachernames());
        student.setLevel(credit());
        student.setInvitenum(40);
        return student;
    }

    /** mock多个student学生数据 */
    public static ArrayList<Student> students() {
        // Nine entries in the order student, student, student2 three times, student three times,
        // then student2, giving five of the first sample and four of the second.
        ArrayList<Student> students = new ArrayList<>();
        students.add(student());
        students.add(student());
        students.add(student2());
        students.add(student2());
        students.add(student2());
        students.add(student());
        students.add(student());
        students.add(student());
        students.add(student2());
        return students;
    }

    /** mock单个classgroup数据 */
    public static Classgrounp classgrounp() {
        // Second-grade class sample with 50 students and a fixed class code.
        Classgrounp classgrounp = new Classgrounp();
        classgrounp.setClassname("示例老师的班");
        classgrounp.setTeachername("我是一个好老师");
        classgrounp.setStudentnum(50);
        classgrounp.setClasscode(36598632);
        classgrounp.setGrade("二年级");
        return classgrounp;
    }

    /**
     * First-grade class with 60 students and its own class code, so the two samples differ in
     * grade, size and code.
     */
    public static Classgrounp classgrounp2() {
        Classgrounp classgrounp = new Classgrounp();
        classgrounp.setClassname("示例老师的班2");
        classgrounp.setTeachername("我是一个好老师2");
        classgrounp.setStudentnum(60);
        classgrounp.setClasscode(85965712);
        classgrounp.setGrade("一年级");
        return classgrounp;
    }

    /** mock多个classgroup数据 */
    public static ArrayList<Classgrounp> classgrounps() {
        // Nine entries mixing both samples: classgrounp at positions 0, 1, 4, 7 and 8, and
        // classgrounp2 at positions 2, 3, 5 and 6.
        ArrayList<Classgrounp> classgrounps = new ArrayList<>();
        classgrounps.add(classgrounp());
        classgrounps.add(classgrounp());
        classgrounps.add(classgrounp2());
        classgrounps.add(classgrounp2());
        classgrounps.add(classgrounp());
        classgrounps.add(classgrounp2());
        classgrounps.add(classgrounp2());
        classgrounps.add(classgrounp());
        classgrounps.add(classgrounp());
        return classgrounps;
    }

}
