package whatsapp.scan.whatscan.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

// A Lottie view that keeps no saved state: the screen sets its animation anew each time
public class LottieNoSaveView extends LottieAnimationView {

    public LottieNoSaveView(Context context) {
        super(context);
        setSaveEnabled(false);
    }

    public LottieNoSaveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setSaveEnabled(false);
    }

    public LottieNoSaveView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setSaveEnabled(false);
    }
}
