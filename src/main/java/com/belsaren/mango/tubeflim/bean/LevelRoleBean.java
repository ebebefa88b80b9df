/*
 * Wraps a Model with register and anonymous ints, an adinstall string and a list of Level entries,
 * each holding level, increment, start and end ints. Model and Level are non-static inner classes,
 * so creating one needs a LevelRoleBean.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.List;

public class LevelRoleBean implements Serializable {
    public int status;
    public long timestamp;
    public String  message;
    public Model model;

    public class Model implements Serializable {
        public int register;
        public int anonymous;
        public String adinstall;
        public List<Level> levels;
    }

    public class Level implements Serializable {
        public int level;
        public int increment;
        public int start;
        public int end;
    }

}
