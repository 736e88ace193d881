/*
 * Groups unrelated static helpers that share no state: flash EXIF tags, shape rotation, an encoded
 * size sum, dialog creation, a fragment dialog show, and several string builders. Each method
 * works only on its arguments, so they can be called in any order.
 */
package uz.myid.android.sdk

import android.content.Context
import android.hardware.camera2.CaptureResult
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.google.android.gms.internal.gtm.EncodedSizes
import kotlin.jvm.internal.Intrinsics

internal object CameraUtils2 {

    @JvmStatic
    fun captureResult(): CaptureResult {
        return captureResult()
    }

    @JvmStatic
    fun writeFlashExif(w: EventPayload, b1: ExifTags.TagBuilder): Unit {
        // An UNKNOWN flash state returns without adding any tag.
        val ordinal: CaptureFlashState = w.flashState()
        if (ordinal != CaptureFlashState.UNKNOWN) {
            // Any state other than READY, NONE or FIRED is logged and returns before any tag is
            // written.
            val intValue: Int = when (ordinal) {
                CaptureFlashState.READY -> 0
                CaptureFlashState.NONE -> 32
                CaptureFlashState.FIRED -> 1
                else -> {
                    CameraLog.i("ExifData", "Unknown flash state: $ordinal")
                    return
                }
            }

            // Only FIRED maps to a value with the low bit set. READY gives 0 and 1 = 0, NONE gives
            // 32 and 1 = 0, and FIRED gives 1 and 1 = 1.
            val flashOnFlag = intValue and 1

            val entries = b1.entries

            // A fired flash also records the light source
            if (flashOnFlag == 1) {
                // LightSource is added before Flash, and both go into the same entries collection
                // of the builder.
                b1.addTag("LightSource", 4.toString(), entries)
            }
            b1.addTag("Flash", intValue.toString(), entries)
        }
    }

    @JvmStatic
    fun rotateCounterClockwise(vw: ShapePath, ra: RoundedRect): Unit {
        vw.rotate(ra, ShapePath.Winding.CounterClockwise)
    }

    @JvmStatic
    fun addEncodedSize(i: Int, i1: Int, i2: Int): Int {
        // The result is the encoded size of i plus the two other counts added unchanged.
        return EncodedSizes.sizeOf(i) + i1 + i2
    }

    @JvmStatic
    fun createDialog(context: Context, s: String, context1: Context, i: Int, i1: Int): AlertDialog {
        // The inflater is only checked for null, and a null one throws with s as the message. The
        // dialog itself is built from context1, theme i and layout resource i1.
        Intrinsics.checkNotNullExpressionValue(LayoutInflater.from(context), s)
        return AlertDialog.Builder(context1, i).setView(i1).create()
    }

    @JvmStatic
    fun getCanonicalName(c: Class<*>, builder: StringBuilder): String {
        // Appends to the caller's builder, so the result includes whatever the builder already
        // held, and the builder stays changed.
        builder.append(c.getCanonicalName())
        return builder.toString()
    }

    @JvmStatic
    fun concat(s: String, s1: String): String {
        return StringBuilder(s).append(s1).toString()
    }

    @JvmStatic
    fun concatWithFormat(s: String, f: DisplayValue?, s1: String, f1: DisplayValue?): String {
        // A null DisplayValue is appended as the text "null".
        return StringBuilder(s).append(f).append(s1).append(f1).toString()
    }

    @JvmStatic
    fun append(builder: StringBuilder, list: List<*>?, s: String?): String {
        // A null list or null s is appended as "null". The caller's builder keeps the added text.
        builder.append(list)
        builder.append(s)
        return builder.toString()
    }

    @JvmStatic
    fun getSimpleName(bo: NamedType?, s: String, bo1: NamedType?, s1: String): String {
        // Both values must be non-null or this throws, using s or s1 as the parameter name. Only
        // bo supplies the returned name.
        Intrinsics.checkNotNullParameter(bo, s)
        Intrinsics.checkNotNullParameter(bo1, s1)
        return bo!!.name()
    }

    @JvmStatic
    fun concatWithPrefix(s: String, l: Long, s1: String?, s2: String?): StringBuilder {
        // Returns the builder itself, not a string, so the caller can keep appending.
        return StringBuilder(s).append(l).append(s1).append(s2)
    }

    @JvmStatic
    fun show(c: Class<*>, dialog: StatusDialogArgs, manager: FragmentManager): Unit {
        // The fragment tag comes from the name that ClassNames gives for c.
        dialog.show(manager, ClassNames.of(c).name())
    }

    @JvmStatic
    fun throwNullPointerException(o: Any?, i: Int, i1: Int, i2: Int) {
        // Always throws, whatever the arguments.
        throw NullPointerException()
    }

    @JvmStatic
    fun appendLinePrefix(builder: StringBuilder, s: String?, s1: String?, s2: String?, s3: String?) {
        // Appends the four strings in order into the caller's builder, writing "null" for any
        // null. Nothing is returned, so the caller reads the builder.
        builder.append(s);
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
    }
}
