/*
 * Serializable data holder with public fields and no logic; every field stays null or zero until a
 * parser or caller fills it.
 */
package com.evnovex.bean;

import java.io.Serializable;

/**
 * The family account: the created account id, the member limit, and for the current user their
 * user id, the family plan's order id (empty when there is no family account) and whether they are
 * its owner (master == 1).
 */
public class AccountBean implements Serializable {

    public String account;

    public int maxMember;

    public String userId;

    public String orderId;

    public int master;

}
