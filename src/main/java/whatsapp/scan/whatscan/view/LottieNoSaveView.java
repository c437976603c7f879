package whatsapp.scan.whatscan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;

// A Lottie view that keeps no saved state: the screen sets its animation anew each time. An animation that cannot
// be read (its asset name is one of the hidden strings) leaves the view empty instead of stopping the screen.
public class LottieNoSaveView extends LottieAnimationView {

    public LottieNoSaveView(Context context) {
        super(context);
        setSaveEnabled(false);
        setFailureListener(error -> Log.w("LottieNoSaveView", "animation not loaded", error));
    }

    public LottieNoSaveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setSaveEnabled(false);
        setFailureListener(error -> Log.w("LottieNoSaveView", "animation not loaded", error));
    }

    public LottieNoSaveView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setSaveEnabled(false);
        setFailureListener(error -> Log.w("LottieNoSaveView", "animation not loaded", error));
    }
}
