/*
 * Binds saved document files (DownloadFileEntity items) into rows that show a type icon, the file
 * name, the download time and the size. Each row also has a side control whose role depends on the
 * inherited selectMode flag. createViewHolder inflates the row and builds a DualPreviewBinding, or
 * throws with the resource name of the first absent child. bindViewHolder picks the icon, formats
 * the info line, and attaches different row and side-control listeners for select mode and browse
 * mode; each listener is given this adapter and the entity. toggleSelection flips an entity's
 * isSelect flag and redraws its checkbox in select mode; outside select mode it opens the file
 * instead.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import actions.DocumentSelectClickListener;

import app.ui.binding.DualPreviewBinding;

import app.adapter.ConsumeLongClickListener;
import app.adapter.DocumentItemClickListener;
import app.adapter.DocumentLongClickListener;
import app.adapter.DocumentMenuClickListener;
import app.adapter.DocumentViewClickListener;

import network.ConnectivityChecker;

import mvp.ViewHost;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import strings.StringDecoder;

import views.ViewUtils;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.DownloadFileUtils;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DocumentSavedFileAdapter extends SaveFilesAdapter {

    public DocumentSavedFileAdapter(ViewHost viewHost) {
        super(viewHost);
    }

    @Override
    public ViewBinding createViewHolder(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added to the parent only when attachToParent is set.
        View view = inflater.inflate(R.layout.item_saved_files_document, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id follows each lookup, so the exception message names the first child that could not be
        // found.
        int id = R.id.fl_edit_or_more;
        FrameLayout leftFrame = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_edit_or_more);
        if (leftFrame != null) {
            id = R.id.iv_edit_or_more;
            ImageView leftImage = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_edit_or_more);
            if (leftImage != null) {
                id = R.id.iv_img;
                ImageView rightImage = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_img);
                if (rightImage != null) {
                    id = R.id.tv_file_info;
                    TextView leftText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_file_info);
                    if (leftText != null) {
                        id = R.id.tv_file_name;
                        TextView rightText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_file_name);
                        if (rightText != null) {
                            // The root is cast to FrameLayout, so the layout's root must be one.
                            return new DualPreviewBinding((FrameLayout) view, leftFrame, leftImage, rightImage, leftText, rightText);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void bindViewHolder(BaseAdapter.BaseBindingViewHolder helper, ViewBinding binding, Object item) {
        DualPreviewBinding myBinding = (DualPreviewBinding) binding;
        DownloadFileEntity downloadFileEntity = (DownloadFileEntity) item;
        // Generic file icon, kept when the entity is null or when neither the MIME lookup nor the
        // type comparisons match.
        final int v = R.drawable.ic_img_file;
        int payloadImg = v;
        if (downloadFileEntity != null) {
            DownloadFileUtils.MimeTypes mimeTypes = DownloadFileUtils.getMimeType(downloadFileEntity);
            // A recognised MIME type supplies its own drawable and skips the string comparisons.
            if (mimeTypes != null) {
                payloadImg = mimeTypes.res;
            } else {
                // Fallback: the file type string is compared in turn with strings from
                // StringDecoder.decode, selecting ic_img_pdf, ic_img_audio, ic_img_xls or
                // ic_img_txt; the first match wins.
                String b = DownloadFileUtils.getFileType(downloadFileEntity);
                if (StringDecoder.decode("", "").equals(b)) {
                    payloadImg = R.drawable.ic_img_pdf;
                } else if (StringDecoder.decode("", "").equals(b)) {
                    payloadImg = R.drawable.ic_img_audio;
                } else if (StringDecoder.decode("", "").equals(b)) {
                    payloadImg = R.drawable.ic_img_xls;
                } else if (StringDecoder.decode("", "").equals(b)) {
                    payloadImg = R.drawable.ic_img_txt;
                }
            }
        }
        myBinding.rightImage.setImageResource(payloadImg);
        // In select mode a row tap goes to DocumentSelectClickListener; otherwise
        // DocumentViewClickListener handles it.
        if (selectMode) {
            myBinding.rootFrame.setOnClickListener(new DocumentSelectClickListener(this, helper, myBinding, downloadFileEntity, 1));
        } else {
            myBinding.rootFrame.setOnClickListener(new DocumentViewClickListener(this, helper, myBinding, downloadFileEntity));
        }
        myBinding.rootFrame.setOnLongClickListener(new DocumentLongClickListener(this, downloadFileEntity));

        myBinding.rightText.setText(downloadFileEntity.fileName);
        // The size is formatted by the platform Formatter and then upper-cased in the app's
        // locale, so a unit such as kB is shown as KB.
        String sizeStr = Formatter.formatFileSize(mContext, downloadFileEntity.fileSize).toUpperCase(LanguageUtils.getLocale(mContext));
        // The date pattern comes from StringDecoder.decode and is applied in the app's locale to
        // fileDownloadTime, which is read as epoch milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode("", ""), LanguageUtils.getLocale(mContext));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(downloadFileEntity.fileDownloadTime);
        String time = simpleDateFormat.format(calendar.getTime());
        // The info line is the time, two spaces, then the size.
        myBinding.leftText.setText(time + "  " + sizeStr);
        final boolean rtl = SystemUtils.isRtl(mContext);
        // Name alignment follows layout direction: right for RTL, left otherwise.
        myBinding.rightText.setGravity(rtl ? Gravity.RIGHT : Gravity.LEFT);
        if (selectMode) {
            // Checkbox drawables depend on the theme: ic_image_select/unselect under dark theme,
            // the _document variants otherwise. toggleSelection repeats this choice, so the two
            // must stay in step.
            if (ConnectivityChecker.getInstance(mContext).isDarkTheme()) {
                myBinding.leftImage.setImageResource(downloadFileEntity.isSelect ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
            } else {
                myBinding.leftImage.setImageResource(downloadFileEntity.isSelect ? R.drawable.ic_image_select_document : R.drawable.ic_image_unselect_document);
            }
        } else {
            // Outside select mode the side control shows a more-menu icon instead of a checkbox.
            myBinding.leftImage.setImageResource(R.drawable.ic_savefiles_more);
        }
        if (selectMode) {
            myBinding.leftFrame.setOnClickListener(new DocumentItemClickListener(this, helper, myBinding, downloadFileEntity));
        } else {
            myBinding.leftFrame.setOnClickListener(new DocumentMenuClickListener(this, helper, myBinding, downloadFileEntity));
        }
        // Long presses on the side control get the shared ConsumeLongClickListener instead of the
        // row's DocumentLongClickListener.
        myBinding.leftFrame.setOnLongClickListener(ConsumeLongClickListener.INSTANCE);

        // True only for the last row; with 10 items, that is position 9.
        final boolean b = helper.getLayoutPosition() == getData().size() - 1;
        int paddingBottom = 0;
        // In select mode the last row gets cm_dp_72 of bottom padding. Every other case sets the
        // padding back to 0, so a recycled row never keeps padding from an earlier bind.
        if (selectMode && b) {
            paddingBottom = (int) mContext.getResources().getDimension(R.dimen.cm_dp_72);
        }
        myBinding.rootFrame.setPadding(0, 0, 0, paddingBottom);
    }

    /*
     * 切换选中状态
     * */
    public void toggleSelection(DualPreviewBinding myBinding, DownloadFileEntity item) {
        // In select mode, flips isSelect and keeps the adapter's selection in step through
        // selectEntity or deselectEntity. It then redraws only this row's checkbox rather than
        // rebinding the row.
        if (selectMode) {
            item.isSelect = !item.isSelect;
            if (item.isSelect) {
                selectEntity(item);
            } else {
                deselectEntity(item);
            }
            if (ConnectivityChecker.getInstance(mContext).isDarkTheme()) {
                myBinding.leftImage.setImageResource(item.isSelect ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
            } else {
                myBinding.leftImage.setImageResource(item.isSelect ? R.drawable.ic_image_select_document : R.drawable.ic_image_unselect_document);
            }
            return;
        }
        // Outside select mode the file at filePath is opened; a null item is skipped.
        if (item != null) {
            FileUtils.openFile(new File(item.filePath), mContext);
        }
    }

}
