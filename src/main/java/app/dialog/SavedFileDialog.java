/*
 * Offers the actions for a saved file: delete, open, rename and share. setupViews shows the file
 * name and a type icon taken from fileEntry. It then attaches a debounced click handler to each
 * action. Each handler casts listener to DocumentDialogCallback and dismisses this dialog. It then
 * works with the callback's adapter, view holder and entity rather than with fileEntry. Delete and
 * rename open follow-up dialogs built on the adapter's context, open hands the file to FileUtils,
 * and share hands it to ShareUtils.
 */
package app.dialog;

import strings.StringDecoder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import actions.DeleteListener;

import app.adapter.DismissDialogListener;
import app.adapter.DocumentDialogCallback;
import app.adapter.AdapterItemClickListener;

import app.ui.binding.SavedFileBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;

import views.ViewUtils;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.DownloadFileUtils;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.ShareUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * 文件管理里更多弹窗
 */
public class SavedFileDialog extends BaseDialog {
    /**
     * Must be a DocumentDialogCallback for the casts in the handlers to succeed; when it is null,
     * all four actions do nothing.
     */
    public SavedFileListener listener;
    /**
     * Drives only the displayed name and icon; the actions read the entity held by the callback
     * instead.
     */
    public DownloadFileEntity fileEntry;

