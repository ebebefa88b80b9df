/*
 * Wraps a Model holding channel, share URL and description. Model is a non-static inner class, so
 * creating one needs a ShareBean.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {

	public int status;
	public long timestamp;
	public String  message;
	public Model model;

	public class Model implements Serializable {
		public String channel;
		public String shareUrl;
		public String description;
	}
}
