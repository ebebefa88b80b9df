/*
 * Plain serializable holder of two lists; nothing here creates them, so callers must check each
 * for null.
 */
package com.evnovex.bean;

import com.belsaren.mango.tubeflim.bean.TaskInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The subscription list: the individual and the family plans, each plan's taskCode being its
 * billing SKU. Either list may be missing.
 */
public class FamilySubBean implements Serializable {

    public List<TaskInfo> individual;

    public List<TaskInfo> family;

}
