/*
 * Lists the three play modes, each with the name for the user that toString returns.
 */
package com.syvaria.listenbooklibrary.bean;

/**
 * 播放模式，按声明顺序切换；toString 为提示给用户的名称
 */
public enum PlayMode {

    ALL_CIR("顺序播放"),
    SINGLE_CIR("单曲循环"),
    RANDOM("随机播放");

    private String name;

    PlayMode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
