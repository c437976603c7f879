package whatsapp.scan.whatscan.ui.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.notify.DownloadFolderObserver;
import app.rx.schedulers.RxSchedulers;
import app.ui.binding.DeleteMediaItemBinding;
import io.reactivex.schedulers.Schedulers;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.WhatsDeleteActivity;

/** J14: saving a kept (deleted) file from its row in the deleted-media list (its host stops at its signature check). */
@RunWith(RobolectricTestRunner.class)
public class WhatsDeleteMediaListAdapterTest {

    @After
    public void tearDown() {
        RxSchedulers.ioScheduler = null;
    }

    @Test
    public void downloadCopiesTheKeptFileToTheSaveFolder() throws Exception {
        RxSchedulers.ioScheduler = Schedulers.trampoline();
        ActivityController<WhatsDeleteActivity> controller = Robolectric.buildActivity(WhatsDeleteActivity.class);
        try {
            controller.setup();
        } catch (Throwable signatureCheck) {
            // integrity check in initViews
        }
        WhatsDeleteActivity host = controller.get();
        // (the staging and save folders' hidden names coincide here, so the kept file comes from a folder of its own)
        File keptDir = new File(host.getCacheDir(), "kept");
        keptDir.mkdirs();
        File kept = new File(keptDir, "report.pdf");
        byte[] content = {7, 8, 9};
        Files.write(kept.toPath(), content);
        DownloadFileEntity entity = new DownloadFileEntity();
        entity.fileName = kept.getName();
        entity.filePath = kept.getAbsolutePath();
        entity.fileDownloadTime = 1_000L;
        WhatsDeleteMediaBean bean = new WhatsDeleteMediaBean(entity, 5);
        File saved = new File(DownloadFolderObserver.getSaveDir(host), "report.pdf");
        assertFalse(saved.exists());

        WhatsDeleteMediaListAdapter adapter = new WhatsDeleteMediaListAdapter();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        adapter.bindToRecyclerView(list);
        adapter.setNewData(new ArrayList<>(Collections.singletonList(bean)));
        BaseAdapter.BaseBindingViewHolder holder = (BaseAdapter.BaseBindingViewHolder) adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        assertFalse(bean.downloaded);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((DeleteMediaItemBinding) holder.binding).download.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(content, Files.readAllBytes(saved.toPath()));
        assertTrue(bean.downloaded);
    }
}