    public SavedFileDialog(Context context, DownloadFileEntity entity, SavedFileListener listener) {
        super(context);
        this.listener = listener;
        this.fileEntry = entity;
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        // The root element must be a LinearLayoutCompat for the cast in the return below.
        View view = inflater.inflate(R.layout.dialog_saved_files, null, false);
        // Binds the required child views; a missing one fails with its resource name
        int id = R.id.iv_type;
        ImageView typeIcon = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_type);
        if (typeIcon != null) {
            id = R.id.tv_delete;
            TextView deleteText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_delete);
            if (deleteText != null) {
                id = R.id.tv_file_name;
                TextView fileNameText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_file_name);
                if (fileNameText != null) {
                    id = R.id.tv_open;
                    TextView openText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_open);
                    if (openText != null) {
                        id = R.id.tv_rename;
                        TextView renameText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_rename);
                        if (renameText != null) {
                            id = R.id.tv_share;
                            TextView shareText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_share);
                            if (shareText != null) {
                                return new SavedFileBinding((LinearLayoutCompat) view, typeIcon, deleteText,
                                        fileNameText, openText, renameText, shareText);
                            }
                        }
                    }
                }
            }
        }
        // id names the first view that was not found, because it is updated before each lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void setupViews() {
        ((SavedFileBinding) binding).fileNameText.setText(fileEntry.fileName);
        // Picks the icon from the file's type and extension
        int imageRes = R.drawable.ic_img_file;
        if (fileEntry != null) {
            DownloadFileUtils.MimeTypes mimeType = DownloadFileUtils.getMimeType(fileEntry);
            String extension = DownloadFileUtils.getExtension(fileEntry);
            // The checks run in priority order: the PDF icon when the extension equals the first
            // decoded value or the MIME type is PDF; otherwise audio when it equals the second;
            // otherwise spreadsheet when it equals the third or the type is XLS; otherwise text
            // when it equals the fourth. For example, an XLS type gets the spreadsheet icon unless
            // its extension matches the first or second value.
            if (!StringDecoder.decode("", "").equals(extension) && DownloadFileUtils.MimeTypes.PDF != mimeType) {
                if (StringDecoder.decode("", "").equals(extension)) {
                    imageRes = R.drawable.ic_img_audio;
                } else if (!StringDecoder.decode("", "").equals(extension) && DownloadFileUtils.MimeTypes.XLS != mimeType) {
                    if (StringDecoder.decode("", "").equals(extension)) {
                        imageRes = R.drawable.ic_img_txt;
                    }
                } else {
                    imageRes = R.drawable.ic_img_xls;
                }
            } else {
                imageRes = R.drawable.ic_img_pdf;
            }
        }
        ((SavedFileBinding) binding).icon.setImageResource(imageRes);
        ((SavedFileBinding) binding).deleteText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    DocumentDialogCallback callback = (DocumentDialogCallback) listener;
                    // Closes this menu before opening the confirmation dialog, so the two are
                    // never shown at the same time.
                    dismiss();
                    DocumentSavedFileAdapter adapter = callback.adapter;
                    BaseAdapter.BaseBindingViewHolder holder = callback.holder;
                    DownloadFileEntity entity = callback.entity;
                    Context mContext = adapter.mContext;
                    CommonDialog.Builder builder = new CommonDialog.Builder(mContext);
                    builder.title = mContext.getString(R.string.delete_file_title);
                    builder.leftText = adapter.mContext.getString(R.string.cancel);
                    String positiveText = adapter.mContext.getString(R.string.delete);
                    // The deletion itself happens in DeleteListener when the right-hand button is
                    // pressed; cancel just closes the confirmation.
                    DeleteListener deleteListener = new DeleteListener(adapter, holder, entity, 1);
                    builder.rightText = positiveText;
                    builder.rightListener = deleteListener;
                    new CommonDialog(builder).show();
                }
            }
        });
        ((SavedFileBinding) binding).openText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    DocumentDialogCallback callback = (DocumentDialogCallback) listener;
                    dismiss();
                    Context mContext = callback.adapter.mContext;
                    DownloadFileEntity entity = callback.entity;
                    // With no entity on the callback, the dialog still closes but nothing is
                    // opened.
                    if (entity != null) {
                        FileUtils.openFile(new File(entity.filePath), mContext);
                    }
                }
            }
        });
        ((SavedFileBinding) binding).renameText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    DocumentDialogCallback callback = (DocumentDialogCallback) listener;
                    dismiss();
                    DocumentSavedFileAdapter adapter = callback.adapter;
                    BaseAdapter.BaseBindingViewHolder holder = callback.holder;
                    DownloadFileEntity entity = callback.entity;
                    Context mContext = adapter.mContext;
                    FileDialog.Params builder = new FileDialog.Params(mContext);
                    builder.title = mContext.getString(R.string.rename);
                    // Suggests the current name without its extension
                    String fileName = entity.fileName;
                    // Cuts the name at the last match of the separator; when there is no match,
                    // baseName stays null and no default input is filled in. For example, a match
                    // at index 6 keeps the first six characters.
                    int lastIndexOf = fileName.lastIndexOf(StringDecoder.decode("", ""));
                    String baseName = null;
                    if (lastIndexOf != -1) {
                        try {
                            baseName = fileName.substring(0, lastIndexOf);
                        } catch (StringIndexOutOfBoundsException e) {
                            AppLogger.logError(e);
                        }
                    }
                    builder.defaultInput = baseName;
                    // The extension is passed as a separate suffix, so the user edits only the
                    // base name.
                    builder.suffix = DownloadFileUtils.getExtension(entity);
                    builder.autoDismiss = false;
                    builder.focusListenerEnabled = true;
                    String positiveText = adapter.mContext.getString(R.string.ok);
                    // The rename is applied by AdapterItemClickListener with the same adapter,
                    // entity and holder.
                    AdapterItemClickListener confirmListener = new AdapterItemClickListener(adapter, entity, holder);
                    builder.rightText = positiveText;
                    builder.rightListener = confirmListener;
                    String negativeText = adapter.mContext.getString(R.string.cancel);
                    DismissDialogListener dismissListener = DismissDialogListener.INSTANCE;
                    // The cancel label is stored in the message field, alongside the left-side
                    // listener that only dismisses.
                    builder.message = negativeText;
                    builder.leftListener = dismissListener;
                    new FileDialog(builder).show();
                    // Logged after the rename dialog is shown, whether or not the user goes on to
                    // confirm.
                    AnalyticsHelper.logEvent(adapter.mContext, StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                }
            }
        });
        ((SavedFileBinding) binding).shareText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    DocumentDialogCallback callback = (DocumentDialogCallback) listener;
                    dismiss();
                    DocumentSavedFileAdapter adapter = callback.adapter;
                    DownloadFileEntity entity = callback.entity;
                    // Shares the file at the callback entity's path, not the path of fileEntry.
                    ShareUtils.shareFile(adapter.mContext, new File(entity.filePath));
                    AnalyticsHelper.logEvent(adapter.mContext, StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                }
            }
        });
    }

    /**
     * Carries no methods; the handlers rely on the concrete DocumentDialogCallback behind it.
     */
    public interface SavedFileListener {
    }
}
