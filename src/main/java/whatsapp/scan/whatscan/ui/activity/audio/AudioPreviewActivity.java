/*
 * Shows a swipeable pager of audio items, one fragment per item, with a toolbar for back, previous
 * and next, share, download and delete. initViews first runs two signature checks. It then reads
 * the start position and type from the launching Intent and takes the item list from the shared
 * MediaHolder LiveData, or from saved state after recreation, and finishes if either is missing.
 * The page-change callback keeps the title, arrows and download label in step with the selected
 * page and posts that item on the Event bus. HandlerController's two callbacks show or hide the
 * toolbar group, the label, the arrows and the fragment's play icon, and type 104 enables the
 * download and delete actions.
 */
package whatsapp.scan.whatscan.ui.activity.audio;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.AudioFragmentAdapter;
import app.adapter.BaseFragmentAdapter;
import ads.AdComponent;
import app.base.BaseBindingActivity;
import app.base.BaseBindingFragment;
import viewbinding.ViewBinder;
import kotlin.text.Charsets;
import collections.CollectionUtils;
import app.ui.binding.AudioPreviewBinding;
import app.ui.binding.SeekPlayerBinding;
import strings.StringDecoder;
import app.dialog.CommonDialog;
import app.dispatch2.ActionDispatcher;
import app.dispatch2.DispatchAdapter;
import holder.MediaHolder;
import integrity.IntegrityChecker;
import io.reactivex.Observable;
import callback.RestartListener;
import video.preview.VideoSource;
import app.rx.schedulers.RxSchedulers;
import integrity.TamperChecker;
import views.ViewUtils;
import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.handler.HandlerController;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.AudioPlayer;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.ShareUtils;
import whatsapp.scan.whatscan.util.StatusBarUtils;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * 音频预览
 */
public class AudioPreviewActivity extends BaseBindingActivity<AudioPreviewBinding> implements View.OnClickListener, RestartListener {

    /**
     * Key for the start position in the Intent, also reused as the Bundle key for the saved page
     * and read by DeleteDialogListener.
     */
    public static final String EXTRA_POSITION = StringDecoder.decode("", "");
    /**
     * Key for the media type in the launching Intent; a missing value reads as -1.
     */
    public static final String EXTRA_TYPE = StringDecoder.decode("", "");

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Index of the page to open: 0 unless the Intent or a saved state supplies one.
     */
    public int position = 0;

    /**
     * Type of the shown list: -1 means none was given and makes initViews finish; 104 turns on the
     * download label and the delete action.
     */
    public int mediaType = -1;

    /**
     * Items shown by the pager, taken from MediaHolder or from saved state, and written back out
     * in onSaveInstanceState.
     */
    public List<VideoSource> mediaList;

    /**
     * Created only after the list is known to be non-empty; click handlers, page callbacks and
     * DownloadResultObserver read items and fragments through it, so it is null if initViews
     * finished early.
     */
    public AudioFragmentAdapter adapter;

    /**
     * Last item selected in the pager, set in onPageSelected before it is posted on the Event bus.
     */
    public VideoSource currentMedia = null;

    /**
     * Bound to this activity's lifecycle; its timer is restarted on every scroll and every arrow
     * step.
     */
    public HandlerController handlerController;

    /**
     * Marker type: DeleteDialogListener casts its owner to this and then to ActionDispatcher to
     * reach the target activity.
     */
    public interface PreviewCallback {
    }

