/*
 * A LitePal table row for one VIP task. Each private field is a column, written through its setter
 * and read back through its getter, and the class has no logic of its own.
 */
package com.belsaren.mango.tubeflim.models;

import org.litepal.crud.LitePalSupport;

/**
 * @功能描述 VIP任务缓存
 */
public class VipTaskModel extends LitePalSupport {

    /**
     * Same columns as IntegralTaskModel plus currencyUnit; taskCode is the one rows are looked up
     * by.
     */
    private String title;
    /**
     * No unique constraint is declared here, so a lookup on taskCode can match more than one row.
     */
    private String taskCode;
    private String imgUrl;
    private String content;
    /**
     * On an object whose setters were never called, the int columns read back as 0 and the string
     * columns as null.
     */
    private int integral;
    private int frequency;
    private String prescription;
    private String redirectType;
    private int executeTimes;
    private int completeTimes;
    /**
     * This is the one column that IntegralTaskModel lacks, and it is null on an object whose
     * setter was not called.
     */
    private String currencyUnit;//货币单位

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getPrescription() {
        return prescription;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public int getExecuteTimes() {
        return executeTimes;
    }

    public void setExecuteTimes(int executeTimes) {
        this.executeTimes = executeTimes;
    }

    public int getCompleteTimes() {
        return completeTimes;
    }

    public void setCompleteTimes(int completeTimes) {
        // Stored as given: nothing here checks it against executeTimes or frequency.
        this.completeTimes = completeTimes;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }
}
