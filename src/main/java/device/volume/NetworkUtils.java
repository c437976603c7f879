/*
 * Reports whether the device has any connected network by asking the system connectivity service,
 * looked up under a name from StringDecoder, for every known network and checking each one's
 * NetworkInfo.
 */
package device.volume;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import strings.StringDecoder;

public class NetworkUtils {
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(StringDecoder.decode("", ""));
            if (connectivityManager == null) return false;
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks == null) return false;
            for(int i = 0; i < networks.length; i++) {
                NetworkInfo info = connectivityManager.getNetworkInfo(networks[i]);
                // The first connected network ends the search with true; a null service, a null
                // array or no connected entry gives false.
                if (info != null && info.isConnected()) return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Still false here, also after any exception was caught and printed.
        return result;
    }

}
