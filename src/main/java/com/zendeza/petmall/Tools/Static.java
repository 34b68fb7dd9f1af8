/*
 * Gathers unrelated stateless helpers: Glide requests with an opaque grey placeholder and error
 * colour (one also applying GlideFourTransform), a query-string reader, two date formatters and a
 * de-duplicator for string lists. Each formatter is created per call, so nothing is shared between
 * threads.
 */
package com.zendeza.petmall.Tools;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.zendeza.petmall.Custom.GlideFourTransform;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

public class Static {
    /**
     * Opaque ARGB colour used for both the placeholder and the error drawable.
     */
    private static final int PLACE_HOLDER = 0xFFEEEEEE;

    public static RequestBuilder<Drawable> GlideWithPlaceHolder(Context context, String url) {
        return Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(new ColorDrawable(PLACE_HOLDER)).error(new ColorDrawable(PLACE_HOLDER)));
    }

    public static RequestBuilder<Drawable> GlideWithPlaceHolderFour(Context context, String url) {
        return Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(new ColorDrawable(PLACE_HOLDER)).error(new ColorDrawable(PLACE_HOLDER))
                        .transform(new GlideFourTransform()));
    }

    /**
     * Value of query parameter name in url, or null.
     */
    public static String getParam(String url, String name) {
        // With no '?', indexOf gives -1 and the whole url is read as the query. For example,
        // getParam("a?x=1&y=2", "y") splits into x=1 and y=2 and returns "2".
        String query = url.substring(url.indexOf('?') + 1);
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            // i > 0 skips pairs without '=' or with an empty name. The first match wins, and its
            // value is returned as is, not URL-decoded.
            if (i > 0 && pair.substring(0, i).equals(name)) {
                return pair.substring(i + 1);
            }
        }
        return null;
    }

    /**
     * Unix time in seconds to "yyyy-MM-dd".
     */
    public static String stampToDate(String s) {
        // Multiplies by 1000 because Date takes milliseconds. It formats in the device's default
        // time zone, and text that is not a number throws NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(s) * 1000));
    }

    /**
     * Drops repeated entries, keeping each one at its last (newest) place.
     */
    public static List<String> dropRepeats(List<String> list) {
        List<String> reversed = new ArrayList<>(list);
        Collections.reverse(reversed);
        // LinkedHashSet keeps first-seen order, so reversing before and after keeps the last
        // place: [a, b, a, c] becomes [c, a, b, a], then [c, a, b], then [b, a, c].
        List<String> result = new ArrayList<>(new LinkedHashSet<>(reversed));
        Collections.reverse(result);
        return result;
    }

    /**
     * Time from now to end (both "yyyy-MM-dd HH:mm:ss") as "N天N小时N分".
     */
    public static String getDistanceTime(String now, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Clamped at zero, so an end before now gives 0天0小时0分.
            long diff = Math.max(0, sdf.parse(end).getTime() - sdf.parse(now).getTime());
            long day = diff / (24 * 60 * 60 * 1000L);
            // For example, 90,061,000 ms is 1 day, 25 whole hours (1 after % 24) and 1501 whole
            // minutes (1 after % 60), giving 1天1小时1分; seconds are dropped.
            long hour = diff / (60 * 60 * 1000L) % 24;
            long min = diff / (60 * 1000L) % 60;
            return day + "天" + hour + "小时" + min + "分";
        } catch (ParseException e) {
            // If either string fails to parse, the result is an empty string rather than an error.
            return "";
        }
    }
}
