/*
 * Collects the current search choices in static fields and turns them into a Condition object on
 * request. addLabel and setNowKeyword record the choices, buildCondition reads them, and clear
 * resets them, all sharing one process-wide state. Each Condition built carries a type, a map of
 * idents grouped by preident, a keyword and a page number.
 */
package com.syvaria.articlelibrary.bean;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

public class Condition {
    public static final String LABEL = "label";
    public static final String SUBJECT = "subject";

    private static ArrayList<Label> labels = new ArrayList<>();
    private static String nowType;
    private static String nowKeyword;
    private static Activity nowActivity;

    private String type;
    private HashMap<String, ArrayList<String>> identMap;
    private String keyword;
    /**
     * Every new Condition starts on page 1.
     */
    private int page = 1;

    public Condition(String type, HashMap<String, ArrayList<String>> identMap, String keyword) {
        this.identMap = identMap;
        this.keyword = keyword;
        this.type = type;
    }

    /**
     * The type follows the label most recently added; duplicate labels are kept here and merged in
     * getCondition.
     */
    public static void addLabel(Label label) {
        nowType = label.getKind();
        labels.add(label);
    }

    /**
     * ArrayList.remove drops only the first entry equal to the label.
     */
    public static void delLabel(Label label) {
        labels.remove(label);
    }

    /**
     * Sets the type to LABEL regardless of what earlier labels set.
     */
    public static void setNowKeyword(String keyword) {
        nowType = LABEL;
        nowKeyword = keyword;
    }

    public static void clear() {
        nowType = null;
        nowKeyword = null;
        labels.clear();
    }

    public static Condition buildCondition() {
        // Gives null unless a type has been set since clear and there is at least one label or a
        // keyword.
        if (nowType != null && (labels.size() != 0 || nowKeyword != null)) {
            return getCondition();
        }
        return null;
    }

    private static Condition getCondition() {
        // With no labels the ident map is null rather than empty, so callers of getIdentMap must
        // allow for null.
        if (labels.size() == 0) {
            return new Condition(nowType, null, nowKeyword);
        }
        HashMap<String, ArrayList<String>> conditionMap = new HashMap<>();
        // Labels (A,x), (A,y), (B,x), (A,x) as (preident, ident) give {A:[x,y], B:[x]}; the
        // repeated x under A is skipped.
        for (Label label : labels) {
            String ident = label.getIdent();
            String preIdent = label.getPreident();
            ArrayList<String> las = conditionMap.get(preIdent);
            if (las == null) {
                las = new ArrayList<>();
                las.add(ident);
                conditionMap.put(preIdent, las);
            } else {
                if (!las.contains(ident)) {
                    las.add(ident);
                }
            }
        }
        return new Condition(nowType, conditionMap, nowKeyword);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public HashMap<String, ArrayList<String>> getIdentMap() {
        return identMap;
    }

    public void setIdentMap(HashMap<String, ArrayList<String>> identMap) {
        this.identMap = identMap;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public static Activity getNowActivity() {
        return nowActivity;
    }

    public static void setNowActivity(Activity activity) {
        nowActivity = activity;
    }
}
