/*
 * Shows a full-screen, swipeable pager of videos and lets the user act on the one on screen.
 * launch passes the list through the shared MediaHolder value and sends the start index and action
 * mode as intent extras. initViews takes that list, clears the holder, prefers a list saved in the
 * instance state, and finishes when the mode or the list is missing. The page-change callback
 * keeps currentMedia, the title, the prev/next buttons and the action label in step with the
 * pager, and starts playback on the new page's fragment. The action mode (101 to 104) decides the
 * bottom bar's label and what the bottom, share and repost buttons do, while the lifecycle methods
 * pause, resume and finally release the shared VideoPlayerManager player.
 */
package whatsapp.scan.whatscan.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import actions.ActionListener;
import app.adapter.ChoiceFragmentPagerAdapter;
import ads.AdComponent;
import viewbinding.ViewBinder;
import collections.CollectionUtils;
import app.base.BaseBindingActivity;
import app.ui.binding.ActivityVideoPreviewBinding;
import app.ui.binding.VideoPlayerBinding;
import app.dialog.CommonDialog;
import app.dialog.RateDialog;
import app.dispatch.TaskDispatcher;
import statusfiles.StatusFileUtils;
import integrity.FingerprintChecker;
import app.dispatch2.CallbackHandler;
import app.dispatch2.DispatchAdapter;
import holder.MediaHolder;
import io.reactivex.Observable;
import player.VideoPlayerManager;
import video.preview.ReloadVideoObserver;
import video.preview.SaveVideoObserver;
import video.preview.ShareVideoFunction;
import video.preview.VideoPreviewFragment;
import video.preview.VideoSource;
import app.rx.schedulers.RxSchedulers;
import integrity.SignatureChecker;
import app.keys.StatusItem;
import strings.StringDecoder;
import tasks.ActivityTask;
import views.ViewUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.ui.activity.audio.DeleteDialogListener;
import whatsapp.scan.whatscan.ui.handler.HandlerController;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.AudioPlayer;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.RatingPrompt;
import whatsapp.scan.whatscan.util.ShareUtils;
import whatsapp.scan.whatscan.util.StatusBarUtils;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Acts as its own click listener for the back, previous and next buttons, and as the RateDialog
 * listener, so rating-dialog outcomes come back through onDismissed, onNotReallyClicked and
 * onGoodClicked.
 */
