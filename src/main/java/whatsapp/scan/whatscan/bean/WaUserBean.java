package whatsapp.scan.whatscan.bean;

import java.io.Serializable;

/**
 * The WhatsApp Web user the app has stored (SharedPrefs.getObject); the WhatsApp Web screen only asks
 * whether there is one, before it offers its feedback dialog.
 */
public class WaUserBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
