/*
 * Describes one album by type, name, cover link and a selection flag. SELF and FAVORITE are the
 * two type strings it declares.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

public class AlbumBean implements Serializable {
    public static final String SELF = "SELF";
    public static final String FAVORITE = "FAVORITE";

    public String type;
    public String albumName;
    public boolean isSelect;
    public String postUrl;

}
