/*
 * Finds a child document by display name: it queries the provider's child list under the tree URI
 * and returns a new node for the first match.
 */
package documents;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

/** A document of a granted tree, read through the documents provider. */
public class TreeDocumentNode extends DocumentNode {

    public final Context context;
    public final Uri uri;

    public TreeDocumentNode(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public DocumentNode findChild(String displayName) {
        // The document's own id is read back from its URI so its children are listed within the
        // same granted tree.
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        String[] columns = {DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(children, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (displayName != null && displayName.equals(cursor.getString(1))) {
                    return new TreeDocumentNode(context, DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0)));
                }
            }
        } catch (RuntimeException e) {
            // A provider failure, such as revoked access, gives null just like no match; a null
            // name matches nothing.
            return null;
        }
        return null;
    }
}
