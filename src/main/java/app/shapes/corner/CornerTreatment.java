/*
 * Gathers unrelated helpers in one class that also acts as a GIF encoder, a resource descriptor
 * and an analytics value provider. The main data path is parseJsonArray. It reads a JSON array of
 * strings and keeps the entries that pass a test against a reduced form of the resource name. It
 * then sorts each kept entry by its prefix into either a bundled resource item or an ad request of
 * one of several formats, appending each result to the caller's list. The static members are
 * argument checks, path and URL string helpers, billing log payload builders and a main-thread
 * test. The shape hooks getEdgePath and getCornerPath are replaced by the corner subclasses.
 */
package app.shapes.corner;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.EncodeStrategy;
import com.google.android.gms.internal.measurement.zzoj;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhx;
import com.google.android.gms.internal.play_billing.zzhy;
import com.google.android.gms.internal.play_billing.zzib;
import com.google.android.gms.internal.play_billing.zzic;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.internal.play_billing.zzii;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import analytics.AnalyticsConfig;
import analytics.AnalyticsConfigHolder;
import analytics.AnalyticsProvider;

import app.gdpr.GdprHelper;

import kotlin.text.StringsKt;

import strings.StringDecoder;

import request.AdRequest;

import bundle.AdBundle;

import app.ads2.AdsHelper;

import app.billing2.BillingResult;

import app.config2.DelegatingFlagSource;

import params.ParamHolder;

import items.ResourceItem;

import urls.UrlUtils;

import info.ResourceInfo;

import decoder.Decoder;

import encoder.Encoder;

import encoder.EncodeOptions;

import gif.GifDrawable;

import resource.ResourceSource;

import buffers.ByteBufferUtil;

import constants.Constants;

import markers.StringMarker;

