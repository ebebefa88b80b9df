/*
 * An event that carries a downloader VideoTaskItem in a public field set by the constructor.
 */
package com.belsaren.mango.tubeflim.event;

import com.jeffmony.downloader.model.VideoTaskItem;

public class DownloadStateEvent {

  public VideoTaskItem mVideoTaskItem;

  public DownloadStateEvent(VideoTaskItem videoTaskItem) {
    mVideoTaskItem = videoTaskItem;
  }
}
