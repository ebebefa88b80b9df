/*
 * Report response wrapper with the updated user as its only field, so callers must check it for
 * null.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

/**
 * Response of a watch or download report; data carries the updated user and may be null.
 */
public class WatchResultBean implements Serializable {

    public UserBean.User data;
}
