package com.selritor.pksitinerary.module;

/**
 * Playback state events; none of these callbacks carry any arguments.
 */
public interface IVideoPlayModule {
    //播放
    void onVideoPlay();

    //完成
    void onVideoCompletion();

    //错误
    void onVideoError();

    //停止
    void onVideoStop();

    //暂停
    void onVideoPause();
}
