package net.duohuo.magappx;

import android.content.Context;

import net.duohuo.core.util.Preference;
import net.solrotix.R;

/**
 * The site's switches. Saved like any Preference; the defaults below (and the booleans in
 * res/values/bools.xml) stand until something commits other values.
 */
public class SiteConfig extends Preference {

    /** Layout of the live TV screen: "1" channels with programmes, "2"/"4" grids, "3" plain list. */
    public String tv_style_type = "1";

    /** "1": the user's profile area is used when no city can be located. */
    public String is_profile = "1";

    /** Location level of the city channel: 1 province, 2 city, 3 district, 4 town. */
    public String media_cms_administration_grade = "2";

    /** "1": live links get the client auth code. */
    public String open_client_auth_code = "0";

    /** "1": live TV may be watched back (time shift). */
    public String video_is_open_lhs = "0";

    public String video_lhs_app_name = "";

    /** Key the stream server signs addresses with (UrlUtils.addUrl); empty: unsigned. */
    public String live_auth_key = "";

    /** Referer the player sends. */
    public String global_refer_domain = "";

    /**
     * Set from resources in the constructor, then replaced by the saved value once one has been
     * committed.
     */
    public boolean isOpenMyTag;

    public boolean isOpenCert;

    /**
     * A Context is needed to read the booleans from resources. load() runs after this, so saved
     * values win.
     */
    public SiteConfig(Context context) {
        isOpenMyTag = context.getResources().getBoolean(R.bool.open_my_tag);
        isOpenCert = context.getResources().getBoolean(R.bool.open_cert);
    }
}
