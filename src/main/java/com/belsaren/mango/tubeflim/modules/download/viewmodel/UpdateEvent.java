/*
 * Kinds of update signalled through DownloadPagerViewModel.setUpdateEvent.
 */
package com.belsaren.mango.tubeflim.modules.download.viewmodel;

public enum UpdateEvent {
    //新增item事件
    CHANGE_EVENT,
    //取消下载事件
    CANCEL_EVENT,
    //删除下载事件
    DELETE_EVENT
}
