/*
 * Persisted city state: the chosen city's name and id, and the last located city.
 */
package net.duohuo.magappx.sva;

import net.duohuo.core.util.Preference;

public class CityPreference extends Preference {

    public String selectCity = "";
    public String locationCity = "";

    public String selectCityId = "";
}
