package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

/**
 * One VIP order of the order list. No caller reads its fields yet.
 */
public class VipOrderBean implements Serializable {
}
