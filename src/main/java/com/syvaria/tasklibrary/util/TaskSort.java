/*
 * Sorts lists of party students, party records, party books and book records in place, each in
 * descending order of a field chosen by a SortType. Every comparator compares rhs to lhs,
 * reversing the natural ascending order into descending. A null list returns at once, and a
 * SortType with no branch leaves the list untouched. getStatisticsSortTypes returns four record
 * sort types in a fixed order.
 */
package com.syvaria.tasklibrary.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import privanor.Bean.party.ReadbookRecord;
import privanor.Bean.party.ReadpartyBook;
import privanor.Bean.party.ReadpartyRecord;
import privanor.Bean.party.ReadpartyStudent;
import privanor.Bean.sort.SortType;

public class TaskSort {

    /**
     * Picks one int field per SortType and orders students from highest to lowest; for example,
     * daynum values 3, 7, 5 become 7, 5, 3. Collections.sort is stable, so students with equal
     * values keep their previous relative order. A null sortType matches no branch and does
     * nothing.
     */
    public static void sortReadPartyStudentByType(SortType sortType, ArrayList<ReadpartyStudent> readpartyStudents){

        if (readpartyStudents==null)return;

        if (sortType==SortType.TASK_DAY_NUM){

            // Boxing and compareTo avoid the overflow that subtracting two ints could cause.
            Collections.sort(readpartyStudents, new Comparator<ReadpartyStudent>() {
                @Override
                public int compare(ReadpartyStudent lhs, ReadpartyStudent rhs) {

                    //默认是升序 使用较大的数与较小的传比较 便可实现降序
                    return Integer.valueOf(rhs.getDaynum()).compareTo(Integer.valueOf(lhs.getDaynum()));
                }
            });

        }else if (sortType==SortType.TASK_READ_NUM){
            Collections.sort(readpartyStudents, new Comparator<ReadpartyStudent>() {
                @Override
                public int compare(ReadpartyStudent lhs, ReadpartyStudent rhs) {

                    //默认是升序 使用较大的数与较小的传比较 便可实现降序
                    return Integer.valueOf(rhs.getBooknum()).compareTo(Integer.valueOf(lhs.getBooknum()));
                }
            });

        }else if (sortType==SortType.TASK_ACCOUNT){
            Collections.sort(readpartyStudents, new Comparator<ReadpartyStudent>() {
                @Override
                public int compare(ReadpartyStudent lhs, ReadpartyStudent rhs) {

                    //默认是升序 使用较大的数与较小的传比较 便可实现降序
                    return Integer.valueOf(rhs.getScore()).compareTo(Integer.valueOf(lhs.getScore()));
                }
            });

        }else if (sortType==SortType.PARTY_IS_JOIN){

            // With the join codes noted below, descending order puts 2 first, then 1, then 0.
            Collections.sort(readpartyStudents, new Comparator<ReadpartyStudent>() {
                @Override
                public int compare(ReadpartyStudent lhs, ReadpartyStudent rhs) {

                    //    1为已打卡 0为未打卡 2为未打卡活动结束
                    //默认是升序 使用较大的数与较小的传比较 便可实现降序
                    return Integer.valueOf(rhs.getIsJoin()).compareTo(Integer.valueOf(lhs.getIsJoin()));
                }
            });

        }else if (sortType==SortType.PARTY_INVITE_NUM){

            Collections.sort(readpartyStudents, new Comparator<ReadpartyStudent>() {
                @Override
                public int compare(ReadpartyStudent lhs, ReadpartyStudent rhs) {

                    //默认是升序 使用较大的数与较小的传比较 便可实现降序
                    return Integer.valueOf(rhs.getInvitenum()).compareTo(Integer.valueOf(lhs.getInvitenum()));
                }
            });

        }else if (sortType==SortType.PARTY_ZAN_NUM){

            Collections.sort(readpartyStudents, new Comparator<ReadpartyStudent>() {
                @Override
                public int compare(ReadpartyStudent lhs, ReadpartyStudent rhs) {

                    //默认是升序 使用较大的数与较小的传比较 便可实现降序
                    return Integer.valueOf(rhs.getZannum()).compareTo(Integer.valueOf(lhs.getZannum()));
                }
            });

        }else if (sortType==SortType.PARTY_DAKA_NUM){

            Collections.sort(readpartyStudents, new Comparator<ReadpartyStudent>() {
                @Override
                public int compare(ReadpartyStudent lhs, ReadpartyStudent rhs) {

                    //默认是升序 使用较大的数与较小的传比较 便可实现降序
                    return Integer.valueOf(rhs.getDakanum()).compareTo(Integer.valueOf(lhs.getDakanum()));
                }
            });
        }
    }



