/*
 * Launches the system share chooser for one or many content URIs and grants read access to the
 * receiving app. shareFile turns a File into a provider URI, and shareFiles turns VideoSource
 * items into URIs. Both end in shareUri for a single item or shareUris for several, which build
 * the intent, attach ClipData and start the chooser. Failures are logged and reported with a toast
 * rather than thrown.
 */
package whatsapp.scan.whatscan.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import collections.CollectionUtils;
import video.preview.VideoSource;
import strings.StringDecoder;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ShareUtils extends FileUtils {


    public static final int NO_FLAGS = 0;


    public static void shareUri(Context context, Uri uri) {
        try {
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode("", ""));
            intent.putExtra(StringDecoder.decode("", ""), uri);
            // The read grant applies to URIs in the intent's data and ClipData, which is why the
            // URI is also placed in ClipData below.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ContentResolver cR = context.getContentResolver();
            // getType can return null for a URI the resolver cannot type, leaving the intent
            // without a type.
            String mime = cR.getType(uri);
            AppLogger.logDebug(StringDecoder.decode("", "") + mime);
            intent.setType(mime);
            String[] mimeList = {mime};
            intent.setClipData(new ClipData(context.getString(R.string.cm_app_name), mimeList, new ClipData.Item(uri)));
            Intent shareIntent = Intent.createChooser(intent, context.getString(R.string.cm_app_name));
            // From an Activity the chooser is started for a result with a fixed request code, so
            // the caller can see it return. Other contexts start it without a result.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(shareIntent, 565628);
            } else {
                context.startActivity(shareIntent);
            }
        } catch (Exception ex) {
            AppLogger.logError(ex);
            ToastUtils.showToastMessage(context, context.getString(R.string.send_file_failed), false);
        }
    }

    /**
     * A failure while building the provider URI lands in the same log-and-toast path as a sharing
     * failure.
     */
    public static void shareFile(Context context, File file) {
        try {
            Uri uri = FileUtils.getProviderUri(context, file);
            shareUri(context, uri);
        } catch (Exception ex) {
            AppLogger.logError(ex);
            ToastUtils.showToastMessage(context, context.getString(R.string.send_file_failed), false);
        }
    }


    public static void shareFiles(Context context, List<? extends VideoSource> files) {
        if (CollectionUtils.isEmpty(files)) {
            return;
        }
        // A single item goes through the single-URI path, so the intent carries one stream rather
        // than a list.
        if (files.size() == 1) {
            shareUri(context, files.get(0).getFileUriPath(context));
        } else {
            ArrayList<Uri> uriList = new ArrayList<>();
            for (VideoSource gif : files) {
                uriList.add(gif.getFileUriPath(context));
            }
            shareUris(context, uriList);
        }
    }



    /**
     * Returns without sharing when CollectionUtils reports the list as empty.
     */
    public static void shareUris(Context context, List<Uri> uris) {
        if (CollectionUtils.isEmpty(uris)) {
            return;
        }
        try {
            ContentResolver cR = context.getContentResolver();
            String sameMimeType = null;
            // The loop keeps the type of the first URI whose type resolves. Later types are never
            // compared, so a mixed list is labeled with that first type.
            for (Uri it : uris) {
                if (sameMimeType == null)
                    sameMimeType = cR.getType(it);
            }
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode("", ""));
            intent.putParcelableArrayListExtra(StringDecoder.decode("", ""), new ArrayList<>(uris));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            AppLogger.logDebug(StringDecoder.decode("", "") + sameMimeType);
            // When no URI's type resolves, a decoded fallback type is used.
            intent.setType(sameMimeType != null ? sameMimeType : StringDecoder.decode("", ""));
            ClipDescription sharedObjName = new ClipDescription(context.getString(R.string.cm_app_name),
                    new String[]{sameMimeType});
            // ClipData is built from the first URI and extended with each later one, so every
            // shared URI falls under the read grant.
            ClipData clipData = null;
            for (Uri uri : uris) {
                if (clipData == null) {
                    clipData = new ClipData(sharedObjName, new ClipData.Item(uri));
                } else {
                    clipData.addItem(new ClipData.Item(uri));
                }
            }
            intent.setClipData(clipData);
            Intent shareIntent = Intent.createChooser(intent, context.getString(R.string.cm_app_name));
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(shareIntent, 565628);
            } else {
                context.startActivity(shareIntent);
            }
        } catch (Exception ex) {
            AppLogger.logError(ex);
            ToastUtils.showToastMessage(context, context.getString(R.string.send_file_failed), false);
        }
    }
}
