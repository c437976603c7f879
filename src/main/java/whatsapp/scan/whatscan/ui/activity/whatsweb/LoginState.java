package whatsapp.scan.whatscan.ui.activity.whatsweb;

/**
 * Whether the WhatsApp Web page shows a logged-in session (LOGIN) or not yet (DEFAULT: the QR code page or
 * a page still loading).
 */
public enum LoginState {
    DEFAULT,
    LOGIN
}
