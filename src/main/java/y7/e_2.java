package y7;

import android.view.View;

import whatsapp.scan.whatscan.ui.activity.whatsweb.GuideViewComponent;

/**
 * The app's click listener merged by the shrinker; the kind picks what a click does. Kind 3 (the WhatsApp Web
 * guide card's dismiss button) closes the guide through the card's host.
 */
public final class e_2 implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
            default: {
                GuideViewComponent component = (GuideViewComponent) target;
                if (component.host != null) {
                    component.host.dismissGuide();
                }
            }
        }
    }
}
