package com.brirelor.dldr.xqCpa;

/**
 * One CPA task as the CPA API sends it in data.
 */
public class CpaAdItem {
    private String adId;
    private String title;//任务名
    private String reward;//奖励
    private String intro;//任务说明

    public String getAdId() {
        return adId;
    }

    public String getTitle() {
        return title;
    }

    public String getReward() {
        return reward;
    }

    public String getIntro() {
        return intro;
    }
}
