/*
 * Bean for the version check, with no logic.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

/**
 * New app version, used as the tag of its APK download task; model holds the prompt text and the
 * APK address.
 */
public class UpdateVersionBean implements Serializable {

    public Model model;

    /**
     * An inner, not static, class, so each Model belongs to an enclosing UpdateVersionBean.
     */
    public class Model implements Serializable {
        public String content;
        public String appUrl;
    }
}
