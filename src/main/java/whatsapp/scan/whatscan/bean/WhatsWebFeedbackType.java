package whatsapp.scan.whatscan.bean;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The reasons offered by the WhatsApp Web feedback dialog: the text shown and the event logged for each. */
public enum WhatsWebFeedbackType {
    CANNOT_LOGIN(R.string.feedback_cannot_login, "web_feedback_cannot_login"),
    SLOW(R.string.feedback_slow, "web_feedback_slow"),
    TOO_MANY_ADS(R.string.feedback_too_many_ads, "web_feedback_too_many_ads"),
    CRASH(R.string.feedback_crash, "web_feedback_crash"),
    OTHER(R.string.feedback_other, "web_feedback_other");

    public final int strId;
    public final String event;

    WhatsWebFeedbackType(int strId, String event) {
        this.strId = strId;
        this.event = event;
    }
}
