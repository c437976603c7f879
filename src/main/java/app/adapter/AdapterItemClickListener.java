package app.adapter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.dialog.FileDialog;
import app.keys.StatusItem;
import app.rx.schedulers.RxSchedulers;
import app.ui.binding.FormLayoutBinding;
import strings.StringDecoder;
import app.dispatch.AppFactory;
import lifecycle.FragmentManagerProvider;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;
import tasks.BinaryReaderHelper;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;
import whatsapp.scan.whatscan.ui.adapter.ImageSavedFileAdapter;
import whatsapp.scan.whatscan.ui.adapter.SavedStatusAdapter;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/* 保存页面 - 对话框对象 */
public final class AdapterItemClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object adapter;
    public final BaseAdapter.BaseBindingViewHolder holder;
    public final Object item;

    public AdapterItemClickListener(BaseAdapter adapter, BaseAdapter.BaseBindingViewHolder holder, Object item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0: {
                DocumentSavedFileAdapter a = (DocumentSavedFileAdapter) adapter;
                DownloadFileEntity data = (DownloadFileEntity) item;
                RecyclerView.ViewHolder b = holder;
                Objects.requireNonNull(a);
                if (dialogInterface instanceof FileDialog) {
                    FileDialog dialog = (FileDialog) dialogInterface;
                    String input = null;
                    if (dialog.binding != null && ((FormLayoutBinding) dialog.binding).input.getText() != null) {
                        input = ((FormLayoutBinding) dialog.binding).input.getText().toString();
                    }
                    AppLogger.logDebug(StringDecoder.decode("", "") + input);
                    FormLayoutBinding formBinding = (FormLayoutBinding) dialog.binding;
                    if (formBinding != null) {
                        formBinding.titleText.setVisibility(View.INVISIBLE);
                    }
                    if (TextUtils.isEmpty(input)) {
                        dialog.showAlarm(a.mContext.getString(R.string.file_name_empty));
                        return;
                    }
                    String title = dialog.params.suffix != null ? input + dialog.params.suffix : input;
                    File originFile = new File(data.filePath);
                    File newFile = new File(originFile.getParentFile(), title);
                    if (newFile.exists()) {
                        dialog.showAlarm(a.mContext.getString(R.string.file_name_exists));
                    } else {
                        int position = b.getAbsoluteAdapterPosition();
                        Observable observable = Observable.just(data);
                        BinaryReaderHelper renameTask = new BinaryReaderHelper(a, data, newFile);
                        RxSchedulers.subscribeWithError(new ObservableMap<>(observable, renameTask), (FragmentManagerProvider) a.callback).subscribe(new PositionUpdateObserver(a, position));
                        dialog.dismiss();
                    }
                }
                return;
            }
            case 1: {
                ((ImageSavedFileAdapter) this.adapter).onConfirmClick(this.holder, (DownloadFileEntity) this.item);
                return;
            }
            default: {
                SavedStatusAdapter a = (SavedStatusAdapter) adapter;
                BaseAdapter.BaseBindingViewHolder b = holder;
                StatusItem data = (StatusItem) item;
                Objects.requireNonNull(a);
                ArrayList arrayList = new ArrayList<>();
                arrayList.add(data);
                Observable observable = Observable.just(arrayList);
                AppFactory mapper = AppFactory.factory14;
                RxSchedulers.subscribeWithError(new ObservableMap<>(observable, mapper), (FragmentManagerProvider) a.lifecycleProvider).subscribe(new DeleteResultObserver2(a, b, data));
                return;
            }
        }
    }

    public AdapterItemClickListener(DocumentSavedFileAdapter adapter, DownloadFileEntity item, BaseAdapter.BaseBindingViewHolder holder) {
        this.mode = 0;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
}