    /**
     * Several types share a key: PARTY_ZONGHE, PARTY_IDENT and RECORD_PROGRESS all sort by record
     * progress, and PARTY_TIME, PARTY_TIME_DOWN and RECORD_CREATE_TIME all sort by creation time
     * with the largest value first. A record whose createTime is null throws NullPointerException
     * when it is the receiver of compareTo.
     */
    public static void sortReadPartyRecord(SortType sortType, ArrayList<ReadpartyRecord> readpartyRecords){

        if (readpartyRecords==null)return;

        if (sortType==SortType.PARTY_ZONGHE){

            // For example, progress values 40, 90, 60 become 90, 60, 40.
            Collections.sort(readpartyRecords, new Comparator<ReadpartyRecord>() {
                @Override
                public int compare(ReadpartyRecord lhs, ReadpartyRecord rhs) {

                    //默认是升序 使用较大的数与较小的传比较 便可实现降序
                    return Integer.valueOf(rhs.getRecordProgress()).compareTo(Integer.valueOf(lhs.getRecordProgress()));
                }
            });

        }else if (sortType==SortType.PARTY_TIME){

            // Uses the createTime type's own compareTo, so the order is that type's natural
            // ordering, reversed.
            Collections.sort(readpartyRecords, new Comparator<ReadpartyRecord>() {
                @Override
                public int compare(ReadpartyRecord lhs, ReadpartyRecord rhs) {

                    //默认是升序 使用较大的数与较小的传比较 便可实现降序
                    return rhs.getCreateTime().compareTo(lhs.getCreateTime());
                }
            });

        }else if (sortType==SortType.PARTY_READ_COMPLETE){

            Collections.sort(readpartyRecords, new Comparator<ReadpartyRecord>() {
                @Override
                public int compare(ReadpartyRecord lhs, ReadpartyRecord rhs) {

                    //默认是升序 使用较大的数与较小的传比较 便可实现降序
                    return Integer.valueOf(rhs.getBookReadpageNum()).compareTo(Integer.valueOf(lhs.getBookReadpageNum()));
                }
            });

        }else if (sortType==SortType.PARTY_IDENT) {
            Collections.sort(readpartyRecords, new Comparator<ReadpartyRecord>() {
                @Override
                public int compare(ReadpartyRecord lhs, ReadpartyRecord rhs) {

                    //默认是升序 使用较大的数与较小的传比较 便可实现降序
                    return Integer.valueOf(rhs.getRecordProgress()).compareTo(Integer.valueOf(lhs.getRecordProgress()));
                }
            });



        }else if (sortType==SortType.PARTY_TIME_DOWN) {
            Collections.sort(readpartyRecords, new Comparator<ReadpartyRecord>() {
                @Override
                public int compare(ReadpartyRecord lhs, ReadpartyRecord rhs) {

                    //默认是升序 使用较大的数与较小的传比较 便可实现降序
                    return rhs.getCreateTime().compareTo(lhs.getCreateTime());
                }
            });

        }else if (sortType==SortType.RECORD_CREATE_TIME){

            Collections.sort(readpartyRecords, new Comparator<ReadpartyRecord>() {
                @Override
                public int compare(ReadpartyRecord lhs, ReadpartyRecord rhs) {

                    //默认是升序 使用较大的数与较小的传比较 便可实现降序
                    return rhs.getCreateTime().compareTo(lhs.getCreateTime());
                }
            });

        } else if (sortType==SortType.RECORD_PROGRESS){

            Collections.sort(readpartyRecords, new Comparator<ReadpartyRecord>() {
                @Override
                public int compare(ReadpartyRecord lhs, ReadpartyRecord rhs) {

                    //默认是升序 使用较大的数与较小的传比较 便可实现降序
                    return Integer.valueOf(rhs.getRecordProgress()).compareTo(Integer.valueOf(lhs.getRecordProgress()));
                }
            });

        }
    }




    /**
     * Only READ_PARTY_BOOK_TIME_DOWN sorts, by updatetime with the largest value first; other
     * types leave the list unchanged. Unlike the if-chains above, this switch on an enum throws
     * NullPointerException for a null sortType.
     */
    public static void sortReadpartyBook(SortType sortType, ArrayList<ReadpartyBook> readpartyBooks){

        if (readpartyBooks==null)return;

        switch (sortType){

            case READ_PARTY_BOOK_TIME_DOWN:

                Collections.sort(readpartyBooks, new Comparator<ReadpartyBook>() {
                    @Override
                    public int compare(ReadpartyBook lhs, ReadpartyBook rhs) {
                        //默认是升序 使用较大的数与较小的传比较 便可实现降序
                        return rhs.getUpdatetime().compareTo(lhs.getUpdatetime());
                    }
                });
                break;
        }
    }


    /**
     * Takes no SortType and always sorts by createtime from largest to smallest; a null list is
     * ignored.
     */
    public static void sortReadBookRecord(ArrayList<ReadbookRecord> readbookRecords){

        if (readbookRecords==null)return;

        Collections.sort(readbookRecords, new Comparator<ReadbookRecord>() {
            @Override
            public int compare(ReadbookRecord lhs, ReadbookRecord rhs) {
                return rhs.getCreatetime().compareTo(lhs.getCreatetime());
            }
        });

    }



    /**
     * Returns a new list on each call, in the fixed order ZONGHE, TIME, READ_COMPLETE, IDENT; each
     * of these has a branch in sortReadPartyRecord, so passing any of them back there produces a
     * sort.
     */
    public static ArrayList<SortType> getStatisticsSortTypes(){
        ArrayList<SortType> sortTypes = new ArrayList<>();
        sortTypes.add(SortType.PARTY_ZONGHE);
        sortTypes.add(SortType.PARTY_TIME);
        sortTypes.add(SortType.PARTY_READ_COMPLETE);
        sortTypes.add(SortType.PARTY_IDENT);

        return sortTypes;
    }
}
