package app.ui2;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.emoji2.text.j_2;

import share.ShareHelper;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import state.DeferredFlag;

import fonts.FontPrefetcher;

import app.ui.binding.HowToUseBinding;

import app.feedback.SplashInitCallback;

import app.dialog.HowToUseDialog;
import app.dialog.BaseDialogFragment;

import whatsapp.scan.whatscan.ui.activity.SplashActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.StatusSaverHomeActivity;
import whatsapp.scan.whatscan.util.AppLogger;
import strings.StringDecoder;
import app.dialog.SaverHowToDialog;

// 按 kind 分派到对应目标上执行的延迟任务
public final class ViewActionRunner implements Runnable {

    public final int kind;
    public final Object target;
    public ViewActionRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Carousel carousel = (Carousel) target;
                carousel.q.setTransitionDuration(carousel.D);
                if (carousel.C < carousel.p) {
                    carousel.q.M(carousel.v, carousel.D);
                } else {
                    carousel.q.M(carousel.w, carousel.D);
                }
                break;
            }
            case 1:
                ((j_2.b_2) target).c();
                break;
            case 2:
                ((DeferredFlag) target).raised = true;
                break;
            case 3:
                ((DefaultTimeBar) target).h(false);
                break;
            case 4:
                ((FontPrefetcher) target).parent.fontLoader.prefetchDefaultFontManager();
                break;
            case 5: {
                SplashActivity activity = (SplashActivity) target;
                activity.prepare();
                AppLogger.logInfo(StringDecoder.decode("", ""));
                ShareHelper.init(activity, new SplashInitCallback(activity));
                activity.started = true;
                break;
            }
            case 6:
                new SaverHowToDialog((StatusSaverHomeActivity) target).show();
                break;
            default: {
                BaseDialogFragment dialog = (HowToUseDialog) target;
                ((HowToUseBinding) dialog.binding).preview.getLayoutParams().height = ((HowToUseBinding) dialog.binding).preview.getHeight();
                break;
            }
        }
    }


}
