/*
 * Holds one static WebView TracingConfig reference for the process. It starts out null.
 */
package whatsapp.scan.whatscan.util;

import android.webkit.TracingConfig;

public class TracingConfigHolder {
    public static TracingConfig tracingConfig;

}
