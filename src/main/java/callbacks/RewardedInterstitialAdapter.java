package callbacks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;

import androidx.appcompat.widget.i_2;

import java.io.File;
import java.util.ArrayList;

import app.db.AppDbHelper;
import app.notify.DownloadFolderObserver;
import app.ui.binding.PhoneEntryBinding;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import strings.StringDecoder;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.bean.type.ChatSupportApp;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.DirectChatActivity;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteMediaListAdapter;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.RatingPrompt;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * What runs once the user has watched the ad of an ad-gated action; {@link #kind} picks it:
 * 3 saves a deleted media file of the deleted-media list (as {@link Function} of a flatMap: gives whether it was
 * saved), 6 opens the WhatsApp chat with the direct chat screen's number and message (as the {@link Runnable} the
 * ad runs when it is done).
 */
public final class RewardedInterstitialAdapter implements Runnable, Function<Object, Observable<Boolean>> {
    public final Object target;
    public final Object argument;
    public final int kind;

    public RewardedInterstitialAdapter(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    /** Case 3: copies the deleted file to the saved folder and records it. */
    @Override
    public Observable<Boolean> apply(Object value) {
        Context context = ((WhatsDeleteMediaListAdapter) target).mContext;
        WhatsDeleteMediaBean bean = (WhatsDeleteMediaBean) argument;
        ArrayList<DownloadFileEntity> saved = new ArrayList<>();
        String saveDir = DownloadFolderObserver.getSaveDir(context);
        boolean copied = FileUtils.copyFile(bean.mediaInfo.filePath, saveDir);
        File file = new File(saveDir, bean.fileName);
        if (copied && file.exists()) {
            bean.downloaded = true;
            DownloadFileEntity entity = DownloadFileEntity.createFromFile(file, bean.mediaInfo.downloadUrl, DownloadFileEntity.FROM_DELETE);
            entity.extendInt1 = 0;
            saved.add(entity);
        }
        return Observable.just(!saved.isEmpty() && ((i_2) AppDbHelper.getInstance(context).getDao()).h(saved));
    }

    /** Case 6: opens WhatsApp's chat with the chosen country code and number, the message filled in. */
    @Override
    public void run() {
        DirectChatActivity activity = (DirectChatActivity) target;
        PhoneEntryBinding binding = (PhoneEntryBinding) activity.binding;
        String number = binding.countryPicker.getSelectedCountryCode() + argument;
        Editable message = binding.firstInput.getText();
        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + number + "&text="
                + Uri.encode(message == null ? "" : message.toString().trim()));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(ChatSupportApp.WhatsApp.packageName);
        try {
            activity.startActivity(intent);
            RatingPrompt.rateSource = 1;
            RatingPrompt.ratePending = true;
            AnalyticsHelper.logEventWithValue(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } catch (ActivityNotFoundException e) {
            AppLogger.logError(e);
            ToastUtils.showToastMessage(activity, activity.getString(R.string.whatsapp_not_installed, activity.getString(R.string.whatsapp)), false);
        }
    }
}
