/*
 * Groups unrelated static helpers: merging two foreground styles, offset arithmetic, and small
 * wrappers over builders, a composer, strings, parcels and maps.
 */
package uz.myid.android.sdk

import android.os.Parcel
import com.google.android.gms.internal.mlkit_vision_face.zzcq
import com.google.android.gms.internal.mlkit_vision_face.zzcu

object TextStyleMerger {
    @JvmStatic
    fun mergeTextStyle(base: ForegroundStyle, other: ForegroundStyle): ForegroundStyle {
        // A brush on either side wins. With brushes on both sides, other's brush is kept with its
        // alpha, or with base's alpha when other's is NaN.
        return when {
            other is BrushStyle && base is BrushStyle -> {
                val otherAlpha = other.alpha()
                val alpha = if (otherAlpha.isNaN()) base.alpha() else otherAlpha
                BrushStyle(other.brush, alpha)
            }
            other is BrushStyle -> {
                other
            }
            base is BrushStyle -> {
                base
            }
            else -> {
                other.orElse { base } // fallback to merge
            }
        }
    }

    @JvmStatic
    fun scaleOffset(ratio: Int, denom: Int, length: Int, base: Int): Int {
        // Integer division truncates first, so ratio 7, denom 2, length 10 and base 5 give 5 +
        // 3·10 = 35, and denom 0 throws ArithmeticException.
        return base + (ratio / denom) * length
    }

    @JvmStatic
    fun buildOptions(count: Int): zzcu {
        val builder = zzcq()
        builder.zza(count)
        return builder.zzb()
    }

    @JvmStatic
    fun readWithFlags(comp: ComposerImpl, flags: Boolean, status: Int): Any? {
        // Flag and status must be set before takeValue reads the value.
        comp.setFlag(flags)
        comp.setStatus(status)
        return comp.takeValue()
    }

    @JvmStatic
    fun concatFive(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder {
        // A null argument is appended as the text null, as StringBuilder does.
        return StringBuilder().append(a)
            .append(b)
            .append(c)
            .append(d)
            .append(e)
    }

    @JvmStatic
    fun writeSizeAndIterate(list: List<Any?>, parcel: Parcel): Iterator<Any?> {
        // The size goes into the parcel before any element, so the caller writes the elements from
        // the returned iterator afterwards.
        parcel.writeInt(list.size)
        return list.iterator()
    }

    @JvmStatic
    fun singletonPair(primary: String?, count: String?): Map<String?, String?> {
        return MapUtils.singleton(Pair(primary, count))
    }
}
