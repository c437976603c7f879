package androidx.window.layout;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Shared helpers of the app's code. */
public final class d_2 {
    private d_2() {
    }

    /**
     * Document id of WhatsApp's status folder on the primary storage, encoded as it ends a granted tree URI's
     * string (RecentStatusActivity compares it so).
     */
    public static String t() {
        return Uri.encode("primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    }

    /** Asks the system picker for access to the folder with the given (encoded) document id. */
    public static Intent q(Context context, String documentId) {
        Uri uri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", Uri.decode(documentId));
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        return intent;
    }

    /** The day of the given time, to tell whether two times fall on the same day. */
    public static String r(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }
}