public class VideoPreviewActivity extends BaseBindingActivity implements View.OnClickListener, RateDialog.RateDialogListener {
    /**
     * Intent extra key for the start page; onSaveInstanceState and initViews also reuse it as the
     * bundle key for the restored page.
     */
    public static final String EXTRA_POSITION=StringDecoder.decode("", "");
    /**
     * Intent extra key for the action mode; initViews finishes the screen when it is absent,
     * because the default read is -1.
     */
    public static final String EXTRA_ACTION_TYPE=StringDecoder.decode("", "");
    /**
     * Page shown first; the intent extra overrides it, and a saved position other than -1
     * overrides both.
     */
    public int startIndex = 0;
    /**
     * Action mode; -1 means none was given, and any value other than 101 to 104 leaves the buttons
     * with no behaviour.
     */
    public int actionType = -1;
    /**
     * Items backing the pager; it is also written to the saved state so a recreated activity can
     * rebuild the same pages.
     */
    public List<VideoSource> mediaList;
    /**
     * Only onPageSelected changes this field; the button handlers read the pager's current item
     * directly instead.
     */
    public VideoSource currentMedia;
    /**
     * Stays null until initViews gets past its early finish, so code that runs earlier has to
     * guard against it.
     */
    public ChoiceFragmentPagerAdapter pagerAdapter;
    /**
     * Starts at -1 so that the first selection, even of page 0, is never treated as a repeat.
     */
    public int lastPageIndex = -1;
    public HandlerController handlerController;
    /**
     * Runs on every page selection, including the initial jump to startIndex.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        public void onPageSelected(int position) {

            if(VideoPlayerManager.getInstance().index>=0){
                VideoPlayerManager.getInstance().key.equals(StringDecoder.decode("", ""));
            }

            // With no adapter there is no item to look up, so the views are left as they are.
            if (pagerAdapter == null) {
                return;
            }

            // A repeated selection of the same page is ignored, so the event is not posted twice
            // and playback is not restarted.
            if (lastPageIndex == position) {
                AppLogger.logDebug(StringDecoder.decode("", ""));
                return;
            }

            lastPageIndex = position;
            // The adapter holds the same VideoSource list, so the item at the selected position is
            // cast back to VideoSource.
            currentMedia = (VideoSource) pagerAdapter.getItem(position);
            // Broadcasts the newly shown item through the shared Event bus, with this activity as
            // the sender.
            Event.getInstance().post(VideoPreviewActivity.this, StringDecoder.decode("", ""), currentMedia);
            // A null item gives an empty title rather than a crash.
            String videoName = currentMedia == null ? "" : currentMedia.getVideoPreviewName();
            ((ActivityVideoPreviewBinding) binding).titleView.setText(videoName);

            // Passing false shows or hides each arrow according to whether a neighbouring page
            // exists.
            updateNavButtons(VideoPreviewActivity.this,false);

            ((ActivityVideoPreviewBinding) binding).root.post(new Runnable() {
                @Override
                public void run() {
                    // The fragment may not have been created yet, or its view may be gone; both
                    // cases skip starting playback.
                    VideoPreviewFragment fragment = (VideoPreviewFragment) pagerAdapter.getFragment(position);
                    if (fragment == null) {
                        return;
                    }
                    if (((VideoPreviewFragment) fragment).binding == null) {
                        return;
                    }
                    ((VideoPlayerBinding) ((VideoPreviewFragment) fragment).binding).player.startPlayLogic();
                }
            });

            // Refreshes the downloaded/download state of the label for the item now shown.
            updateActionLabel(currentMedia);
        }
    };

    static {
        StringDecoder.decode("", "");
    }


    /**
     * Entry point that opens this screen over the given list, starting at position in the given
     * action mode.
     */
    public static void launch(Context context, List<VideoSource> mediaList,
                              int position, int action) {
        // An empty or null list starts nothing, because initViews would finish at once anyway.
        if (CollectionUtils.isEmpty(mediaList)) {
            return;
        }
        // Pauses the shared audio player before video playback takes over.
        AudioPlayer.getInstance().pause();
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_ACTION_TYPE, action);

