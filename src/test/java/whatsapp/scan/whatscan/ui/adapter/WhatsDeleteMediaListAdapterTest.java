/*
 * Puts one kept file in the deleted-media list, taps its row's download button and checks that the
 * file's bytes reach the save folder under the same name and that the item is marked downloaded.
 * The io scheduler is swapped for a trampoline during the test, so the copy runs on the calling
 * thread.
 */
package whatsapp.scan.whatscan.ui.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.recyclerview.widget.*;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.notify.DownloadFolderObserver;
import app.rx.schedulers.RxSchedulers;
import app.ui.binding.DeleteMediaItemBinding;
import io.reactivex.schedulers.Schedulers;
import whatsapp.scan.whatscan.base.BaseAdapter.BaseBindingViewHolder;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.*;

/** Saving a kept (deleted) file from its row of the deleted-media list. */
@RunWith(RobolectricTestRunner.class)
public class WhatsDeleteMediaListAdapterTest {
    /**
     * Sets the shared static back to null after each test, so the trampoline set below does not
     * carry over into other tests of the same run.
     */
    @After
    public void tearDown() {
        RxSchedulers.ioScheduler = null;
    }

    @Test
    public void downloadCopiesTheKeptFileToTheSaveFolder() throws Exception {
        // A trampoline runs scheduled work at once on the calling thread, so the copy has finished
        // by the time the click returns.
        RxSchedulers.ioScheduler = Schedulers.trampoline();
        WhatsDeleteActivity host = WhatsDeleteActivityTest.startBehindCheck();
        // the staging and save folders' hidden names coincide here: the kept file comes from a folder of its own
        File kept = new File(host.getCacheDir(), "report.pdf");
        // Three known bytes let the check compare the saved copy byte for byte.
        byte[] content = {7, 8, 9};
        Files.write(kept.toPath(), content);
        DownloadFileEntity entity = new DownloadFileEntity();
        entity.fileName = kept.getName();
        entity.filePath = kept.getAbsolutePath();
        WhatsDeleteMediaBean bean = new WhatsDeleteMediaBean(entity, 5);
        // The expected copy is the save folder plus the kept file's name; it must not exist
        // beforehand, or the test would pass without a copy.
        File saved = new File(DownloadFolderObserver.getSaveDir(host), "report.pdf");
        assertFalse(saved.exists());

        WhatsDeleteMediaListAdapter adapter = new WhatsDeleteMediaListAdapter();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // bindToRecyclerView hands the adapter its RecyclerView, where the chat list test only
        // calls setAdapter.
        adapter.bindToRecyclerView(list);
        adapter.setNewData(new ArrayList<>(Collections.singletonList(bean)));
        BaseBindingViewHolder holder = (BaseBindingViewHolder) adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((DeleteMediaItemBinding) holder.binding).download.performClick();
        // Runs any result the copy posts back to the main thread before the file and the
        // downloaded flag are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(content, Files.readAllBytes(saved.toPath()));
        assertTrue(bean.downloaded);
    }
}
