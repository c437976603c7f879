/*
 * Shows the stored message history of one chat group, which arrives as a serialized ChatGroupBean
 * in the launching Intent. Users can select messages to copy, delete or tag as deleted, and a
 * switch filters the list down to tagged messages. initViews reads the group, builds the
 * RecyclerView and adapter, then calls loadMessages, which queries one page at a time and prepends
 * each page above what is already shown. isLoading, hasMore and pageOffset control paging, while
 * allMessages and savedScrollPosition hold the unfiltered list and position while the switch is
 * on. Edit mode hides the header and shows the toolbar actions, and updateToolbar adjusts those
 * actions to the current selection.
 */
package whatsapp.scan.whatscan.ui.activity.whatsdelete.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.n0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.reactivex.internal.operators.observable.ObservableDoFinally;

import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import action.ActivityAction;

import app.base.BaseBindingActivity;

import app.decoration.SpacingDecoration;

import strings.StringDecoder;

import collections.CollectionUtils;

import androidx.core.content.ContextCompat;

import app.dao.CacheDaoImpl;

import app.ui.binding.ActivityChatDetailBinding;

import app.db.CacheDbHelper;
import app.db.MediaPageQuery;

import app.deletechat.DateHeaderScrollListener;
import app.deletechat.DeleteChatClickListener;
import app.deletechat.DeleteResultObserver;
import app.deletechat.NoOpObserver;

import app.dialog.CommonDialog;

import io.reactivex.disposables.Disposable;

import androidx.core.graphics.drawable.DrawableCompat;

import func.DaoFunction;

import views.ViewUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import integrity.SignatureChecker;

import editmode.EditModeListener;

import app.keys.PagedResult;

import io.reactivex.internal.operators.observable.ObservableJust;

import io.reactivex.Observable;

import app.rx.schedulers.RxSchedulers;

import integrity.ActivitySetup;

import kotlin.text.Charsets;

import app.ui.TabConfigurator;
import ui.UpdateTask;

import viewbinding.ViewBinder;

import whatsapp.scan.whatscan.ads.banner.BottomNativeBannerLifeCycle;
import whatsapp.scan.whatscan.bean.ChatGroupBean;
import whatsapp.scan.whatscan.bean.type.ChatSupportApp;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteChatDetailListAdapter;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Displays the message history for a single WhatsApp chat, including deleted messages.
 */
