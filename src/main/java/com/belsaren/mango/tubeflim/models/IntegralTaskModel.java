package com.belsaren.mango.tubeflim.models;

import org.litepal.crud.LitePalSupport;

/**
 * @功能描述 积分任务缓存
 */
public class IntegralTaskModel extends LitePalSupport {

    /**
     * Every field is a stored column; taskCode is the one rows are looked up by. The values are
     * copied from TaskInfo as given, with no validation.
     */
    private String title;
    private String taskCode;
    private String imgUrl;
    private String content;
    private int integral;
    private int frequency;
    private String prescription;
    private String redirectType;
    private int executeTimes;
    private int completeTimes;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public void setExecuteTimes(int executeTimes) {
        this.executeTimes = executeTimes;
    }

    public void setCompleteTimes(int completeTimes) {
        this.completeTimes = completeTimes;
    }
}
