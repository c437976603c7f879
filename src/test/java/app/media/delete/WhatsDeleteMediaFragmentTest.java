package app.media.delete;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.CommonDialog;
import app.rx.schedulers.RxSchedulers;
import app.ui.binding.ScanListBinding;
import io.reactivex.schedulers.Schedulers;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.view.RoundRectImageView;

/** J14: the deleted-media list: empty state, selection with its bottom bar, delete asks first. */
@RunWith(RobolectricTestRunner.class)
public class WhatsDeleteMediaFragmentTest {
    @After
    public void tearDown() {
        RxSchedulers.ioScheduler = null;
    }

    private static WhatsDeleteMediaBean kept(String name) {
        DownloadFileEntity entity = new DownloadFileEntity();
        entity.fileName = name;
        entity.filePath = "/nowhere/" + name;
        return new WhatsDeleteMediaBean(entity, 5);
    }

    @Test
    public void emptyListThenSelectionDrivesTheBottomBar() {
        RxSchedulers.ioScheduler = Schedulers.trampoline();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WhatsDeleteMediaFragment fragment = new WhatsDeleteMediaFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("nothing kept: the empty state", 4, fragment.holder.state);

        WhatsDeleteMediaBean a = kept("a.pdf");
        WhatsDeleteMediaBean b = kept("b.pdf");
        fragment.adapter.setNewData(new ArrayList<>(Arrays.asList(a, b)));
        View bottomBar = ((ScanListBinding) fragment.binding).llBottom;
        RoundRectImageView shadow = new RoundRectImageView(host);
        AppCompatImageView select = new AppCompatImageView(host);
        fragment.setSelectMode(true);
        assertEquals(View.GONE, bottomBar.getVisibility());
        fragment.adapter.onItemClick(select, shadow, a);
        assertEquals(Arrays.asList(a), fragment.adapter.selectedItems);
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        fragment.adapter.onItemClick(select, shadow, a);
        assertTrue(fragment.adapter.selectedItems.isEmpty());
        assertEquals(View.GONE, bottomBar.getVisibility());

        fragment.adapter.onItemClick(select, shadow, b);
        fragment.onClick(((ScanListBinding) fragment.binding).flDelete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog && dialog.isShowing());
        dialog.dismiss();

        fragment.setSelectMode(false);
        assertFalse(b.selected);
        assertTrue(fragment.adapter.selectedItems.isEmpty());
        assertEquals(View.GONE, bottomBar.getVisibility());
    }
}
