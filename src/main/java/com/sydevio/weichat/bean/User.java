/*
 * Profile of a user that is read-only except for the balance, which can be changed in place.
 * birthday is in seconds while fanyiEndTime is in milliseconds, so convert units before comparing
 * them.
 */
package com.sydevio.weichat.bean;

public class User {
    private String userId;
    private String nickName;
    private int sex;
    // Seconds since the epoch.
    private long birthday;
    /**
     * These are the three ids that Area.getProvinceCityString takes, in the same order.
     */
    private int countryId;
    private int cityId;
    private int areaId;
    private String description;
    // 2: do not disturb.
    private int videoStatus;
    // End of the translation package, in epoch milliseconds.
    private long fanyiEndTime;
    private double balance;
    private String indexVideo;
    private String indexMsgId;

    public String getUserId() { return userId; }

    public String getNickName() { return nickName; }

    public int getSex() { return sex; }

    public long getBirthday() { return birthday; }

    public int getCountryId() { return countryId; }

    public int getCityId() { return cityId; }

    public int getAreaId() { return areaId; }

    public String getDescription() { return description; }

    public int getVideoStatus() { return videoStatus; }

    public long getFanyiEndTime() { return fanyiEndTime; }

    public double getBalance() { return balance; }

    /**
     * This is the only setter, so a new balance can be stored locally without building a new user.
     */
    public void setBalance(double balance) { this.balance = balance; }

    public String getIndexVideo() { return indexVideo; }

    public String getIndexMsgId() { return indexMsgId; }
}
