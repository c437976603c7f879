package whatsapp.scan.whatscan.ui.activity.whatsweb;

/**
 * What the WhatsApp Web screen shows: the page (Success), the loading progress (Loading), the loading
 * progress with an ad (Loading_Ad) or the offline error card (Error).
 */
public enum WhatsWebUiState {
    Success,
    Loading,
    Loading_Ad,
    Error
}
