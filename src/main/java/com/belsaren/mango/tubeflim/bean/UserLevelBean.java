package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

/**
 * Element of the promotion reward response. No caller reads its fields yet.
 */
public class UserLevelBean implements Serializable {
}
