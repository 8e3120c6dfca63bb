/*
 * Lists the sleep-timer choices. Each constant carries a display label, a type that says how num
 * is counted ("none", "time" in minutes, or "shou" counted in tracks), and num itself; NEVER pairs
 * type "none" with num -1.
 */
package com.syvaria.listenbooklibrary.bean;

public enum SleepMode {

    NEVER("一直播放", "none", -1),
    MIN_10("10分钟", "time", 10),
    MIN_20("20分钟", "time", 20),
    MIN_30("30分钟", "time", 30),
    MIN_60("60分钟", "time", 60),
    MIN_120("120分钟", "time", 120),
    AUDIO_1("1首", "shou", 1),
    AUDIO_2("2首", "shou", 2),
    AUDIO_3("3首", "shou", 3),
    AUDIO_5("5首", "shou", 5),
    AUDIO_10("10首", "shou", 10);

    private String name;
    private String type;
    private int num;

    private SleepMode(String name, String type, int num) {
        this.name = name;
        this.type = type;
        this.num = num;
    }


    public static final String NONE = "none";
    public static final String TIME = "time";
    public static final String SHOU = "shou";


    public String getName() {
        return name;
    }

    /**
     * These setters change the shared enum constant itself, so a change is seen by every user of
     * that constant for the rest of the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isTimeMode() {
        // NEVER is neither a time mode nor a shou mode, because its type is "none".
        return type.equals(TIME);
    }

    public boolean isShouMode() {
        return type.equals(SHOU);
    }
}
