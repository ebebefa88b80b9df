/*
 * Callback contract a seek caller implements to learn when positioning finishes.
 */
package xyz.doikki.videoplayer.exo;

public interface ISeek
{
    // 定位结束时回调
    void onSeekComplete();
}
