package net.duohuo.magappx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import net.duohuo.magappx.chat.activity.group.GroupPushActivity;
import net.duohuo.magappx.common.activity.CommentActivity;
import net.duohuo.magappx.common.activity.CommonCommentActivity;
import net.duohuo.magappx.common.activity.ImageZoomActivity;
import net.duohuo.magappx.common.activity.SimpleEditActivity;
import net.duohuo.magappx.common.activity.WebFragment;
import net.duohuo.magappx.index.IndexFragment;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.main.MainActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.user.SetAddressActivity;
import net.duohuo.magappx.main.user.UserAuthenticationActivity;
import net.duohuo.magappx.main.user.UserDetailActivity;
import net.duohuo.magappx.main.user.UserLabelActivity;
import net.duohuo.magappx.sva.ChangeCityActivity;
import net.duohuo.magappx.sva.CityChannelFragment;
import net.duohuo.magappx.sva.MediaSelfActivity;
import net.duohuo.magappx.sva.MediaSubscribeFragment;
import net.duohuo.magappx.sva.MultiMediaActivity;
import net.duohuo.magappx.sva.MySubscribeActivity;
import net.duohuo.magappx.sva.WatchTvDetailActivity;
import net.duohuo.magappx.sva.fragment.CityFixedChannelFragment;
import net.duohuo.magappx.sva.fragment.IndexMediaFragment;
import net.duohuo.magappx.sva.fragment.ListenRadioFragment;
import net.duohuo.magappx.sva.fragment.LocalMediaFragment;
import net.duohuo.magappx.sva.fragment.MediaOtherFragment;
import net.duohuo.magappx.sva.fragment.MultiMediaFragment;
import net.duohuo.magappx.sva.fragment.ReadNewspaperFragment;
import net.duohuo.magappx.sva.fragment.WatchTVFragment;
import net.duohuo.magappx.video.VideoDetailFragment;
import net.duohuo.magappx.video.fragment.MovieListFragment;
import net.duohuo.magappx.video.fragment.VideoContainerFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's links, "&lt;app_code&gt;://&lt;name&gt;?&lt;params&gt;": the name picks an Activity (started with the
 * params as string extras) or a Fragment (made with the params as arguments). needlogin=1 asks for
 * a login first. Web addresses open in a WebFragment.
 */
public class UrlScheme {

    /**
     * MagApplication sets this at startup; while it is still empty, name() matches links that
     * begin with "://".
     */
    public static String appcode = "";

    /** Activities by name. */
    static final Map<String, Class<?>> schemes = new HashMap<>();
    /** Fragments by name (an Activity of the same name in schemes opens first). */
    static final Map<String, Class<?>> fragments = new HashMap<>();

    static {
        // register derives each name from the class, so SetAddressActivity is reached as
        // "setAddress".
        register(SetAddressActivity.class);
        register(GroupPushActivity.class);
        register(UserDetailActivity.class);
        register(CommentActivity.class);
        register(UserLabelActivity.class);
        register(UserAuthenticationActivity.class);
        register(WatchTvDetailActivity.class);
        register(MultiMediaActivity.class);
        register(ChangeCityActivity.class);
        // Fragment subclasses go into the fragments map, so this one is reached as "cityChannel".
        register(CityChannelFragment.class);
        register(CityFixedChannelFragment.class);
        register(WatchTVFragment.class);
        register(ListenRadioFragment.class);
        register(ReadNewspaperFragment.class);
        register(MovieListFragment.class);
        register(MultiMediaFragment.class);
        register(VideoContainerFragment.class);
        register(MySubscribeActivity.class);
        register(MediaSubscribeFragment.class);
        register(IndexMediaFragment.class);
        register(LocalMediaFragment.class);
        register(MediaOtherFragment.class);
        register(WebFragment.class);
        register(CommonCommentActivity.class);
        register(IndexFragment.class);
        register(MainActivity.class);
        // These names are set by hand and do not follow register's rule, so MediaSelfActivity
        // answers to "mediaCenter", not "mediaSelf"; being put last, they replace any derived
        // entry with the same name.
        fragments.put("videoContent", VideoDetailFragment.class);
        schemes.put("mediaCenter", MediaSelfActivity.class);
        schemes.put("simple_edit", SimpleEditActivity.class);
        schemes.put("image_zoom", ImageZoomActivity.class);
    }

