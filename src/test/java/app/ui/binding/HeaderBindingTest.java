/*
 * Inflates the common title bar and checks that HeaderBinding.bind maps the root, title and back
 * views, and that binding a view without those ids throws a NullPointerException whose message
 * ends with the id it failed on.
 */
package app.ui.binding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class HeaderBindingTest {

    @Test
    public void bindsTheTitleBarAndNamesTheFirstMissingView() {
        Context context = RuntimeEnvironment.getApplication();
        View view = LayoutInflater.from(context).inflate(R.layout.common_title_bar, null, false);
        HeaderBinding binding = HeaderBinding.bind(view);
        assertSame(view, binding.getRoot());
        assertSame(view.findViewById(R.id.tv_title), binding.titleText);
        assertSame(view.findViewById(R.id.fl_back), binding.backButton);

        // An empty FrameLayout has none of the ids; the message must end with id/fl_back, so that
        // is the first lookup to fail.
        FrameLayout empty = new FrameLayout(context);
        try {
            HeaderBinding.bind(empty);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/fl_back"));
        }
    }
}
