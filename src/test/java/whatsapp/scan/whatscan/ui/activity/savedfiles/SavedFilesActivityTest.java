/*
 * Drives the saved-files screen through its three tabs with Robolectric. setUp builds the activity
 * and swallows the throw from its signature check. It then installs the tab titles and pager
 * adapter by hand and finishes the lifecycle so the pages attach. tab() loads chosen files into a
 * tab through the adapter its presenter creates, then measures and lays out the recycler so row
 * view holders exist to click. Tests click rows, dialogs and header icons, then check files on
 * disk, dialogs, toasts, selection counts and the header title, advancing main-looper time after
 * each step that posts work.
 */
package whatsapp.scan.whatscan.ui.activity.savedfiles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMimeTypeMap;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import app.adapter.TypedFragmentPagerAdapter;
import app.db.AppDbHelper;
import app.dialog.CommonDialog;
import app.dialog.FileDialog;
import app.dialog.SavedFileDialog;
import app.rx.schedulers.RxSchedulers;
import app.ui.binding.DualPreviewBinding;
import app.ui.binding.FormLayoutBinding;
import app.ui.binding.LinearTripleTextBinding;
import app.ui.binding.RecyclerFrameBinding;
import app.ui.binding.SavedFileBinding;
import databinding.ActivitySavedFilesBinding;
import databinding.ItemSavedFilesImgBinding;
import network.ConnectivityChecker;
import savedfiles.SavedFilesFragment;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class SavedFilesActivityTest {
    private SavedFilesActivity screen;

    @Before
    public void setUp() {
        // Starts the simulated clock ten seconds in, so time measured by the screen is past zero
        // when the first clicks arrive.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        // IO work runs synchronously on the calling thread for every test in this class.
        RxSchedulers.ioScheduler = Schedulers.trampoline();
        // Cleared so no database helper from an earlier test is reused.
        AppDbHelper.instance = null;
        // The connectivity checker's singleton is cleared by reflection rather than by direct
        // assignment.
        ReflectionHelpers.setStaticField(ConnectivityChecker.class, "instance", null);
        ActivityController<SavedFilesActivity> controller = Robolectric.buildActivity(SavedFilesActivity.class);
        try {
            controller.setup();
        } catch (Throwable signatureCheck) {
            // expected under Robolectric: no signing certificate; the tabs are set up as initViews does after it
        }
        screen = controller.get();
        // Three pages in this order: 0 is images, 1 is videos, 2 is documents.
        screen.titles.addAll(Arrays.asList("images", "videos", "documents"));
        screen.pagerAdapter = new TypedFragmentPagerAdapter(screen, screen.titles, 1);
        // An offscreen limit of 3 keeps every page's fragment alive, so getFragment can return any
        // of the three.
        views().viewPager.setOffscreenPageLimit(3);
        views().viewPager.setAdapter(screen.pagerAdapter);
        // The lifecycle stopped at the throw, so it is continued only after the adapter is in
        // place.
        controller.start().postCreate(null).resume().visible();
        idle(1);
    }

    @After
    public void tearDown() {
        RxSchedulers.ioScheduler = null;
        AppDbHelper.instance = null;
    }

    private ActivitySavedFilesBinding views() {
        return (ActivitySavedFilesBinding) screen.binding;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Creates a three-byte file under files/saved, making the folder first if needed.
     */
    private File saved(String name) throws IOException {
        File dir = new File(screen.getFilesDir(), "saved");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /** The tab showing the given files as its presenter does when the download records arrive. */
    private SavedFilesFragment tab(int position, File... files) {
        // Switching without smooth scrolling and then idling lets the pager attach the page's
        // fragment.
        views().viewPager.setCurrentItem(position, false);
        idle(1);
        SavedFilesFragment tab = (SavedFilesFragment) screen.pagerAdapter.getFragment(position);
        List<DownloadFileEntity> rows = new ArrayList<>();
        for (File file : files) {
            // One download record per file, in the order given, which becomes the row order.
            rows.add(DownloadFileEntity.createFromFile(file, "https://web.whatsapp.com/", 1));
        }
        RecyclerView recycler = ((RecyclerFrameBinding) tab.binding).recycler;
        // The adapter comes from the presenter, so rows bind as they do on the screen; the data is
        // then set directly.
        tab.adapter = tab.presenter.createAdapter(recycler);
        recycler.setAdapter(tab.adapter);
        tab.adapter.setNewData(rows);
        // Measuring at 1080 by 4000 pixels and laying out creates view holders for the rows tests
        // use; without layout, findViewHolderForAdapterPosition returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return tab;
    }

    private static <B> B row(SavedFilesFragment tab, int position) {
        RecyclerView recycler = ((RecyclerFrameBinding) tab.binding).recycler;
        // Unchecked cast: the caller picks the binding type matching the row's layout.
        return (B) ((BaseAdapter.BaseBindingViewHolder) recycler.findViewHolderForAdapterPosition(position)).binding;
    }

    private FileDialog openRename(SavedFilesFragment tab) {
        DualPreviewBinding row = row(tab, 0);
        // Tapping the row's left frame opens its file menu, and the menu's rename entry opens the
        // rename dialog, taken as the latest dialog shown.
        row.leftFrame.performClick();
        idle(1);
        SavedFileDialog menu = (SavedFileDialog) ShadowDialog.getLatestDialog();
        ((SavedFileBinding) menu.binding).renameText.performClick();
        idle(1);
        return (FileDialog) ShadowDialog.getLatestDialog();
    }

    /** The views of the tree under {@code root} that have the given type. */
    private static <V extends View> List<V> found(View root, Class<V> type) {
        // Depth-first walk that collects only shown views, so hidden placeholders are not counted.
        List<V> views = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) {
            views.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(found(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return views;
    }

    @Test
    public void anEmptyPageShowsItsImageWithTheMessageBelow() {
        // Page 1 holds videos and has no records, so it shows its empty state.
        views().viewPager.setCurrentItem(1, false);
        idle(1);
        View page = screen.pagerAdapter.getFragment(1).getView();
        List<ImageView> images = found(page, ImageView.class);
        // Exactly one visible image and one visible text must be on the page, and they must share
        // a parent.
        assertEquals(1, images.size());
        assertEquals(R.drawable.ic_video_saved_empty, shadowOf(images.get(0).getDrawable()).getCreatedFromResId());
        List<TextView> texts = found(page, TextView.class);
        assertEquals(1, texts.size());
        assertEquals("No saved files yet", texts.get(0).getText().toString());
        assertEquals(images.get(0).getParent(), texts.get(0).getParent());
    }

    @Test
    public void savedDocumentOpensAndIsRenamedKeepingItsExtension() throws IOException {
        File report = saved("report.pdf");
        SavedFilesFragment documents = tab(2, report);
        DualPreviewBinding row = row(documents, 0);
        assertEquals("report.pdf", row.rightText.getText().toString());

        // Tapping the row starts a viewer intent whose URI authority equals the package name,
        // pointing at the file by name.
        row.rootFrame.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(screen.getPackageName(), open.getData().getAuthority());
        assertTrue(open.getData().getPath(), open.getData().getPath().endsWith("report.pdf"));

        FileDialog rename = openRename(documents);
        FormLayoutBinding form = (FormLayoutBinding) rename.binding;
        // Only the base name is typed; the .pdf extension is kept, so the file becomes
        // minutes.pdf.
        form.input.setText("minutes");
        form.actionText.performClick();
        idle(1);

        File renamed = new File(report.getParentFile(), "minutes.pdf");
        assertTrue(renamed.isFile());
        assertFalse(report.exists());
        assertFalse(rename.isShowing());
        // The row is read again to see that it now shows the new name.
        assertEquals("minutes.pdf", ((DualPreviewBinding) row(documents, 0)).rightText.getText().toString());
    }

    @Test
    public void deleteRemovesTheFileThoughItsRecordCannotBeDeleted() throws IOException {
        File report = saved("report.pdf");
        SavedFilesFragment documents = tab(2, report);
        ((DualPreviewBinding) row(documents, 0)).leftFrame.performClick();
        // The left frame opens the file menu, delete opens a confirmation dialog, and its bodyText
        // control confirms.
        idle(1);
        ((SavedFileBinding) ((SavedFileDialog) ShadowDialog.getLatestDialog()).binding).deleteText.performClick();
        idle(1);
        ((LinearTripleTextBinding) ((CommonDialog) ShadowDialog.getLatestDialog()).binding).bodyText.performClick();
        idle(1);

        // The file is deleted from disk before the record delete is attempted.
        assertFalse(report.exists());
        // the store's name is hidden (""): it cannot open, so the record and its row stay and the failure is told
        assertEquals(1, documents.adapter.getData().size());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void renameRefusesAnEmptyOrTakenName() throws IOException {
        File report = saved("report.pdf");
        saved("taken.pdf");
        SavedFilesFragment documents = tab(2, report);
        FileDialog rename = openRename(documents);
        FormLayoutBinding form = (FormLayoutBinding) rename.binding;

        // An empty name keeps the dialog open and shows the empty-name message in the title line.
        form.input.setText("");
        form.actionText.performClick();
        assertTrue(rename.isShowing());
        assertEquals(View.VISIBLE, form.titleText.getVisibility());
        assertEquals(screen.getString(R.string.file_name_empty), form.titleText.getText().toString());

        form.input.setText("taken");
        // Editing the input hides the message at once; INVISIBLE keeps its space in the layout.
        assertEquals(View.INVISIBLE, form.titleText.getVisibility());
        // taken.pdf already exists, so the rename is refused after its check runs and the original
        // report.pdf stays.
        form.actionText.performClick();
        idle(1);
        assertTrue(rename.isShowing());
        assertEquals(screen.getString(R.string.file_name_exists), form.titleText.getText().toString());
        assertTrue(report.isFile());
    }

    @Test
    public void documentIconFollowsTheFileTypeWhateverTheCaseOfItsExtension() throws IOException {
        // Robolectric's MIME map has no entries until mappings are added, so the extensions used
        // below are registered first.
        ShadowMimeTypeMap types = shadowOf(MimeTypeMap.getSingleton());
        types.addExtensionMimeTypeMapping("pdf", "application/pdf");
        types.addExtensionMimeTypeMapping("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        types.addExtensionMimeTypeMapping("txt", "text/plain");
        types.addExtensionMimeTypeMapping("bin", "application/octet-stream");
        // REPORT.PDF checks an upper-case extension; blob.bin maps to a generic type and gets the
        // plain file icon.
        SavedFilesFragment documents = tab(2, saved("REPORT.PDF"), saved("q3.xlsx"), saved("notes.txt"), saved("blob.bin"));
        int[] icons = {R.drawable.ic_img_pdf, R.drawable.ic_img_xls, R.drawable.ic_img_txt, R.drawable.ic_img_file};
        for (int i = 0; i < icons.length; i++) {
            DualPreviewBinding row = row(documents, i);
            // The row's file name is the assertion message, so a failure names the file.
            assertEquals(row.rightText.getText().toString(), icons[i],
                    shadowOf(row.rightImage.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void imageLongPressStartsSelectModeWithItAndTapsToggleTheSelection() throws IOException {
        SavedFilesFragment images = tab(0, saved("a.jpg"), saved("b.jpg"));
        RecyclerView recycler = ((RecyclerFrameBinding) images.binding).recycler;
        ((ItemSavedFilesImgBinding) row(images, 1)).rootView.performClick();
        // Outside select mode, a tap opens the image preview.
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ((ItemSavedFilesImgBinding) row(images, 0)).rootView.performLongClick();
        idle(1);
        // Laid out again so the rows rebind for select mode before they are read.
        recycler.layout(0, 0, 1080, 4000);
        // The long-pressed image is selected as select mode starts, and the header shows a count
        // of 1.
        assertTrue(images.isSelectMode());
        assertEquals(1, images.adapter.selectedEntities.size());
        assertEquals(screen.getString(R.string.selected_count, "1"), views().header.titleText.getText().toString());

        ((ItemSavedFilesImgBinding) row(images, 1)).rootView.performLongClick();
        // A long press while already selecting does not add that row.
        assertEquals(1, images.adapter.selectedEntities.size());
        ((ItemSavedFilesImgBinding) row(images, 0)).rootView.performClick();
        // In select mode, a tap toggles the row and starts nothing; clearing the last selection
        // returns the title to the select prompt.
        assertEquals(0, images.adapter.selectedEntities.size());
        assertEquals(screen.getString(R.string.select_items), views().header.titleText.getText().toString());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void videoTabPlaysOnTapAndSelectModeSelectsAllThenBackLeavesIt() throws IOException {
        SavedFilesFragment videos = tab(1, saved("a.mp4"), saved("b.mp4"));
        ItemSavedFilesImgBinding first = row(videos, 0);
        // Video rows show a play badge, and a tap opens the video preview.
        assertEquals(View.VISIBLE, first.ivPlay.getVisibility());
        first.rootView.performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), play.getComponent().getClassName());

        TextView title = views().header.titleText;
        // The header action icon enters select mode with nothing selected and shows the bottom
        // bar.
        screen.onClick(views().header.actionIcon);
        idle(1);
        assertTrue(videos.isSelectMode());
        assertEquals(View.VISIBLE, views().llBottom.getVisibility());
        assertEquals(screen.getString(R.string.select_items), title.getText().toString());
        // Rebinding through notifyDataSetChanged and a new layout hides the play badge in select
        // mode.
        videos.adapter.notifyDataSetChanged();
        ((RecyclerFrameBinding) videos.binding).recycler.layout(0, 0, 1080, 4000);
        assertEquals(View.GONE, ((ItemSavedFilesImgBinding) row(videos, 0)).ivPlay.getVisibility());

        ((ItemSavedFilesImgBinding) row(videos, 1)).rootView.performClick();
        assertEquals(1, videos.adapter.selectedEntities.size());
        assertEquals(screen.getString(R.string.selected_count, "1"), title.getText().toString());
        // With one of two selected, the same icon selects all (count 2); pressed again, it clears
        // the selection.
        screen.onClick(views().header.actionIcon);
        assertEquals(2, videos.adapter.selectedEntities.size());
        assertEquals(screen.getString(R.string.selected_count, "2"), title.getText().toString());
        screen.onClick(views().header.actionIcon);
        assertEquals(0, videos.adapter.selectedEntities.size());

        // The first back leaves select mode and keeps the screen open; a second back finishes it.
        screen.onClick(views().header.backButton);
        assertFalse(videos.isSelectMode());
        assertFalse(screen.isFinishing());
        assertEquals(View.GONE, views().llBottom.getVisibility());
        assertEquals(screen.getString(R.string.saved_files), title.getText().toString());
        screen.onClick(views().header.backButton);
        assertTrue(screen.isFinishing());
    }
}
