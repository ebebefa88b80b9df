/*
 * Holds the data of one ad entry: images, app name and package, link, ad type and a click flag.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

public class AdDataBean implements Serializable {

    public int id;
    public String imgUrl;
    public String appIcon;
    public String adName;
    public String pkgName;
    public String appUrl;
    public String adType; // INTERNAL：外链 ，APP：应用 ，IMAGE：图片
    public boolean isClick;

}
