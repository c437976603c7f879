package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Content committed to a view (from the keyboard, a drop or a paste), built as androidx's ContentInfoCompat. */
public final class ContentPayload {

    private ContentPayload() {
    }

    public interface Builder {
        void setLinkUri(Uri linkUri);

        void setExtras(Bundle extras);

        ContentInfoCompat build();
    }

    /** The builder of the platform's ContentInfo (API 31 and later). */
    public static final class Api31Builder extends BaseBuilder {
        public Api31Builder(ClipData clip, int source) {
            super(clip, source);
        }
    }

    /** The builder for earlier releases. */
    public static final class LegacyBuilder extends BaseBuilder {
        public LegacyBuilder(ClipData clip, int source) {
            super(clip, source);
        }
    }

    /** Both hand on to androidx's builder, which picks the platform's form itself. */
    abstract static class BaseBuilder implements Builder {
        private final ContentInfoCompat.Builder builder;

        BaseBuilder(ClipData clip, int source) {
            this.builder = new ContentInfoCompat.Builder(clip, source);
        }

        @Override
        public void setLinkUri(Uri linkUri) {
            builder.setLinkUri(linkUri);
        }

        @Override
        public void setExtras(Bundle extras) {
            builder.setExtras(extras);
        }

        @Override
        public ContentInfoCompat build() {
            return builder.build();
        }
    }
}
