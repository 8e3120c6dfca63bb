/*
 * Sorts lists in place with Collections.sort and anonymous comparators, one public method per
 * field and direction, over articles, article comments, StudentWorkDay records and labels. Each
 * public method does nothing when given a null list. Descending order comes from comparing rhs
 * against lhs, and ascending order from comparing lhs against rhs. Two private helpers turn string
 * keys into sortable values: getTime drops any text before the first digit of a date, and
 * getWordnum reads the leading digits of a label name. Where a StudentWorkDay field can be null,
 * the descending sorts put those entries last and the ascending sorts put them first.
 */
package com.syvaria.articlelibrary.util;

import com.syvaria.articlelibrary.bean.Article;
import com.syvaria.articlelibrary.bean.ArticleComment;
import com.syvaria.articlelibrary.bean.Label;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import privanor.Bean.StudentWorkDay;
import privanor.Util.view.LogUtil;

public class SortCollection
{
    /**
     * 按照阅读数降序排列
     */
    public static void readnum_desc(ArrayList<Article> articles)
    {
        // Collections.sort is stable, so articles with equal read counts keep their current
        // relative order.
        if (articles != null)
            Collections.sort(articles, new Comparator<Article>()
            {
                @Override
                public int compare(Article lhs, Article rhs)
                {
                    // rhs comes first, so larger read counts sort earlier; counts 3, 9, 5 end up
                    // as 9, 5, 3.
                    return Integer.valueOf(rhs.getReadnum()).compareTo(Integer.valueOf(lhs.getReadnum()));
                }
            });
    }

    /**
     * 按照阅读数升序排列
     */
    public static void readnum_asc(ArrayList<Article> articles)
    {
        if (articles != null)
            Collections.sort(articles, new Comparator<Article>()
            {
                @Override
                public int compare(Article lhs, Article rhs)
                {
                    // lhs comes first, so smaller read counts sort earlier; counts 3, 9, 5 end up
                    // as 3, 5, 9.
                    return Integer.valueOf(lhs.getReadnum()).compareTo(Integer.valueOf(rhs.getReadnum()));
                }
            });
    }

    /**
     * 收藏数降序
     */
    public static void collect_desc(ArrayList<Article> articles)
    {
        if (articles != null)
            Collections.sort(articles, new Comparator<Article>()
            {
                @Override
                public int compare(Article lhs, Article rhs)
                {
                    // Reversed operands give the most-collected articles first.
                    return Integer.valueOf(rhs.getCollectnum()).compareTo(Integer.valueOf(lhs.getCollectnum()));
                }
            });
    }

    /**
     * 收藏数升序
     */
    public static void collect_asc(ArrayList<Article> articles)
    {
        if (articles != null)
            Collections.sort(articles, new Comparator<Article>()
            {
                @Override
                public int compare(Article lhs, Article rhs)
                {
                    // Natural operand order gives the least-collected articles first.
                    return Integer.valueOf(lhs.getCollectnum()).compareTo(Integer.valueOf(rhs.getCollectnum()));
                }
            });
    }

    /**
     * 按照评论时间降序排列
     */
    public static void comment_time_desc(ArrayList<ArticleComment> data)
    {
        // There is no null check on the create time, unlike the StudentWorkDay sorts, so every
        // comment must have one or compare throws a NullPointerException.
        if (data != null)
            Collections.sort(data, new Comparator<ArticleComment>()
            {
                @Override
                public int compare(ArticleComment lhs, ArticleComment rhs)
                {
                    // rhs is compared against lhs, so the latest create time comes first.
                    return rhs.getCreatetime().compareTo(lhs.getCreatetime());
                }
            });
    }

    /**
     * 按照评论时间升序排列
     */
    public static void comment_time_asc(ArrayList<ArticleComment> articles)
    {
        if (articles != null)
            Collections.sort(articles, new Comparator<ArticleComment>()
            {
                @Override
                public int compare(ArticleComment lhs, ArticleComment rhs)
                {
                    // lhs is compared against rhs, so the earliest create time comes first.
                    return lhs.getCreatetime().compareTo(rhs.getCreatetime());
                }
            });
    }

