/*
 * Gives many small callback interfaces a shared implementation, and the final variant field, fixed
 * at construction, chooses what accept, apply and f do. f reads keyed entries out of a Bundle and
 * rebuilds one of several objects: an n_2, a z_2, an e0_2.d_2, an n7.a or an x7.n_2. Several z_2
 * rating types are handed on to creator instances of TypedFactory, TypedCreator and TypedReader.
 * createExtractors, g, onMessage, a, b, d and release behave the same for every variant. Instances
 * hold no state beyond variant.
 */
package app.dispatch2;

import strings.StringDecoder;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.JsonReader;

import b8.g0_2;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

/**
 * Implements eleven interfaces, so one instance can be registered wherever any of them is
 * expected. Only the methods that switch on variant behave differently from one instance to
 * another.
 */
public final class TypedDispatcher implements
        y_2.b_2,
        com.google.android.exoplayer2.f_2.a,
        b8.p_2.b_2,
        b8.g,
        com.google.android.exoplayer2.drm.d_2.b_2,
        z6.g.a,
        h6.l_2,
        a8.d_2,
        hc.a.a_2,
        m5.d_2,
        io.flutter.plugin.common.BasicMessageChannel.MessageHandler
{
    /**
     * Shared instances exist for variants 1 to 4, 6 to 10 and 12 to 15. Variants 0, 5 and 11 have
     * no constant here and can only be made through the public constructor.
     */
    public static final TypedDispatcher FORMAT_CREATOR = new TypedDispatcher(1);
    public static final TypedDispatcher RATING_CREATOR = new TypedDispatcher(2);
    public static final TypedDispatcher WINDOW_CREATOR = new TypedDispatcher(3);
    public static final TypedDispatcher VARIANT_4 = new TypedDispatcher(4);
    public static final TypedDispatcher VARIANT_6 = new TypedDispatcher(6);
    public static final TypedDispatcher VARIANT_7 = new TypedDispatcher(7);
    public static final TypedDispatcher VARIANT_8 = new TypedDispatcher(8);
    public static final TypedDispatcher VARIANT_9 = new TypedDispatcher(9);
    public static final TypedDispatcher CUE_CREATOR = new TypedDispatcher(10);
    public static final TypedDispatcher VARIANT_12 = new TypedDispatcher(12);
    public static final TypedDispatcher VARIANT_13 = new TypedDispatcher(13);
    public static final TypedDispatcher VARIANT_14 = new TypedDispatcher(14);
    public static final TypedDispatcher VARIANT_15 = new TypedDispatcher(15);
    /**
     * Selects the branch taken in accept, apply and f. Any value not matched by a case falls to
     * that method's default branch.
     */
    public final int variant;

    public TypedDispatcher(int variant) {
        this.variant = variant;
    }

    @Override
    public void accept(Object java) {
        // Variant 5 calls b() on a c_2.a. Every other variant releases the b field of an
        // e7.b0_2.c_2, so the argument's runtime type must match the variant or the cast throws
        // ClassCastException.
        switch(variant) {
            case 5: {
                ((com.google.android.exoplayer2.drm.c_2.a) java).b();
                return;
            }
            default: {
                ((e7.b0_2.c_2) java).b.release();
                return;
            }
        }
    }

    @Override
    public Object apply(Object java) {
        // Variant 0 never returns: it always throws SynchronizationException with the given
        // Throwable as its cause. All other variants turn a gc.b0_2 into a String via kc.a.b.i and
        // return that string's UTF-8 bytes.
        switch(variant) {
            case 0: {
                Throwable cause = (Throwable) java;
                // read only to force class initialization
                m5.b_2 encoding = y_2.f;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
            }
            default: {
                gc.b0_2 report = (gc.b0_2) java;
                return kc.a.b.i(report).getBytes(Charset.forName("UTF-8"));
            }
        }
    }

    public h6.h_2[] createExtractors() {
        // Builds a new one-element array on every call, so callers never share extractor
        // instances.
        return new h6.h_2[] {new r6.c0_2(1, new b8.d0(0L), new r6.g(0), 112800)};
    }

    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        int variant = this.variant;
        // Starts true, and only the cue branch (variant 10) clears it, when the window colour key
        // is absent.
        boolean hasWindowColor = true;
        switch (variant) {
            case 1: {
                com.google.android.exoplayer2.n_2 format = com.google.android.exoplayer2.n_2.G;
                com.google.android.exoplayer2.n_2.b_2 builder = new com.google.android.exoplayer2.n_2.b_2();
                if (bundle != null) {
                    ClassLoader classLoader = b8.b_2.class.getClassLoader();
                    int sdkInt = g0_2.a;
                    // The class loader must be set before the getParcelable reads at keys e(8) and
                    // e(13), which unmarshal custom parcelable types.
                    bundle.setClassLoader(classLoader);
                }
                String id = bundle.getString(com.google.android.exoplayer2.n_2.e(0));
                com.google.android.exoplayer2.n_2 defaults = com.google.android.exoplayer2.n_2.G;
                // Each string field falls back to the matching field of the default instance G
                // when its key is absent. From builder.h onward, the default field letter runs one
                // ahead of the builder field: h comes from i, and later o comes from p, up to D
                // from E.
                builder.a = com.google.android.exoplayer2.n_2.c(id, defaults.a);
                builder.b = com.google.android.exoplayer2.n_2.c(bundle.getString(com.google.android.exoplayer2.n_2.e(1)),
                        defaults.b);
                builder.c = com.google.android.exoplayer2.n_2.c(bundle.getString(com.google.android.exoplayer2.n_2.e(2)),
                        defaults.c);
                builder.d = bundle.getInt(com.google.android.exoplayer2.n_2.e(3), defaults.d);
                builder.e = bundle.getInt(com.google.android.exoplayer2.n_2.e(4), defaults.e);
                builder.f = bundle.getInt(com.google.android.exoplayer2.n_2.e(5), defaults.f);
                builder.g = bundle.getInt(com.google.android.exoplayer2.n_2.e(6), defaults.g);
                builder.h = com.google.android.exoplayer2.n_2.c(bundle.getString(com.google.android.exoplayer2.n_2.e(7)),
                        defaults.i);
                builder.i = com.google.android.exoplayer2.n_2.c((u6.a) bundle.getParcelable(com.google.android.exoplayer2.n_2.e(8)),
                        defaults.j);
                builder.j = com.google.android.exoplayer2.n_2.c(bundle.getString(com.google.android.exoplayer2.n_2.e(9)),
                        defaults.k);
                builder.k = com.google.android.exoplayer2.n_2.c(bundle.getString(com.google.android.exoplayer2.n_2.e(10)),
                        defaults.l);
                builder.l = bundle.getInt(com.google.android.exoplayer2.n_2.e(11), defaults.m);
                ArrayList list = new ArrayList<>();
                int index = 0;
                // Collects byte arrays stored under keys f(0), f(1) and so on, stopping at the
                // first missing index. For example, if f(0) and f(1) are present and f(2) is
                // absent, the list holds two arrays and any f(3) entry is ignored.
                while (true) {
                    byte[] byteArray = bundle.getByteArray(com.google.android.exoplayer2.n_2.f(index));
                    if (byteArray == null) {
                        builder.m = list;
                        builder.n = (com.google.android.exoplayer2.drm.b_2) bundle.getParcelable(com.google.android.exoplayer2.n_2.e(13));
                        String key = com.google.android.exoplayer2.n_2.e(14);
                        com.google.android.exoplayer2.n_2 fallback = com.google.android.exoplayer2.n_2.G;
                        builder.o = bundle.getLong(key, fallback.p);
                        builder.p = bundle.getInt(com.google.android.exoplayer2.n_2.e(15), fallback.q);
                        builder.q = bundle.getInt(com.google.android.exoplayer2.n_2.e(16), fallback.r);
                        builder.r = bundle.getFloat(com.google.android.exoplayer2.n_2.e(17), fallback.s);
                        builder.s = bundle.getInt(com.google.android.exoplayer2.n_2.e(18), fallback.t);
                        builder.t = bundle.getFloat(com.google.android.exoplayer2.n_2.e(19), fallback.u);
                        // Has no default: builder.u is null when the key is absent.
                        builder.u = bundle.getByteArray(com.google.android.exoplayer2.n_2.e(20));
                        builder.v = bundle.getInt(com.google.android.exoplayer2.n_2.e(21), fallback.w);
                        Bundle colorInfoBundle = bundle.getBundle(com.google.android.exoplayer2.n_2.e(22));
                        // When the nested colour bundle is absent, builder.w keeps the value the
                        // builder was created with.
                        if (colorInfoBundle != null) {
                            builder.w = (c8.b_2) ((n5.c_2) c8.b_2.f).f(colorInfoBundle);
                        }
                        builder.x = bundle.getInt(com.google.android.exoplayer2.n_2.e(23), fallback.y);
                        builder.y = bundle.getInt(com.google.android.exoplayer2.n_2.e(24), fallback.z);
                        builder.z = bundle.getInt(com.google.android.exoplayer2.n_2.e(25), fallback.A);
                        builder.A = bundle.getInt(com.google.android.exoplayer2.n_2.e(26), fallback.B);
                        builder.B = bundle.getInt(com.google.android.exoplayer2.n_2.e(27), fallback.C);
                        builder.C = bundle.getInt(com.google.android.exoplayer2.n_2.e(28), fallback.D);
                        builder.D = bundle.getInt(com.google.android.exoplayer2.n_2.e(29), fallback.E);
                        // The only exit from the loop, reached once the first missing byte-array
                        // index is found.
                        return builder.a();
                    }
                    list.add(byteArray);
                    index++;
                }
            }
            case 2: {
                com.google.android.exoplayer2.f_2.a<com.google.android.exoplayer2.z_2> creator = com.google.android.exoplayer2.z_2.a;
                // Integer.toString(0, 36) is "0". A missing type key yields -1, which fails all
                // four tests and reaches the IllegalArgumentException. Types 0 to 3 delegate to
                // p_2.d, v_2.c, b0_2.d and d0.d respectively, each reading the same bundle.
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                com.google.android.exoplayer2.z_2 rating;
                if (ratingType != 0) {
                    if (ratingType != 1) {
                        if (ratingType != 2) {
                            if (ratingType != 3) {
                                throw new IllegalArgumentException(androidx.recyclerview.widget.q_2.e("Unknown RatingType: ",
                                        ratingType));
                            }
                            rating = (com.google.android.exoplayer2.z_2) ((TypedReader) com.google.android.exoplayer2.d0.d)
                                    .f(bundle);
                        } else {
                            rating = (com.google.android.exoplayer2.z_2) ((TypedCreator) com.google.android.exoplayer2.b0_2.d)
                                    .f(bundle);
                        }
                    } else {
                        rating = (com.google.android.exoplayer2.z_2) ((TypedFactory) com.google.android.exoplayer2.v_2.c)
                                .f(bundle);
                    }
                } else {
                    rating = (com.google.android.exoplayer2.z_2) ((TypedFactory) com.google.android.exoplayer2.p_2.d).f(bundle);
                }
                return rating;
            }
            case 3: {
                Bundle mediaItemBundle = bundle.getBundle(com.google.android.exoplayer2.e0_2.d_2.d(1));
                // The nested media-item and live-configuration bundles are optional, and each
                // becomes null when its key is missing.
                com.google.android.exoplayer2.r mediaItem = mediaItemBundle != null
                        ? (com.google.android.exoplayer2.r) ((TypedCreator) com.google.android.exoplayer2.r.g).f(mediaItemBundle)
                        : null;
                // Unset time fields default to -9223372036854775807L, one above Long.MIN_VALUE,
                // while positions and period indexes default to 0.
                long presentationStartTimeMs = bundle.getLong(com.google.android.exoplayer2.e0_2.d_2.d(2), -9223372036854775807L);
                long windowStartTimeMs = bundle.getLong(com.google.android.exoplayer2.e0_2.d_2.d(3), -9223372036854775807L);
                long elapsedRealtimeEpochOffsetMs = bundle.getLong(com.google.android.exoplayer2.e0_2.d_2.d(4), -9223372036854775807L);
                boolean isSeekable = bundle.getBoolean(com.google.android.exoplayer2.e0_2.d_2.d(5), false);
                boolean isDynamic = bundle.getBoolean(com.google.android.exoplayer2.e0_2.d_2.d(6), false);
                Bundle liveConfigurationBundle = bundle.getBundle(com.google.android.exoplayer2.e0_2.d_2.d(7));
                com.google.android.exoplayer2.r.f_2 liveConfiguration = liveConfigurationBundle != null
                        ? (com.google.android.exoplayer2.r.f_2) ((TypedReader) com.google.android.exoplayer2.r.f_2.g)
                        .f(liveConfigurationBundle) : null;
                boolean isPlaceholder = bundle.getBoolean(com.google.android.exoplayer2.e0_2.d_2.d(8), false);
                long defaultPositionUs = bundle.getLong(com.google.android.exoplayer2.e0_2.d_2.d(9), 0L);
                long durationUs = bundle.getLong(com.google.android.exoplayer2.e0_2.d_2.d(10), -9223372036854775807L);
                int firstPeriodIndex = bundle.getInt(com.google.android.exoplayer2.e0_2.d_2.d(11), 0);
                int lastPeriodIndex = bundle.getInt(com.google.android.exoplayer2.e0_2.d_2.d(12), 0);
                long positionInFirstPeriodUs = bundle.getLong(com.google.android.exoplayer2.e0_2.d_2.d(13), 0L);
                com.google.android.exoplayer2.e0_2.d_2 window;
                com.google.android.exoplayer2.e0_2.d_2 result = window = new com.google.android.exoplayer2.e0_2.d_2();
                // Passes the window's own static s as the first argument and null as the third.
                // Every other value comes from the bundle reads above.
                window.e(com.google.android.exoplayer2.e0_2.d_2.s, mediaItem, null, presentationStartTimeMs, windowStartTimeMs,
                        elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration, defaultPositionUs, durationUs,
                        firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
                // isPlaceholder is not a parameter of e(...), so it is assigned separately after
                // the call.
                result.l = isPlaceholder;
                return result;
            }
            case 10: {
                CharSequence charSequence = bundle.getCharSequence(n7.a.b(0));
                CharSequence text = charSequence == null ? null : charSequence;
                Layout.Alignment alignmentValue = (Layout.Alignment) bundle.getSerializable(n7.a.b(1));
                Layout.Alignment textAlignment = alignmentValue == null ? null : alignmentValue;
                Layout.Alignment multiRowAlignmentValue = (Layout.Alignment) bundle.getSerializable(n7.a.b(2));
                Layout.Alignment multiRowAlignment = multiRowAlignmentValue == null ? null : multiRowAlignmentValue;
                Bitmap bitmapValue = (Bitmap) bundle.getParcelable(n7.a.b(3));
                Bitmap bitmap = bitmapValue == null ? null : bitmapValue;
                float line;
                int lineType;
                // line and lineType are read only as a pair. If either key is missing, both take
                // the sentinels -3.4028235E38F and Integer.MIN_VALUE.
                if (bundle.containsKey(n7.a.b(4)) && bundle.containsKey(n7.a.b(5))) {
                    line = bundle.getFloat(n7.a.b(4));
                    lineType = bundle.getInt(n7.a.b(5));
                } else {
                    line = -3.4028235E38F;
                    lineType = Integer.MIN_VALUE;
                }
                int lineAnchor = bundle.containsKey(n7.a.b(6)) ? bundle.getInt(n7.a.b(6)) : Integer.MIN_VALUE;
                float position = bundle.containsKey(n7.a.b(7)) ? bundle.getFloat(n7.a.b(7)) : -3.4028235E38F;
                int positionAnchor = bundle.containsKey(n7.a.b(8)) ? bundle.getInt(n7.a.b(8)) : Integer.MIN_VALUE;
                float textSize;
                int textSizeType;
                // The size pair needs both keys 10 and 9. Key 10 holds textSize and key 9 holds
                // textSizeType, which is the reverse of key order.
                if (bundle.containsKey(n7.a.b(10)) && bundle.containsKey(n7.a.b(9))) {
                    textSize = bundle.getFloat(n7.a.b(10));
                    textSizeType = bundle.getInt(n7.a.b(9));
                } else {
                    textSize = -3.4028235E38F;
                    textSizeType = Integer.MIN_VALUE;
                }
                float size = bundle.containsKey(n7.a.b(11)) ? bundle.getFloat(n7.a.b(11)) : -3.4028235E38F;
                float bitmapHeight = bundle.containsKey(n7.a.b(12)) ? bundle.getFloat(n7.a.b(12)) : -3.4028235E38F;
                int windowColor;
                if (bundle.containsKey(n7.a.b(13))) {
                    windowColor = bundle.getInt(n7.a.b(13));
                } else {
                    // The colour value used when key 13 is absent. windowColorSet is then forced
                    // false below.
                    windowColor = -16777216;
                    hasWindowColor = false;
                }
                // True only when key 14 holds true and key 13 is present. For example, key 14 true
                // with no key 13 gives false, together with the default colour.
                boolean windowColorSet = !bundle.getBoolean(n7.a.b(14), false) ? false : hasWindowColor;
                int verticalType = bundle.containsKey(n7.a.b(15)) ? bundle.getInt(n7.a.b(15)) : Integer.MIN_VALUE;
                // Shear defaults to 0.0F rather than to the float sentinel used by the other
                // optional floats.
                float shearDegrees = bundle.containsKey(n7.a.b(16)) ? bundle.getFloat(n7.a.b(16)) : 0.0F;
                // In this argument list textSizeType comes before textSize, and windowColorSet
                // before windowColor, unlike the order in which they were read.
                return new n7.a(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position,
                        positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor,
                        verticalType, shearDegrees, null);
            }
            default: {
                // Variants 4, 6 to 9 and 11 to 15, along with any unknown value, all build an
                // x7.n_2 from a builder that reads the bundle itself. The read of A only touches
                // that static.
                x7.n_2 defaults = x7.n_2.A;
                x7.n_2.a parametersBuilder = new x7.n_2.a(bundle);
                return new x7.n_2(parametersBuilder);
            }
        }
    }

    @Override
    public h6.h_2[] g(Uri uri, Map map) {
        // Ignores the uri and the response map and returns the same fixed extractor set as
        // createExtractors.
        return createExtractors();
    }

    @Override
    public void onMessage(Object value, io.flutter.plugin.common.BasicMessageChannel.Reply result) {
        // Every variant forwards the message and the reply to the single ShowSplashAdHandler
        // instance.
        ShowSplashAdHandler.INSTANCE.onMessage(value, result);
    }

    // Matches the COMM and MLLT frames (or their three-letter ids in version 2)
    @Override
    public boolean a(int majorVersion, int id0, int id1, int id2, int id3) {
        z6.g.a framePredicate = o6.d_2.u;
        // When majorVersion is 2, the fourth id is not checked. So (2, 67, 79, 77, 0) returns true
        // while (3, 67, 79, 77, 0) returns false.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public void b(Object java, b8.j_2 flags) {
        // Does nothing with the listener. The cast still throws ClassCastException if the object
        // is not a b6.b_2.
        b6.b_2 listener = (b6.b_2) java;
    }

    @Override
    public Object d(JsonReader jsonReader) {
        // Delegates all JSON parsing to hc.a.a, whatever the variant.
        return hc.a.a(jsonReader);
    }

    @Override
    public void release() {
        // read only to force class initialization
        int EXO_VERSION_INT = f6.e_2.a;
    }
}
