/*
 * Robolectric tests of the saved-status screen. setUp writes three small files into the app's save
 * directory with distinct modification times. Each test opens the activity and lets the main
 * looper run so the list loads. It then drives the current pager page's adapter and the activity's
 * frames, and checks the files on disk, the view model's list, the adapter's data, toasts and
 * started intents. Listed items are turned into comparable name arrays with names, and a toast's
 * view tree into text with texts.
 */
package whatsapp.scan.whatscan.ui.activity.staussaver.saved;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.CommonDialog;
import app.keys.StatusItem;
import app.rx.schedulers.RxSchedulers;
import app.ui.binding.LinearTripleTextBinding;
import io.reactivex.schedulers.Schedulers;
import status.StatusListFragment;
import statusfiles.StatusFileUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class SavedStatusActivityTest {
    File dir;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs IO work at once on the calling thread, so loading and deleting finish
        // inside the looper idles the tests perform.
        RxSchedulers.ioScheduler = Schedulers.trampoline();
        dir = new File(StatusFileUtils.getSaveDirectory(RuntimeEnvironment.getApplication()));
        // The times 1,000,000, 3,000,000 and 2,000,000 ms are written out of name order, so
        // newest-first comes out c.mp4, b.jpg, a.jpg, which matches neither name order nor write
        // order.
        save("a.jpg", 1_000_000L);
        save("c.mp4", 3_000_000L);
        save("b.jpg", 2_000_000L);
    }

    @After
    public void tearDown() {
        // The scheduler is a static field shared by every test, so it is reset after each one.
        RxSchedulers.ioScheduler = null;
    }

    File save(String name, long modified) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), name.getBytes());
        // setLastModified returns false when the time cannot be set; asserting here makes such a
        // failure show at its cause rather than as a wrong order later.
        assertTrue(f.setLastModified(modified));
        return f;
    }

    static String[] names(List<StatusItem> items) {
        String[] n = new String[items.size()];
        for (int i = 0; i < n.length; i++) n[i] = items.get(i).fileName;
        return n;
    }

    SavedStatusActivity open() {
        SavedStatusActivity a = Robolectric.buildActivity(SavedStatusActivity.class).setup().get();
        // Two seconds of fake time lets posted loading work and any delayed UI steps run before
        // the test looks at the list.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return a;
    }

    StatusListFragment page(SavedStatusActivity a) {
        // The fragment is looked up by the pager's current index, so the tests act on whichever
        // page is showing.
        return (StatusListFragment) a.pagerAdapter.getFragment(a.binding.viewPager.getCurrentItem());
    }

    @Test
    public void listsSavedNewestFirstAndConfirmedDeleteRemovesFile() {
        SavedStatusActivity a = open();
        assertArrayEquals(new String[]{"c.mp4", "b.jpg", "a.jpg"}, names(a.viewModel.statuses));
        StatusListFragment page = page(a);
        assertEquals(3, page.statusAdapter.getData().size());

        // Given the newest-first order checked above, index 1 is b.jpg.
        page.statusAdapter.selectedItems.add(a.viewModel.statuses.get(1));
        // With a selection, a click on statusFrame opens a confirmation dialog, and its body
        // text's click confirms the delete.
        a.binding.statusFrame.performClick();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        ((LinearTripleTextBinding) dialog.binding).bodyText.performClick();
        // The idle lets the deletion's result reach the view model and the adapter.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(dir, "b.jpg").exists());
        assertTrue(new File(dir, "a.jpg").exists());
        assertArrayEquals(new String[]{"c.mp4", "a.jpg"}, names(a.viewModel.statuses));
        assertEquals(2, page.statusAdapter.getData().size());
        assertFalse(page.isSelectionMode());
    }

    @Test
    public void deleteOfFileGoneElsewhereReportsFailure() {
        SavedStatusActivity a = open();
        StatusListFragment page = page(a);
        StatusItem item = a.viewModel.statuses.get(0);
        // The newest file is removed directly, so the screen's own delete of the still-listed item
        // fails.
        assertTrue(new File(item.path).delete());
        page.statusAdapter.selectedItems.add(item);
        a.binding.statusFrame.performClick();
        ((LinearTripleTextBinding) ((CommonDialog) ShadowDialog.getLatestDialog()).binding).bodyText.performClick();
        // 200 ms of fake time is enough for the failure toast to be posted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        assertTrue(ShadowToast.shownToastCount() > 0);
        // The latest toast's view tree is flattened with texts and searched for the delete_failed
        // string.
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains(a.getString(R.string.delete_failed)));
        // The failed item still leaves the list, which keeps b.jpg and a.jpg.
        assertArrayEquals(new String[]{"b.jpg", "a.jpg"}, names(a.viewModel.statuses));
    }

    @Test
    public void tapOpensPreviewOfThePageLongPressSelects() {
        SavedStatusActivity a = open();
        StatusListFragment page = page(a);
        // The recycler's first child is the newest item, c.mp4.
        android.view.View first = page.binding.recyclerView.getChildAt(0);
        first.performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the page's whole list through MediaHolder, all three items, not
        // just the tapped one.
        assertEquals(3, holder.MediaHolder.mediaData.getValue().size());

        // A long press on that same row starts selection mode with exactly that item selected.
        assertTrue(first.performLongClick());
        assertTrue(page.isSelectionMode());
        assertEquals(1, page.statusAdapter.selectedItems.size());
    }

    @Test
    public void shareSendsSelectedUris() {
        SavedStatusActivity a = open();
        StatusListFragment page = page(a);
        // searchFrame acts as share; with nothing selected it starts no activity.
        a.binding.searchFrame.performClick();
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // Items 0 and 2 (c.mp4 and a.jpg) are not adjacent, so the check shows that only selected
        // items are sent, in list order.
        page.statusAdapter.selectedItems.add(a.viewModel.statuses.get(0));
        page.statusAdapter.selectedItems.add(a.viewModel.statuses.get(2));
        a.binding.searchFrame.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as EXTRA_INTENT; its URIs are read from the
        // ClipData.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        List<Uri> expected = new ArrayList<>();
        expected.add(a.viewModel.statuses.get(0).uri);
        expected.add(a.viewModel.statuses.get(2).uri);
        assertEquals(2, send.getClipData().getItemCount());
        assertEquals(expected.get(0), send.getClipData().getItemAt(0).getUri());
        assertEquals(expected.get(1), send.getClipData().getItemAt(1).getUri());
    }

    /**
     * Depth-first, each TextView's text is appended with a newline and each ViewGroup's children
     * are walked in order; a layout holding an image and a TextView showing x yields "x\n".
     */
    static String texts(android.view.View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(texts(g.getChildAt(i)));
        }
        return sb.toString();
    }
}
