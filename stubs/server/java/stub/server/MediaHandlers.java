/*
 * Stand-in backend (see StubServer): TV channels with programme lists made for yesterday and today
 * around the current time, radio stations, newspapers, and the statistics events
 * it is sent.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

class MediaHandlers {

    final JSONObject media = StubServer.load("media.json");
    final JSONArray events = new JSONArray();

    MediaHandlers(StubServer server) {
        server.handlers.put("getTvGroup", r -> StubServer.ok(media.getJSONArray("tv_groups")));
        server.handlers.put("getTvList", r -> StubServer.list(channels(r.get("group_id")), r));
        server.handlers.put("getChannelTvList", this::channelDays);
        server.handlers.put("nxxLiveTimelineUrl", r -> StubServer.ok(media.getString("timeline_url")));
        server.handlers.put("getBroadcastGroup", r -> StubServer.ok(media.getJSONArray("radio_groups")));
        server.handlers.put("getBroadcastList", r -> StubServer.list(StubServer.filter(media.getJSONArray("stations"), "group_id", r.get("group_id")), r));
        server.handlers.put("getNewspaperGroups", r -> StubServer.ok(media.getJSONArray("newspaper_groups")));
        server.handlers.put("report", r -> {
            events.add(new JSONObject(new java.util.LinkedHashMap<>(r.params)));
            return StubServer.ok();
        });
    }

    /** The group's channels (live, so on air), each with its programme days and the name of the one on air. */
    JSONArray channels(String groupId) {
        JSONArray found = StubServer.filter(media.getJSONArray("channels"), "group_id", groupId);
        JSONArray channels = new JSONArray();
        for (int i = 0; i < found.size(); i++) {
            JSONObject channel = (JSONObject) found.getJSONObject(i).clone();
            JSONArray days = days(channel);
            channel.remove("schedule");
            channel.put("channelList", days);
            channel.put("is_now", "1");
            for (Object programme : days.getJSONObject(days.size() - 1).getJSONArray("list")) {
                if ("1".equals(((JSONObject) programme).getString("is_now"))) {
                    channel.put("now_name", ((JSONObject) programme).getString("name"));
                }
            }
            channels.add(channel);
        }
        return channels;
    }

    /** The channel's days as the detail screen lists them: {id, name, list}. */
    JSONObject channelDays(StubServer.Request request) {
        JSONArray found = StubServer.filter(media.getJSONArray("channels"), "id", request.get("channel_id"));
        if (found.isEmpty()) {
            return StubServer.fail("105", "频道不存在");
        }
        JSONObject channel = found.getJSONObject(0);
        JSONArray days = days(channel);
        for (int i = 0; i < days.size(); i++) {
            JSONObject day = days.getJSONObject(i);
            day.put("id", String.valueOf(i + 1));
            day.put("name", day.remove("day"));
        }
        JSONObject reply = StubServer.list(days, request);
        reply.put("background_url", channel.getString("background_url"));
        return reply;
    }

    /** Yesterday's and today's programmes: is_now "0" over, "1" on air, "2" still to come. */
    static JSONArray days(JSONObject channel) {
        JSONArray schedule = channel.getJSONArray("schedule");
        LocalDateTime now = LocalDateTime.now();
        JSONArray days = new JSONArray();
        for (int offset = -1; offset <= 0; offset++) {
            LocalDate date = now.toLocalDate().plusDays(offset);
            JSONArray list = new JSONArray();
            for (int i = 0; i < schedule.size(); i++) {
                LocalDateTime start = date.atTime(LocalTime.parse(schedule.getJSONArray(i).getString(0)));
                LocalDateTime end = i + 1 < schedule.size()
                        ? date.atTime(LocalTime.parse(schedule.getJSONArray(i + 1).getString(0))) : date.plusDays(1).atStartOfDay();
                JSONObject programme = new JSONObject();
                programme.put("name", schedule.getJSONArray(i).getString(1));
                programme.put("time", schedule.getJSONArray(i).getString(0));
                programme.put("link", channel.getString("link"));
                programme.put("code_source", channel.getString("code_source"));
                programme.put("is_now", now.isBefore(start) ? "2" : now.isBefore(end) ? "1" : "0");
                list.add(programme);
            }
            JSONObject day = new JSONObject();
            day.put("day", (offset == 0 ? "今天 " : "昨天 ") + date.toString().substring(5));
            day.put("list", list);
            days.add(day);
        }
        return days;
    }
}
