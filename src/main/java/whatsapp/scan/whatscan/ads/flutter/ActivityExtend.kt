/*
 * Runs a Runnable from the activity's lifecycle scope once the activity is resumed, optionally
 * after a delay; a null Runnable does nothing.
 */
package whatsapp.scan.whatscan.ads.flutter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay

fun FragmentActivity.launchWhenResume(run: Runnable?) {
    lifecycleScope.launchWhenResumed {
        if (run != null) run.run()
    }
}

@JvmName("launchWhenResumeDelayed")
fun FragmentActivity.launchWhenResume(run: Runnable?, delayTime: Long) {
    lifecycleScope.launchWhenResumed {
        // The delay, in milliseconds, starts only after the activity has reached the resumed
        // state.
        delay(delayTime)
        if (run != null) run.run()
    }
}