import views.ViewUtils;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class CornerTreatment implements ResourceInfo, Decoder
        , Encoder, AnalyticsProvider {
  /**
   * INSTANCE and SHARED_INSTANCE are two separately constructed objects, so comparing them by
   * identity gives false.
   */
  public static final CornerTreatment INSTANCE = new CornerTreatment();
  public static final int[] DRAW_COLOR_ATTRS  = new int[]{R.attr.draw_color};
  /**
   * Seven attributes, for the border and the radii; each attribute's position in this array is the
   * index used when its value is read back.
   */
  public static final int[] ROUNDED_IMAGE_ATTRS = new int[] {R.attr.rivBorderColor, R.attr.rivBorderWidth,
           R.attr.rivBottomLeftRadius, R.attr.rivBottomRightRadius, R.attr.rivRadius,
          R.attr.rivTopLeftRadius, R.attr.rivTopRightRadius};
  public static final CornerTreatment SHARED_INSTANCE = new CornerTreatment();
  /**
   * A marker object meant to be compared by identity; its label text carries no meaning for that
   * comparison.
   */
  public static final Object NO_DECISION = new StringMarker("NO_DECISION");

  public CornerTreatment() {
  }

  /**
   * The default edge is a straight line to (length, 0); center and interpolation are ignored here,
   * and subclasses replace this to draw shapes along the edge.
   */
  public void getEdgePath(
      float length, float center, float interpolation, ShapePath shapePath) {
    shapePath.lineTo(length, 0);
  }

  /**
   * There is no default corner drawing: calling this on a class that does not override it throws
   * NullPointerException.
   */
  public void getCornerPath(
      ShapePath shapePath, float angle, float interpolation, float sin) {
    throw null;
  }

  /**
   * Decided by runtime type alone, so every CutCornerTreatment reports true whatever its size.
   */
  public boolean isCutCorner() {
    return this instanceof CutCornerTreatment;
  }

  @Override
  public Object getValue() {
    AnalyticsConfig config = AnalyticsConfigHolder.config;
    // The result goes through an int cast and is returned boxed as an Integer, so callers holding
    // the Object must unbox it as Integer.
    return (int) zzoj.zzH();
  }

  /**
   * A static adapter that forwards to parseJsonArray with a null flag source; delegatingFlagSource
   * and i are not passed on, so banner requests built through here get no extra string.
   */
  public static void parseItems(CornerTreatment cornerTreatment, Context context, ArrayList bundledItems, String json, ParamHolder paramHolder, String inAppKey, DelegatingFlagSource delegatingFlagSource, int i) {
    cornerTreatment.parseJsonArray(context, bundledItems, json, paramHolder, inAppKey, null);
  }


  /**
   * The message passes through String.valueOf, so a null message gives the text "null" rather than
   * a second failure.
   */
  public static void checkArgument(boolean b, Object errorMessage) {
    if (!b) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  /**
   * Zero is accepted; only negative values are rejected, and the exception carries no message.
   */
  public static int checkNotNegative(int index) {
    if (index < 0) {
      throw new IllegalArgumentException();
    }
    return index;
  }

  /**
   * The same rule as checkNotNegative, but the given text becomes the exception message.
   */
  public static int checkNotNegativeWithMessage(int index, String errorMessage) {
    if (index < 0) {
      throw new IllegalArgumentException(errorMessage);
    }
    return index;
  }

  /**
   * The reference is returned unchanged so the check can be used inline; because the return type
   * is Object, callers must cast it.
   */
  public static Object checkNotNull(Object reference, Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }

  /**
   * The template is used word for word as the message; no placeholders are filled in.
   */
  public static void checkState(boolean b, String errorMessageTemplate) {
    if (!b) {
      throw new IllegalStateException(errorMessageTemplate);
    }
  }
  /**
   * Integer.MIN_VALUE on either side is treated as unknown and rejected. Otherwise the limits are
   * inclusive: 512x384 passes, while 513x10 or 10x385 fails. Zero and negative sizes pass.
   */
  public static boolean isValidDimensions(int width, int height) {
    if (width!= Integer.MIN_VALUE && height!= Integer.MIN_VALUE) {
      if (width > 512 || height > 384) {
        return false;
      }
      return true;
    }
    return false;
  }


  @Override
  public boolean encode(Object data, File file, EncodeOptions options) {
    GifDrawable drawable = (GifDrawable) ((ResourceSource) data).get();
    ByteBuffer buffer = drawable.state.frameLoader.gifDecoder.getData();

    try {
      // A read-only view is written; it has its own position, so the decoder's buffer position is
      // not moved by the write.
      ByteBufferUtil.write(buffer.asReadOnlyBuffer(), file);
      return true;
    } catch (IOException e) {
      // Priority 5 is Log.WARN. The warning is logged only when that level is enabled for the tag,
      // and in either case the failure reaches the caller as false.
      if (Log.isLoggable("GifEncoder", 5)) {
        Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
      }

      return false;
    }
  }

  @Override
  public EncodeStrategy getEncodeStrategy(EncodeOptions options) {
    // SOURCE marks the stored data as the unmodified source, which is what encode writes.
    return EncodeStrategy.SOURCE;
  }

  @Override
  public int getAmount() {
    return 1;
  }

  @Override
  public String getType() {
    return "";
  }

    public static boolean equalsNullable(Object o1, Object o2) {
        // Two nulls or the same reference count as equal. A null o1 with a non-null o2 gives false
        // without calling equals; otherwise the result is whatever o1.equals returns.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    // Returns "" when an UnknownHostException is anywhere in the cause chain.
    public String stackTraceToString(Object error) {
        // error must be a Throwable or null, or this cast throws ClassCastException; a null error
        // also gives an empty string.
        Throwable t = (Throwable) error;
        // Not used below.
        String WEBVIEW_PROCESSOR_ERROR_MESSAGE = Constants.defaultMessage;
        if (t != null) {
            Throwable cause = t;
            // Walks the cause chain to its end. Reaching null means no UnknownHostException was
            // found, and then the trace printed is that of the original t, not of the last cause.
            while (true) {
                if (cause == null) {
                    StringWriter stringWriter = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(stringWriter);
                    t.printStackTrace(printWriter);
                    // The writer is flushed before the text is read, so nothing is left in the
                    // PrintWriter's buffer.
                    printWriter.flush();
                    return stringWriter.toString();
                }
                if (cause instanceof UnknownHostException) {
                    break;
                }
                cause = cause.getCause();
            }
        }
        return "";
    }

    // Turns each matching entry of the JSON array into an item or ad request and adds it to the list.
    public void parseJsonArray(Context context, ArrayList books, String response, ParamHolder paramHolder, String resourceName, DelegatingFlagSource flagSource) {
        // A JSONException anywhere stops the whole parse; entries already added to the list stay
        // in it.
        try {
            JSONArray jSONArray = new JSONArray(response);
            int length = jSONArray.length();
            // Entries are handled in array order, so results are appended in that same order.
            for (int i = 0; i < length; i++) {
                String url = jSONArray.getString(i);
                // Each entry is checked for null before any matching is done.
                GdprHelper.checkNotNullWithMessage(url, StringDecoder.decode("", ""));
                String bookKey = url;
                // Only entries that pass b_2.N against resourceName, with a marker removed from
                // it, go on to prefix matching; all others are skipped silently.
                if (kotlin.text.b_2.N(bookKey, StringsKt.replace(resourceName, StringDecoder.decode("", ""), "", false), false, 2)) {
                    // Prefixes are tested in a fixed order and the first match wins, so an entry
                    // that fits two prefixes is handled only by the earlier branch; an entry that
                    // fits none is dropped.
                    if (StringsKt.startsWith(bookKey, StringDecoder.decode("", ""), false)) {
                        Context context2 = context;
                        // This branch adds a bundled resource item built from the key with its
                        // prefix removed; unlike the ad branches, it has no empty check.
                        GdprHelper.addBundledItem(books, new ResourceItem(context2, StringsKt.replace(bookKey, StringDecoder.decode("", ""), "", false)), bookKey, paramHolder);
                    } else {
                        if (StringsKt.startsWith(bookKey, StringDecoder.decode("", ""), false)) {
                            String decodedKey = StringsKt.replace(bookKey, StringDecoder.decode("", ""), "", false);
                            // A key that becomes empty once the prefix is stripped is skipped,
                            // rather than producing a request with an empty identifier.
                            if (!TextUtils.isEmpty(decodedKey)) {
                                AdBundle adRequest = new AdBundle(decodedKey, 4);
                                // Extras are set only when a paramHolder is given: its value is
                                // stored if it is non-zero, and a second int of 1 is stored in
                                // every case.
                                if (paramHolder != null) {
                                    if (paramHolder.value != 0) {
                                        ((Bundle) adRequest.extras).putInt(StringDecoder.decode("", ""), paramHolder.value);
                                    }
                                    ((Bundle) adRequest.extras).putInt(StringDecoder.decode("", ""), 1);
                                }
                                // The request keeps the full original key next to the stripped one
                                // and names the ad format class to be used.
                                books.add(new AdRequest(AdsHelper.interstitialClassName, bookKey, adRequest));
                            }
                        } else {
                            if (StringsKt.startsWith(bookKey, StringDecoder.decode("", ""), false)) {
                                String decodedKey2 = StringsKt.replace(bookKey, StringDecoder.decode("", ""), "", false);
                                if (!TextUtils.isEmpty(decodedKey2)) {
                                    books.add(new AdRequest(AdsHelper.rewardedInterstitialClassName, bookKey, new AdBundle(decodedKey2, 4)));
                                }
                            } else {
                                if (StringsKt.startsWith(bookKey, StringDecoder.decode("", ""), false)) {
                                    String decodedKey4 = StringsKt.replace(bookKey, StringDecoder.decode("", ""), "", false);
                                    if (!TextUtils.isEmpty(decodedKey4)) {
                                        AdBundle adRequest2 = new AdBundle(decodedKey4, 4);
                                        // The flag source's delegate is stored as a string extra;
                                        // a delegate that is not a String throws
                                        // ClassCastException here.
                                        if (flagSource != null) {
                                            ((Bundle) adRequest2.extras).putString(StringDecoder.decode("", ""), (String) flagSource.delegate);
                                        }
                                        books.add(new AdRequest(AdsHelper.bannerClassName, bookKey, adRequest2));
                                    }
                                } else {
                                    if (StringsKt.startsWith(bookKey, StringDecoder.decode("", ""), false)) {
                                        String decodedKey5 = StringsKt.replace(bookKey, StringDecoder.decode("", ""), "", false);
                                        if (!TextUtils.isEmpty(decodedKey5)) {
                                            books.add(new AdRequest(AdsHelper.nativeClassName, bookKey, new AdBundle(decodedKey5, 4)));
                                        }
                                    } else {
                                        if (StringsKt.startsWith(bookKey, StringDecoder.decode("", ""), false)) {
                                            String decodedKey6 = StringsKt.replace(bookKey, StringDecoder.decode("", ""), "", false);
                                            if (!TextUtils.isEmpty(decodedKey6)) {
                                                books.add(new AdRequest(AdsHelper.appOpenClassName, bookKey, new AdBundle(decodedKey6, 4)));
                                            }
                                        } else {
                                            // From here on, the same set of formats repeats, but
                                            // the stripped remainder passes through
                                            // UrlUtils.normalize before it is used.
                                            if (StringsKt.startsWith(bookKey, StringDecoder.decode("", ""), false)) {
                                                Context context3 = context;
                                                GdprHelper.addBundledItem(books, new ResourceItem(context3, UrlUtils.normalize(StringsKt.replace(bookKey, StringDecoder.decode("", ""), "", false))), bookKey, paramHolder);
                                            } else {
                                                if (StringsKt.startsWith(bookKey, StringDecoder.decode("", ""), false)) {
                                                    String domain = UrlUtils.normalize(StringsKt.replace(bookKey, StringDecoder.decode("", ""), "", false));
                                                    // Emptiness is checked after normalizing, so a
                                                    // remainder that normalizes to empty is skipped.
                                                    if (!TextUtils.isEmpty(domain)) {
                                                        AdBundle adRequest3 = new AdBundle(domain, 4);
                                                        if (paramHolder != null) {
                                                            if (paramHolder.value != 0) {
                                                                ((Bundle) adRequest3.extras).putInt(StringDecoder.decode("", ""), paramHolder.value);
                                                            }
                                                            ((Bundle) adRequest3.extras).putInt(StringDecoder.decode("", ""), 1);
                                                        }
                                                        books.add(new AdRequest(AdsHelper.interstitialClassName, bookKey, adRequest3));
                                                    }
                                                } else {
                                                    if (StringsKt.startsWith(bookKey, StringDecoder.decode("", ""), false)) {
                                                        String domain2 = UrlUtils.normalize(StringsKt.replace(bookKey, StringDecoder.decode("", ""), "", false));
                                                        if (!TextUtils.isEmpty(domain2)) {
                                                            books.add(new AdRequest(AdsHelper.rewardedInterstitialClassName, bookKey, new AdBundle(domain2, 4)));
                                                        }
                                                    } else {
                                                        if (StringsKt.startsWith(bookKey, StringDecoder.decode("", ""), false)) {
                                                            String domain4 = UrlUtils.normalize(StringsKt.replace(bookKey, StringDecoder.decode("", ""), "", false));
                                                            if (!TextUtils.isEmpty(domain4)) {
                                                                AdBundle adRequest4 = new AdBundle(domain4, 4);
                                                                if (flagSource != null) {
                                                                    ((Bundle) adRequest4.extras).putString(StringDecoder.decode("", ""), (String) flagSource.delegate);
                                                                }
                                                                books.add(new AdRequest(AdsHelper.bannerClassName, bookKey, adRequest4));
                                                            }
                                                        } else {
                                                            if (StringsKt.startsWith(bookKey, StringDecoder.decode("", ""), false)) {
                                                                String domain5 = UrlUtils.normalize(StringsKt.replace(bookKey, StringDecoder.decode("", ""), "", false));
                                                                if (!TextUtils.isEmpty(domain5)) {
                                                                    books.add(new AdRequest(AdsHelper.nativeClassName, bookKey, new AdBundle(domain5, 4)));
                                                                }
                                                            } else {
                                                                if (StringsKt.startsWith(bookKey, StringDecoder.decode("", ""), false)) {
                                                                    String domain6 = UrlUtils.normalize(StringsKt.replace(bookKey, StringDecoder.decode("", ""), "", false));
                                                                    if (!TextUtils.isEmpty(domain6)) {
                                                                        books.add(new AdRequest(AdsHelper.appOpenClassName, bookKey, new AdBundle(domain6, 4)));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // The exception is only printed and the method returns normally, so callers cannot
            // tell a partial parse from a complete one.
            e.printStackTrace();
        }
    }

    public static final boolean isMainThread() {
        // Compares the calling thread's looper with the main looper; a background thread without a
        // looper gets null from myLooper and so false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
    /**
     * Builds the billing log record from the result's code and message plus the two ints. Any
     * exception during building is logged and turned into a null return, so callers must handle
     * null.
     */
    public static zzhy buildBillingLogPayload(int type, int billingResponse, BillingResult billingResult) {
        try {
            zzhx payloadBuilder = zzhy.zzv();
            zzie resultBuilder = zzii.zzv();
            resultBuilder.zzk(billingResult.responseCode);
            resultBuilder.zzj(billingResult.debugMessage);
            resultBuilder.zzl((int) type);
            payloadBuilder.zzi(resultBuilder);
            payloadBuilder.zzk((int) billingResponse);
            return (zzhy) payloadBuilder.zzc();
        } catch (Exception e) {
            zzb.zzl("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }
    /**
     * Null is ignored, and an IOException from close is logged instead of thrown; any other
     * exception still propagates.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                ViewUtils.logError("Error closing resource", e);
            }
        }
    }
    /**
     * Like buildBillingLogPayload, a failure during building is logged and gives null instead of
     * an exception.
     */
    public static zzic buildLogEntry(int eventDetails) {
        try {
            zzib entryBuilder = zzic.zzv();
            entryBuilder.zzj((int) eventDetails);
            return (zzic) entryBuilder.zzc();
        } catch (Exception e) {
            zzb.zzl("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }
    // Drops empty segments, so leading, trailing and repeated slashes disappear.
    public static String normalizePath(String value) {
        // Null or empty input gives "", never null.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String str = value;
        // Fast path: a value with no leading, trailing or doubled slash has no empty segments, so
        // it is returned as is.
        if (!str.startsWith("/") && !str.endsWith("/") && !str.contains("//")) {
            return str;
        }
        StringBuilder str_builder = new StringBuilder();
        // Example: "/a//b/" splits into "", "a", "", "b", "" and is rebuilt as "a/b"; a lone "/"
        // gives "".
        for (String str_element : value.split("/", -1)) {
            if (!TextUtils.isEmpty(str_element)) {
                if (str_builder.length() > 0) {
                    str_builder.append("/").append(str_element);
                } else {
                    str_builder.append(str_element);
                }
            }
        }
        String collapsed = str_builder.toString();
        return collapsed;
    }
    /**
     * Percent-encodes the value and then restores each encoded slash, so "a b/c" becomes "a%20b/c"
     * and the path separators survive.
     */
    public static String encodePath(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String newValue = Uri.encode(value);
        Objects.requireNonNull(newValue, "null reference");
        String str = newValue;
        return str.replace("%2F", "/");
    }
    public static boolean isMediaUri(Uri uri) {
        // Matches only content URIs whose authority is exactly media; a null uri gives false.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }
    public static String decodeUrl(String str) {
        try {
            // Decodes %XX escapes and turns '+' into a space. Malformed escapes throw
            // IllegalArgumentException, and since UTF-8 is always supported the catch below is not
            // expected to run.
            return URLDecoder.decode(str, "utf-8");
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException("Error decoding url", ex);
        }
    }

}
