/*
 * Stand-in backend (see StubServer): media types, groups and accounts, and the logged-in user's
 * subscriptions to them with the articles of the subscribed accounts.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class AccountHandlers {

    final JSONObject data = StubServer.load("accounts.json");

    AccountHandlers(StubServer server) {
        server.handlers.put("getMediaTypeList", r -> StubServer.ok(data.getJSONArray("types")));
        server.handlers.put("getMediaGroups", this::groups);
        server.handlers.put("mediaAccountInfo", this::info);
        server.handlers.put("orderAccount", r -> order(r, true));
        server.handlers.put("disOrderAccount", r -> order(r, false));
        server.handlers.put("getMyOrder", r -> StubServer.list(subscribed(r.user), r));
        server.handlers.put("orderAccountPage", this::feed);
    }

    JSONObject account(String id) {
        JSONArray found = StubServer.filter(data.getJSONArray("accounts"), "id", id);
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    static JSONArray subscriptions(JSONObject user) {
        return user == null ? new JSONArray() : user.getJSONArray("subscriptions");
    }

    /** An account as lists show it, with whether the user subscribes (isOrder / is_order). */
    JSONObject row(JSONObject account, JSONObject user) {
        JSONObject row = (JSONObject) account.clone();
        row.remove("menu");
        row.remove("tab");
        row.put("heard_pic", account.getString("head_pic"));
        row.put("link", "solrotix://indexMedia?id=" + account.getString("id"));
        boolean order = subscriptions(user).contains(account.getString("id"));
        row.put("isOrder", order);
        row.put("is_order", order);
        return row;
    }

    JSONArray subscribed(JSONObject user) {
        JSONArray rows = new JSONArray();
        for (Object id : subscriptions(user)) {
            JSONObject account = account((String) id);
            if (account != null) {
                rows.add(row(account, user));
            }
        }
        return rows;
    }

    /** The groups of media_type_id, each with its accounts (account_list, left out when none). */
    JSONObject groups(StubServer.Request request) {
        JSONArray groups = new JSONArray();
        for (Object g : StubServer.filter(data.getJSONArray("groups"), "type_id", request.get("media_type_id"))) {
            JSONObject group = (JSONObject) ((JSONObject) g).clone();
            JSONArray accounts = new JSONArray();
            for (Object a : StubServer.filter(data.getJSONArray("accounts"), "group_id", group.getString("id"))) {
                accounts.add(row((JSONObject) a, request.user));
            }
            // a group with no accounts comes without the list
            if (!accounts.isEmpty()) {
                group.put("account_list", accounts);
            }
            groups.add(group);
        }
        return StubServer.ok(groups);
    }

    JSONObject info(StubServer.Request request) {
        JSONObject account = account(request.get("id"));
        if (account == null) {
            return StubServer.fail("106", "账号不存在");
        }
        JSONObject reply = StubServer.ok(row(account, request.user));
        reply.put("menu", account.getJSONArray("menu"));
        reply.put("tab", account.getJSONArray("tab"));
        return reply;
    }

    JSONObject order(StubServer.Request request, boolean subscribe) {
        if (request.user == null) {
            return StubServer.fail("102", "请先登录");
        }
        if (account(request.get("account_id")) == null) {
            return StubServer.fail("106", "账号不存在");
        }
        JSONArray subscriptions = subscriptions(request.user);
        subscriptions.remove(request.get("account_id"));
        if (subscribe) {
            subscriptions.add(request.get("account_id"));
        }
        return StubServer.ok();
    }

    /** The subscribed accounts' articles, paged; page 1 also carries the accounts (data). */
    JSONObject feed(StubServer.Request request) {
        JSONArray subscriptions = subscriptions(request.user);
        JSONArray articles = new JSONArray();
        for (Object article : data.getJSONArray("articles")) {
            if (subscriptions.contains(((JSONObject) article).getString("account_id"))) {
                articles.add(article);
            }
        }
        JSONObject reply = StubServer.list(articles, request);
        if (StubServer.parseInt(request.get("page"), 1) == 1) {
            reply.put("data", subscribed(request.user));
        }
        return reply;
    }
}
