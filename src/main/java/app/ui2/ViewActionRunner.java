package app.ui2;


import share.ShareHelper;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import state.DeferredFlag;

import app.ui.binding.DialogBralaTraUseBinding;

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
            case 0:
                // Carousel's own update runnable (library code that the shrinker merged here):
                // the real constraintlayout library runs it itself; no caller of this class passes 0
                break;
            case 1:
                // emoji2's own metadata-loading runnable (library code that the shrinker merged here):
                // the real emoji2 library runs it itself; no caller of this class passes 1
                break;
            case 2:
                ((DeferredFlag) target).raised = true;
                break;
            case 3:
                ((DefaultTimeBar) target).hideScrubber(false);
                break;
            case 4:
                // the Flutter embedding's own font prefetch (FlutterLoader's runnable, merged here by the
                // shrinker): the engine runs it itself; no caller of this class passes 4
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
                ((DialogBralaTraUseBinding) dialog.binding).llDialogRoot.getLayoutParams().height = ((DialogBralaTraUseBinding) dialog.binding).llDialogRoot.getHeight();
                break;
            }
        }
    }


}
