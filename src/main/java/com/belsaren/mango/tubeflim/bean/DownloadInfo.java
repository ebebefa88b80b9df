/*
 * Identifies one download task by news id, news type and episode id.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

/**
 * 下载任务客户端存储实体
 */
public class DownloadInfo implements Serializable {

    public String newsId;

    public String newsType;

    public String epId;

}
