package documents;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

/** A document in a folder tree the user granted access to (a storage-access tree URI). */
public abstract class DocumentNode {

    /** The root document of the granted tree. */
    public static DocumentNode fromTree(Context context, Uri treeUri) {
        String documentId = DocumentsContract.isDocumentUri(context, treeUri)
                ? DocumentsContract.getDocumentId(treeUri) : DocumentsContract.getTreeDocumentId(treeUri);
        return new TreeDocumentNode(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId));
    }

    /** The child with the display name, or null. */
    public abstract DocumentNode findChild(String displayName);
}