    /**
     * 按照时间排列，降序，最新的时间排在第一位
     */
    public static void time_desc(ArrayList<Article> articles)
    {
        if (articles != null)
            Collections.sort(articles, new Comparator<Article>()
            {
                @Override
                public int compare(Article lhs, Article rhs)
                {
                    // result stays 0 when either date fails to parse, so that pair counts as equal
                    // and the stable sort leaves it in its current order.
                    int result = 0;
                    // parse reads from the start of the string and ignores anything after the day,
                    // so a time of day is dropped and two articles from the same day compare
                    // equal.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try
                    {
                        // Any label before the first digit is removed so the string given to sdf
                        // starts with the year.
                        String sLeft = getTime(lhs.getDate());
                        String sRight = getTime(rhs.getDate());
                        long leftTime = sdf.parse(sLeft).getTime();
                        long rightTime = sdf.parse(sRight).getTime();
                        // Right is compared against left, so the later day sorts first.
                        result = Long.valueOf(rightTime).compareTo(Long.valueOf(leftTime));
                    }
                    catch (ParseException e)
                    {
                        LogUtil.log("time_desc异常！");
                    }
                    return result;
                }
            });
    }

    // Strips the leading non-digit prefix of a date string
    private static String getTime(String date)
    {
        // index starts at 0, so a string with no digit is returned whole; in time_desc that string
        // then fails to parse and compares as 0.
        int index = 0;
        for (int i = 0; i < date.length(); i++)
        {
            char c = date.charAt(i);
            if (c <= '9' && c >= '0')
            {
                // Stops at the first digit; for "abc12", index becomes 3 and "12" is returned.
                index = i;
                break;
            }
        }
        return date.substring(index, date.length());
    }

    /**
     * Highest score first. Records without a score go to the end.
     */
    public static void score_desc(ArrayList<StudentWorkDay> data)
    {
        if (data != null)
            Collections.sort(data, new Comparator<StudentWorkDay>()
            {
                @Override
                public int compare(StudentWorkDay lhs, StudentWorkDay rhs)
                {
                    if (lhs.getScore() == null && rhs.getScore() == null)
                    {
                        return 0;
                    }
                    else if (lhs.getScore() == null)
                    {
                        // A null left score returns 1, which places lhs after rhs, so missing
                        // scores sink to the bottom.
                        return 1;
                    }
                    else if (rhs.getScore() == null)
                    {
                        return -1;
                    }
                    else if (lhs.getScore() != null && rhs.getScore() != null)
                    {
                        // Both scores are present here. The reversed compareTo puts the higher
                        // score first.
                        return rhs.getScore().compareTo(lhs.getScore());
                    }
                    else
                    {
                        return 0;
                    }
                }
            });
    }

    /**
     * Lowest score first. Records without a score go to the front.
     */
    public static void score_asc(ArrayList<StudentWorkDay> data)
    {
        if (data != null)
            Collections.sort(data, new Comparator<StudentWorkDay>()
            {
                @Override
                public int compare(StudentWorkDay lhs, StudentWorkDay rhs)
                {
                    if (lhs.getScore() == null && rhs.getScore() == null)
                    {
                        return 0;
                    }
                    else if (lhs.getScore() == null)
                    {
                        // Returning -1 for a null left score places it before any scored record.
                        return -1;
                    }
                    else if (rhs.getScore() == null)
                    {
                        return 1;
                    }
                    else if (lhs.getScore() != null && rhs.getScore() != null)
                    {
                        return lhs.getScore().compareTo(rhs.getScore());
                    }
                    else
                    {
                        return 0;
                    }
                }
            });
    }

    /**
     * Newest submit time first. Records with no submit time go last.
     */
    public static void time_desc_student_article(ArrayList<StudentWorkDay> studentWorkDays)
    {
        if (studentWorkDays != null)
            Collections.sort(studentWorkDays, new Comparator<StudentWorkDay>()
            {
                @Override
                public int compare(StudentWorkDay lhs, StudentWorkDay rhs)
                {
                    if (lhs.getSubmittime() == null && rhs.getSubmittime() == null)
                        return 0;
                    if (lhs.getSubmittime() == null)
                        return 1;
                    if (rhs.getSubmittime() == null)
                        return -1;
                    // Reversed operands put the later submit time first.
                    return rhs.getSubmittime().compareTo(lhs.getSubmittime());
                }
            });
    }

    /**
     * Labels are ordered by the number that starts each name, compared as integers. "9x" therefore
     * comes before "10x", although a plain string comparison would put "10x" first.
     */
    public static void word_num_asc(ArrayList<Label> labels)
    {
        if (labels != null)
            Collections.sort(labels, new Comparator<Label>()
            {
                @Override
                public int compare(Label lhs, Label rhs)
                {
                    // Each comparison parses both names again, and nothing is cached between
                    // calls.
                    Integer left = getWordnum(lhs.getName());
                    Integer right = getWordnum(rhs.getName());
                    return left.compareTo(right);
                }
            });
    }

