package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

/**
 * Response of the SMS code request. No caller reads its fields yet.
 */
public class VerificationCodeBean implements Serializable {
}
