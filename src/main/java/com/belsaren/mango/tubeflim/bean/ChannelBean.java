/*
 * Wraps a list of Channel entries (title, tag id and key, link, children, support type) with
 * status, timestamp and message.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelBean implements Serializable {
    public int status;
    public long timestamp;
    public String message;
    public List<Channel> model;

    public class Channel implements Serializable {
        public String title;
        public int tagId;
        public String tagKey;
        public String url;
        /**
         * Typed as List<?>, so elements can be read only as Object without a cast.
         */
        public List<?> children;
        public int supportType;
    }

}
