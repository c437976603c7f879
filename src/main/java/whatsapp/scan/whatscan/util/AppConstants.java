/*
 * Holds one decoded key that the permission check compares against.
 */
package whatsapp.scan.whatscan.util;

import strings.StringDecoder;

public class AppConstants {

    public static final String CONFIG_KEY = StringDecoder.decode("", "");

}
