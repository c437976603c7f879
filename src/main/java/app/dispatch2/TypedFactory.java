/*
 * Gives several callback interfaces a shared implementation, with the final variant field choosing
 * each behaviour. apply reads Cursor rows into a list of events, a single Long or one joined byte
 * array. It also filters file lists and groups WhatsDeleteMediaBean items by the day they were
 * downloaded. f rebuilds ExoPlaybackException, p_2, v_2, f0.a and i0_2 objects from keyed Bundle
 * entries, and rethrows any failure unchanged through sneakyThrow. createExtractors and g return
 * extractor arrays chosen by variant.
 */
package app.dispatch2;

import strings.StringDecoder;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.exoplayer2.ExoPlaybackException;

import e7.h0_2;
import e7.i0_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;

/**
 * Implements seven interfaces. Only the methods that switch on variant depend on which shared
 * instance is used.
 */
public final class TypedFactory implements
        y_2.b_2,
        com.google.android.exoplayer2.f_2.a,
        h6.l_2,
        com.google.android.exoplayer2.upstream.a.a_2,
        hc.a.a_2,
        di.c_2,
        io.reactivex.functions.Function
{
    /**
     * Shared instances cover variants 0 to 14 and 16 to 19. Variant 15 has no constant here.
     */
    public static final TypedFactory CURSOR_TO_EVENTS = new TypedFactory(0);
    public static final TypedFactory CURSOR_TO_LONG = new TypedFactory(1);
    public static final TypedFactory CURSOR_TO_BYTES = new TypedFactory(2);
    public static final TypedFactory PLAYBACK_EXCEPTION_CREATOR = new TypedFactory(3);
    public static final TypedFactory HEART_RATING_CREATOR = new TypedFactory(4);
    public static final TypedFactory PERCENTAGE_RATING_CREATOR = new TypedFactory(5);
    public static final TypedFactory TRACK_GROUP_INFO_CREATOR = new TypedFactory(6);
    public static final TypedFactory EMPTY_EXTRACTORS = new TypedFactory(7);
    public static final TypedFactory VARIANT_8 = new TypedFactory(8);
    public static final TypedFactory VARIANT_9 = new TypedFactory(9);
    public static final TypedFactory VARIANT_10 = new TypedFactory(10);
    public static final TypedFactory VARIANT_11 = new TypedFactory(11);
    public static final TypedFactory VARIANT_12 = new TypedFactory(12);
    public static final TypedFactory VARIANT_13 = new TypedFactory(13);
    public static final TypedFactory VARIANT_14 = new TypedFactory(14);
    public static final TypedFactory VARIANT_16 = new TypedFactory(16);
    public static final TypedFactory FILE_FILTER = new TypedFactory(17);
    public static final TypedFactory GROUP_BY_DAY = new TypedFactory(18);
    public static final TypedFactory VARIANT_19 = new TypedFactory(19);
    public final int variant;

    public TypedFactory(int variant) { this.variant = variant; }

    public h6.h_2[] createExtractors() {
        // Each call returns a new array. Variant 7 gives an empty array, and every variant other
        // than 7, 8 and 9 gets a single s6.a.
        switch (variant) {
            case 7: {
                return new h6.h_2[0];
            }
            case 8: {
                return new h6.h_2[]{new l6.a()};
            }
            case 9: {
                return new h6.h_2[]{new r6.c_2()};
            }
            default: {
                return new h6.h_2[]{new s6.a()};
            }
        }
    }

    @Override
    public Object apply(Object java) {
        int variant = this.variant;
        // Returned by variant 1 when the cursor has no rows.
        Long noValue = null;
        switch(variant) {
            case 0: {
                Cursor cursor = (Cursor) java;
                // read only to force class initialization
                m5.b_2 encoding = y_2.f;
                ArrayList list = new ArrayList<>();
                // Each row must hold a string at column 1, an int priority code at column 2 and
                // optional Base64 text at column 3. Null text leaves the bytes null instead of
                // decoding.
                while (cursor.moveToNext()) {
                    p5.q_2.a builder = p5.q_2.a();
                    builder.b(cursor.getString(1));
                    builder.c(z5.a.b(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    byte[] bytes = extras == null ? null : Base64.decode(extras, 0);
                    p5.i_2.b_2 contextBuilder = (p5.i_2.b_2) builder;
                    contextBuilder.b = bytes;
                    list.add(contextBuilder.a());
                }
                return list;
            }
            case 1: {
                Cursor cursor = (Cursor) java;
                m5.b_2 encoding = y_2.f;
                // Reads only column 0 of the first row. Any further rows are ignored.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : noValue;
            }
            case 2: {
                Cursor cursor = (Cursor) java;
                m5.b_2 encoding = y_2.f;
                ArrayList list = new ArrayList<>();
                int totalLength = 0;
                // Makes two passes: first it collects the blobs and sums their lengths, then it
                // copies them back to back. For example, rows of 3 and 5 bytes give an 8-byte
                // array with the second blob at offset 3. No rows gives an empty array.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    list.add(blob);
                    totalLength += blob.length;
                }
                byte[] result = new byte[totalLength];
                int offset = 0;
                for (int index = 0; index < list.size(); index++) {
                    byte[] chunk = (byte[]) list.get(index);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    offset += chunk.length;
                }
                return result;
            }
            case 17: {
                return statusfiles.FileListUtils.filterNot((List) java);
            }
            case 18: {
                List list = (List) java;
                int state = app.media.delete.WhatsDeleteMediaFragment.state;
                // groups the items by the day they were downloaded
                LinkedHashMap map = new LinkedHashMap<>();
                for (WhatsDeleteMediaBean bean : (List<WhatsDeleteMediaBean>) list) {
                    long fileDownloadTime = bean.info.fileDownloadTime;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(fileDownloadTime);
                    // The key joins Calendar fields 1, 2 and 5 (year, zero-based month and day of
                    // month) in the default time zone. Items from the same local day therefore
                    // share a group.
                    String key = "" + calendar.get(1) + "-" + calendar.get(2) + "-" + calendar.get(5);
                    List group = (List) map.get(key);
                    if (group == null) {
                        ArrayList newGroup = new ArrayList<>();
                        newGroup.add(bean);
                        map.put(key, newGroup);
                        continue;
                    }
                    // The first item of a day is appended and later ones are inserted at the
                    // front, so for same-day input A, B, C the group becomes C, B, A. The
                    // LinkedHashMap keeps groups in the order each day first appears.
                    group.add(0, bean);
                }
                ArrayList result = new ArrayList<>();
                for (String key : (Set<String>) map.keySet()) {
                    List group = (List) map.get(key);
                    if (bc.CollectionUtils.isNotEmpty(group)) {
                        result.addAll(group);
                    }
                }
                return result;
            }
            default: {
                // The argument must be a Boolean or the cast throws. Its value is otherwise
                // unused, and each call returns a new lj.b_2.
                Boolean flag = (Boolean) java;
                return new lj.b_2<>();
            }
        }
    }

    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        try {
            int variant = this.variant;
            boolean isPercentageType = false;
            switch (variant) {
                case 3:
                    return new ExoPlaybackException(bundle);
                case 4:
                    // The check passed to b8.l_2.o is whether the type key holds 0; an absent key
                    // reads as -1. Key 2 is read only when key 1 is true, and otherwise the
                    // no-argument constructor is used.
                    b8.l_2.o(bundle.getInt(com.google.android.exoplayer2.p_2.a(0), -1) == 0);
                    return bundle.getBoolean(com.google.android.exoplayer2.p_2.a(1), false)
                            ? new com.google.android.exoplayer2.p_2(bundle.getBoolean(com.google.android.exoplayer2.p_2.a(2),
                            false)) : new com.google.android.exoplayer2.p_2();
                case 5: {
                    com.google.android.exoplayer2.f_2.a<com.google.android.exoplayer2.v_2> creator = com.google.android.exoplayer2.v_2.c;
                    // Because isPercentageType is false, this is just whether the type key equals
                    // 1.
                    b8.l_2.o(bundle.getInt(Integer.toString(0, 36), -1) == 1 ? true : isPercentageType);
                    float percent = bundle.getFloat(Integer.toString(1, 36), -1.0F);
                    // A stored -1.0F, or an absent key, selects the no-argument constructor. For
                    // example, 50.0F gives v_2(50.0F).
                    return percent == -1.0F ? new com.google.android.exoplayer2.v_2()
                            : new com.google.android.exoplayer2.v_2(percent);
                }
                case 6: {
                    // Static members are reached through a null-typed expression, which Java
                    // resolves by type alone, so no NullPointerException arises.
                    com.google.android.exoplayer2.f_2.a<com.google.android.exoplayer2.f0.a> groupInfoCreator = ((com.google.android.exoplayer2.f0.a) null).f;
                    com.google.android.exoplayer2.f_2.a<h0_2> trackGroupCreator = h0_2.f;
                    Bundle trackGroupBundle = bundle.getBundle(((com.google.android.exoplayer2.f0.a) null).b(0));
                    // A missing track-group bundle fails here with NullPointerException, which
                    // sneakyThrow then rethrows.
                    Objects.requireNonNull(trackGroupBundle);
                    h0_2 trackGroup = (h0_2) ((a6.e_2) trackGroupCreator).f(trackGroupBundle);
                    // The fallback arrays are sized to the group's length a. Keys 1, 3 and 4 are
                    // read; key 2 is not.
                    int[] trackSupport = jb.d_2.a(bundle.getIntArray(((com.google.android.exoplayer2.f0.a) null).b(1)),
                            new int[trackGroup.a]);
                    boolean[] trackSelected = jb.d_2.a(bundle.getBooleanArray(((com.google.android.exoplayer2.f0.a) null).b(3)),
                            new boolean[trackGroup.a]);
                    boolean selected = bundle.getBoolean(((com.google.android.exoplayer2.f0.a) null).b(4), false);
                    return new com.google.android.exoplayer2.f0.a(trackGroup, selected, trackSupport, trackSelected);
                }
                default: {
                    i0_2 empty = i0_2.d;
                    // Key "0" holds an optional parcelable list. When it is absent, an i0_2 is
                    // built with no arguments; otherwise each element is converted through h0_2.f.
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                    return parcelableArrayList == null ? new i0_2()
                            : new i0_2((h0_2[]) b8.b_2.a(h0_2.f, parcelableArrayList).toArray(new h0_2[0]));
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement is never reached; it only
            // satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public h6.h_2[] g(Uri uri, Map map) {
        // Every branch makes the same call, so variant matters only inside createExtractors.
        switch (variant) {
            case 7: {
                return createExtractors();
            }
            case 8: {
                return createExtractors();
            }
            case 9: {
                return createExtractors();
            }
            default: {
                return createExtractors();
            }
        }
    }

    @Override
    public com.google.android.exoplayer2.upstream.a createDataSource() {
        // Returns a new data source on every call, whatever the variant.
        return new com.google.android.exoplayer2.upstream.h_2();
    }

    @Override
    public Object d(JsonReader jsonReader) {
        // Delegates all JSON parsing to hc.a.b, whatever the variant.
        return hc.a.b(jsonReader);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is and the
        // compiler does not require a checked-exception declaration.
        throw (T) thrown;
    }
}
