/*
 * Supplies hard-coded filter and category lists for the UI, plus a reflection-based lookup that
 * returns mock data by a string key. InitMapConfig scans this class's own declared methods and
 * fills a shared static map from key to method name. GetMockDataByActivity derives the key from an
 * activity's simple class name and passes it to GetMockDataByType, which calls GetMockData to look
 * up the name, invoke that method reflectively and cast the result. InitMapConfig has to run
 * first, because until then the map is empty and every lookup returns null. The list getters are
 * plain static methods that build new lists on each call.
 */
package com.syvaria.articlelibrary.util;

import android.app.Activity;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Category;
import com.syvaria.articlelibrary.bean.TypeMonth;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataMockHelper {

    /**
     * Filled only by InitMapConfig and read only by GetMockData. Being static, it is shared by
     * every caller and lasts for the life of the process, and nothing removes entries from it.
     */
    private static HashMap<String,String> activityNameToMethodMap = new HashMap<>();

    //把形如 "键_方法名" 的方法登记到映射表中
    public static void InitMapConfig()
    {
        DataMockHelper helper = new DataMockHelper();
        // Scans methods declared directly on this class, private and static ones included, but not
        // inherited ones; the instance is only used to reach the Class object.
        Method[] methods= helper.getClass().getDeclaredMethods();
        for( int i =0;i<methods.length;i++)
        {
          // A name qualifies only if it splits into exactly two parts.
          // mockTestKey_getMockDataForTest gives mockTestKey and getMockDataForTest, so
          // mockTestKey is mapped to getMockDataForTest. A name without an underscore (one part)
          // or with two underscores (three parts) is skipped.
          String[] arrs =  methods[i].getName().split("_");
          if( arrs.length ==2)
          {
              // The first key seen is kept and later duplicates are ignored, so calling this
              // method again changes nothing. getDeclaredMethods returns methods in no fixed
              // order, so if two method names share a key, which one wins is not fixed.
              if( !activityNameToMethodMap.containsKey(arrs[0]))
              {
                  activityNameToMethodMap.put(arrs[0],arrs[1]);
              }
          }
        }
    }

    /**
     * Returns a two-element list; its underscore name is what makes InitMapConfig add an entry for
     * it.
     */
    private static ArrayList<String> mockTestKey_getMockDataForTest()
    {
        ArrayList<String> data = new ArrayList<>();
        data.add("zhangsan");
        data.add("lisis");
        return data;
    }

    //酷豆作文话题的 数据
    public static ArrayList<Category> getKuDouZuoWenHuaTiData(){
        // Builds a new list on every call, so callers may change it freely; the first of the 18
        // entries is the catch-all 全部 item.
        ArrayList<Category> data = new ArrayList<>();
        data.add(new Category("全部"));
        data.add(new Category("自然"));
        data.add(new Category("文化"));
        data.add(new Category("人物"));
        data.add(new Category("植物"));
        data.add(new Category("节日"));
        data.add(new Category("话题"));
        data.add(new Category("成长"));
        data.add(new Category("情感"));
        data.add(new Category("童话"));
        data.add(new Category("动物"));
        data.add(new Category("哲理"));
        data.add(new Category("功德"));
        data.add(new Category("地域"));
        data.add(new Category("事件"));
        data.add(new Category("风景"));
        data.add(new Category("命题"));
        data.add(new Category("热点"));
        return data;
    }

    //搜索结果 的 题材的 元素
    public static ArrayList<Category> getSearchResultTiCaiData(){
        // A new list of 23 entries on each call, with 全部 first and 其他 last.
        ArrayList<Category> data = new ArrayList<>();
        data.add(new Category("全部"));
        data.add(new Category("写人"));
        data.add(new Category("叙事"));
        data.add(new Category("写景"));
        data.add(new Category("状物"));
        data.add(new Category("游记"));
        data.add(new Category("书信"));
        data.add(new Category("日记"));
        data.add(new Category("读后感"));
        data.add(new Category("童话"));
        data.add(new Category("想象"));
        data.add(new Category("寓言"));
        data.add(new Category("诗歌"));
        data.add(new Category("散文"));
        data.add(new Category("看图"));
        data.add(new Category("小说"));
        data.add(new Category("演讲稿"));
        data.add(new Category("应用文"));
        data.add(new Category("说明文"));
        data.add(new Category("议论文"));
        data.add(new Category("读书笔记"));
        data.add(new Category("话题"));
        data.add(new Category("其他"));
        return data;
    }
    //酷豆作文 题材 年级的数据
    public static ArrayList<Category> getKuDouZuoWenGradeData(){
        // Twelve entries: six levels, each with 上 followed by 下, so index 2n is a level's 上 and
        // 2n+1 its 下.
        ArrayList<Category> data = new ArrayList<>();
        data.add(new Category("A上"));
        data.add(new Category("A下"));
        data.add(new Category("B上"));
        data.add(new Category("B下"));
        data.add(new Category("C上"));
        data.add(new Category("C下"));
        data.add(new Category("D上"));
        data.add(new Category("D下"));
        data.add(new Category("E上"));
        data.add(new Category("E下"));
        data.add(new Category("F上"));
        data.add(new Category("F下"));
        return data;
    }

    //公粒小题材 年级
    public static ArrayList<Category> getGongLiXiaoGradeData(){
        // Same twelve-entry 上/下 pattern as getKuDouZuoWenGradeData, for grades one to six.
        ArrayList<Category> data = new ArrayList<>();
        data.add(new Category("一年级上"));
        data.add(new Category("一年级下"));
        data.add(new Category("二年级上"));
        data.add(new Category("二年级下"));
        data.add(new Category("三年级上"));
        data.add(new Category("三年级下"));
        data.add(new Category("四年级上"));
        data.add(new Category("四年级下"));
        data.add(new Category("五年级上"));
        data.add(new Category("五年级下"));
        data.add(new Category("六年级上"));
        data.add(new Category("六年级下"));
        return data;
    }

    //公粒小题材 “我的教材” 的数据
    public static ArrayList<Category> getGongLiXiaoJiaoCaiData(){
        // Eight entries, with 全部 first.
        ArrayList<Category> data = new ArrayList<>();
        data.add(new Category("全部"));
        data.add(new Category("人教版"));
        data.add(new Category("北师大"));
        data.add(new Category("苏教版"));
        data.add(new Category("新课标"));
        data.add(new Category("沪教版"));
        data.add(new Category("语文S版"));
        data.add(new Category("冀教版"));
        return data;
    }


    //酷豆语文 筛选 我的教材 的数据
    public static ArrayList<Category> getKuDouYuWenJiaoCaiData(){
        // Eleven entries: 全部教材 first, then five series, each as 上册 followed by 下册.
        ArrayList<Category> data = new ArrayList<>();
        data.add(new Category("全部教材"));
        data.add(new Category("B系列上册"));
        data.add(new Category("B系列下册"));
        data.add(new Category("C系列上册"));
        data.add(new Category("C系列下册"));
        data.add(new Category("D系列上册"));
        data.add(new Category("D系列下册"));
        data.add(new Category("E系列上册"));
        data.add(new Category("E系列下册"));
        data.add(new Category("F系列上册"));
        data.add(new Category("F系列下册"));
        return data;
    }


    //酷豆语文 筛选 适合年级 的数据
    public static ArrayList<Category> getShaiXuanGradeData(){
        // Eight entries, from 全部 through the six grades to 小升初.
        ArrayList<Category> shaiXuanGradeData = new ArrayList<>();
        shaiXuanGradeData.add(new Category("全部"));
        shaiXuanGradeData.add(new Category("一年级"));
        shaiXuanGradeData.add(new Category("二年级"));
        shaiXuanGradeData.add(new Category("三年级"));
        shaiXuanGradeData.add(new Category("四年级"));
        shaiXuanGradeData.add(new Category("五年级"));
        shaiXuanGradeData.add(new Category("六年级"));
        shaiXuanGradeData.add(new Category("小升初"));
        return shaiXuanGradeData;
    }

    //酷豆语文 筛选 批改 的数据
    public static ArrayList<Category> getPiGaiData(){
        // Three entries: 全部, then the two states.
        ArrayList<Category> data = new ArrayList<>();
        data.add(new Category("全部"));
        data.add(new Category("已批改"));
        data.add(new Category("未批改"));
        return data;
    }

    //酷豆语文 筛选 全部年级 的数据
    public static ArrayList<Category> getShaiXuanGradeAllData(){
        // Starts with the same eight entries as getShaiXuanGradeData and adds six more, 14 in
        // total; it is built separately rather than by reusing that list.
        ArrayList<Category> shaiXuanGradeData = new ArrayList<>();
        shaiXuanGradeData.add(new Category("全部"));
        shaiXuanGradeData.add(new Category("一年级"));
        shaiXuanGradeData.add(new Category("二年级"));
        shaiXuanGradeData.add(new Category("三年级"));
        shaiXuanGradeData.add(new Category("四年级"));
        shaiXuanGradeData.add(new Category("五年级"));
        shaiXuanGradeData.add(new Category("六年级"));
        shaiXuanGradeData.add(new Category("小升初"));
        shaiXuanGradeData.add(new Category("初一"));
        shaiXuanGradeData.add(new Category("初二"));
        shaiXuanGradeData.add(new Category("初三"));
        shaiXuanGradeData.add(new Category("高一"));
        shaiXuanGradeData.add(new Category("高二"));
        shaiXuanGradeData.add(new Category("高三"));
        return shaiXuanGradeData;
    }

    //酷豆语文 筛选 字数 的数据
    public static ArrayList<Category> getShaiXuanZiShuData(){
        // Twelve entries: 不限, then 100字 to 1000字 in steps of 100, then 1000字以上.
        ArrayList<Category> shaiXuanZiShuData = new ArrayList<>();
        shaiXuanZiShuData.add(new Category("不限"));
        shaiXuanZiShuData.add(new Category("100字"));
        shaiXuanZiShuData.add(new Category("200字"));
        shaiXuanZiShuData.add(new Category("300字"));
        shaiXuanZiShuData.add(new Category("400字"));
        shaiXuanZiShuData.add(new Category("500字"));
        shaiXuanZiShuData.add(new Category("600字"));
        shaiXuanZiShuData.add(new Category("700字"));
        shaiXuanZiShuData.add(new Category("800字"));
        shaiXuanZiShuData.add(new Category("900字"));
        shaiXuanZiShuData.add(new Category("1000字"));
        shaiXuanZiShuData.add(new Category("1000字以上"));
        return shaiXuanZiShuData;
    }


    //文章的分类数据
    public static Map<String,ArrayList<Category>> getCategoryData(){
        // The three lists go into a HashMap, so iterating the map does not follow insertion order,
        // and callers need the exact key strings 文章年级, 文章题材 and 文章字数. Each list starts with 不限,
        // and the word-count list stops at 700字, shorter than the one from getShaiXuanZiShuData.
        Map<String,ArrayList<Category>> map = new HashMap<>();
        ArrayList<Category> gradeData = new ArrayList<>();
        gradeData.add(new Category("不限"));
        gradeData.add(new Category("一年级"));
        gradeData.add(new Category("二年级"));
        gradeData.add(new Category("三年级"));
        gradeData.add(new Category("四年级"));
        gradeData.add(new Category("五年级"));
        gradeData.add(new Category("六年级"));
        gradeData.add(new Category("小升初"));
        map.put("文章年级",gradeData);
        ArrayList<Category> typeData = new ArrayList<>();
        typeData.add(new Category("不限"));
        typeData.add(new Category("叙事"));
        typeData.add(new Category("写景"));
        typeData.add(new Category("状物"));
        typeData.add(new Category("游记"));
        typeData.add(new Category("书信"));
        typeData.add(new Category("读后感"));
        typeData.add(new Category("童话"));
        map.put("文章题材",typeData);
        ArrayList<Category> wordData = new ArrayList<>();
        wordData.add(new Category("不限"));
        wordData.add(new Category("100字"));
        wordData.add(new Category("200字"));
        wordData.add(new Category("300字"));
        wordData.add(new Category("400字"));
        wordData.add(new Category("500字"));
        wordData.add(new Category("600字"));
        wordData.add(new Category("700字"));
        map.put("文章字数",wordData);
        return map;
    }


    //类别图片与月份的数据
    public static ArrayList<TypeMonth> getTypeMonth(){
        // Each entry pairs a drawable resource id with a month kept as a string. type_zhongqiu
        // appears twice, once for month 9 and once for month 10.
        ArrayList<TypeMonth> typeMonths = new ArrayList<>();
        typeMonths.add(new TypeMonth(R.drawable.type_jiaoshijie,"9"));
        typeMonths.add(new TypeMonth(R.drawable.type_zhongqiu,"9"));
        typeMonths.add(new TypeMonth(R.drawable.type_zhongqiu,"10"));
        return typeMonths;
    }


    private static Object GetMockData(String activityName)
    {
        // If InitMapConfig has not run or the key is unknown, methodName is null and
        // getDeclaredMethod throws, which the catch below turns into a null result.
        String methodName= activityNameToMethodMap.get(activityName);
        DataMockHelper helper = new DataMockHelper();
        Object result =null;
        try {
            // Looks up a method with exactly this name and no parameters; for a static method,
            // invoke ignores the helper instance.
            Method method = helper.getClass().getDeclaredMethod(methodName);
            result = method.invoke(helper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> T GetMockDataByActivity(Activity activity)
    {
        // A null activity yields null, the same as any failed lookup.
        if(activity ==null)
            return null;
        // The key is the simple class name, without the package.
        String activityName = activity.getClass().getSimpleName();
        return GetMockDataByType(activityName);
    }

    public  static <T> T GetMockDataByType(String typeName)
    {
        // Null and empty names return null before the map is consulted.
        if( typeName ==null || typeName.isEmpty())
            return null;
        // The cast is unchecked and erased, so a mismatch between T and the real result type shows
        // up as a ClassCastException at the caller's assignment, not here.
        return (T) GetMockData(typeName);
    }



}
