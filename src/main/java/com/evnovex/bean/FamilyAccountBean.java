/*
 * Plain serializable holder; both fields stay null or zero until something fills them.
 */
package com.evnovex.bean;

import java.io.Serializable;

/**
 * One member of the family account; master == 1 marks its owner.
 */
public class FamilyAccountBean implements Serializable {

    public String memberId;

    public int master;

}
