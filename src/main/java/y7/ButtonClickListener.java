package y7;

import android.view.View;

import whatsapp.scan.whatscan.ui.activity.bespiedon.BeSpiedOnActivity;

/** A screen's button (case 2: the "being spied on" guide's unlock button asks for the unlock ad). */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((BeSpiedOnActivity) target).requestUnlock();
    }
}
