/*
 * Holds the waterfall state shared by every ad loader subclass: the request list, the position
 * reached in it, and the test-mode and ad unit settings. It keeps a daily impression counter in
 * shared preferences, which isDailyLimitReached compares against a configured maximum. Subclasses
 * advance requestIndex each time they hand out a request, and getOrderInfo depends on that to find
 * the entry for the request in flight.
 */
package ads.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.ads.ADRequestList;

import whatsapp.scan.whatscan.util.PrefsHelper;
import model.AdOrderInfo;
import strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;

public class AdLoader {

    /**
     * Index of the next request to hand out; the request in flight is at requestIndex - 1.
     */
    public int requestIndex = 0;
    public boolean testMode = false;
    public String adUnitId = "";
    public ADRequestList requestList;

    /**
     * Adds one to the stored impression counter; outside test mode it returns at once, and
     * isDailyLimitReached then never limits either.
     */
    public void recordImpression(Context context) {
        if (!testMode) {
            return;
        }
        SharedPreferences prefs = PrefsHelper.getPrefs(context);
        int times = prefs.getInt(StringDecoder.decode("", ""), 0);
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context).edit();
        edit.putInt(StringDecoder.decode("", ""), times + 1).apply();
    }

    /**
     * Returns true when the day's count has reached the maximum, and resets the count whenever the
     * stored timestamp and the current time give different values from the same conversion.
     */
    public boolean isDailyLimitReached(Context context) {
        if (!testMode) {
            return false;
        }
        SharedPreferences sharePref = PrefsHelper.getPrefs(context);
        long lastShowTime = sharePref.getLong(StringDecoder.decode("", ""), 0);
        long currentTime = System.currentTimeMillis();
        String lastShowDate = androidx.window.layout.d_2.r(lastShowTime);
        String currentDate = androidx.window.layout.d_2.r(currentTime);
        // On a change the counter goes back to 0 and the timestamp to now, in two separate edits,
        // and the first request of the new period is allowed.
        if (!lastShowDate.equals(currentDate)) {
            sharePref.edit().putInt(StringDecoder.decode("", ""), 0).apply();
            sharePref.edit().putLong(StringDecoder.decode("", ""), System.currentTimeMillis()).apply();
            return false;
        }
        int times = sharePref.getInt(StringDecoder.decode("", ""), 0);
        // A non-empty adUnitId reads the maximum scoped to that unit; either lookup falls back to
        // 10 when nothing is stored.
        int maxDailyTimes = !TextUtils.isEmpty(adUnitId)
                ? PrefsHelper.getScopedInt(context, adUnitId, StringDecoder.decode("", ""), 10)
                : PrefsHelper.getInt(context, StringDecoder.decode("", ""), 10);
        // With a maximum of 10, a count of 9 still allows loading, while a count of 10 or more
        // returns true.
        return !(times < maxDailyTimes);
    }


    /**
     * Returns null unless the list is non-empty and its order list has exactly one entry per
     * request.
     */
    public AdOrderInfo getOrderInfo() {
        if (requestList == null || requestList.size() == 0) {
            return null;
        }
        JSONArray orderList = requestList.getOrderList();
        if (orderList == null || orderList.length() != requestList.size()) {
            return null;
        }
        // nextRequest has already moved past the request that produced the ad; after the first
        // request is handed out requestIndex is 1, so entry 0 is used, and before any request the
        // index -1 yields null.
        int index = requestIndex - 1;
        if (index < 0) {
            return null;
        }
        try {
            String order = orderList.getString(index);
            return new AdOrderInfo(index, requestList.size(), order);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