        // The list is handed over through the shared holder instead of the intent, and it is set
        // before startActivity so it is ready when initViews reads it.
        MediaHolder.mediaData.setValue(mediaList);
        context.startActivity(intent);
    }

    /**
     * Calls the base back handling directly, skipping this class's override, so the rating prompt,
     * the player check and the ad notification do not run a second time.
     */
    @Override
    public void onDismissed() {
        super.onBackPressed();
    }

    @NonNull
    @Override
    public ViewBinder createBinding(@NonNull LayoutInflater inflater) {
        // Inflates the layout and looks up each required child in turn; missingId always holds the
        // id of the lookup in progress, so a failure can name the first view that was not found.
        View view = inflater.inflate(R.layout.activity_video_preview, null, false);
        // Example: if fl_back is found but fl_bottom is not, missingId has already moved on to
        // fl_bottom when the nesting falls through, and the exception names fl_bottom.
        int missingId = R.id.fl_back;
        FrameLayout backLayout = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_back);
        if (backLayout != null) {
            missingId = R.id.fl_bottom;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.fl_bottom);
            if (bottomLayout != null) {
                missingId = R.id.fl_right;
                FrameLayout rightLayout = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_right);
                if (rightLayout != null) {
                    missingId = R.id.fl_shadow_bottom;
                    FrameLayout shadowBottomLayout = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_shadow_bottom);
                    if (shadowBottomLayout != null) {
                        missingId = R.id.fl_shadow_top;
                        FrameLayout shadowTopLayout = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_shadow_top);
                        if (shadowTopLayout != null) {
                            missingId = R.id.fl_share;
                            FrameLayout shareLayout = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_share);
                            if (shareLayout != null) {
                                missingId = R.id.group;
                                Group group = (Group) ViewUtils.findChildViewById(view, R.id.group);
                                if (group != null) {
                                    missingId = R.id.iv_action;
                                    ImageView actionView = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_action);
                                    if (actionView != null) {
                                        missingId = R.id.iv_back;
                                        ImageView backView = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_back);
                                        if (backView != null) {
                                            missingId = R.id.iv_last;
                                            ImageView lastView = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_last);
                                            if (lastView != null) {
                                                missingId = R.id.iv_next;
                                                ImageView nextView = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_next);
                                                if (nextView != null) {
                                                    missingId = R.id.ll_tool_bar;
                                                    LinearLayoutCompat toolBar = (LinearLayoutCompat) ViewUtils.findChildViewById(view,
                                                            R.id.ll_tool_bar);
                                                    if (toolBar != null) {
                                                        missingId = R.id.tv_right;
                                                        TextView rightText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_right);
                                                        if (rightText != null) {
                                                            missingId = R.id.tv_title;
                                                            TextView titleText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                                                            if (titleText != null) {
                                                                missingId = R.id.view_pager;
                                                                ViewPager2 viewPager = (ViewPager2) ViewUtils.findChildViewById(view,
                                                                        R.id.view_pager);
                                                                if (viewPager != null) {
                                                                    // Reached only when every child was found; the root
                                                                    // is cast to ConstraintLayout, so the layout root
                                                                    // must be one.
                                                                    return new ActivityVideoPreviewBinding((ConstraintLayout) view, backLayout,
                                                                            bottomLayout, rightLayout, shadowBottomLayout, shadowTopLayout, shareLayout,
                                                                            group, actionView, backView, lastView, nextView, toolBar,
                                                                            rightText, titleText, viewPager);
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
        }
        // Resolves the id to its full resource name in the form package:type/entry, so the error
        // message is readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {

        // Compare a slice of the signature value with the expected bytes
        {
            try {
                // Takes the 31 characters from index 275 up to 306; a shorter value throws an
                // index exception, which the catch below handles.
                String realSig = SignatureChecker.readSignature(this).substring(275, 306);
                byte[] base = realSig.getBytes(StandardCharsets.UTF_8);
                // Reference bytes that the slice is compared against, byte by byte.
                byte[] embedded = "".getBytes(StandardCharsets.UTF_8);

                // The parity of the clock picks between a check of a random-length prefix and a
                // comparison of the whole array.
                if (System.currentTimeMillis() % 2 == 0) {
                    // nextInt(origin, bound) excludes the bound, so with 31 bytes n falls in 0 to
                    // 14 and the loop compares between 1 and 15 leading bytes.
                    int n = SignatureChecker.random.nextInt(0, base.length / 2);
                    // diff keeps the sentinel 0x8000000 while the bytes match and becomes 16 at
                    // the first mismatch; XOR with the sentinel is then 0 only when nothing
                    // changed, for example 16 ^ 0x8000000 is not 0.
                    int diff = 0x8000000;
                    for (int i = 0; i <= n; i++) {
                        if (base[i] != embedded[i]) {
                            diff = 16;
                            break;
                        }
                    }
                    if ((diff ^ 0x8000000) != 0) {
                        SignatureChecker.reportTampering();
                        // throw null raises a NullPointerException inside the try, so the catch
                        // below also runs: it reports again and throws a new NullPointerException
                        // out of initViews.
                        throw null;
                    }
                } else {
                    // The full path needs equal length and equal content.
                    if (!Arrays.equals(embedded, base)) {
                        SignatureChecker.reportTampering();
                        throw null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                SignatureChecker.reportTampering();
                throw null;
            }
        }

        // Same comparison against the fingerprint value
        {
            try {
                // Takes 31 characters from index 381 up to 412 of the fingerprint value, and
                // follows the same two paths and the same failure handling as the block above.
                String realSource = FingerprintChecker.readFingerprint(this).substring(381, 412);
                byte[] base = realSource.getBytes(StandardCharsets.UTF_8);
                byte[] embedded = "".getBytes(StandardCharsets.UTF_8);
                if (System.currentTimeMillis() % 2 == 0) {
                    int n = FingerprintChecker.random.nextInt(0, base.length / 2);
                    int diff = 0x8000000;
                    for (int i = 0; i <= n; i++) {
                        if (base[i] != embedded[i]) {
                            diff = 16;
                            break;
                        }
                    }
                    if ((diff ^ 0x8000000) != 0) {
                        FingerprintChecker.reportTampering();
                        throw null;
                    }
                } else {
                    if (!Arrays.equals(embedded, base)) {
                        FingerprintChecker.reportTampering();
                        throw null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FingerprintChecker.reportTampering();
                throw null;
            }
        }

        // Applies the status bar inset to the spacer view before switching to fullscreen, so the
        // toolbar stays clear of the status bar.
        StatusBarUtils.applyStatusBarInset(this, ((ActivityVideoPreviewBinding) binding).statusBarView);
        StatusBarUtils.enableFullscreen(this);

        Intent intent = getIntent();
        // With no intent, the current default of 0 is kept.
        startIndex = (intent != null) ? intent.getIntExtra(EXTRA_POSITION, startIndex) : startIndex;
        actionType = (intent != null) ? intent.getIntExtra(EXTRA_ACTION_TYPE, -1) : -1;
        // Takes the list handed over by launch and clears the holder, so a later launch cannot
        // pick up this list by mistake.
        mediaList = MediaHolder.mediaData.getValue();
        MediaHolder.mediaData.setValue(null);
        // A list saved by onSaveInstanceState wins over the holder; its saved page is used only
        // when it was stored, since -1 marks a missing value.
        if (savedInstanceState != null) {
            ArrayList saveMediaList = savedInstanceState.getParcelableArrayList(StringDecoder.decode("", ""));
            if (CollectionUtils.isNotEmpty(saveMediaList)) {
                mediaList = saveMediaList;
                int position = savedInstanceState.getInt(EXTRA_POSITION, -1);
                if (position != -1) {
                    startIndex = position;
                }
            }
        }
        // Finishes when there is no mode or no items; the return stops the listeners below from
        // being wired to a pager that has no adapter.
        if (actionType == -1||CollectionUtils.isEmpty(mediaList)) {
            finish();
            return;
        }
        ((ActivityVideoPreviewBinding) binding).backButton.setOnClickListener(this);
        ((ActivityVideoPreviewBinding) binding).previousButton.setOnClickListener(this);
        ((ActivityVideoPreviewBinding) binding).nextButton.setOnClickListener(this);

        ((ActivityVideoPreviewBinding) binding).bottomBar.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Reads the item from the pager's current position rather than from currentMedia.
                int currentItem = ((ActivityVideoPreviewBinding) binding).viewPager.getCurrentItem();
                VideoSource music = (VideoSource) pagerAdapter.getItem(currentItem);
                if (music == null)
                    return;
                switch (actionType) {
                    case 101:
                        showConfirmDialog(new TaskDispatcher(VideoPreviewActivity.this, 8));
                        break;
                    case 103:
                        showConfirmDialog(new CallbackHandler(VideoPreviewActivity.this, 13));
                        break;
                    case 102:
                        // Items that are not StatusItem, or that are already saved, are ignored,
                        // so a second tap does not save twice.
                        if (music instanceof StatusItem) {
                            if (!((StatusItem) music).saved) {
                                // The item is mapped through ShareVideoFunction inside the Rx
                                // chain, and SaveVideoObserver receives the result together with
                                // the original item.
                                RxSchedulers.subscribeWithError(Observable.just((StatusItem) music)
                                        .map(new ShareVideoFunction(VideoPreviewActivity.this)), VideoPreviewActivity.this)
                                        .subscribe(new SaveVideoObserver(VideoPreviewActivity.this, music));
                                AnalyticsHelper.logEventWithValue(VideoPreviewActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            }
                        }
                        break;
                    case 104:
                        if (music instanceof WhatsDeleteMediaBean) {
                            // Only items not yet downloaded start the chain; the empty-string
                            // source only triggers DispatchAdapter, which carries the bean itself.
                            if (!((WhatsDeleteMediaBean) music).downloaded) {
                                RxSchedulers.subscribeWithError(Observable.just("")
                                        .map(new DispatchAdapter(VideoPreviewActivity.this, (WhatsDeleteMediaBean) music, 10)), VideoPreviewActivity.this)
                                        .subscribe(new ReloadVideoObserver(VideoPreviewActivity.this));
                            }
                        }
                        break;
                }

            }
        });
        ((ActivityVideoPreviewBinding) binding).shareButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int currentItem = ((ActivityVideoPreviewBinding) binding).viewPager.getCurrentItem();
                VideoSource music = (VideoSource) pagerAdapter.getItem(currentItem);
                if (music == null)
                    return;
                ShareUtils.shareUri(VideoPreviewActivity.this, music.getFileUriPath(VideoPreviewActivity.this));
                switch (actionType) {
                    case 101:
                        AnalyticsHelper.logEventWithValue(VideoPreviewActivity.this,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        break;
                    case 102:
                    case 103:
                        AnalyticsHelper.logEventWithValue(VideoPreviewActivity.this,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        break;
                }
            }
        });
        ((ActivityVideoPreviewBinding) binding).repostButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int currentItem = ((ActivityVideoPreviewBinding) binding).viewPager.getCurrentItem();
                VideoSource music = (VideoSource) pagerAdapter.getItem(currentItem);
                if (music == null)
                    return;
                switch (actionType) {
                    case 101:
                        break;
                    case 102:
                    case 103:
                        if (music instanceof StatusItem) {
                            StatusFileUtils.shareFile(VideoPreviewActivity.this, music);
                            AnalyticsHelper.logEventWithValue(VideoPreviewActivity.this,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }
                        break;
                    case 104:
                        showConfirmDialog(new ActionListener(VideoPreviewActivity.this, 13));
                        break;
                }

            }
        });

        // Bound to this activity's lifecycle; onRestart hides the controls and the arrows, and
        // onTimerChanged shows them again, and each forwards to the current page's fragment.
        handlerController = new HandlerController(getLifecycle(), new HandlerController.Callback() {
            @Override
            public void onRestart() {
                ((ActivityVideoPreviewBinding) binding).controls.setVisibility(View.GONE);
                updateNavButtons(VideoPreviewActivity.this,true);
                // Each forward needs the fragment, its binding and its cover view to exist;
                // otherwise only the activity's own views change.
                VideoPreviewFragment fragment = (VideoPreviewFragment) pagerAdapter.getFragment(((ActivityVideoPreviewBinding) binding).viewPager.getCurrentItem());
                if (fragment == null) {
                    return;
                }
                if (((VideoPreviewFragment) fragment).binding == null) {
                    return;
                }
                if (((VideoPlayerBinding) ((VideoPreviewFragment) fragment).binding).cover == null) {
                    return;
                }
                ((VideoPreviewFragment) fragment).onRestart();
            }

            @Override
            public void onTimerChanged() {
                ((ActivityVideoPreviewBinding) binding).controls.setVisibility(View.VISIBLE);
                updateNavButtons(VideoPreviewActivity.this,false);
                VideoPreviewFragment fragment = (VideoPreviewFragment) pagerAdapter.getFragment(((ActivityVideoPreviewBinding) binding).viewPager.getCurrentItem());
                if (fragment == null) {
                    return;
                }
                if (((VideoPreviewFragment) fragment).binding == null) {
                    return;
                }
                if (((VideoPlayerBinding) ((VideoPreviewFragment) fragment).binding).cover == null) {
                    return;
                }
                ((VideoPreviewFragment) fragment).onTimerChanged();
            }
        });

        ((ActivityVideoPreviewBinding) binding).previousButton.setImageResource(SystemUtils.isRtl(this)
                ? R.drawable.ic_status_right
                : R.drawable.ic_status_left);

        ((ActivityVideoPreviewBinding) binding).nextButton.setImageResource(SystemUtils.isRtl(this)
                ? R.drawable.ic_status_left
                : R.drawable.ic_status_right);

        // Sets up the bottom bar for the mode; 102 and 103 use INVISIBLE for the title so it keeps
        // its space, and 102 to 104 show the repost button, with a delete icon in 104.
        switch (actionType) {
            case 101:
                ((ActivityVideoPreviewBinding) binding).actionLabel.setText(R.string.delete);
                ((ActivityVideoPreviewBinding) binding).actionLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0);
                break;

            case 102:
                ((ActivityVideoPreviewBinding) binding).titleView.setVisibility(View.INVISIBLE);
                ((ActivityVideoPreviewBinding) binding).actionLabel.setText(R.string.download);
                ((ActivityVideoPreviewBinding) binding).actionLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_img_download, 0, 0, 0);
                ((ActivityVideoPreviewBinding) binding).repostButton.setImageResource(R.drawable.ic_img_repost);
                ((ActivityVideoPreviewBinding) binding).repostButton.setVisibility(View.VISIBLE);
                break;

            case 103:
                ((ActivityVideoPreviewBinding) binding).titleView.setVisibility(View.INVISIBLE);
                ((ActivityVideoPreviewBinding) binding).actionLabel.setText(R.string.delete);
                ((ActivityVideoPreviewBinding) binding).actionLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0);
                ((ActivityVideoPreviewBinding) binding).repostButton.setImageResource(R.drawable.ic_img_repost);
                ((ActivityVideoPreviewBinding) binding).repostButton.setVisibility(View.VISIBLE);
                break;

            case 104:
                ((ActivityVideoPreviewBinding) binding).titleView.setVisibility(View.VISIBLE);
                ((ActivityVideoPreviewBinding) binding).actionLabel.setText(R.string.download);
                ((ActivityVideoPreviewBinding) binding).actionLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_img_download, 0, 0, 0);
                ((ActivityVideoPreviewBinding) binding).repostButton.setImageResource(R.drawable.ic_delete);
                ((ActivityVideoPreviewBinding) binding).repostButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

        if (CollectionUtils.isEmpty(mediaList)) {
            return;
        }
        // Built only after the mode and list checks above, so pagerAdapter is non-null from here
        // on.
        pagerAdapter = new ChoiceFragmentPagerAdapter(this, mediaList,
                0);
        ((ActivityVideoPreviewBinding) binding).viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        ((ActivityVideoPreviewBinding) binding).viewPager.setAdapter(pagerAdapter);
        ((ActivityVideoPreviewBinding) binding).viewPager.setOffscreenPageLimit(10);
        ((ActivityVideoPreviewBinding) binding).viewPager.registerOnPageChangeCallback(pageChangeCallback);
        ((ActivityVideoPreviewBinding) binding).viewPager.setCurrentItem(startIndex, false);
    }

    // Shows whether the given item has already been saved
    public final void updateActionLabel(VideoSource musicItem) {

        // Modes 101 and 103 keep the delete label set in initViews; only the download modes switch
        // between the downloaded and download states.
        switch (actionType) {
            case 101:
                break;

            case 102:
                if (musicItem instanceof StatusItem) {
                    // Despite its name, deleted holds the saved flag; true shows the downloaded
                    // text and the success icon.
                    boolean deleted = ((StatusItem) musicItem).saved;
                    ((ActivityVideoPreviewBinding) binding).actionLabel.setText(deleted ? R.string.downloaded : R.string.download);
                    ((ActivityVideoPreviewBinding) binding).actionLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            deleted ? R.drawable.ic_img_download_successful : R.drawable.ic_img_download,
                            0, 0, 0);
                }
                break;

            case 103:
                break;

            case 104:
                if (musicItem instanceof WhatsDeleteMediaBean) {
                    boolean deleted = ((WhatsDeleteMediaBean) musicItem).downloaded;
                    ((ActivityVideoPreviewBinding) binding).actionLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            deleted ? R.drawable.ic_img_download_successful : R.drawable.ic_img_download,
                            0, 0, 0);
                    ((ActivityVideoPreviewBinding) binding).actionLabel.setText(deleted ? R.string.downloaded : R.string.download);
                    ((ActivityVideoPreviewBinding) binding).bottomBar.requestLayout();
                }
                break;

        }

    }

    /**
     * Static helper that refreshes the label for whatever page is current; it reads pagerAdapter
     * without a null check, so it must only be used after initViews has built the adapter.
     */
    public static void refreshCurrentItem(VideoPreviewActivity activity) {
        int currentMusicPosition = ((ActivityVideoPreviewBinding) activity.binding).viewPager.getCurrentItem();
        VideoSource currentMusic = (VideoSource) activity.pagerAdapter.getItem(currentMusicPosition);
        if (currentMusic != null) {
            activity.updateActionLabel(currentMusic);
        }
    }

    /**
     * Asks before deleting the current item; the given listener goes into DeleteDialogListener
     * together with the item and its position, and only the right-hand button triggers it.
     */
    public final void showConfirmDialog(OnMediaActionListener onMediaActionListener) {
        int currentMusicPosition = ((ActivityVideoPreviewBinding) binding).viewPager.getCurrentItem();
        VideoSource currentMusic = (VideoSource) pagerAdapter.getItem(currentMusicPosition);
        if (currentMusic == null)
            return;
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.title = getString(R.string.delete_file_title);
        builder.leftText = getString(R.string.cancel);
        // Captures the item and index at the moment the dialog opens, so a later page change does
        // not change the target.
        DeleteDialogListener rightClickListener = new DeleteDialogListener(onMediaActionListener, currentMusic, currentMusicPosition,1);
        builder.rightText = getString(R.string.delete);
        builder.rightListener = rightClickListener;
        CommonDialog commonDialog = new CommonDialog(builder);
        commonDialog.show();
        // Pauses the current page's player while the dialog is shown; a missing fragment leaves
        // playback running.
        VideoPreviewFragment fragment = (VideoPreviewFragment) pagerAdapter.getFragment(((ActivityVideoPreviewBinding) binding).viewPager.getCurrentItem());
        if (fragment == null) {
            return;
        }
        ((VideoPlayerBinding) ((VideoPreviewFragment) fragment).binding).player.onVideoPause();
    }

    @Override
    public void onBackPressed() {
        // Order matters: the player may consume the press first, then a rating dialog may take
        // over (and finishes later through onDismissed), and only after that are the ads notified
        // and the screen closed.
        if (VideoPlayerManager.handleBackPress(this)) return;
        if(RatingPrompt.showRatingDialog(this, this)){
            return;
        }
        ((AdComponent) AdComponent.factory.get(this)).notifyBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == ((ActivityVideoPreviewBinding) binding).backButton) {
            onBackPressed();

        } else if (v == ((ActivityVideoPreviewBinding) binding).previousButton) {
            // Previous: moves only when a page exists before the current one; for example, from
            // page 0 the target is -1 and nothing happens.
            int target = ((ActivityVideoPreviewBinding) binding).viewPager.getCurrentItem() - 1;
            int count = ((ActivityVideoPreviewBinding) binding).viewPager.getAdapter() == null ? -1 : ((ActivityVideoPreviewBinding) binding).viewPager.getAdapter().getItemCount();

            if (target >= 0 && count != -1) {
                ((ActivityVideoPreviewBinding) binding).viewPager.setCurrentItem(target);
                // Restarts the HandlerController timer after a manual page change.
                handlerController.startTimer();
            }
        } else if (v == ((ActivityVideoPreviewBinding) binding).nextButton) {
            int target = ((ActivityVideoPreviewBinding) binding).viewPager.getCurrentItem() + 1;
            int count = ((ActivityVideoPreviewBinding) binding).viewPager.getAdapter() == null ? -1 : ((ActivityVideoPreviewBinding) binding).viewPager.getAdapter().getItemCount();
            // Next: moves only while the target is below the item count; for example, with 3 items
            // and current page 2, the target 3 is rejected.
            if (count != -1 && target < count) {
                ((ActivityVideoPreviewBinding) binding).viewPager.setCurrentItem(target);
                handlerController.startTimer();
            }
        }
    }

    /**
     * hide=true hides both arrows whatever the position; otherwise each arrow shows only when a
     * neighbouring page exists.
     */
    public static void updateNavButtons(VideoPreviewActivity activity, boolean hide) {
        if (hide) {
            ((ActivityVideoPreviewBinding) activity.binding).previousButton.setVisibility(View.GONE);
            ((ActivityVideoPreviewBinding) activity.binding).nextButton.setVisibility(View.GONE);
            return;
        }
        // With no adapter or no items, visibility is left unchanged.
        if (activity.pagerAdapter == null || activity.pagerAdapter.getItemCount() == 0) return;

        int current = ((ActivityVideoPreviewBinding) activity.binding).viewPager.getCurrentItem();
        int count = activity.pagerAdapter.getItemCount();

        // Example: with count 3 and current 0, only next shows; with current 2, only previous
        // shows; with current 1, both show.
        boolean hasPrev = (current - 1) >= 0 && (current - 1) < count;
        boolean hasNext = (current + 1) >= 0 && (current + 1) < count;

        ((ActivityVideoPreviewBinding) activity.binding).previousButton.setVisibility(hasPrev ? View.VISIBLE : View.GONE);
        ((ActivityVideoPreviewBinding) activity.binding).nextButton.setVisibility(hasNext ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ActivityVideoPreviewBinding) binding).viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        VideoPlayerManager.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses through the player's listener when one is set; otherwise there is nothing to
        // pause.
        if(VideoPlayerManager.getInstance().listener()!=null){
            VideoPlayerManager.getInstance().listener().onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the current page's fragment exists and is not waiting to start
        // playback itself, so that start is not duplicated.
        if(pagerAdapter!=null){
            VideoPreviewFragment videoPreviewFragment =(VideoPreviewFragment) pagerAdapter.getFragment(((ActivityVideoPreviewBinding) binding).viewPager.getCurrentItem());
            if(videoPreviewFragment!=null&&!videoPreviewFragment.isPendingPlay){
                if(VideoPlayerManager.getInstance().listener()!=null){
                    VideoPlayerManager.getInstance().listener().onVideoResume(false);
                }
            }
        }
    }


    /**
     * Callback that the delete confirmation invokes with the chosen item and its pager index;
     * TaskDispatcher, CallbackHandler and ActionListener are passed in as implementations.
     */
    public interface OnMediaActionListener {
        void onMediaAction(VideoSource musicItem, int index);
    }



    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page and a copy of the list only when there are items; initViews reads both
        // back, and putParcelableArrayList requires the items to be Parcelable.
        if (CollectionUtils.isNotEmpty(mediaList)) {
            outState.putInt(EXTRA_POSITION, ((ActivityVideoPreviewBinding) binding).viewPager.getCurrentItem());
            outState.putParcelableArrayList(StringDecoder.decode("", ""), new ArrayList<>(mediaList));
        }
    }

    @Override
    public void onNotReallyClicked() {
        // A negative rating opens the feedback screen and closes this one.
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onGoodClicked() {
        // A positive rating hands an ActivityTask for this activity to the feedback prompt.
        RatingPrompt.showFeedbackPrompt(this, new ActivityTask(this, 7), 1);
    }

}
