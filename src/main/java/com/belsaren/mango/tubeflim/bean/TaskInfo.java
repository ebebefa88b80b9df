/*
 * Plain task record with no logic; its public fields are copied one by one by DbUtils, so a field
 * added here also needs matching copies there.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

/**
 * One earn or VIP task. DbUtils copies these fields into IntegralTaskModel and VipTaskModel and
 * rebuilds a TaskInfo from a stored VipTaskModel; currencyUnit is only kept for VIP tasks.
 */
public class TaskInfo implements Serializable {

    public String title;

    public String taskCode;

    public String imgUrl;

    public String content;

    public int integral;

    public int frequency;

    public String prescription;

    public String redirectType;

    public int executeTimes;

    public int completeTimes;

    public String currencyUnit;
}
