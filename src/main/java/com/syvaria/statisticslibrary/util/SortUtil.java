/*
 * Supplies SortType option lists and sorts statistics lists in place. Every sorter does nothing
 * for a null list and uses Collections.sort, which is stable, with a comparator chosen by the
 * given option. Most orders are descending. An option a sorter does not handle compares every pair
 * as 0, so the list keeps its input order.
 */
package com.syvaria.statisticslibrary.util;

import com.syvaria.statisticslibrary.bean.StatisticsSortBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import msgapp.exerciselibrary.Bean.Exercise;

import privanor.Bean.ClassStudent;
import privanor.Bean.Work;
import privanor.Bean.WorkStudent;
import privanor.Bean.party.Party;
import privanor.Bean.party.PartyStudent;
import privanor.Bean.sort.SortType;

public class SortUtil {
    public static ArrayList<SortType> exeAnalyse(){
        ArrayList<SortType> sortTypes = new ArrayList<>();
        sortTypes.add(SortType.EXE_RANK_POSITION);
        sortTypes.add(SortType.CORRECT_RATE_DOWN);
        sortTypes.add(SortType.CORRECT_RATE_UP);

        return sortTypes;
    }

    public static ArrayList<SortType> getTaskSort(){
        ArrayList<SortType> sortTypes = new ArrayList<>();
        sortTypes.add(SortType.PARTY_DAKA_NUM);
        sortTypes.add(SortType.TASK_READ_NUM);
        sortTypes.add(SortType.PARTY_INVITE_NUM);
        sortTypes.add(SortType.PARTY_ZAN_NUM);
        return sortTypes;
    }

    /**
     * Ascending by id: for ids 3 and 7, compare returns 3 - 7 = -4, so id 3 comes first.
     */
    public static void exeRankPosition(ArrayList<Exercise> exercises){
        if(exercises != null){
            Collections.sort(exercises, new Comparator<Exercise>() {
                @Override
                public int compare(Exercise lhs, Exercise rhs) {
                    return lhs.getId() - rhs.getId();
                }
            });
        }
    }

    /**
     * CORRECT_RATE_UP gives ascending accuracy; every other type gives descending. For accuracies
     * 80 and 60 under UP, 80 - 60 = 20 puts 60 first; under any other type, 80 comes first.
     */
    public static void correctRate(final SortType sortType, ArrayList<Exercise> exercises){
        if(exercises != null){
            Collections.sort(exercises, new Comparator<Exercise>() {
                @Override
                public int compare(Exercise lhs, Exercise rhs) {
                    return sortType == SortType.CORRECT_RATE_UP? lhs.getWorkaccuracy() -rhs.getWorkaccuracy():
                            rhs.getWorkaccuracy() - lhs.getWorkaccuracy();
                }
            });
        }
    }

    /**
     * Highest score, accuracy rate or submit rate comes first. The rates are cut to int before
     * comparing, so if they carry fractions, 85.7 and 85.2 both count as 85 and keep their order.
     */
    public static void classStudentSort( final StatisticsSortBean bean, ArrayList<ClassStudent> classStudents){
        if(classStudents != null){
            Collections.sort(classStudents, new Comparator<ClassStudent>() {
                @Override
                public int compare(ClassStudent lhs, ClassStudent rhs) {
                    switch(bean){
                        case STUDENT_ACCOUNT:
                            return rhs.getStudent().getScore() - lhs.getStudent().getScore();
                        case STUDENT_WORK_CORRECT:
                            return rhs.getAccuracyrate().intValue() - lhs.getAccuracyrate().intValue();
                        case STUDENT_WORK_COMMIT:
                            return rhs.getSubmitrate().intValue() - lhs.getSubmitrate().intValue();
                    }
                    // Work and mission options reach here and leave the student list in its input
                    // order.
                    return 0;
                }
            });
        }
    }

    /**
     * Highest submit rate or right rate first; for WORK_ARRANGE_TIME, comparing rhs to lhs
     * reverses natural order, so the largest publish time comes first.
     */
    public static void workTeacherSort( final StatisticsSortBean bean, ArrayList<Work> works){
        if(works != null){
            Collections.sort(works, new Comparator<Work>() {
                @Override
                public int compare(Work lhs, Work rhs) {
                    switch(bean){
                        case WORK_COMMIT_RATE:
                            return rhs.getSubmitrate() - lhs.getSubmitrate();
                        case WORK_CORRECT_RATE:
                            return rhs.getRightrate() - lhs.getRightrate();
                        case WORK_ARRANGE_TIME:
                            return rhs.getPublishtime().compareTo(lhs.getPublishtime());
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Reuses the WORK_* options for per-student rows: completion rate, accuracy cut to int, or
     * create time, each largest first.
     */
    public static void workStudentSort(final StatisticsSortBean bean, ArrayList<WorkStudent> workStudents){

        if(workStudents != null){
            Collections.sort(workStudents, new Comparator<WorkStudent>() {
                @Override
                public int compare(WorkStudent lhs, WorkStudent rhs) {
                    switch(bean){
                        case WORK_COMMIT_RATE:
                            return rhs.getCompletetrate() - lhs.getCompletetrate();
                        case WORK_CORRECT_RATE:
                            return rhs.getAccuracy().intValue() - lhs.getAccuracy().intValue();
                        case WORK_ARRANGE_TIME:
                            return rhs.getCreatetime().compareTo(lhs.getCreatetime());
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Boxed compareTo orders by student count or create time, largest first, e.g. counts 12 and 5
     * put 12 ahead. MISSON_COMMIT_RATE is not handled, so it leaves the order unchanged.
     */
    public static void partyTeacherSort(final StatisticsSortBean bean, ArrayList<Party> parties){

        if(parties != null){
            Collections.sort(parties, new Comparator<Party>() {
                @Override
                public int compare(Party lhs, Party rhs) {
                    switch(bean){
                        case MISSON_JOIN_NUM:
                            return Integer.valueOf(rhs.getStudentNum()).compareTo(lhs.getStudentNum());
                        case MISSON_ARRANGE_TIME:
                            return Long.valueOf(rhs.getCreatetime()).compareTo(lhs.getCreatetime());
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Largest day count or latest enter value first; other options keep the input order.
     */
    public static void partyStudentSort(final StatisticsSortBean bean, ArrayList<PartyStudent> partyStudents){

        if(partyStudents != null){
            Collections.sort(partyStudents, new Comparator<PartyStudent>() {
                @Override
                public int compare(PartyStudent lhs, PartyStudent rhs) {
                    switch(bean){
                        case MISSON_DAY_NUM:
                            return Integer.valueOf(rhs.getDaynum()).compareTo(lhs.getDaynum());
                        case MISSON_JOIN_TIME:
                            return Long.valueOf(rhs.getEnterTime()).compareTo(lhs.getEnterTime());
                    }
                    return 0;
                }
            });
        }
    }
}
