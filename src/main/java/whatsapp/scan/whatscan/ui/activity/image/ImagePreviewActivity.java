/*
 * Shows media items in a full-screen swipeable pager and offers per-item actions; which actions
 * appear depends on an integer source type. Callers use start or startForResult, which put the
 * list in MediaHolder.mediaData and pass the position and type as intent extras. initViews takes
 * the list back out and clears the holder, runs two signature comparisons, then wires the toolbar
 * listeners and labels, builds the pager adapter and jumps to the start position. Page changes
 * update currentMedia, the title, the arrows and the action button, and a HandlerController timer
 * shows or hides the toolbar group and the arrows.
 */
package whatsapp.scan.whatscan.ui.activity.image;

import android.app.Activity;
import android.content.Context;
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
import androidx.viewpager2.widget.ViewPager2;

import app.inputcontent.InputCallbackDispatcher;

import app.adapter.BaseFragmentAdapter;
import app.adapter.TypedFragmentPagerAdapter;

import ads.AdComponent;

import app.base.BaseBindingActivity;

import callback.RestartListener;

import collections.CollectionUtils;

import confirm.DeleteConfirmCallback;

import databinding.ActivityImagePreviewBinding;

import app.dialog.CommonDialog;

import holder.MediaHolder;

import integrity.IntegrityChecker;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import listeners.InterstitialPaidEventListener;

import video.preview.VideoSource;

import app.preview.ImagePreviewFragment;
import app.preview.ImageWrapMapper;
import app.preview.PreviewClickListener;
import app.preview.SaveImageObserver;
import app.preview.ShowResultObserver;

import io.reactivex.Observable;

import removal.RemoveItemCallback;

import app.rx.schedulers.RxSchedulers;

import integrity.SignatureChecker;

import io.reactivex.internal.operators.observable.ObservableJust;

import app.keys.StatusItem;

import statusfiles.StatusFileUtils;

import strings.StringDecoder;

import kotlin.text.Charsets;

import androidx.viewbinding.ViewBinding;

import views.ViewUtils;

import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.handler.HandlerController;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.scan.whatscan.util.ShareUtils;
import whatsapp.scan.whatscan.util.StatusBarUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Handles back, previous and next clicks itself as a View.OnClickListener, and through
 * RestartListener lets other code restart the toolbar timer.
 */
