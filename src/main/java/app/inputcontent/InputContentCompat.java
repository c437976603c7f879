/*
 * Gives one interface over IME content metadata on every API level: Api25ContentInfo delegates to
 * the platform InputContentInfo, while LegacyContentInfo just holds the three values on older
 * releases. InputContentCompat chooses the implementation by SDK level when built from URIs, or
 * takes a ready one, and callers reach the data through impl.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {
    public final ContentInfoImpl impl;

    public InputContentCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new Api25ContentInfo(contentUri, description, linkUri);
        } else {
            impl = new LegacyContentInfo(contentUri, description, linkUri);
        }
    }

    /**
     * Used by ContentInputConnection to wrap an existing platform object instead of copying its
     * fields.
     */
    public InputContentCompat(ContentInfoImpl impl) {
        this.impl = impl;
    }

    /**
     * Wraps a platform {@link InputContentInfo}, available from API level 25.
     */
    public static final class Api25ContentInfo implements ContentInfoImpl {
        public final InputContentInfo contentInfo;

        /**
         * Takes Object and casts it, so an argument of any other type fails here with a
         * ClassCastException.
         */
        public Api25ContentInfo(Object inputContentInfo) {
            contentInfo = (InputContentInfo) inputContentInfo;
        }

        public Api25ContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
            contentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public Uri getContentUri() {
            return contentInfo.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return contentInfo.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return contentInfo.getLinkUri();
        }

        @Override
        public void requestPermission() {
            // Grants the receiving app temporary read access to the content URI;
            // InputCallbackDispatcher calls it only when the grant flag is set.
            contentInfo.requestPermission();
        }

        @Override
        public Object unwrap() {
            return contentInfo;
        }
    }

    public static final class LegacyContentInfo implements ContentInfoImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public LegacyContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public void requestPermission() {
            // No-op.
        }

        @Override
        public Object unwrap() {
            return null;
        }
    }

    /**
     * Contract both holders share; unwrap gives the platform InputContentInfo or null.
     */
    public interface ContentInfoImpl {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        void requestPermission();

        Object unwrap();
    }
}
