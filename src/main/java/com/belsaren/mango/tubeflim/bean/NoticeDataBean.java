/*
 * Wraps a list of notices, each with a top flag, image link, content and title, plus status,
 * timestamp and message.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeDataBean implements Serializable {

    public int status;

    public long timestamp;

    public String message;

    public List<Model> model;

    public class Model implements Serializable {

        public int isTop;
        public String imgUrl;
        public String content;
        public String title;
    }
}
