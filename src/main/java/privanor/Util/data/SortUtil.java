/*
 * Sorts bean lists in place, newest first, by a timestamp. Each method does nothing when given a
 * null list. Two of them also handle missing times by placing those entries last.
 */
package privanor.Util.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import privanor.Bean.StudentWorkDay;
import privanor.Bean.WorkSign;
import privanor.Bean.party.Party;
import privanor.Bean.party.PartyStudent;

public class SortUtil {
    public static void student_work_day_submit_desc(ArrayList<StudentWorkDay> studentWorkDays) {
        if (studentWorkDays != null)
            Collections.sort(studentWorkDays, new Comparator<StudentWorkDay>() {
                        @Override
                        public int compare(StudentWorkDay lhs, StudentWorkDay rhs) {
                            // Null submit times sort last. Two nulls are equal, and a null against
                            // a value returns 1, which puts the null after it. Otherwise rhs is
                            // compared to lhs, which gives descending order.
                            if (lhs.getSubmittime() == null) return rhs.getSubmittime() == null ? 0 : 1;
                            if (rhs.getSubmittime() == null) return -1;
                            return rhs.getSubmittime().compareTo(lhs.getSubmittime());
                        }
                    }
            );
    }


    public static void worksign_time_desc(ArrayList<WorkSign> workSigns) {
        if (workSigns != null)
            Collections.sort(workSigns, new Comparator<WorkSign>() {
                        @Override
                        public int compare(WorkSign lhs, WorkSign rhs) {
                            // Uses the same nulls-last descending rule as the submit-time sort,
                            // keyed on creation time.
                            if (lhs.getCreatetime() == null) return rhs.getCreatetime() == null ? 0 : 1;
                            if (rhs.getCreatetime() == null) return -1;
                            return rhs.getCreatetime().compareTo(lhs.getCreatetime());
                        }
                    }
            );
    }


    // 党员活动排序；
    public static void party_desc(ArrayList<Party> partyArrayList) {
        if (partyArrayList != null)
            Collections.sort(partyArrayList, new Comparator<Party>() {

                        @Override
                        public int compare(Party lhs, Party rhs) {
                            // Long.valueOf turns each creation time into a Long so they compare as
                            // numbers. Comparing rhs to lhs puts the largest first, so 100, 300,
                            // 200 becomes 300, 200, 100.
                            return Long.valueOf(rhs.getCreatetime()).compareTo(Long.valueOf(lhs.getCreatetime()));
                        }
                    }

            );
    }

    // 党员活动排序；
    public static void party_student_desc(ArrayList<PartyStudent> partyStudentArrayList) {
        if (partyStudentArrayList != null)
            Collections.sort(partyStudentArrayList, new Comparator<PartyStudent>() {

                        @Override
                        public int compare(PartyStudent lhs, PartyStudent rhs) {
                            // Ranks each entry by the creation time of its linked Party, largest
                            // first, with the same numeric comparison as party_desc.
                            return Long.valueOf(rhs.getParty().getCreatetime()).compareTo(Long.valueOf(lhs.getParty().getCreatetime()));
                        }
                    }

            );
    }
}
