/*
 * Posts a video's content id, as video_content_id, to the play-count endpoint and makes no use of
 * the reply.
 */
package net.duohuo.magappx.video.util;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.API;

/**
 * Tells the server a video was played.
 */
public class VideoPlayNumCount {

    public static void videoPlayNumCount(String videoContentId) {
        // onResult is empty, so the reply is dropped and the caller gets nothing back.
        Net.url(API.Video.playCount).param("video_content_id", videoContentId).post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
            }
        });
    }
}
