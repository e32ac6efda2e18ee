/*
 * Stand-in backend (see StubServer): the cities that have a channel, finding the city of a place
 * name (a city, or a district or town of one), each city's page content and the ads by place.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class CityHandlers {

    final JSONObject city = StubServer.load("city.json");
    final StubServer server;

    CityHandlers(StubServer server) {
        this.server = server;
        server.handlers.put("getCityList", r -> StubServer.list(city.getJSONArray("city_groups"), r));
        server.handlers.put("getLocationCity", r -> StubServer.list(locate(r.get("city_name")), r));
        server.handlers.put("pageContent", this::pageContent);
        server.handlers.put("listNotEndByPlace", r -> {
            JSONArray ads = city.getJSONObject("ads").getJSONArray(r.get("place"));
            return StubServer.list(ads == null ? new JSONArray() : ads, r);
        });
    }

    /** The cities with a channel for the place: by the city's name (with or without 市), or the city a district or town lies in. */
    JSONArray locate(String place) {
        String cityId = null;
        JSONArray towns = StubServer.filter(server.areas.getJSONArray("towns"), "name", place);
        JSONArray counties = StubServer.filter(server.areas.getJSONArray("counties"), "name", place);
        if (!towns.isEmpty()) {
            counties = StubServer.filter(server.areas.getJSONArray("counties"), "county_id", towns.getJSONObject(0).getString("county_id"));
        }
        if (!counties.isEmpty()) {
            cityId = counties.getJSONObject(0).getString("city_id");
        }
        JSONArray found = new JSONArray();
        for (Object group : city.getJSONArray("city_groups")) {
            for (Object c : ((JSONObject) group).getJSONArray("city_names")) {
                JSONObject one = (JSONObject) c;
                String name = one.getString("name");
                if (one.getString("id").equals(cityId) || (!place.isEmpty() && (name.equals(place) || name.equals(place + "市")))) {
                    found.add(one);
                }
            }
        }
        return found;
    }

    /** The city's articles, paged; page 1 also carries its modules (operate_config). */
    JSONObject pageContent(StubServer.Request request) {
        JSONObject page = city.getJSONObject("pages").getJSONObject(request.get("id"));
        JSONObject reply = StubServer.list(page == null ? new JSONArray() : page.getJSONArray("items"), request);
        if (StubServer.parseInt(request.get("page"), 1) == 1) {
            reply.put("operate_config", page == null ? new JSONArray() : page.getJSONArray("operate_config"));
        }
        return reply;
    }
}
