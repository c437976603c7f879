package runnables;

import android.content.Intent;
import android.graphics.drawable.Animatable;

import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.util.AudioPlayer;

/**
 * A posted step; {@code kind} selects it. 8: the WhatsApp Web screen, opened on its own (from a
 * notification or the guide), leaves for the home screen after its ad; 9: a GIF thumbnail that has loaded
 * stays on its first frame until tapped; 10: the audio player's progress tick, repeated while it plays.
 */
public final class LoginCompleteRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public LoginCompleteRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                WhatsWebActivity activity = (WhatsWebActivity) target;
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                break;
            }
            case 9:
                if (target instanceof Animatable) {
                    ((Animatable) target).stop();
                }
                break;
            default:
                ((AudioPlayer) target).scheduleProgress();
                break;
        }
    }
}
