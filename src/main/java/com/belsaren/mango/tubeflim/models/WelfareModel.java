/*
 * A LitePal table row for one welfare entry, filled field by field through the setters and read
 * back through the getters; it holds no logic.
 */
package com.belsaren.mango.tubeflim.models;

import org.litepal.crud.LitePalSupport;

/**
 * @功能描述 福利缓存
 */
public class WelfareModel extends LitePalSupport {

    /**
     * Copied from WelfareBean as given. Rows are looked up by groupType, which is an int column
     * compared against a string argument.
     */
    private int groupType;
    private int executeType;
    /**
     * Stored as given; this class does no ordering by it.
     */
    private int sort;
    /**
     * A long column, so the received value is kept in full with no narrowing to int.
     */
    private long createdTime;
    private String title;
    private String description;
    private String content;
    private String executeContent;

    /**
     * Returns 0 for a model built without a call to setGroupType.
     */
    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getExecuteType() {
        return executeType;
    }

    public void setExecuteType(int executeType) {
        this.executeType = executeType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExecuteContent() {
        return executeContent;
    }

    /**
     * Like every setter here, this stores its argument as is, so a null string is kept as null.
     */
    public void setExecuteContent(String executeContent) {
        this.executeContent = executeContent;
    }
}