public class WhatsDeleteChatDetailActivity extends BaseBindingActivity<ActivityChatDetailBinding> implements View.OnClickListener,
        EditModeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Intent extra key under which the launching screen stores the serialized ChatGroupBean;
     * initViews reads the group back with getSerializableExtra using this key.
     */
    public static final String EXTRA_CHAT_GROUP = StringDecoder.decode("", "");

    /**
     * Set once in initViews from the Intent. Its groupName is the default title and the query key
     * for every page, so it must be non-null before setEditMode(false) or loadMessages runs.
     */
    public ChatGroupBean chatGroup;
    /**
     * Copied from chatGroup and may be null. It picks the default avatar (group or account) and,
     * when present, is passed to the DAO at start-up.
     */
    public ChatMessage lastChatMessage;
    /**
     * Zero-based page index passed to MediaPageQuery. It only advances when a page returns data,
     * so an empty response never skips a page. A value of 0 in a response marks the first load.
     */
    public int pageOffset = 0; // Tracks the current page for pagination
    /**
     * While true, loadMessages refuses to page, updateToolbar reacts to selection changes, and the
     * back button leaves edit mode instead of the screen.
     */
    public boolean isEditMode = false;
    /**
     * Starts true and becomes false once the adapter holds at least the reported total, or once a
     * page comes back empty. After that, loadMessages returns immediately.
     */
    public boolean hasMore = true;
    /**
     * Snapshot of the adapter's full list, taken when the tag filter switch turns on and handed
     * back to the adapter when it turns off.
     */
    public List<ChatMessage> allMessages = null;
    public SimpleDateFormat dateFormat = null;
    /**
     * Set to true just before a page query is built. loadMessages will not start a second query
     * while it stays true.
     */
    public boolean isLoading = false;
    /**
     * Set by hideSwitchAnimation and cleared by a runnable posted 500 ms later.
     */
    public boolean isAnimating = false;
    public WhatsDeleteChatDetailListAdapter adapter;
    /**
     * Kept as a field so the filter switch can read the last visible position before it replaces
     * the list.
     */
    public LinearLayoutManager layoutManager;
    /**
     * NO_POSITION means nothing was visible when the filter turned on, so no scroll is restored
     * when it turns off.
     */
    public int savedScrollPosition = RecyclerView.NO_POSITION; // Stores scroll position before filtering
    /**
     * If this is still active when the filter turns on, it is disposed before the adapter's list
     * is swapped for the filtered one.
     */
    public Disposable loadDisposable;

    public final Runnable reenableAction = new n0_2(this, 6);

    /**
     * Switches the screen between browsing and edit mode. The four toolbar action icons take one
     * visibility and the delete-message header and avatar take the opposite one. Leaving edit mode
     * also restores the group name as the title, because updateToolbar overwrites it with the
     * selected count. The adapter is told last so its rows can follow the same mode.
     */
    @Override
    public void setEditMode(boolean h1) {
        isEditMode = h1;
        // Toggle visibility of UI elements based on edit mode
        final int editModeVisibility = h1 ? View.VISIBLE : View.GONE;
        binding.ivToolbarMultipleChoice.setVisibility(editModeVisibility);
        binding.ivToolbarDelete.setVisibility(editModeVisibility);
        binding.ivToolbarCopy.setVisibility(editModeVisibility);
        binding.ivToolbarTagDelete.setVisibility(editModeVisibility);
        binding.clDeleteMessageTitle.setVisibility(h1 ? View.GONE : View.VISIBLE);
        binding.ivChatHeader.setVisibility(h1 ? View.GONE : View.VISIBLE);

        // Reset the title if not in edit mode
        if (!h1) {
            binding.tvTitle.setText(chatGroup.groupName);
        }
        // Notify the adapter of the edit mode change
        adapter.setEditMode(h1);
    }

    /**
     * Builds the view binding by looking up every child view in a fixed order. Before each lookup,
     * id is set to the view being sought. If every view is found, the binding is returned;
     * otherwise the nesting falls through with id still naming the first missing view. For
     * example, if fl_back were absent, id would be R.id.fl_back, and its resource name would be
     * appended to the exception message.
     */
    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_whats_delete_chat_detail, null, false);
        int id = R.id.cl_delete_message_title;
        ConstraintLayout clDeleteMessageTitle = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.cl_delete_message_title);
        if (clDeleteMessageTitle != null) {
            id = R.id.cl_title_bar;
            ConstraintLayout clTitleBar = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.cl_title_bar);
            if (clTitleBar != null) {
                id = R.id.fl_back;
                FrameLayout flBack = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_back);
                if (flBack != null) {
                    id = R.id.fl_date;
                    FrameLayout flDate = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_date);
                    if (flDate != null) {
                        id = R.id.iv_chat_header;
                        RoundRectImageView ivChatHeader = (RoundRectImageView) ViewUtils.findChildViewById(view, R.id.iv_chat_header);
                        if (ivChatHeader != null) {
                            id = R.id.iv_toolbar_copy;
                            AppCompatImageView ivToolbarCopy = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_toolbar_copy);
                            if (ivToolbarCopy != null) {
                                id = R.id.iv_toolbar_delete;
                                AppCompatImageView ivToolbarDelete = (AppCompatImageView) ViewUtils.findChildViewById(view,
                                        R.id.iv_toolbar_delete);
                                if (ivToolbarDelete != null) {
                                    id = R.id.iv_toolbar_multiple_choice;
                                    AppCompatImageView ivToolbarMultipleChoice = (AppCompatImageView) ViewUtils.findChildViewById(view,
                                            R.id.iv_toolbar_multiple_choice);
                                    if (ivToolbarMultipleChoice != null) {
                                        id = R.id.iv_toolbar_tag_delete;
                                        AppCompatImageView ivToolbarTagDelete = (AppCompatImageView) ViewUtils.findChildViewById(view,
                                                R.id.iv_toolbar_tag_delete);
                                        if (ivToolbarTagDelete != null) {
                                            id = R.id.ll_banner_ad;
                                            LinearLayout llBannerAd = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_banner_ad);
                                            if (llBannerAd != null) {
                                                id = R.id.recycler_view;
                                                RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(view,
                                                        R.id.recycler_view);
                                                if (recyclerView != null) {
                                                    id = R.id.switch_delete;
                                                    SwitchCompat switchDelete = (SwitchCompat) ViewUtils.findChildViewById(view,
                                                            R.id.switch_delete);
                                                    if (switchDelete != null) {
                                                        id = R.id.tv_date;
                                                        AppCompatTextView tvDate = (AppCompatTextView) ViewUtils.findChildViewById(view,
                                                                R.id.tv_date);
                                                        if (tvDate != null) {
                                                            id = R.id.tv_delete_message_content;
                                                            AppCompatTextView tvDeleteMessageContent = (AppCompatTextView) ViewUtils.findChildViewById(view,
                                                                    R.id.tv_delete_message_content);
                                                            if (tvDeleteMessageContent != null) {
                                                                id = R.id.tv_delete_message_title;
                                                                TextView tvDeleteMessageTitle = (TextView) ViewUtils.findChildViewById(view,
                                                                        R.id.tv_delete_message_title);
                                                                if (tvDeleteMessageTitle != null) {
                                                                    id = R.id.tv_title;
                                                                    TextView tvTitle = (TextView) ViewUtils.findChildViewById(view,
                                                                            R.id.tv_title);
                                                                    if (tvTitle != null) {
                                                                        return new ActivityChatDetailBinding((ConstraintLayout) view, clDeleteMessageTitle,
                                                                                clTitleBar, flBack, flDate, ivChatHeader, ivToolbarCopy,
                                                                                ivToolbarDelete, ivToolbarMultipleChoice, ivToolbarTagDelete, llBannerAd, recyclerView,
                                                                                switchDelete, tvDate, tvDeleteMessageContent, tvDeleteMessageTitle, tvTitle);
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
        }
        // Reached only when one of the lookups returned null; id still names that view, so the
        // resource name in the message points at it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    /**
     * Runs the integrity check before anything else, then reads the chat group, sets up the
     * avatar, list, listeners and switch tint, and finally loads the first page and attaches the
     * bottom banner. The chat group must be read before the title, the page query or the avatar
     * choice, all of which depend on it.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        ActivitySetup.apply(this);
        // Integrity check: compares a slice of the signature string with the expected bytes and fails hard on mismatch
        try {
            // Takes characters 673 to 703 of the signature string (31 characters). If the string
            // is shorter than that, substring throws, and the catch block below treats it as a
            // failure.
            String signature = SignatureChecker.getSignature(this).substring(673, 704);
            Charset charset = Charsets.UTF_8;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // When the current millisecond count is even, only a random prefix is compared:
            // indices 0 through checkLength inclusive, where checkLength is drawn from 0 up to,
            // but not including, half the slice length. When it is odd, the full arrays must be
            // equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                int checkLength = SignatureChecker.RANDOM.nextInt(0, actual.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > checkLength) {
                        // 134217728 equals 0x8000000, so the XOR below is zero only when the loop
                        // passed the prefix without a mismatch. A mismatch leaves 16, which makes
                        // the XOR non-zero.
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
                    SignatureChecker.onCheckFailed();
                    // throw null raises a NullPointerException. Because it is thrown inside the
                    // try, the catch below receives it, prints it, calls onCheckFailed again and
                    // then throws once more.
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureChecker.onCheckFailed();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureChecker.onCheckFailed();
            throw null;
        }

        final Intent intent = getIntent();
        // Without an Intent there is no chat group to show, so the screen closes at once.
        if (intent == null) {
            finish();
            return;
        }

        // Retrieve data passed from the previous activity
        this.chatGroup = (ChatGroupBean) intent.getSerializableExtra(EXTRA_CHAT_GROUP);
        // From here on, chatGroup is assumed to be non-null.
        this.lastChatMessage = chatGroup.lastChatMessage;

        // Load the profile picture
        final String headImage = chatGroup.icon;
        // TextUtils.isEmpty covers both null and "". In that case a bundled icon is used: the
        // group icon only when the last message exists and is a group message, and the account
        // icon otherwise, including when there is no last message.
        if (TextUtils.isEmpty(headImage)) {
            final int defaultIcon = lastChatMessage != null && lastChatMessage.isGroup ?
                    R.drawable.ic_deleted_header_group : R.drawable.ic_deleted_header_account;
            binding.ivChatHeader.setImageResource(defaultIcon);
        } else {
            // The avatar is loaded from a local file with both Glide caches bypassed, so the file
            // is read fresh on every load rather than served from an older cached copy.
            Glide.with(this)
                    .asDrawable()
                    .load(new File(headImage))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.ivChatHeader);
        }

        // Images in the list are capped at half the screen width; for example, on a screen 1080
        // pixels wide the limit is 540.
        final int maxImgWidth = (getResources().getDisplayMetrics().widthPixels / 2);
        adapter = new WhatsDeleteChatDetailListAdapter(this, maxImgWidth);
        // A vertical, non-reversed layout. Because older pages are prepended at index 0, the
        // newest messages sit at the bottom.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.tvTitle.setText(chatGroup.groupName);

        binding.flBack.setOnClickListener(this);
        binding.ivToolbarMultipleChoice.setOnClickListener(this);
        binding.ivToolbarCopy.setOnClickListener(this);
        binding.ivToolbarTagDelete.setOnClickListener(this);
        binding.ivToolbarDelete.setOnClickListener(this);
        binding.switchDelete.setOnCheckedChangeListener(this);

        // Tint the switch thumb and track for the checked and default states
        SwitchCompat switchDelete = binding.switchDelete;
        Drawable thumbDrawable = switchDelete.getThumbDrawable();
        // ColorStateList uses the first state set that matches. The checked state is listed first,
        // and the empty set, which matches any state, comes last as the default; putting the empty
        // set first would make it match every time.
        int[][] thumbStates = {{android.R.attr.state_checked}, new int[0]};
        int[] thumbColors = new int[2];
        thumbColors[0] = ContextCompat.getColor(this, R.color.accent_color);
        thumbColors[1] = ContextCompat.getColor(this, R.color.common_text_color);
        DrawableCompat.setTintList(thumbDrawable, new ColorStateList(thumbStates, thumbColors));
        Drawable trackDrawable = switchDelete.getTrackDrawable();
        int[][] trackStates = {{android.R.attr.state_checked}, new int[0]};
        int[] trackColors = {ContextCompat.getColor(this, R.color.accent_color_40), ContextCompat.getColor(this, R.color.color_switch_tack_color)};
        DrawableCompat.setTintList(trackDrawable, new ColorStateList(trackStates, trackColors));

        // Set up listeners for scrolling and adapter events
        binding.recyclerView.setOnScrollChangeListener(new DateHeaderScrollListener(this));
        // The spacing decoration is given the adapter so it can work from the adapter's items.
        binding.recyclerView.addItemDecoration(new SpacingDecoration(this, adapter));

        // Only when the group has a last message, that message is passed through DaoFunction on
        // the cache DAO inside an Rx chain, and the emitted result goes to a NoOpObserver.
        if (lastChatMessage != null) {
            CacheDaoImpl dao = (CacheDaoImpl) CacheDbHelper.getInstance(this).getCacheDao();
            ChatMessage message = lastChatMessage;
            Objects.requireNonNull(message, "The item is null");
            RxSchedulers.subscribeIoMain(new ObservableJust<>(message).map(new DaoFunction(dao, 5)))
                    .subscribe(new NoOpObserver(this));
        }

        // Load the first page of messages
        loadMessages();

        // The banner lifecycle observer is registered with this activity's lifecycle and is given
        // the banner container from the layout.
        getLifecycle().addObserver(new BottomNativeBannerLifeCycle(this, binding.llBannerAd));
    }

    /**
     * Hides the floating date header and marks it as hidden for a short moment.
     */
    public final void hideSwitchAnimation() {
        // The flag is raised before the floating date header is hidden. clearAnimation stops any
        // animation that is still running, so the GONE visibility takes effect. This runs after
        // each filter toggle and after the first page is shown.
        isAnimating = true;
        binding.dateHeader.clearAnimation();
        binding.dateHeader.setVisibility(View.GONE);
        binding.dateText.setVisibility(View.GONE);

        // Posting to the root view runs the reset on the main thread 500 ms later, so isAnimating
        // stays true for that window.
        binding.root.postDelayed(new Runnable() {
            @Override
            public void run() {
                isAnimating = false;
            }
        }, 500L);
    }

    /**
     * Loads the next page of messages unless a load is running, edit mode or the tag filter is active,
     * or everything has been loaded.
     */
    public final void loadMessages() {
        // The checks run in this order: a query already running, then edit mode or the filter
        // switch, then nothing left to load. Only after all of them pass is isLoading set. While
        // the switch is on, the adapter shows the filtered list, so adding a raw page at index 0
        // would mix untagged messages into it.
        if (isLoading) {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            return;
        }
        if (isEditMode || binding.switchDelete.isChecked()) {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            return;
        }
        if (!hasMore) {
            return; // All messages for this chat have been loaded
        }

        isLoading = true;
        AppLogger.logDebug(StringDecoder.decode("", ""));
        CacheDaoImpl dao = (CacheDaoImpl) CacheDbHelper.getInstance(this).getCacheDao();
        ChatSupportApp app = ChatSupportApp.WhatsApp;
        // The query takes the chat app constant, the group name and the current page index. It
        // emits a PagedResult holding that page's items and the total message count.
        String groupName = this.chatGroup.groupName;
        int page = this.pageOffset;
        Observable source = RxSchedulers.subscribeWithError(
                new ObservableJust<>("").map(new MediaPageQuery(dao, app, groupName, page)), this)
                .doOnSubscribe(new TabConfigurator(this, 14));
        ActivityAction finallyAction = new ActivityAction(this, 12); // Called on both success and error
        new ObservableDoFinally<>(source, finallyAction)
                .subscribe(new android.support.v4.media.a() {
                    @Override
                    public void onNext(Object firstData) {
                        final PagedResult response = (PagedResult) firstData;
                        final List<ChatMessage> data = response.items;
                        final int totalCount = response.total;
                        // The page index is read before it is incremented, so the first-load check
                        // below sees the page this response belongs to.
                        final int currentPage = pageOffset;

                        if (CollectionUtils.isNotEmpty(data)) {
                            adapter.addData(0, data); // Prepend new messages to the top
                            // The index advances only when data arrived, so the next call asks for
                            // the next page.
                            pageOffset++;
                        }

                        // For example, with a reported total of 120 and pages of 50, the adapter
                        // holds 50, then 100, then 120. At 120 the size is no longer below the
                        // total, so hasMore becomes false. An empty page also ends paging, even if
                        // the total is not reached.
                        boolean isOver = adapter.getData().size() >= totalCount || CollectionUtils.isEmpty(data);
                        hasMore = !isOver;
                        // Only the response to page 0, and only when it produced rows, hides the
                        // date header and scrolls to the last row. For example, with 40 rows it
                        // scrolls to position 39, which is the newest message.
                        if (currentPage == 0 && adapter.getData().size() != 0) {
                            // On first load, scroll to the bottom to show the latest message
                            hideSwitchAnimation();
                            binding.recyclerView.scrollToPosition(adapter.getData().size() - 1);
                        }
                    }
                });
    }

    /**
     * Rebuilds the title and action icons from the adapter's selection, and only in edit mode. The
     * title shows the selected count. With no selection, all three actions are hidden. With one
     * selection, all are shown, and the tag icon reflects whether that message is tagged. With
     * several selections, copy is hidden and delete is shown, and the tag icon appears only if
     * every selected message has the same tag state. For example, tag states true, true, false
     * hide it.
     */
    public void updateToolbar() {
        // This method is called by the adapter when a selection changes
        if (!isEditMode) {
            return;
        }

        final List<ChatMessage> selectedData = adapter.selectedList;
        final int selectSize = selectedData.size();
        final String selectedText = getString(R.string.selected_count, String.valueOf(selectSize));
        binding.tvTitle.setText(selectedText);

        if (selectSize == 0) {
            binding.ivToolbarTagDelete.setVisibility(View.GONE);
            binding.ivToolbarCopy.setVisibility(View.GONE);
            binding.ivToolbarDelete.setVisibility(View.GONE);
            return;
        }

        if (selectSize == 1) {
            binding.ivToolbarTagDelete.setVisibility(View.VISIBLE);
            binding.ivToolbarCopy.setVisibility(View.VISIBLE);
            binding.ivToolbarDelete.setVisibility(View.VISIBLE);
            final boolean isMark = selectedData.get(0).isTagDelete;
            binding.ivToolbarTagDelete.setImageResource(isMark ? R.drawable.ic_toolbar_cancel_tag_deleted : R.drawable.ic_toolbar_tag_deleted);
            return;
        }

        binding.ivToolbarCopy.setVisibility(View.GONE); // Copy is only for single selection
        binding.ivToolbarDelete.setVisibility(View.VISIBLE);

        // For multiple selections, check if they all have the same 'deleted' tag status
        final boolean isMark = selectedData.get(0).isTagDelete;
        // The loop starts from the first item's own value, so a single mismatch anywhere in the
        // list is enough to hide the tag action.
        boolean allSame = true;
        for (ChatMessage data : selectedData) {
            if (Boolean.compare(isMark, data.isTagDelete) != 0) {
                allSame = false;
                break;
            }
        }
        binding.ivToolbarTagDelete.setVisibility(allSame ? View.VISIBLE : View.GONE);
        binding.ivToolbarTagDelete.setImageResource(isMark ? R.drawable.ic_toolbar_cancel_tag_deleted : R.drawable.ic_toolbar_tag_deleted);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, the first back press only leaves edit mode; a second press reaches the
        // default behaviour.
        if (isEditMode) {
            setEditMode(false);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Turning the switch on saves the current list and the last visible position, then shows only
     * tagged messages. Turning it off gives the saved list back to the adapter and scrolls to the
     * saved position. For example, with 200 messages of which 12 are tagged and row 150 in view,
     * the filtered list has 12 rows, and switching off restores the 200 and scrolls to 150. Paging
     * stays blocked in loadMessages while the switch is on.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean z) {
        AppLogger.logDebug(StringDecoder.decode("", "") + z);
        if (z) {
            // Show only messages tagged as deleted
            if (loadDisposable != null && !loadDisposable.isDisposed()) {
                loadDisposable.dispose();
            }
            // The reference returned by the adapter is kept as the snapshot, so turning the switch
            // off hands that same list object back to the adapter.
            allMessages = adapter.getData();
            savedScrollPosition = layoutManager.findLastVisibleItemPosition(); // Save scroll position
            List<ChatMessage> filteredData = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(allMessages)) {
                for (ChatMessage data : allMessages) {
                    if (data.isTagDelete) {
                        filteredData.add(data);
                    }
                }
            }
            adapter.setNewData(filteredData);

        } else {
            // Restore the full message list
            adapter.setNewData(allMessages);
            if (savedScrollPosition != RecyclerView.NO_POSITION) {
                binding.recyclerView.scrollToPosition(savedScrollPosition); // Restore scroll position
            }
        }
        hideSwitchAnimation();
    }

    /**
     * Dispatches on the identity of the clicked view: back, select all, copy, delete or tag.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.flBack) {
            onBackPressed();

        } else if (view == binding.ivToolbarMultipleChoice) {
            // "Select All" / "Deselect All" button logic
            List<ChatMessage> data = adapter.getData();
            // Select all only works when there are rows and the adapter is in select mode.
            if (CollectionUtils.isEmpty(data) || !adapter.isSelectMode()) {
                return;
            }
            List<ChatMessage> chooseData = adapter.selectedList;
            // The toggle compares sizes. If every row is already selected, the selection is
            // cleared; otherwise everything is selected. For example, 4 of 10 selected becomes 10,
            // and 10 of 10 becomes 0.
            final boolean isRemove = CollectionUtils.isNotEmpty(chooseData) && chooseData.size() == data.size();
            final boolean selectAll = !isRemove;
            if (selectAll) {
                chooseData.clear();
                chooseData.addAll(data);
            } else {
                chooseData.clear();
            }
            // Each row's isSelect flag is updated to match selectedList before the full refresh,
            // so the rows redraw with the new state.
            for (ChatMessage datum : data) {
                datum.isSelect = selectAll;
            }
            // The toolbar refresh goes through the adapter's context, which therefore has to be
            // this activity.
            adapter.notifyDataSetChanged();
            ((WhatsDeleteChatDetailActivity) adapter.context).updateToolbar();

        } else if (view == binding.ivToolbarCopy) {
            // "Copy" button logic
            List<ChatMessage> data = adapter.selectedList;
            // Copying needs exactly one selected message; copying its senderContent fits only a
            // single message.
            if (CollectionUtils.isEmpty(data) || data.size() != 1) {
                return;
            }
            String copyText = data.get(0).senderContent;
            try {
                ClipboardManager cmb = (ClipboardManager) getSystemService(StringDecoder.decode("", ""));
                cmb.setPrimaryClip(ClipData.newPlainText(null, copyText));
            } catch (Exception e) {
                AppLogger.logError(e);
            }
            ToastUtils.showToastMessage(this, getString(R.string.copied), false);
            setEditMode(false);

        } else if (view == binding.ivToolbarDelete) {
            // "Delete" button logic
            List<ChatMessage> data = adapter.selectedList;
            // Only a confirmation dialog is shown here. The deletion itself belongs to
            // DeleteChatClickListener, which is attached to the right-hand delete button; the
            // cancel button gets no listener.
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.title = getString(R.string.delete_messages_title);
            builder.leftText = getString(R.string.cancel);
            String confirmText = getString(R.string.delete);
            DeleteChatClickListener listener = new DeleteChatClickListener(this);
            builder.rightText = confirmText;
            builder.rightListener = listener;
            new CommonDialog(builder).show();

        } else if (view == binding.ivToolbarTagDelete) {
            // "Tag as Deleted" / "Remove Tag" button logic
            List<ChatMessage> chooseData = adapter.selectedList;
            if (CollectionUtils.isEmpty(chooseData)) {
                return;
            }
            // The first message's tag state is the reference. A mixed selection does nothing,
            // which matches updateToolbar hiding the tag icon in that case.
            final boolean isRemove = chooseData.get(0).isTagDelete;
            boolean todo = true;
            for (ChatMessage data : chooseData) {
                if (Boolean.compare(isRemove, data.isTagDelete) != 0) {
                    todo = false; // If any item has a different status, do nothing
                    break;
                }
            }
            if (!todo) {
                return;
            }
            // If all have the same status, invert it. If all are unmarked, mark them. If all are marked, unmark them.
            final boolean isDetele = !isRemove;
            // The new tag value is written to the in-memory messages first, then the same list is
            // saved through the DAO.
            for (ChatMessage data : chooseData) {
                data.isTagDelete = isDetele;
            }
            CacheDaoImpl dao = (CacheDaoImpl) CacheDbHelper.getInstance(this).getCacheDao();
            // UpdateTask persists the changed list through the DAO. DeleteResultObserver receives
            // the new value, the list and the previous value.
            RxSchedulers.subscribeWithError(new ObservableJust<>(chooseData).map(new UpdateTask(dao, 11)), this)
                    .subscribe(new DeleteResultObserver(this, isDetele, chooseData, isRemove));
        }
    }
}
