/*
 * Shows a feedback dialog that lists every WhatsWebFeedbackType as a selectable row and reports
 * the result to an optional FeedbackDialogListener. inflateBinding builds the view binding first.
 * setupViews then wires the list, the adapter's selection callback and two click handlers, and
 * ends with updateSubmitState. The adapter's selectedTypes list is the shared state:
 * updateSubmitState reads it to set the submit view's alpha, and the submit handler logs one event
 * per selected type before notifying the listener. Cancel and the back key take the same path:
 * log, dismiss, then onCancel.
 */
package whatsapp.scan.whatscan.ui.activity.whatsweb;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ChatListBinding;

import collections.CollectionUtils;

import app.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.log3.LogWriter;

import strings.StringDecoder;

import views.ViewUtils;

import whatsapp.scan.whatscan.bean.WhatsWebFeedbackType;
import whatsapp.scan.whatscan.ui.adapter.WhatsWebFeedbackAdapter;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WhatsWebFeedbackDialog extends BaseDialog {

    /**
     * Created with the dialog and final, so setupViews, the click handlers and updateSubmitState
     * all read the same selection.
     */
    public final WhatsWebFeedbackAdapter feedbackAdapter = new WhatsWebFeedbackAdapter();
    /**
     * Optional; every call site checks it for null, so leaving it unset only means no callback.
     */
    public FeedbackDialogListener listener;

    public WhatsWebFeedbackDialog(Context context) {
        super(context);
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflate) {
        // Inflated without a parent; the root must be a ConstraintLayout for the cast when the
        // binding is built.
        View view = inflate.inflate(R.layout.dialog_whats_web_feedback, null, false);
        // id follows each lookup, so if one returns null the exception carries that view's
        // resource name.
        int id = R.id.iv_close;
        AppCompatImageView closeIcon = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_close);
        if (closeIcon != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.tv_submit;
                AppCompatTextView submitText = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_submit);
                if (submitText != null) {
                    id = R.id.tv_title;
                    AppCompatTextView titleText = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                    if (titleText != null) {
                        return new ChatListBinding((ConstraintLayout) view, closeIcon, recyclerView, submitText, titleText);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void setupViews() {
        LogWriter.writeLog(getContext(), StringDecoder.decode("", ""));
        // Touching outside does not dismiss, so closing goes through the handlers below, which
        // also notify the listener.
        setCanceledOnTouchOutside(false);
        ((ChatListBinding) binding).itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        ((ChatListBinding) binding).itemList.setAdapter(feedbackAdapter);
        WhatsWebFeedbackType[] types = WhatsWebFeedbackType.values();
        // Wrapped in an ArrayList because the list from Arrays.asList alone is fixed-size.
        List<WhatsWebFeedbackType> feedbackTypes = new ArrayList<>(Arrays.asList(types));
        feedbackAdapter.setNewData(feedbackTypes);
        // Every selection change recomputes the submit view's alpha.
        feedbackAdapter.listener = new WhatsWebFeedbackAdapter.FeedbackClickListener() {
            @Override
            public void onSelectionChanged() {
                updateSubmitState();
            }
        };
        ((ChatListBinding) binding).emptyIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                LogWriter.writeLog(getContext(), StringDecoder.decode("", ""));
                // Dismisses before notifying, so onCancel runs with the dialog already closed.
                dismiss();
                if (null != listener) listener.onCancel();
            }
        });
        ((ChatListBinding) binding).emptyText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                List<WhatsWebFeedbackType> feedbackTypes = feedbackAdapter.selectedTypes;
                // With nothing selected the tap is ignored: nothing is logged, onSubmit is not
                // called and the dialog stays open.
                if (CollectionUtils.isEmpty(feedbackTypes)) return;
                for (WhatsWebFeedbackType feedbackType : feedbackTypes) {
                    // One log write per selected type; for example, two selections produce two
                    // writes before onSubmit.
                    LogWriter.writeLog(getContext(), feedbackType.event);
                }
                // Here onSubmit fires before dismiss, the reverse of the order on the cancel path.
                if (null != listener) listener.onSubmit();
                dismiss();
            }
        });
        // Called once at setup so the submit view starts at the right alpha before any selection
        // callback.
        updateSubmitState();
    }

    /**
     * Alpha is 0.5 when selectedTypes is empty and 1 otherwise, which matches the emptiness check
     * in the submit handler.
     */
    public final void updateSubmitState() {
        List<WhatsWebFeedbackType> feedbackTypes = feedbackAdapter.selectedTypes;
        ((ChatListBinding) binding).emptyText.setAlpha(CollectionUtils.isEmpty(feedbackTypes) ? 0.5f : 1f);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, after the same log, dismiss and onCancel sequence as
        // the cancel view. Other keys fall through to default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            LogWriter.writeLog(getContext(), StringDecoder.decode("", ""));
            dismiss();
            if (null != listener) listener.onCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callbacks for the two exits; onCancel covers both the cancel view and the back key.
     */
    public interface FeedbackDialogListener {
        void onCancel();
        void onSubmit();
    }
}
