/*
 * Reports viewing and comment events. The four public methods differ only in the event name they
 * pass to send. send builds one POST to the fixed statistics endpoint carrying the event, the app
 * name read from resources, every user entry and every value entry, and drops the reply.
 */
package net.duohuo.statistics;

import android.content.Context;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;

import java.util.Map;

/**
 * Watch and comment events, each sent with the app's name, the user and the event's values to
 * the statistics endpoint.
 */
public class Statistics {

    public static final String url = "http://app.example/mag/statistics/v1/event/report";

    public static void startWatchVideo(Context context, Map<String, String> user, Map values) {
        send(context, "startWatchVideo", user, values);
    }

    public static void endWatchVideo(Context context, Map<String, String> user, Map values) {
        send(context, "endWatchVideo", user, values);
    }

    public static void watchVideo(Context context, Map<String, String> user, Map values) {
        send(context, "watchVideo", user, values);
    }

    public static void comment(Context context, Map<String, String> user, Map values) {
        send(context, "comment", user, values);
    }

    static void send(Context context, String event, Map<String, String> user, Map<?, ?> values) {
        // Without a context there is no app name to read, so the event is dropped without a
        // report.
        if (context == null) {
            return;
        }
        Net net = Net.url(url);
        net.param("event", event);
        net.param("app", context.getApplicationContext().getString(R.string.app_name));
        // user and values are iterated with no null check, so both must be non-null maps; an empty
        // map simply adds no parameters.
        for (Map.Entry<String, String> e : user.entrySet()) {
            net.param(e.getKey(), e.getValue());
        }
        for (Map.Entry<?, ?> e : values.entrySet()) {
            // Keys go through String.valueOf, so a non-string key is sent as its text: an Integer
            // key 3 becomes "3". Values are passed on as they are.
            net.param(String.valueOf(e.getKey()), e.getValue());
        }
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
            }
        });
    }
}
