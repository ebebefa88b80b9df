/*
 * Describes one play or download source: a type, a request url, a video key, ids used with the
 * ANALYZE type, and a source name.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

public class NewsPlaySource implements Serializable {

    public String type; // URL:源站链接或者第三方解析， ANALYZE:需要解析

    public String url; // 请求地址
    public String videoKey; // 非源站特殊标识

    public String mediaId; // type 为 ANALYZE 使用
    public String epsId;

    public static final String SOURCE_ORIGINAL = "ORIGINAL"; // 源站，type为URL

    public static final String SOURCE_CLOUD = "CLOUD"; // 源站，type为URL

    public static final String SOURCE_YOUNG = "YOUNG"; // type 为 ANALYZE

    public static final String SOURCE_ANALYZELINK = "ANALYZELINK"; // type 为 ANALYZE

    /**
     * These are the values for type. The SOURCE_ constants above are source names, and each one's
     * comment gives the type it goes with.
     */
    public static final String URL_TYPE_ANALYZE = "ANALYZE";
    public static final String URL_TYPE_URL = "URL";

	public String source;

    /**
     * Leaves out source, so two entries that differ only in source print the same.
     */
    @Override
    public String toString() {
        return "NewsPlaySource{" +
                "type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", videoKey='" + videoKey + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", epsId='" + epsId + '\'' +
                '}';
    }
}
