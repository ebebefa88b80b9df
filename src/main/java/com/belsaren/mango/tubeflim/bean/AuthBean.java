/*
 * Wraps a Model (token, user id, channel, expiry and keys) with status, message and timestamp.
 * Model is a non-static inner class, so creating one needs an AuthBean.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

public class AuthBean implements Serializable {

	public int status;
	public String message;
	public long timestamp;
	public Model model;

	public class Model implements Serializable {
		public String accessToken;
		public String userId;
		public String channel;
		public int screencap;
		public long expiresAt;
		public String umengKey;
	}
}
