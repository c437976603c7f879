package videoframe;

import android.view.Display;

/** Times video frame releases to the display's vsync; its display helper reports display changes. */
public class FrameReleaseHelper {

    /** The display's vsync period and the offset at which frames are released, or -9223372036854775807 (unset). */
    public long vsyncPeriodNs = -9223372036854775807L;
    public long vsyncOffsetNs = -9223372036854775807L;

    public static final class DisplayHelper {

        private DisplayHelper() {
        }

        public interface Listener {
            void onDisplayChanged(Display display);
        }
    }
}