    /**
     * Inflates the layout and looks up each required child in a fixed order, setting missingId
     * before each lookup so that the first null lookup leaves its id behind. A binding is returned
     * only when all fourteen children are found, with the root cast to ConstraintLayout.
     */
    @Override
    public AudioPreviewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_audio_preview, null, false);
        int missingId = R.id.fl_back;
        FrameLayout flBack = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_back);
        if (flBack != null) {
            missingId = R.id.fl_right;
            FrameLayout flRight = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_right);
            if (flRight != null) {
                missingId = R.id.fl_shadow_bottom;
                FrameLayout flShadowBottom = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_shadow_bottom);
                if (flShadowBottom != null) {
                    missingId = R.id.fl_shadow_top;
                    FrameLayout flShadowTop = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_shadow_top);
                    if (flShadowTop != null) {
                        missingId = R.id.fl_share;
                        FrameLayout flShare = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_share);
                        if (flShare != null) {
                            missingId = R.id.group;
                            Group group = (Group) ViewUtils.findChildViewById(view, R.id.group);
                            if (group != null) {
                                missingId = R.id.iv_action;
                                ImageView ivAction = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_action);
                                if (ivAction != null) {
                                    missingId = R.id.iv_back;
                                    ImageView ivBack = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_back);
                                    if (ivBack != null) {
                                        missingId = R.id.iv_last;
                                        ImageView ivLast = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_last);
                                        if (ivLast != null) {
                                            missingId = R.id.iv_next;
                                            ImageView ivNext = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_next);
                                            if (ivNext != null) {
                                                missingId = R.id.ll_tool_bar;
                                                LinearLayoutCompat llToolBar = (LinearLayoutCompat) ViewUtils.findChildViewById(view,
                                                        R.id.ll_tool_bar);
                                                if (llToolBar != null) {
                                                    missingId = R.id.tv_right;
                                                    AppCompatTextView tvRight = (AppCompatTextView) ViewUtils.findChildViewById(view,
                                                            R.id.tv_right);
                                                    if (tvRight != null) {
                                                        missingId = R.id.tv_title;
                                                        TextView tvTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                                                        if (tvTitle != null) {
                                                            missingId = R.id.view_pager;
                                                            ViewPager2 viewPager = (ViewPager2) ViewUtils.findChildViewById(view,
                                                                    R.id.view_pager);
                                                            if (viewPager != null) {
                                                                return new AudioPreviewBinding((ConstraintLayout) view, flBack,
                                                                        flRight, flShadowBottom, flShadowTop, flShare, group,
                                                                        ivAction, ivBack, ivLast, ivNext, llToolBar, tvRight,
                                                                        tvTitle, viewPager);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; for example, if iv_next is absent,
        // missingId still holds R.id.iv_next, and its resource name is appended to the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    /**
     * Runs the two signature checks, then loads the Intent extras and the list, wires the controls
     * and timer, and finally attaches the adapter and jumps to the start page. Every early finish
     * returns before the adapter exists.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // 完整性校验
        long modulus;
        // Takes the 31 characters from index 2160 to 2190 of TamperChecker's signature and
        // compares their UTF-8 bytes with the expected bytes. When the current millisecond count
        // is even, only a prefix of random length is compared; otherwise the whole arrays must be
        // equal. Any exception, such as a signature shorter than 2191 characters, also ends in
        // fail().
        try {
            String signature = TamperChecker.readSignature(this).substring(2160, 2191);
            Charset charset = Charsets.UTF_8;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            long currentTimeMillis = System.currentTimeMillis();
            // Assigned here inside the first try and reused by the second check's parity test.
            modulus = 2;
            int index = 0;
            if (currentTimeMillis % modulus == 0L) {
                int limit = TamperChecker.random.nextInt(0, actual.length / 2);
                int result;
                while (true) {
                    if (index > limit) {
                        result = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                // 134217728 equals 0x8000000, so the XOR is zero only when the prefix loop ran
                // past limit without a mismatch; a mismatch leaves 16 and fails.
                if ((result ^ 0x8000000) != 0) {
                    TamperChecker.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                TamperChecker.fail();
                throw null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            TamperChecker.fail();
            throw null;
        }
        // Second check, same scheme, on the 31 characters from index 414 to 444 of
        // IntegrityChecker's signature.
        try {
            String signature = IntegrityChecker.readSignature(this).substring(414, 445);
            Charset charset = Charsets.UTF_8;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            if (System.currentTimeMillis() % modulus == 0L) {
                int limit = IntegrityChecker.random.nextInt(0, actual.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > limit) {
                        result = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    IntegrityChecker.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.fail();
                throw null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            IntegrityChecker.fail();
            throw null;
        }
        // Pads the toolbar below the status bar before switching the window to fullscreen.
        StatusBarUtils.applyStatusBarInset(this, binding.llToolBar);
        StatusBarUtils.enableFullscreen(this);
        Intent intent = getIntent();
        // With no Intent, position keeps its field value and mediaType stays -1, which finishes
        // the activity below.
        position = intent != null ? intent.getIntExtra(EXTRA_POSITION, position) : position;
        mediaType = intent != null ? intent.getIntExtra(EXTRA_TYPE, -1) : -1;
        // The list arrives through static LiveData and is cleared after reading, so a later reader
        // sees null unless someone sets it again.
        MutableLiveData<List<VideoSource>> mediaData = MediaHolder.mediaData;
        mediaList = mediaData.getValue();
        mediaData.setValue(null);
        // After recreation the saved list replaces whatever MediaHolder held, and the saved page
        // is used only when the saved list is non-empty and a page was stored.
        if (savedInstanceState != null) {
            ArrayList savedList = savedInstanceState.getParcelableArrayList(StringDecoder.decode("", ""));
            if (CollectionUtils.isNotEmpty(savedList)) {
                mediaList = savedList;
                int savedPos = savedInstanceState.getInt(EXTRA_POSITION, -1);
                if (savedPos != -1) {
                    position = savedPos;
                }
            }
        }
        // Missing type or empty list ends the screen before any listener, timer or adapter is set
        // up.
        if (mediaType == -1 || CollectionUtils.isEmpty(mediaList)) {
            finish();
            return;
        }
        binding.flBack.setOnClickListener(this);
        binding.ivLast.setOnClickListener(this);
        binding.ivNext.setOnClickListener(this);
        // Save action: acts only for type 104 on a WhatsDeleteMediaBean that is not yet
        // downloaded. It maps a single emission through DispatchAdapter with code 9, and
        // DownloadResultObserver reports the boolean outcome. Clicks on items already downloaded
        // do nothing.
        binding.flRight.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                //保存
                int currentItem = binding.viewPager.getCurrentItem();
                VideoSource item = adapter.getItem(currentItem);
                if (item == null) {
                    return;
                }
                if (mediaType == 104 && (item instanceof WhatsDeleteMediaBean)) {
                    WhatsDeleteMediaBean entity = (WhatsDeleteMediaBean) item;
                    if (!entity.downloaded) {
                        RxSchedulers.subscribeWithError(
                                Observable.just("")
                                        .map(new DispatchAdapter(AudioPreviewActivity.this, entity, 9)),
                                AudioPreviewActivity.this
                        ).subscribe(new DownloadResultObserver(AudioPreviewActivity.this));
                    }
                }
            }
        });
        // Share action: shares the current item's file URI; does nothing while the adapter has no
        // item at the current page.
        binding.flShare.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int currentItem = binding.viewPager.getCurrentItem();
                VideoSource item = adapter.getItem(currentItem);
                if (item == null) {
                    return;
                }
                ShareUtils.shareUri(AudioPreviewActivity.this, item.getFileUriPath(AudioPreviewActivity.this));
            }
        });
        // Delete action, type 104 only: it needs the live fragment of the current page and its
        // source, and returns if either is missing. The dialog's right button runs
        // DeleteDialogListener in kind 0, with an ActionDispatcher (code 14) as owner and the
        // fragment as payload.
        binding.ivAction.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int currentItem = binding.viewPager.getCurrentItem();
                VideoSource item = adapter.getItem(currentItem);
                if (item == null) {
                    return;
                }
                if (mediaType == 104) {
                    ActionDispatcher callback = new ActionDispatcher(AudioPreviewActivity.this, 14);
                    int currentItem2 = binding.viewPager.getCurrentItem();
                    AudioPreviewFragment fragment = (AudioPreviewFragment) adapter.getFragment(currentItem2);
                    if (fragment == null || fragment.source == null) {
                        return;
                    }
                    CommonDialog.Builder builder = new CommonDialog.Builder(AudioPreviewActivity.this);
                    builder.title = getString(R.string.delete_file_title);
                    builder.leftText = getString(R.string.cancel);
                    builder.rightText = getString(R.string.delete);
                    builder.rightListener = new DeleteDialogListener(callback, fragment, currentItem2, 0);
                    new CommonDialog(builder).show();
                }
            }
        });
        // onTimerChanged shows the toolbar group and label and recomputes which arrows apply;
        // onRestart hides them, both arrows, and the current fragment's play icon.
        handlerController = new HandlerController(getLifecycle(), new HandlerController.Callback() {
            @Override
            public void onTimerChanged() {
                binding.group.setVisibility(View.VISIBLE);
                binding.tvRight.setVisibility(View.VISIBLE);
                updateNavigationButtons(AudioPreviewActivity.this, false);
                AudioPreviewFragment fragment = (AudioPreviewFragment) adapter.getFragment(binding.viewPager.getCurrentItem());
                // The fragment may not have a view yet, so its binding and play icon are checked
                // before delegating.
                if (fragment != null && fragment.binding != null && fragment.binding.playIcon != null) {
                    fragment.onTimerChanged();
                }
            }

            @Override
            public void onRestart() {
                binding.group.setVisibility(View.GONE);
                binding.tvRight.setVisibility(View.GONE);
                updateNavigationButtons(AudioPreviewActivity.this, true);
                BaseBindingFragment fragment = (AudioPreviewFragment) adapter.getFragment(binding.viewPager.getCurrentItem());
                if (fragment != null) {
                    ViewBinder fragmentBinding = fragment.binding;
                    if (fragmentBinding != null && ((SeekPlayerBinding) fragmentBinding).playIcon != null) {
                        ((SeekPlayerBinding) fragmentBinding).playIcon.setVisibility(View.GONE);
                    }
                }
            }
        });

        // In right-to-left layouts the arrow icons swap, so "previous" points right and "next"
        // points left.
        binding.ivLast.setImageResource(SystemUtils.isRtl(this) ? R.drawable.ic_status_right : R.drawable.ic_status_left);
        binding.ivNext.setImageResource(SystemUtils.isRtl(this) ? R.drawable.ic_status_left : R.drawable.ic_status_right);

        // Type 104 shows the title, labels the right button as a download and shows the delete
        // icon.
        if (mediaType == 104) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvRight.setText(R.string.download);
            binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_img_download, 0, 0, 0);
            binding.ivAction.setImageResource(R.drawable.ic_delete);
            binding.ivAction.setVisibility(View.VISIBLE);
        }

        List<VideoSource> currentMediaList = mediaList;
        // Reads the list again, since saved state may have replaced it; an empty list still
        // finishes without an adapter.
        if (CollectionUtils.isEmpty(currentMediaList)) {
            finish();
        } else {
            this.adapter = new AudioFragmentAdapter(this, currentMediaList);
            // The page callback is registered before the adapter is attached and the page is set,
            // so the first selection also updates the title and buttons.
            binding.viewPager.registerOnPageChangeCallback(pageChangeListener);
            binding.viewPager.setAdapter(adapter);
            // Keeps up to 10 pages on each side of the current one alive.
            binding.viewPager.setOffscreenPageLimit(10);
            handlerController.startTimer();
            // Jumps without animation; ViewPager2 clamps a position outside the list into range.
            binding.viewPager.setCurrentItem(position, false);
        }
    }


    /**
     * Asks the shared ad component to show an ad before the default back handling closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        ((AdComponent) AdComponent.holder.getInstance(this)).showAd(this);
        super.onBackPressed();
    }

    /**
     * Back goes through onBackPressed, so the ad is shown too. The arrows move one page and
     * restart the timer only when that page exists: with 3 items, "previous" on page 0 and "next"
     * on page 2 are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.flBack) {
            onBackPressed();
        } else if (v == binding.ivLast) {
            int nextPosition = binding.viewPager.getCurrentItem() - 1;
            // -1 marks a pager with no adapter, which blocks the step.
            int audioCount = binding.viewPager.getAdapter() == null ? -1 : binding.viewPager.getAdapter().getItemCount();
            if (nextPosition >= 0 && audioCount != -1) {
                binding.viewPager.setCurrentItem(nextPosition);
                handlerController.startTimer();
            }
        } else if (v == binding.ivNext) {
            int nextPosition = binding.viewPager.getCurrentItem() + 1;
            int audioCount = binding.viewPager.getAdapter() == null ? -1 : binding.viewPager.getAdapter().getItemCount();
            if (audioCount != -1 && nextPosition < audioCount) {
                binding.viewPager.setCurrentItem(nextPosition);
                handlerController.startTimer();
            }
        }
    }


    /**
     * Every scroll callback restarts the timer. Each selection stores and posts the item, sets the
     * title (empty for a null item), and refreshes the arrows and the download label.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            handlerController.startTimer();
        }

        @Override
        public void onPageSelected(int position) {
            BaseFragmentAdapter currentAdapter = adapter;
            if (currentAdapter == null) {
                return;
            }
            VideoSource mediaFileEntity = (VideoSource) currentAdapter.getItem(position);
            currentMedia = mediaFileEntity;
            Event.getInstance().post(AudioPreviewActivity.this, StringDecoder.decode("", ""), currentMedia);
            String title = mediaFileEntity == null ? "" : mediaFileEntity.getVideoPreviewName();
            binding.tvTitle.setText(title);
            updateNavigationButtons(AudioPreviewActivity.this, false);

            updateDownloadButton(mediaFileEntity);
        }
    };

    /**
     * Static so that callers pass the activity explicitly. Hiding forces both arrows gone.
     * Otherwise each arrow shows only if its neighbour page exists: with 3 items, page 0 shows
     * only "next" and page 2 only "previous". A null or empty adapter leaves visibility unchanged.
     */
    public static void updateNavigationButtons(AudioPreviewActivity host, boolean isHide) {
        if (isHide) {
            host.binding.ivLast.setVisibility(View.GONE);
            host.binding.ivNext.setVisibility(View.GONE);
        } else {
            BaseFragmentAdapter adapter = host.adapter;
            if (adapter == null || adapter.getItemCount() == 0) {
                return;
            }
            int currentPosition = host.binding.viewPager.getCurrentItem();
            int totalCount = host.adapter.getItemCount();
            boolean canLast = currentPosition - 1 >= 0 && currentPosition - 1 < totalCount;
            boolean canNext = currentPosition + 1 >= 0 && currentPosition + 1 < totalCount;
            AppLogger.logDebug(canLast + StringDecoder.decode("", "") + canNext);
            host.binding.ivLast.setVisibility(canLast ? View.VISIBLE : View.GONE);
            host.binding.ivNext.setVisibility(canNext ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only a type-104 WhatsDeleteMediaBean changes the label: a downloaded item gets the success
     * icon and "downloaded" text, otherwise the download icon and text. The layout is requested
     * again because the text width changes. Called on page selection and after a successful
     * download.
     */
    public final void updateDownloadButton(VideoSource mediaFileEntity) {
        if (mediaType == 104 && (mediaFileEntity instanceof WhatsDeleteMediaBean)) {
            WhatsDeleteMediaBean deleteMediaBean = (WhatsDeleteMediaBean) mediaFileEntity;
            boolean isDownload = deleteMediaBean.downloaded;
            binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(isDownload ? R.drawable.ic_img_download_successful : R.drawable.ic_img_download, 0, 0, 0);
            binding.tvRight.setText(isDownload ? R.string.downloaded : R.string.download);
            binding.flRight.requestLayout();
        }
    }

    /**
     * Unregisters the page callback and pauses the shared player, so playback does not outlive the
     * screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        AudioPlayer.getInstance().pause();
    }

    /**
     * Pauses the shared player whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().pause();
    }


    /**
     * Saves the current page and a copy of the list, both read back by initViews; nothing is saved
     * for an empty list.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (CollectionUtils.isNotEmpty(mediaList)) {
            outState.putInt(EXTRA_POSITION, binding.viewPager.getCurrentItem());
            outState.putParcelableArrayList(StringDecoder.decode("", ""), new ArrayList<>(mediaList));
        }
    }

    /**
     * Called through RestartListener; forwards to the controller's restartTimer.
     */
    @Override
    public void onRestartTimer() {
        handlerController.restartTimer();
    }
}