    // Parses the leading digits of a label name
    private static Integer getWordnum(String name)
    {
        // index defaults to the full length, so a name made only of digits is parsed whole.
        int index = name.length();
        for (int i = 0; i < name.length(); i++)
        {
            // Stops at the first non-digit; for "12ab", index becomes 2 and the result is 12.
            if (name.charAt(i) < '0' || name.charAt(i) > '9')
            {
                index = i;
                break;
            }
        }
        // A name that does not start with a digit gives an empty substring. parseInt then throws
        // NumberFormatException, which propagates out of Collections.sort.
        return Integer.parseInt(name.substring(0, index));
    }

    /**
     * Reversed operands put the most recently collected article first.
     */
    public static void time_desc_collect(ArrayList<Article> articles)
    {
        if (articles != null)
            Collections.sort(articles, new Comparator<Article>()
            {
                @Override
                public int compare(Article lhs, Article rhs)
                {
                    return Long.valueOf(rhs.getCollecttime()).compareTo(Long.valueOf(lhs.getCollecttime()));
                }
            });
    }

    /**
     * Highest accuracy first. Records without an accuracy go last.
     */
    public static void correct_desc(ArrayList<StudentWorkDay> data)
    {
        if (data != null)
            Collections.sort(data, new Comparator<StudentWorkDay>()
            {
                @Override
                public int compare(StudentWorkDay lhs, StudentWorkDay rhs)
                {
                    if (lhs.getAccuracy() == null && rhs.getAccuracy() == null)
                        return 0;
                    if (lhs.getAccuracy() == null)
                        return 1;
                    if (rhs.getAccuracy() == null)
                        return -1;
                    if (lhs.getAccuracy() != null && rhs.getAccuracy() != null)
                    {
                        return rhs.getAccuracy().compareTo(lhs.getAccuracy());
                    }
                    return 0;
                }
            });
    }

    /**
     * Lowest accuracy first. Records without an accuracy go first.
     */
    public static void correct_asc(ArrayList<StudentWorkDay> data)
    {
        if (data != null)
            Collections.sort(data, new Comparator<StudentWorkDay>()
            {
                @Override
                public int compare(StudentWorkDay lhs, StudentWorkDay rhs)
                {
                    if (lhs.getAccuracy() == null && rhs.getAccuracy() == null)
                        return 0;
                    if (lhs.getAccuracy() == null)
                        return -1;
                    if (rhs.getAccuracy() == null)
                        return 1;
                    if (lhs.getAccuracy() != null && rhs.getAccuracy() != null)
                    {
                        return lhs.getAccuracy().compareTo(rhs.getAccuracy());
                    }
                    return 0;
                }
            });
    }

    /**
     * Largest spend time first. Records without a spend time go last.
     */
    public static void waste_time_desc_work(ArrayList<StudentWorkDay> data)
    {
        if (data != null)
            Collections.sort(data, new Comparator<StudentWorkDay>()
            {
                @Override
                public int compare(StudentWorkDay lhs, StudentWorkDay rhs)
                {
                    if (lhs.getSpendtime() == null && rhs.getSpendtime() == null)
                        return 0;
                    if (lhs.getSpendtime() == null)
                        return 1;
                    if (rhs.getSpendtime() == null)
                        return -1;
                    if (lhs.getSpendtime() != null && rhs.getSpendtime() != null)
                        return rhs.getSpendtime().compareTo(lhs.getSpendtime());
                    return 0;
                }
            });
    }

    /**
     * Smallest spend time first. Records without a spend time go first.
     */
    public static void waste_time_asc_work(ArrayList<StudentWorkDay> data)
    {
        if (data != null)
            Collections.sort(data, new Comparator<StudentWorkDay>()
            {
                @Override
                public int compare(StudentWorkDay lhs, StudentWorkDay rhs)
                {
                    if (lhs.getSpendtime() == null && rhs.getSpendtime() == null)
                        return 0;
                    if (lhs.getSpendtime() == null)
                        return -1;
                    if (rhs.getSpendtime() == null)
                        return 1;
                    if (lhs.getSpendtime() != null && rhs.getSpendtime() != null)
                        return lhs.getSpendtime().compareTo(rhs.getSpendtime());
                    return 0;
                }
            });
    }
}
