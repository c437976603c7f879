package app.feedback;

import android.content.IntentSender;

import java.util.Objects;

import app.format.ErrorFormatter;

import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.AppLogger;
import strings.StringDecoder;

public final class UpdateSuccessListener implements w9.e_2 {

    public final MainActivity activity;

    public final cb.b_2 resultHandler;

    public UpdateSuccessListener(MainActivity activity, cb.b_2 resultHandler) {
        this.activity = activity;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void onSuccess(Object result) {
        MainActivity enclosing = this.activity;
        cb.b_2 handler = this.resultHandler;
        cb.a result2 = (cb.a) result;

        String str = MainActivity.pendingNotificationType;
        Objects.requireNonNull(enclosing);

        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));

        ErrorFormatter.appendParts(sb, result2.a, "", "");
        AppLogger.logWithThread(sb
                .append(result2.b)
                .append(StringDecoder.decode("", ""))
                .append(result2.a(0))
                .toString());

        if (result2.a == 2 && result2.a(0)) {
            try {
                cb.o_2 options = (cb.o_2) cb.c_2.c(0);
                options.b = true;
                options.c |= 2;
                handler.c(result2, enclosing, options.a(), 10072);
            } catch (IntentSender.SendIntentException exception) {
                AppLogger.logError(exception);
            }
        } else if (result2.a == 3 && result2.b == 11) {
            enclosing.showSnackbar();
        }
    }
}