    /** The name of a class is its simple name without Activity/Fragment, first letter lower. */
    static void register(Class<?> clazz) {
        // The suffix is stripped only at the end, so "IndexMediaFragment" becomes "IndexMedia" and
        // then "indexMedia".
        String name = clazz.getSimpleName().replaceAll("(Activity|Fragment)$", "");
        name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
        (Fragment.class.isAssignableFrom(clazz) ? fragments : schemes).put(name, clazz);
    }

    static String name(String link) {
        if (TextUtils.isEmpty(link) || !link.startsWith(appcode + "://")) {
            return null;
        }
        // The added 3 skips the "://" after the app code.
        String name = link.substring(appcode.length() + 3);
        int q = name.indexOf('?');
        return q < 0 ? name : name.substring(0, q);
    }

    /** The link's query as a Bundle of strings, URL-decoded. */
    public static Bundle getParamMap(String url) {
        Bundle bundle = new Bundle();
        // A null url or a url with no '?' gives an empty Bundle.
        int q = url == null ? -1 : url.indexOf('?');
        if (q < 0) {
            return bundle;
        }
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            // With "a=1&b&=x", a becomes "1", b becomes "", and "=x" is dropped because it has no
            // key. Only values are decoded, and a repeated key keeps its last value.
            if (eq > 0) {
                bundle.putString(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            } else if (pair.length() > 0) {
                bundle.putString(pair, "");
            }
        }
        return bundle;
    }

    /** The fragment a link names, with the params as arguments (a web address: a WebFragment); null for any other link. */
    public static Fragment urlToFragment(String link) {
        if (link != null && link.matches("(?i)^https?://.*")) {
            Fragment web = new WebFragment();
            Bundle args = new Bundle();
            args.putString("url", link);
            web.setArguments(args);
            return web;
        }
        // Only the fragments map is checked, so a name that maps only to an activity gives null
        // here.
        Class<?> clazz = fragments.get(name(link));
        if (clazz == null) {
            return null;
        }
        try {
            // newInstance needs an accessible no-argument constructor; if it is missing, null is
            // returned.
            Fragment fragment = (Fragment) clazz.newInstance();
            fragment.setArguments(getParamMap(link));
            return fragment;
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens the link. */
    public static void toUrl(Context context, String link) {
        // -1 means a plain start with no result expected.
        toUrl(context, link, -1);
    }

    /** Opens the link; an Activity it names is started for a result when requestCode &gt;= 0. */
    public static void toUrl(final Context context, final String link, final int requestCode) {
        if (link != null && link.matches("(?i)^https?://.*")) {
            Bundle args = new Bundle();
            args.putString("url", link);
            open(context, WebFragment.class, args, requestCode);
            return;
        }
        String name = name(link);
        // A name found in both maps opens the activity.
        final Class<?> clazz = schemes.containsKey(name) ? schemes.get(name) : fragments.get(name);
        if (clazz == null) {
            return;
        }
        final Bundle params = getParamMap(link);
        // The login wait applies only with an Activity context; otherwise the screen opens at
        // once. needlogin itself stays among the extras.
        if ("1".equals(params.getString("needlogin")) && context instanceof Activity) {
            UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                @Override
                public void onLogin() {
                    // Opening is deferred until the login callback fires.
                    open(context, clazz, params, requestCode);
                }
            });
        } else {
            open(context, clazz, params, requestCode);
        }
    }

    static void open(Context context, Class<?> clazz, Bundle params, int requestCode) {
        // A class that is neither an Activity nor a Fragment opens nothing.
        if (Activity.class.isAssignableFrom(clazz)) {
            Intent intent = new Intent(context, clazz);
            intent.putExtras(params);
            start(context, intent, requestCode);
        } else if (Fragment.class.isAssignableFrom(clazz)) {
            Intent intent = new Intent(context, FragmentDisplayActivity.class);
            intent.putExtras(params);
            // The host activity gets the fragment's class name under EXTRA_FRAGMENT, next to the
            // link's params.
            intent.putExtra(FragmentDisplayActivity.EXTRA_FRAGMENT, clazz.getName());
            start(context, intent, requestCode);
        }
    }

    static void start(Context context, Intent intent, int requestCode) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as the application, needs
            // NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A result is requested only from an Activity; otherwise requestCode is ignored.
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
