/*
 * Static, stateless helpers used across the app: string concatenation and StringBuilder appends,
 * small float and int formulas, SharedPreferences reads and writes, colour and text setters for
 * views, and list access counted back from the end. The class holds no fields, so methods share no
 * state and may be called in any order; the only state touched is what callers pass in, such as a
 * StringBuilder they keep appending to or a SharedPreferences.Editor. Several methods are thin
 * adapters that pass one value to a library builder, reader or aspect and return the result
 * unchanged.
 */
package app.base.common.helpers;

import a.a.b.b.g.h_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.RemoteException;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.effect.resource.EffectRegistry;
import app.editor.base.history.state.Snapshot;
import app.extra.base.model.TextPair;
import app.display.metrics.util.DensityUtils;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.camera.mi9.main.ui.CameraMi14UltraHomePageActivity;
import android.util.Log;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzcgg;
import com.google.android.gms.internal.mlkit_common.zzbh;
import com.google.android.gms.internal.mlkit_common.zzbl;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_face.zzcq;
import com.google.android.gms.internal.mlkit_vision_face.zzcu;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzbz;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcd;
import com.googlecode.mp4parser.RequiresParseDetailAspect;
import com.googlecode.mp4parser.h264.read.CAVLCReader;

import org.mp4parser.aspectj.lang.JoinPoint;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaticHelpers {
    /**
     * The index is size minus indexFromEnd, so 1 gives the last element and 0 or a value above the
     * size throws IndexOutOfBoundsException; on a list of 4, indexFromEnd 2 reads index 2.
     */
    public static Object getFromEnd(List<?> list, int indexFromEnd) {
        return list.get(list.size() - indexFromEnd);
    }

    /**
     * Evaluated left to right as ((value / divisor) / multiplier) * preScale; for example 10, 2,
     * 5, 3 gives 5, then 1, then 3. A zero divisor or multiplier yields infinity or NaN rather
     * than an exception, since this is float math.
     */
    public static float divideThenScale(float value, float divisor, float multiplier, float preScale) {
        return value / divisor / multiplier * preScale;
    }

    /**
     * The capacity hint only presizes the builder; a hint that is too small still grows, so it
     * affects speed, not the result. Arguments 16, "w=", 640, " h=", 480 give "w=640 h=480".
     */
    public static String joinValues(int capacityHint, String prefix, int firstValue, String middle, int secondValue) {
        return new StringBuilder(capacityHint).append(prefix).append(firstValue).append(middle).append(secondValue).toString();
    }

    /**
     * The key is prefix + index + suffix, so "flag_" with 3 and "_present" passes "flag_3_present"
     * as the reader's label for the bit it reads next; an IOException from the reader propagates.
     */
    public static boolean readBoolKey(String prefix, int index, String suffix, CAVLCReader reader) throws java.io.IOException {
        return reader.readBool(new StringBuilder(prefix).append(index).append(suffix).toString());
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // exceptionLabel() is not public in the served RecyclerView: the same label, from public getters.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static float linearCombine(float base, float weight, float scale, float offset, float extra) {
        // Computes scale - base*weight - offset + extra; with base 2, weight 3, scale 10, offset
        // 1, extra 4 this is 10 - 6 - 1 + 4 = 7.
        return scale - (base * weight) - offset + extra;
    }

    /**
     * The end index comes from the file's name but the cut is applied to str, so str must be at
     * least as long as that index. If lastParam does not occur in the name, lastIndexOf gives -1
     * and substring throws StringIndexOutOfBoundsException.
     */
    public static String cutFileNameSegment(File file, String lastParam, String str, int i) {
        return str.substring(i, file.getName().lastIndexOf(lastParam));
    }

    public static String concatInt(String str, int i) {
        return str + i;
    }

    public static String concatWithInt(String str, int i, String suffix) {
        return str + i + suffix;
    }

    public static String concatMixed(String prefix, int first, String separator, int second) {
        return prefix + first + separator + second;
    }

    public static String concatLong(String str, long value) {
        return str + value;
    }

    /**
     * Result is referencePoint - currentValue*weight - offset; 5, 2, 20, 3 gives 20 - 10 - 3 = 7.
     */
    public static float computeResidual(float currentValue, float weight, float referencePoint, float offset) {
        return referencePoint - (currentValue * weight) - offset;
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatFragment(String str, Fragment fragment, String suffix) {
        return str + fragment + suffix;
    }

    public static String concatStrings(String str, String other) {
        return str + other;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * These append helpers mutate the caller's builder and return its whole content, so earlier
     * text stays in front and later calls on the same builder keep growing it.
     */
    public static String appendIntAndChar(StringBuilder sb, int i, char ch) {
        sb.append(i);
        sb.append(ch);
        return sb.toString();
    }

    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    /**
     * The timestamp is the formatter's rendering of the current time, so two calls in the same
     * unit of the pattern give the same text.
     */
    public static String formatNowWithSuffix(SimpleDateFormat simpleDateFormat, StringBuilder stringBuilder, String str) {
        stringBuilder.append(simpleDateFormat.format(new Date()));
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    /**
     * The builder's full content, date text plus suffix, is used as the directory type passed to
     * getExternalStoragePublicDirectory, and the returned path is that public directory joined
     * with it.
     */
    public static String buildPublicStoragePath(SimpleDateFormat simpleDateFormat, StringBuilder stringBuilder, String str) {
        stringBuilder.append(simpleDateFormat.format(new Date()));
        stringBuilder.append(str);
        return Environment.getExternalStoragePublicDirectory(stringBuilder.toString()).getPath();
    }

    public static float computeScaledResidual(float currentValue, float weight, float referencePoint, float scaleFactor) {
        // The residual is computed before scaling: (20 - 5*2) * 0.5 = 5.
        return (referencePoint - (currentValue * weight)) * scaleFactor;
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilderFrom(String str, int i, String suffix) {
        return new StringBuilder().append(str).append(i).append(suffix);
    }

    public static StringBuilder newBuilderTwo(String str, String other) {
        return new StringBuilder().append(str).append(other);
    }

    /**
     * The aspect's before advice runs for the join point first, so whatever it does happens before
     * the caller starts building the string.
     */
    public static StringBuilder beginTracedBuilder(JoinPoint joinPoint, String str) {
        RequiresParseDetailAspect.aspectOf().before(joinPoint);
        return new StringBuilder(str);
    }

    public static <K, V> Map<K, V> unmodifiableCopy(HashMap<K, V> hashMap) {
        // Wrapping a fresh HashMap means later changes to the source map do not show through the
        // returned view, and the view itself rejects put and remove.
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static void setCornerPathEffect(float radius, Paint paint) {
        paint.setPathEffect(new CornerPathEffect(radius));
    }

    public static double sqrtOfPowerPlus(double base, double exponent, double addend) {
        // A negative sum under the root, for example base 2, exponent 2, addend -5, gives NaN
        // rather than throwing.
        return Math.sqrt(Math.pow(base, exponent) + addend);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        // apply() writes to memory at once and to disk in the background, so a read right after
        // sees the value while a crash before the write may lose it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static float scaleOffset(float base, float current, float factor, float offset) {
        // (base - current) * factor + offset; 10, 4, 2, 1 gives 13.
        return ((base - current) * factor) + offset;
    }

    public static void putCurrentTimeMillis(SharedPreferences.Editor editor, String key) {
        editor.putLong(key, System.currentTimeMillis()).apply();
    }

    public static int roundSumScaled(float first, float second, float factor) {
        // Math.round rounds halves up, so 1.2 + 2.3 = 3.5 times 1 rounds to 4, and -3.5 rounds to
        // -3.
        return Math.round((first + second) * factor);
    }

    public static void loadImageInto(RequestManager manager, RequestOptions options, String urlString, ImageView imageView) {
        manager.applyDefaultRequestOptions(options);
        manager.load(Uri.parse(urlString)).into(imageView);
    }

    public static int roundProductDivided(float first, float second, float divisor) {
        return Math.round((first * second) / divisor);
    }

    public static void savePreferenceFlag(CameraMi14UltraHomePageActivity activity, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(key, value).apply();
    }

    public static int roundQuotientScaled(float dividend, float divisor, float factor) {
        return Math.round((dividend / divisor) * factor);
    }

    public static int scaleDivide(int value, float factor, float divisor) {
        // The cast truncates toward zero rather than rounding: 7 * 1.5 / 2 = 5.25 becomes 5, and
        // -5.25 becomes -5.
        return (int) ((value * factor) / divisor);
    }

    public static float scaleDivideOffset(float value, float factor, float divisor, float offset) {
        return ((value * factor) / divisor) + offset;
    }

    public static int roundScaledChain(float a, float b, float factorC, float factorD) {
        return Math.round(((a / b) * factorC) * factorD);
    }

    public static void setButtonColorFilter(Activity activity, int colorResId, ImageButton button) {
        button.setColorFilter(activity.getResources().getColor(colorResId));
    }

    public static int subtractScaledDivide(float scale, int minuend, int divisor) {
        // The dpToPx result is subtracted before the integer division, so the quotient truncates
        // toward zero.
        return (minuend - DensityUtils.dpToPx(scale)) / divisor;
    }

    public static void setImageColorFilter(Activity activity, int colorResId, ImageView imageView) {
        imageView.setColorFilter(activity.getResources().getColor(colorResId));
    }

    public static int diffScaledDivide(int a, int b, int factor, int divisor) {
        // Integer math throughout: (3 - 10) * 1 / 2 is -7 / 2, which truncates to -3, and a large
        // difference times factor can overflow before the division.
        return ((a - b) * factor) / divisor;
    }

    public static void setTextColorFromRes(Activity activity, int colorResId, TextView textView) {
        textView.setTextColor(activity.getResources().getColor(colorResId));
    }

    public static int scaleDivideOffsetInt(int a, int b, int divisor, int offset) {
        return ((a * b) / divisor) + offset;
    }

    public static void setPreferenceSummary(Context resolutionPicker, int stringResId, Preference preference) {
        preference.setSummary(resolutionPicker.getResources().getString(stringResId));
    }

    public static int subtractScaledDiff(int base, int minuend, int factor, int divisor, int total) {
        // The scaled difference is taken from total: with base 12, minuend 2, factor 3, divisor 4,
        // total 100 it is 100 - (30 / 4) = 100 - 7 = 93.
        return total - (((base - minuend) * factor) / divisor);
    }

    public static void putStringWithKeySuffix(String keyPrefix, int index, SharedPreferences.Editor editor, String value) {
        // The stored key is keyPrefix followed by the index, so "slot" with 2 writes under
        // "slot2"; apply() saves in the background.
        editor.putString(keyPrefix + index, value).apply();
    }

    public static int hashTimesFactor(String str, int offset, int factor) {
        // String hash codes can be negative, and the sum and product wrap silently on int
        // overflow, so the result may have any sign.
        return (str.hashCode() + offset) * factor;
    }

    public static void logWarning(String message, int value, String tag) {
        // The tag comes last in the argument list but is passed first to Log.w, and the value is
        // appended to the message as decimal text.
        Log.w(tag, message + value);
    }

    public static int readUeKey(String prefix, int index, String suffix, CAVLCReader reader) throws java.io.IOException {
        return reader.readUE(new StringBuilder(prefix).append(index).append(suffix).toString());
    }

    public static void addEntry(String first, int number, String second, String third, List<EffectRegistry.BeautyEffect> list) {
        // The four arguments go to the BeautyEffect constructor in the order received, and the new
        // entry is appended at the end of the list.
        list.add(new EffectRegistry.BeautyEffect(first, number, second, third));
    }

    public static float residualOffset(float primary, float weight, float scale, float offset) {
        // Unlike computeResidual, weight is subtracted from primary before scaling: offset 10
        // minus (5 - 2) * 2 gives 4.
        return offset - ((primary - weight) * scale);
    }

    public static void buildFragmentLabel(String str, Fragment fragment) {
        String tag = str + fragment;
    }

    public static int parseColorFromBuilder(StringBuilder sb, String str) {
        sb.append(str);
        // The builder's whole content is parsed, so the caller supplies the leading part, for
        // example "#FF", and str completes it; text that is not a known colour makes parseColor
        // throw IllegalArgumentException.
        return Color.parseColor(sb.toString());
    }

    public static void sendBroadcastAction(String str, LocalBroadcastManager localBroadcastManager) {
        localBroadcastManager.sendBroadcast(new Intent(str));
    }

    public static Matrix createScaleMatrix(float sx, float sy) {
        Matrix matrix = new Matrix();
        // postScale on a new identity matrix gives a pure scale with no translation or rotation.
        matrix.postScale(sx, sy);
        return matrix;
    }

    public static void logWarningConcat(String message, String detail, String tag) {
        Log.w(tag, message + detail);
    }

    public static Matrix createFilteredMatrix(Paint paint, boolean filter) {
        // The flag is set on the given paint, while the returned matrix is a separate new identity
        // matrix.
        paint.setFilterBitmap(filter);
        return new Matrix();
    }

    public static float scaleDivideOffsetFloat(float value, float divisor, float factor, float offset) {
        // (value / divisor) * factor + offset; 9, 3, 2, 1 gives 7.
        return ((value / divisor) * factor) + offset;
    }

    /**
     * The message and cause are handed to the zzcgg call, but the returned RemoteException carries
     * neither, so callers that throw it lose that detail from the exception itself.
     */
    public static RemoteException wrapRemoteException(String message, Throwable error) {
        zzcgg.zzg(message, error);
        return new RemoteException();
    }

    public static void putStringFromBuilder(StringBuilder sb, int i, SharedPreferences.Editor editor, String value) {
        // The builder supplies the key prefix and the index is appended to it in place, so reusing
        // the same builder in a loop would make each key longer than the last.
        sb.append(i);
        editor.putString(sb.toString(), value).apply();
    }

    public static Snapshot addAndWrap(ArrayList<Snapshot> list, Snapshot itemToAdd, Snapshot itemToWrap) {
        // itemToAdd goes into the list, while the returned Snapshot is a new one made from
        // itemToWrap and is not added.
        list.add(itemToAdd);
        return new Snapshot(itemToWrap);
    }

    public static void setTextFromBuilder(StringBuilder sb, int i, String suffix, TextView textView) {
        sb.append(i);
        sb.append(suffix);
        textView.setText(sb.toString());
    }

    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled after the binder is read, so the caller must not touch it again.
        parcel.recycle();
        return wrapper;
    }

    public static void appendSeparated(StringBuilder sb, String first, char separator, String second) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
    }

    public static zzbl buildCommonOptions(int i) {
        // These option helpers each set one int on a fresh builder and return what its build call
        // gives, so every call yields a new object.
        zzbh builder = new zzbh();
        builder.zza(i);
        return builder.zzb();
    }

    public static void appendFour(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    public static zzai buildVisionOptions(int i) {
        zzae builder = new zzae();
        builder.zza(i);
        return builder.zzb();
    }

    public static void removeFromEnd(ArrayList<?> list, int indexFromEnd) {
        // Counted from the end like getFromEnd: 1 removes the last element, and later elements
        // shift left.
        list.remove(list.size() - indexFromEnd);
    }

    public static zzcu buildFaceOptions(int i) {
        zzcq builder = new zzcq();
        builder.zza(i);
        return builder.zzb();
    }

    public static <T> void copyFromEnd(ArrayList<? extends T> source, int indexFromEnd, ArrayList<T> target) {
        // Reads at size minus indexFromEnd and appends to the end of target; source is left
        // unchanged.
        target.add(source.get(source.size() - indexFromEnd));
    }

    public static zzcd buildSegmentationOptions(int i) {
        zzbz builder = new zzbz();
        builder.zza(i);
        return builder.zzb();
    }

    public static boolean isElementCompatible(Allocation allocation, Element element) {
        // Compares the allocation's own element type with the given one, which lets a caller check
        // before copying data between them.
        return allocation.getType().getElement().isCompatible(element);
    }

    public static float scaleMinusOffset(float a, float b, float c, float offset) {
        return ((a * b) - c) + offset;
    }

    public static boolean checkFilterPackage(Fragment filterListFragment) {
        // getActivity() returns null once the fragment is detached, so calling this then throws
        // NullPointerException.
        return h_2.F(filterListFragment.getActivity().getPackageName());
    }

    public static TextPair addNewItem(List<TextPair> list, TextPair item, String first, String second) {
        // Mirrors addAndWrap: item is added to the list, and a new TextPair built from the two
        // strings is returned without being added.
        list.add(item);
        return new TextPair(first, second);
    }

    public static boolean checkPackageAlt(Fragment filterListFragment) {
        return h_2.W(filterListFragment.getActivity().getPackageName());
    }

    // The offset is added to the size, so only a negative offset gives a valid index.
    public static Object getOffsetFromEnd(ArrayList<?> list, int offsetFromEnd) {
        return list.get(list.size() + offsetFromEnd);
    }

    public static boolean readBooleanPref(Fragment mainMenuFragment, String key, boolean defaultValue) {
        // The default is returned when the key is absent; a stored value of another type makes
        // getBoolean throw ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(mainMenuFragment.getContext()).getBoolean(key, defaultValue);
    }
}
