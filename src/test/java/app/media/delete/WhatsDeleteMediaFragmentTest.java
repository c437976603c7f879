package app.media.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        ScanListBinding binding = (ScanListBinding) fragment.binding;
        RoundRectImageView shadow = new RoundRectImageView(host);
        androidx.appcompat.widget.AppCompatImageView select = new androidx.appcompat.widget.AppCompatImageView(host);

        fragment.setSelectMode(true);
        assertEquals(View.GONE, binding.llBottom.getVisibility());
        fragment.adapter.onItemClick(select, shadow, a);
        assertEquals(Arrays.asList(a), fragment.adapter.selectedItems);
        assertEquals(View.VISIBLE, binding.llBottom.getVisibility());
        fragment.adapter.onItemClick(select, shadow, a);
        assertTrue(fragment.adapter.selectedItems.isEmpty());
        assertEquals(View.GONE, binding.llBottom.getVisibility());

        fragment.adapter.onItemClick(select, shadow, b);
        fragment.onClick(binding.flDelete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog);
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        fragment.setSelectMode(false);
        assertFalse(b.selected);
        assertTrue(fragment.adapter.selectedItems.isEmpty());
        assertEquals(View.GONE, binding.llBottom.getVisibility());
    }
}
