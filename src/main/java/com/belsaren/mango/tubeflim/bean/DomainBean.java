/*
 * Wraps a list of Model entries, each with an int type, a domain URL and an int update flag. Here
 * status is a String, not an int.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.List;

public class DomainBean implements Serializable {

    public String message;
    public String status;
    public long timestamp;
    public List<Model> model;

    public class Model implements Serializable {
        public int type;
        public String domainUrl;
        public int update;
    }

}
