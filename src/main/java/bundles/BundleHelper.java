package bundles;

import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.BundleCompat;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.BundleListRetriever;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ImmutableList;

import java.util.List;

/** Reads the player's objects back from the bundles they were stored in. */
public final class BundleHelper {

    private BundleHelper() {
    }

    /** The key under which a bundled object keeps its field of the number. */
    public static String key(int field) {
        return Util.intToStringMaxRadix(field);
    }

    public static IBinder getBinder(Bundle bundle, String key) {
        return BundleCompat.getBinder(bundle, key);
    }

    /** The objects a list retriever binder hands over, each read back by the creator (none without a binder). */
    public static <T extends Bundleable> ImmutableList<T> fromBundleList(Bundleable.Creator<T> creator, IBinder binder) {
        if (binder == null) {
            return ImmutableList.of();
        }
        ImmutableList.Builder<T> builder = ImmutableList.builder();
        List<Bundle> bundles = BundleListRetriever.getList(binder);
        for (Bundle bundle : bundles) {
            builder.add(creator.fromBundle(bundle));
        }
        return builder.build();
    }
}
