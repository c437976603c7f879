/*
 * Lowers the device's music stream to a configured percentage of its maximum and later puts the
 * earlier level back. The percentages and the daytime window come from a JSON string in
 * preferences. Each call re-reads them through loadConfig, so an inactive flag stops both lowering
 * and restoring. The shared singleton keeps the level it replaced and the level it set, so
 * restoreVolume must run after lowerVolume on the same instance. restoreVolume only acts while the
 * stream still sits at the lowered level.
 */
package device.volume;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.Logger;
import whatsapp.scan.whatscan.util.PrefsHelper;
import strings.StringDecoder;

public class VolumeLimiter {
    /**
     * Level before lowering; -1 means there is nothing to restore.
     */
    public int savedVolume = -1;
    public int startHour = 9;
    public int endHour = 21;
    /**
     * Percent used from startHour up to, but not including, endHour; normalPercent applies at all
     * other hours.
     */
    public int quietPercent = 30;
    public int normalPercent = 10;
    /**
     * Level this class last set, compared in restoreVolume to see whether anything else has
     * changed the volume since.
     */
    public int loweredVolume = -1;

    public static VolumeLimiter instance;

    /**
     * Synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized VolumeLimiter getInstance() {
        if (instance == null) {
            instance = new VolumeLimiter();
        }
        return instance;
    }

    public static boolean isMusicPlaying(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decode("", ""));
            return audioManager.isMusicActive();
        } catch (Throwable t){
            t.printStackTrace();
        }
        return false;
    }

    /** Whether the ads should stay silent: other audio is playing. */
    public static boolean isMuted(Context context) {
        return isMusicPlaying(context);
    }

    /**
     * Returns false only when the stored flag is present and not 1. An empty preference keeps the
     * current fields and returns true. Malformed JSON is printed and also returns true, and any
     * fields read before the failing step keep their new values.
     */
    public final boolean loadConfig(Context context) {
        try {
            String prefVolume = PrefsHelper.getString(StringDecoder.decode("", ""), "");
            if (!TextUtils.isEmpty(prefVolume)) {
                JSONObject jsonObject = new JSONObject(prefVolume);
                int isActive = jsonObject.optInt(StringDecoder.decode("", ""), 1);
                if (isActive != 1) {
                    return false;
                }
                startHour = jsonObject.optInt(StringDecoder.decode("", ""), 9);
                endHour = jsonObject.optInt(StringDecoder.decode("", ""), 21);
                quietPercent = jsonObject.optInt(StringDecoder.decode("", ""), 30);
                normalPercent = jsonObject.optInt(StringDecoder.decode("", ""), 10);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void lowerVolume(Context context) {
        if (!loadConfig(context)) {
            return;
        }

        // A stored flag of 1 skips lowering completely.
        boolean isMuted =  PrefsHelper.getInt(context, "isMuted", 0) == 1;
        if (isMuted) {
            return;
        }

        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decode("", ""));
            // Audio that is already playing is left untouched.
            if (audioManager.isMusicActive()) {
                return;
            }
            int maxMusic = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentMusic = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Logger.getInstance().log(StringDecoder.decode("", "") + maxMusic + StringDecoder.decode("", "") + currentMusic);
            int percent = normalPercent;
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            // Between startHour (inclusive) and endHour (exclusive) the other percentage applies
            if ((hour >= startHour) && hour < endHour) {
                percent = quietPercent;
            }
            // maxMusic * percent is an int product that is then divided as a float and truncated.
            // For example, a maximum of 15 at 30 percent gives 450 / 100.0 = 4.5, which becomes 4.
            int toVolume = (int) (maxMusic * percent / 100.0f);
            // The volume is only ever lowered. If the stream is already at or below the target,
            // nothing is stored, so the level from a previous lowering stays.
            if (currentMusic > toVolume) {
                savedVolume = currentMusic;
                loweredVolume = toVolume;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, toVolume, 0);
                Logger.getInstance().log(StringDecoder.decode("", "") + loweredVolume);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void restoreVolume(Context context) {
        if (!loadConfig(context)) {
            return;
        }
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decode("", ""));
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Nothing is restored when no level was saved or when the saved level already matches
            // the current one.
            if (savedVolume != -1 && savedVolume != currentVolume) {
                // Only restore if the volume is still the one this class set
                if(loweredVolume == currentVolume) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume,0);
                    Logger.getInstance().log(StringDecoder.decode("", "") + savedVolume);
                }
            }
            // The saved level is cleared even if the user changed the volume and nothing was
            // restored, so a later call cannot restore it. loweredVolume keeps its value.
            savedVolume = -1;
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