public class ImagePreviewActivity extends BaseBindingActivity implements View.OnClickListener, RestartListener {
    /**
     * Key for the start position, used both for the intent extra and for the saved-state bundle
     * written in onSaveInstanceState.
     */
    public static final String EXTRA_POSITION = StringDecoder.decode("", "");
    /**
     * Index into mediaList. It starts at 0, is replaced by the intent extra and then by a saved
     * position, so a restored position wins over the intent.
     */
    public int position = 0;
    public static final String EXTRA_SOURCE_TYPE = StringDecoder.decode("", "");
    /**
     * A value of -1 means no type was passed; initViews finishes the activity when it is still -1
     * after reading the intent.
     */
    public int sourceType = -1;
    /**
     * Item of the most recently selected page, set in onPageSelected and posted through Event.
     */
    public VideoSource currentMedia;
    /**
     * Read from MediaHolder once in initViews. The holder is cleared right after, so a later
     * instance finds a list only if start or startForResult has set it again; otherwise it
     * finishes.
     */
    public List<VideoSource> mediaList;
    /**
     * Created in initViews, so onRestartTimer and the page callback need initViews to have reached
     * that point first.
     */
    public HandlerController handlerController;
    /**
     * Stays null until initViews builds it, which is why onPageSelected and updateArrowVisibility
     * check it.
     */
    public TypedFragmentPagerAdapter adapter;

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Returns without launching when CollectionUtils reports the list empty. The list travels
     * through the static holder instead of the intent, so a second call made before the activity
     * reads it replaces the first list.
     */
    public static void start(Context context, List<VideoSource> list, int position, int type) {
        if (CollectionUtils.isEmpty(list)) return;
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_SOURCE_TYPE, type);
        MediaHolder.mediaData.setValue(list);
        context.startActivity(intent);
    }

    /**
     * Same hand-off as start, but the caller receives a result under reqCode.
     */
    public static void startForResult(Activity activity, List<VideoSource> list, int position, int type, int reqCode) {
        if (CollectionUtils.isEmpty(list)) return;
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_SOURCE_TYPE, type);
        MediaHolder.mediaData.setValue(list);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public void onRestartTimer() {
        // Only delegates; the visibility changes happen in the HandlerController.Callback set up
        // in initViews.
        handlerController.restartTimer();
    }

    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater) {
        // Inflated without a parent; the view is attached later through the returned binding.
        View view = layoutInflater.inflate(R.layout.activity_image_preview, null, false);
        // Id of the first child missing from the inflated layout
        int missingId = R.id.fl_back;
        // Each lookup sets missingId before it runs, so the id left in missingId is always the
        // first view that was not found. For example, if fl_shadow_top is absent, missingId is
        // R.id.fl_shadow_top when the checks stop.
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
                                                                // Reached only when all fourteen child views were
                                                                // found; the root is cast to ConstraintLayout.
                                                                return new ActivityImagePreviewBinding((ConstraintLayout) view, flBack, flRight,
                                                                        flShadowBottom, flShadowTop, flShare, group, ivAction, ivBack,
                                                                        ivLast, ivNext, llToolBar, tvRight, tvTitle, viewPager);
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
        // Turns the missing id into its resource name and adds it to the exception message, so a
        // layout that lacks a view fails at creation with that view named.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Signature check: compares a slice of the app signature with the expected bytes
        long divisor;
        try {
            // Takes the 31 characters from index 2588 to 2619. A shorter signature string throws
            // here, and the catch below treats that exception as a failed check.
            String signature = SignatureChecker.readSignature(this).substring(2588, 2619);
            Charset charset = Charsets.UTF_8;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // The parity of the current time picks the comparison: an even millisecond takes the
            // partial prefix check, an odd one takes a full Arrays.equals.
            long currentTimeMillis = System.currentTimeMillis();
            divisor = 2;
            long remainder = currentTimeMillis % divisor;
            int index = 0;
            if (remainder == 0L) {
                // Only bytes from index 0 up to this random limit are compared, and the limit is
                // at most half the slice length.
                int limit = SignatureChecker.random.nextInt(0, actual.length / 2);
                int result;
                // Leaving the loop past the limit sets result to 134217728 (0x8000000), which
                // means the bytes matched; the first mismatch sets 16 instead.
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
                // XOR with 0x8000000 is zero only for the match value. A mismatch gives 16 ^
                // 0x8000000, which is nonzero, so onTampered runs.
                if ((result ^ 0x8000000) != 0) {
                    SignatureChecker.onTampered();
                    // throw null raises a NullPointerException. The catch below also receives it,
                    // so onTampered runs there again before a NullPointerException leaves
                    // initViews.
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureChecker.onTampered();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureChecker.onTampered();
            throw null;
        }
        // Second integrity check with another slice
        try {
            // Repeats the same scheme on another 31-character slice, from index 1709 to 1740, read
            // through IntegrityChecker.
            String signature = IntegrityChecker.readSignature(this).substring(1709, 1740);
            Charset charset = Charsets.UTF_8;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // Reuses the divisor set in the first block. That block either assigned it or threw,
            // so it always holds 2 here.
            if (System.currentTimeMillis() % divisor == 0L) {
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
                    IntegrityChecker.onTampered();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.onTampered();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityChecker.onTampered();
            throw null;
        }
        // Pads the toolbar by the status bar inset before switching to fullscreen, so the toolbar
        // does not sit under the status bar.
        StatusBarUtils.applyStatusBarInset(this, ((ActivityImagePreviewBinding) binding).llToolBar);
        StatusBarUtils.enableFullscreen(this);

        Intent intent = getIntent();
        if (intent != null) position = intent.getIntExtra(EXTRA_POSITION, position);
        // A null intent leaves sourceType at -1, which triggers the finish below.
        sourceType = intent != null ? intent.getIntExtra(EXTRA_SOURCE_TYPE, -1) : -1;
        mediaList = MediaHolder.mediaData.getValue();
        // Clears the holder right after reading it, so the list is handed over only once.
        MediaHolder.mediaData.setValue(null);

        if (savedInstanceState != null) {
            int savedPosition = savedInstanceState.getInt(EXTRA_POSITION, -1);
            // -1 is the sentinel for "nothing saved"; any other stored value overrides the intent
            // position.
            if (savedPosition != -1) position = savedPosition;
        }

        if (sourceType == -1 || CollectionUtils.isEmpty(mediaList)) {
            // Returns before any listener or adapter setup, so nothing else in initViews runs for
            // an invalid launch.
            finish();
            return;
        }

        ((ActivityImagePreviewBinding) binding).btnBack.setOnClickListener(this);
        ((ActivityImagePreviewBinding) binding).btnPrevious.setOnClickListener(this);
        ((ActivityImagePreviewBinding) binding).btnNext.setOnClickListener(this);

        ((ActivityImagePreviewBinding) binding).flRight.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Reads the item from the pager's current index instead of currentMedia, so it
                // does not rely on onPageSelected having fired.
                int pos = ((ActivityImagePreviewBinding) binding).viewPager.getCurrentItem();
                VideoSource video = (VideoSource) adapter.getItem(pos);
                if (video == null) return;

                // Type 101 asks for confirmation and hands DeleteConfirmCallback, built with code
                // 10, to the dialog.
                if (sourceType == 101) {
                    showConfirmDialog(new DeleteConfirmCallback(ImagePreviewActivity.this, 10));
                } else if (sourceType == 102) {
                    if (video instanceof StatusItem) {
                        StatusItem statusItem = (StatusItem) video;
                        // Under type 102, only a StatusItem that is not yet saved starts the save.
                        // The save runs as an Rx map through ImageWrapMapper, and
                        // SaveImageObserver receives the outcome.
                        if (!statusItem.saved) {
                            RxSchedulers.subscribeWithError(Observable.just(statusItem).map(new ImageWrapMapper(ImagePreviewActivity.this)), ImagePreviewActivity.this)
                                    .subscribe(new SaveImageObserver(ImagePreviewActivity.this, video));
                            // Logged only when a save was actually started.
                            AnalyticsHelper.logEventWithValue(ImagePreviewActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                } else if (sourceType == 103) {
                    // Type 103 also opens the confirmation dialog, this time with
                    // InputCallbackDispatcher built with code 9.
                    showConfirmDialog(new InputCallbackDispatcher(ImagePreviewActivity.this, 9));
                } else if (sourceType == 104) {
                    if (video instanceof WhatsDeleteMediaBean) {
                        WhatsDeleteMediaBean deleteMedia = (WhatsDeleteMediaBean) video;
                        // An item that is already downloaded does nothing, which prevents saving
                        // it twice.
                        if (deleteMedia.downloaded) return;
                        // A single placeholder value runs the work in
                        // InterstitialPaidEventListener (code 7) inside map, and
                        // ShowResultObserver receives its outcome.
                        RxSchedulers.subscribeWithError(new ObservableJust<>("").map(new InterstitialPaidEventListener(ImagePreviewActivity.this, deleteMedia, 7)), ImagePreviewActivity.this)
                                .subscribe(new ShowResultObserver(ImagePreviewActivity.this));
                    }
                }
            }
        });

        ((ActivityImagePreviewBinding) binding).flShare.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                int pos = ((ActivityImagePreviewBinding) binding).viewPager.getCurrentItem();
                VideoSource video = (VideoSource) adapter.getItem(pos);
                if (video == null) return;
                // Shares the item's file URI for every type; only the analytics event that follows
                // depends on the type, and type 104 logs nothing.
                ShareUtils.shareUri(ImagePreviewActivity.this, video.getFileUriPath(ImagePreviewActivity.this));
                if (sourceType == 101) {
                    AnalyticsHelper.logEventWithValue(ImagePreviewActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                } else if (sourceType == 102 || sourceType == 103) {
                    AnalyticsHelper.logEventWithValue(ImagePreviewActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            }
        });

        ((ActivityImagePreviewBinding) binding).ivAction.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                int pos = ((ActivityImagePreviewBinding) binding).viewPager.getCurrentItem();
                VideoSource video = (VideoSource) adapter.getItem(pos);
                if (video == null) return;
                // For types 102 and 103 the action shares the StatusItem file; other item classes
                // are ignored.
                if (sourceType == 102 || sourceType == 103) {
                    if (video instanceof StatusItem) {
                        StatusFileUtils.shareFile(ImagePreviewActivity.this, video);
                        AnalyticsHelper.logEventWithValue(ImagePreviewActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                } else if (sourceType == 104) {
                    // For type 104 the same button deletes instead, after confirmation through
                    // RemoveItemCallback with code 11.
                    showConfirmDialog(new RemoveItemCallback(ImagePreviewActivity.this, 11));
                }
            }
        });

        // Ties the timer to the activity lifecycle. onRestart hides the toolbar group, the right
        // label and both arrows; onTimerChanged shows them again and recomputes the arrows.
        handlerController = new HandlerController(getLifecycle(), new HandlerController.Callback() {
            @Override
            public void onRestart() {
                ((ActivityImagePreviewBinding) binding).group.setVisibility(View.GONE);
                ((ActivityImagePreviewBinding) binding).tvRight.setVisibility(View.GONE);
                // Passing true hides both arrows regardless of position.
                updateArrowVisibility(ImagePreviewActivity.this, true);
            }

            @Override
            public void onTimerChanged() {
                ((ActivityImagePreviewBinding) binding).group.setVisibility(View.VISIBLE);
                ((ActivityImagePreviewBinding) binding).tvRight.setVisibility(View.VISIBLE);
                // Passing false shows arrows only where a neighbouring page exists.
                updateArrowVisibility(ImagePreviewActivity.this, false);
            }
        });

        ((ActivityImagePreviewBinding) binding).btnPrevious.setImageResource(SystemUtils.isRtl(this) ? R.drawable.ic_status_right : R.drawable.ic_status_left);
        ((ActivityImagePreviewBinding) binding).btnNext.setImageResource(SystemUtils.isRtl(this) ? R.drawable.ic_status_left : R.drawable.ic_status_right);
        // The source type decides the label and icons of the toolbar actions
        if (sourceType == 101) {
            ((ActivityImagePreviewBinding) binding).tvRight.setText(R.string.delete);
            ((ActivityImagePreviewBinding) binding).tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0);
        } else if (sourceType == 102) {
            ((ActivityImagePreviewBinding) binding).tvTitle.setVisibility(View.INVISIBLE);

            ((ActivityImagePreviewBinding) binding).tvRight.setText(R.string.download);
            ((ActivityImagePreviewBinding) binding).tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_img_download, 0, 0, 0);
            ((ActivityImagePreviewBinding) binding).ivAction.setImageResource(R.drawable.ic_img_repost);
            ((ActivityImagePreviewBinding) binding).ivAction.setVisibility(View.VISIBLE);
        } else if (sourceType == 103) {
            ((ActivityImagePreviewBinding) binding).tvTitle.setVisibility(View.INVISIBLE);
            ((ActivityImagePreviewBinding) binding).tvRight.setText(R.string.delete);
            ((ActivityImagePreviewBinding) binding).tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0);

            ((ActivityImagePreviewBinding) binding).ivAction.setImageResource(R.drawable.ic_img_repost);
            ((ActivityImagePreviewBinding) binding).ivAction.setVisibility(View.VISIBLE);
        } else if (sourceType == 104) {
            ((ActivityImagePreviewBinding) binding).tvTitle.setVisibility(View.VISIBLE);
            ((ActivityImagePreviewBinding) binding).tvRight.setText(R.string.download);
            ((ActivityImagePreviewBinding) binding).tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_img_download, 0, 0, 0);

            ((ActivityImagePreviewBinding) binding).ivAction.setImageResource(R.drawable.ic_delete);
            ((ActivityImagePreviewBinding) binding).ivAction.setVisibility(View.VISIBLE);
        }

        // The early return above already handled an empty list, so the else branch is the normal
        // path.
        List<VideoSource> list = mediaList;
        if (CollectionUtils.isEmpty(list)) {
            finish();
        } else {
            // Must exist before the pager callback and the click listeners ask it for items.
            adapter = new TypedFragmentPagerAdapter(this, list, 0);

            ((ActivityImagePreviewBinding) binding).viewPager.registerOnPageChangeCallback(pageChangeCallback);
            ((ActivityImagePreviewBinding) binding).viewPager.setAdapter(adapter);
            // Starts the timer once the pager has its adapter.
            handlerController.startTimer();
            ((ActivityImagePreviewBinding) binding).viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * Registered in initViews before setAdapter and setCurrentItem, so page changes caused by
     * those calls also reach it.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Restarts the timer on every scroll step, so the toolbar stays visible while the user
            // is swiping.
            handlerController.startTimer();
        }

        @Override
        public void onPageSelected(int position) {
            // Null until initViews builds the adapter; selections that arrive before that are
            // ignored.
            BaseFragmentAdapter adapter = ImagePreviewActivity.this.adapter;
            if (adapter == null) return;
            VideoSource item = (VideoSource) adapter.getItem(position);
            currentMedia = item;

            // Broadcasts the newly selected item, which can be null, to Event subscribers.
            Event.getInstance().post(ImagePreviewActivity.this, StringDecoder.decode("", ""), currentMedia);

            // A null item gives an empty title instead of a crash.
            String name = item == null ? "" : item.getVideoPreviewName();
            ((ActivityImagePreviewBinding) binding).tvTitle.setText(name);
            updateArrowVisibility(ImagePreviewActivity.this, false);
            // Refreshes the download label, because saved state differs from item to item.
            updateActionButton(item);
        }
    };

    /**
     * Lets other classes refresh the action button after an item's saved or downloaded flag
     * changes. It does nothing when the current position has no item.
     */
    public static void refreshCurrentMedia(ImagePreviewActivity activity) {
        int pos = ((ActivityImagePreviewBinding) activity.binding).viewPager.getCurrentItem();
        VideoSource video = (VideoSource) activity.adapter.getItem(pos);
        if (video != null) {
            activity.updateActionButton(video);
        }
    }

    /**
     * Works on the fragment at the current page and returns without a dialog when that fragment or
     * its image is null. The title and right label are always the delete texts, whichever callback
     * is passed. Only the right button gets a listener, which receives the callback, the fragment
     * and the position.
     */
    public final void showConfirmDialog(ConfirmCallback callback) {
        int pos = ((ActivityImagePreviewBinding) binding).viewPager.getCurrentItem();
        ImagePreviewFragment fragment = (ImagePreviewFragment) adapter.getFragment(pos);
        if (fragment == null || fragment.image == null) return;
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.title = getString(R.string.delete_file_title);
        builder.leftText = getString(R.string.cancel);
        String rightStr = getString(R.string.delete);
        PreviewClickListener listener = new PreviewClickListener(callback, fragment, pos);
        builder.rightText = rightStr;
        builder.rightListener = listener;
        CommonDialog dialog = new CommonDialog(builder);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        ((AdComponent) AdComponent.provider.get(this)).handleBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == ((ActivityImagePreviewBinding) binding).btnBack) {
            onBackPressed();
        } else if (v == ((ActivityImagePreviewBinding) binding).btnPrevious) {
            // On the first page the index becomes -1 and the click is ignored; a missing adapter
            // also ignores it.
            int index = ((ActivityImagePreviewBinding) binding).viewPager.getCurrentItem() - 1;
            int size = ((ActivityImagePreviewBinding) binding).viewPager.getAdapter() == null ? -1 : ((ActivityImagePreviewBinding) binding).viewPager.getAdapter().getItemCount();
            if (index < 0 || size == -1) return;
            ((ActivityImagePreviewBinding) binding).viewPager.setCurrentItem(index);
            // Restarts the timer after a manual page change, so the toolbar stays visible.
            handlerController.startTimer();
        } else if (v == ((ActivityImagePreviewBinding) binding).btnNext) {
            int index = ((ActivityImagePreviewBinding) binding).viewPager.getCurrentItem() + 1;
            int size = ((ActivityImagePreviewBinding) binding).viewPager.getAdapter() == null ? -1 : ((ActivityImagePreviewBinding) binding).viewPager.getAdapter().getItemCount();
            // With 5 items and current 4 the index is 5, which is not below 5, so the click is
            // ignored on the last page.
            if (size == -1 || index >= size) return;
            ((ActivityImagePreviewBinding) binding).viewPager.setCurrentItem(index);
            handlerController.startTimer();
        }
    }

    /**
     * When force is false, both arrows are recomputed from the pager position. For example, with 3
     * items and current 0, hasPrevious is false and hasNext is true, so only the next arrow shows.
     */
    public static void updateArrowVisibility(ImagePreviewActivity activity, boolean force) {
        if (force) {
            ((ActivityImagePreviewBinding) activity.binding).btnPrevious.setVisibility(View.GONE);
            ((ActivityImagePreviewBinding) activity.binding).btnNext.setVisibility(View.GONE);
            return;
        }
        BaseFragmentAdapter adapter = activity.adapter;
        // Returns with the arrows unchanged when there is no adapter or no item.
        if (adapter == null || adapter.getItemCount() == 0) return;

        int current = ((ActivityImagePreviewBinding) activity.binding).viewPager.getCurrentItem();
        int size = activity.adapter.getItemCount();

        boolean hasPrevious = (current - 1) >= 0 && (current - 1) < size;
        boolean hasNext = (current + 1) >= 0 && (current + 1) < size;

        AppLogger.logDebug(hasPrevious + StringDecoder.decode("", "") + hasNext);

        ((ActivityImagePreviewBinding) activity.binding).btnPrevious.setVisibility(hasPrevious ? View.VISIBLE : View.GONE);
        ((ActivityImagePreviewBinding) activity.binding).btnNext.setVisibility(hasNext ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // Unregisters the callback, which holds a reference back to this activity.
        super.onDestroy();
        ((ActivityImagePreviewBinding) binding).viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the position only when a list was loaded; otherwise initViews finds -1 and keeps
        // the intent position.
        if (CollectionUtils.isNotEmpty(mediaList)) {
            outState.putInt(EXTRA_POSITION, ((ActivityImagePreviewBinding) binding).viewPager.getCurrentItem());
        }
    }

    /**
     * Types 101 and 103 have no download state, so the button keeps its initial delete label.
     * Types 102 and 104 switch the icon and the text on the item's saved or downloaded flag.
     */
    public final void updateActionButton(VideoSource media) {
        if (sourceType == 101) {
            return;
        } else if (sourceType == 102) {
            if (media instanceof StatusItem) {
                boolean isSaved = ((StatusItem) media).saved;
                ((ActivityImagePreviewBinding) binding).tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(isSaved ? R.drawable.ic_img_download_successful : R.drawable.ic_img_download, 0, 0, 0);
                ((ActivityImagePreviewBinding) binding).tvRight.setText(isSaved ? R.string.downloaded : R.string.download);
                ((ActivityImagePreviewBinding) binding).flRight.requestLayout();
            }
        } else if (sourceType == 103) {
            return;
        } else if (sourceType == 104) {
            if (media instanceof WhatsDeleteMediaBean) {
                boolean saved = ((WhatsDeleteMediaBean) media).downloaded;
                ((ActivityImagePreviewBinding) binding).tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(saved ? R.drawable.ic_img_download_successful : R.drawable.ic_img_download, 0, 0, 0);
                ((ActivityImagePreviewBinding) binding).tvRight.setText(saved ? R.string.downloaded : R.string.download);
                ((ActivityImagePreviewBinding) binding).flRight.requestLayout();
            }
        }
    }

    /**
     * Implemented by the callbacks passed to showConfirmDialog; it receives the media item and its
     * pager position.
     */
    public interface ConfirmCallback {
        void onItemConfirmed(VideoSource media, int currentPosition);
    }
}
