/*
 * Wraps a Model with a total count and a list of Tudi entries (id, nickname, creation time), plus
 * status, message and timestamp. Both nested classes are non-static inner classes.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.List;

public class DiscipleBean implements Serializable {
    public int status;
    public String message;
    public long timestamp;
    public Model model;

    public class Model implements Serializable {
        public int total;
        public List<Tudi> tudis;
    }
    public class Tudi implements Serializable {
        public String id;
        public String nickname;
        public long createdTime;
    }

}
