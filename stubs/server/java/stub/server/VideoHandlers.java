/*
 * Stand-in backend (see StubServer): on-demand videos with their albums and recommendations,
 * plays, applauds, and comments with their applauds.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.util.Comparator;

class VideoHandlers {

    final JSONObject data = StubServer.load("videos.json");
    final StubServer server;

    VideoHandlers(StubServer server) {
        this.server = server;
        server.handlers.put("getVideoList", r -> StubServer.list(data.getJSONArray("videos"), r));
        server.handlers.put("videoDetail", this::detail);
        server.handlers.put("takeApartList", this::episodes);
        server.handlers.put("videoPlayNumCount", r -> {
            JSONObject video = video(r.get("video_content_id"));
            if (video == null) {
                return StubServer.fail("107", "视频不存在");
            }
            video.put("play_count", video.getIntValue("play_count") + 1);
            return StubServer.ok();
        });
        server.handlers.put("contentAddApplaud", r -> applaud(video(r.get("content_id")), r, true));
        server.handlers.put("contentCancelApplaud", r -> applaud(video(r.get("content_id")), r, false));
        server.handlers.put("applaudComment", r -> applaud(comment(r.get("comment_id")), r, true));
        server.handlers.put("cancelApplaudComment", r -> applaud(comment(r.get("comment_id")), r, false));
        server.handlers.put("showCommentv2", this::comments);
        server.handlers.put("contentAddComment", this::addComment);
    }

    static JSONObject find(JSONArray items, String id) {
        JSONArray found = StubServer.filter(items, "id", id);
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    JSONObject video(String id) {
        return find(data.getJSONArray("videos"), id);
    }

    JSONObject comment(String id) {
        return find(data.getJSONArray("comments"), id);
    }

    static JSONArray applauders(JSONObject item) {
        if (item.getJSONArray("applaud_users") == null) {
            item.put("applaud_users", new JSONArray());
        }
        return item.getJSONArray("applaud_users");
    }

    /** Adds or takes back the logged-in user's applaud; the reply's data is the count. */
    JSONObject applaud(JSONObject item, StubServer.Request request, boolean add) {
        if (request.user == null) {
            return StubServer.fail("102", "请先登录");
        }
        if (item == null) {
            return StubServer.fail("107", "内容不存在");
        }
        JSONArray users = applauders(item);
        users.remove(request.user.getString("user_id"));
        if (add) {
            users.add(request.user.getString("user_id"));
        }
        return StubServer.ok(users.size());
    }

    JSONArray album(JSONObject video) {
        JSONArray episodes = new JSONArray();
        for (Object v : StubServer.filter(data.getJSONArray("videos"), "album_id", video.getString("album_id"))) {
            JSONObject episode = new JSONObject();
            episode.put("video_id", ((JSONObject) v).getString("id"));
            episode.put("title", ((JSONObject) v).getString("title"));
            episode.put("cover_pic", ((JSONObject) v).getString("cover_pic_url"));
            episodes.add(episode);
        }
        return video.getString("album_id").isEmpty() ? new JSONArray() : episodes;
    }

    /** The video's page: info (null for an unknown id), poster, recommendations, album, counts. */
    JSONObject detail(StubServer.Request request) {
        JSONObject reply = StubServer.ok();
        JSONObject video = video(request.get("video_content_id"));
        JSONArray recommend = new JSONArray();
        for (Object v : data.getJSONArray("videos")) {
            if (v != video) {
                JSONObject other = new JSONObject();
                other.put("id", ((JSONObject) v).getString("id"));
                other.put("title", ((JSONObject) v).getString("title"));
                other.put("cover_pic_url", ((JSONObject) v).getString("cover_pic_url"));
                other.put("video_url", ((JSONObject) v).getString("video_url"));
                recommend.add(other);
            }
        }
        reply.put("list", recommend);
        reply.put("album_info", new JSONObject());
        if (video == null) {
            return reply;
        }
        JSONObject info = (JSONObject) video.clone();
        info.put("video_content_id", video.getString("id"));
        info.put("cover_pic_tburl", video.getString("cover_pic_url"));
        info.put("is_praise", request.user != null && applauders(video).contains(request.user.getString("user_id")) ? 1 : 0);
        JSONObject share = new JSONObject();
        share.put("share_pic", video.getString("cover_pic_url"));
        share.put("title", video.getString("title"));
        share.put("des", video.getString("source"));
        share.put("share_url", "http://app.example/video/" + video.getString("id"));
        info.put("share_info", share);
        reply.put("info", info);
        JSONObject user = new JSONObject();
        user.put("name", video.getString("source"));
        reply.put("user", user);
        JSONObject album = data.getJSONObject("albums").getJSONObject(video.getString("album_id"));
        if (album != null) {
            reply.put("album_info", album);
            reply.put("album_name", album.getString("name"));
            reply.put("album_link", album.getString("link"));
        }
        reply.put("take_apart_list", album(video));
        reply.put("comment_count", StubServer.filter(data.getJSONArray("comments"), "content_id", video.getString("id")).size());
        reply.put("applaud_count", applauders(video).size());
        return reply;
    }

    JSONObject episodes(StubServer.Request request) {
        JSONObject video = video(request.get("video_content_id"));
        if (video == null) {
            return StubServer.fail("107", "视频不存在");
        }
        JSONObject reply = StubServer.list(album(video), request);
        JSONObject album = data.getJSONObject("albums").getJSONObject(video.getString("album_id"));
        reply.put("take_apart_title", album == null ? "" : album.getString("name"));
        return reply;
    }

    JSONObject shown(JSONObject comment, JSONObject viewer) {
        JSONObject row = new JSONObject();
        JSONObject user = server.users.getJSONObject(comment.getString("user_id"));
        row.put("id", comment.getString("id"));
        row.put("content", comment.getString("content"));
        row.put("pics", comment.getString("pics"));
        row.put("user_name", user.getString("name"));
        row.put("user_head", user.getString("head"));
        row.put("create_time", StubServer.timeText(LocalDateTime.parse(comment.getString("time"), StubServer.TIME)));
        row.put("applaud_count", applauders(comment).size());
        row.put("is_applaud", viewer != null && applauders(comment).contains(viewer.getString("user_id")));
        return row;
    }

    /** A video's comments (only the poster's; hot, asc or desc by time), the picked comment first, and the hot ones. */
    JSONObject comments(StubServer.Request request) {
        JSONObject video = video(request.get("content_id"));
        JSONArray found = StubServer.filter(data.getJSONArray("comments"), "content_id", request.get("content_id"));
        if ("true".equals(request.get("poster")) && video != null) {
            found = StubServer.filter(found, "user_id", video.getString("user_id"));
        }
        JSONArray rows = new JSONArray();
        for (Object c : found) {
            rows.add(shown((JSONObject) c, request.user));
        }
        JSONArray hot = new JSONArray(new java.util.ArrayList<>(rows));
        hot.sort(Comparator.comparingInt(c -> -((JSONObject) c).getIntValue("applaud_count")));
        hot.removeIf(c -> ((JSONObject) c).getIntValue("applaud_count") == 0);
        if ("hot".equals(request.get("sort"))) {
            rows = hot.isEmpty() ? rows : new JSONArray(new java.util.ArrayList<>(hot));
        } else if (!"asc".equals(request.get("sort"))) {
            java.util.Collections.reverse(rows);
        }
        for (int i = 0; i < rows.size(); i++) {
            if (rows.getJSONObject(i).getString("id").equals(request.get("comment_id"))) {
                rows.add(0, rows.remove(i));
            }
        }
        JSONObject reply = StubServer.list(rows, request);
        reply.put("hot_list", new JSONArray(new java.util.ArrayList<>(hot.subList(0, Math.min(3, hot.size())))));
        return reply;
    }

    /** The logged-in user's comment on content_id (text, pics, video); the reply's "comment" is it. */
    JSONObject addComment(StubServer.Request request) {
        if (request.user == null) {
            return StubServer.fail("102", "请先登录");
        }
        if (request.get("content").trim().isEmpty() || video(request.get("content_id")) == null) {
            return StubServer.fail("104", "请输入回复内容");
        }
        JSONObject comment = new JSONObject();
        comment.put("id", String.valueOf(data.getJSONArray("comments").size() + 1));
        comment.put("content_id", request.get("content_id"));
        comment.put("user_id", request.user.getString("user_id"));
        comment.put("content", request.get("content"));
        comment.put("pics", request.get("pics"));
        comment.put("time", LocalDateTime.now().format(StubServer.TIME));
        data.getJSONArray("comments").add(comment);
        JSONObject reply = StubServer.ok();
        reply.put("comment", shown(comment, request.user));
        return reply;
    }
}
