/*
 * Converts colors between CIE XYZ and L*a*b* relative to Illuminant.whitePoint, keeping L in
 * 0..100 and a, b in -128..128. The forward path divides XYZ by the white point, takes a cube root
 * above a small threshold or a linear segment below it, and forms L, a and b; the reverse path
 * rebuilds those intermediates, cubes them or inverts the linear segment, and scales by the white
 * point.
 */
package uz.myid.android.sdk

import kotlin.math.cbrt
import kotlin.math.max
import kotlin.math.min

class LabColorSpace(
    id: Long,
    name: String,
    model: Int
) : ColorSpace2(id, name, model) {

    /**
     * Component 0 is L; every other index gets the a/b range.
     */
    override fun getMinValue(component: Int): Float {
        return if (component == 0) 0.0f else -128.0f
    }

    override fun getMaxValue(component: Int): Float {
        return if (component == 0) 100.0f else 128.0f
    }

    /**
     * Same math as labFromXyz on scalars, with the clamped result and alpha handed to
     * ColorFactory.pack.
     */
    override fun xyzToPacked(
        x: Float, y: Float, z: Float, alpha: Float, colorSpace: ColorSpace2
    ): Long {
        val whitePoint = Illuminant.whitePoint

        val fx = x / whitePoint[0]
        val fy = y / whitePoint[1]
        val fz = z / whitePoint[2]
        val fxPow = if (fx > 0.008856452f) cbrt(fx.toDouble()).toFloat() else fx * 7.787037f + 0.13793103f
        val fyPow = if (fy > 0.008856452f) cbrt(fy.toDouble()).toFloat() else fy * 7.787037f + 0.13793103f
        val fzPow = if (fz > 0.008856452f) cbrt(fz.toDouble()).toFloat() else fz * 7.787037f + 0.13793103f
        // With x, y, z equal to the white point each ratio is 1 and its cube root is 1, so L = 116
        // - 16 = 100 and a = b = 0.
        var l = 116.0f * fyPow - 16.0f
        var a = 500.0f * (fxPow - fyPow)
        var b = 200.0f * (fyPow - fzPow)

        l = max(0.0f, l)
        l = min(100.0f, l)
        a = max(-128.0f, a)
        a = min(128.0f, a)
        b = max(-128.0f, b)
        b = min(128.0f, b)

        return ColorFactory.pack(l, a, b, alpha, colorSpace)
    }

    /**
     * Overwrites vec in place with L, a, b and returns the same array.
     */
    override fun labFromXyz(vec: FloatArray): FloatArray {
        val whitePoint = Illuminant.whitePoint

        val fx = vec[0] / whitePoint[0]
        val fy = vec[1] / whitePoint[1]
        val fz = vec[2] / whitePoint[2]
        val fxPow = if (fx > 0.008856452f) cbrt(fx.toDouble()).toFloat() else fx * 7.787037f + 0.13793103f
        val fyPow = if (fy > 0.008856452f) cbrt(fy.toDouble()).toFloat() else fy * 7.787037f + 0.13793103f
        val fzPow = if (fz > 0.008856452f) cbrt(fz.toDouble()).toFloat() else fz * 7.787037f + 0.13793103f
        var l = 116.0f * fyPow - 16.0f
        var a = 500.0f * (fxPow - fyPow)
        var b = 200.0f * (fyPow - fzPow)

        l = max(0.0f, l)
        l = min(100.0f, l)
        a = max(-128.0f, a)
        a = min(128.0f, a)
        b = max(-128.0f, b)
        b = min(128.0f, b)
        vec[0] = l
        vec[1] = a
        vec[2] = b

        return vec
    }

    /**
     * The clamped Lab values are written back into vec before it is overwritten with X, Y, Z; L =
     * 100, a = b = 0 gives all three intermediates 1, so the result is the white point.
     */
    override fun xyzFromLab(vec: FloatArray): FloatArray {
        val whitePoint = Illuminant.whitePoint

        var l = vec[0]
        l = max(l, 0.0f)
        l = min(l, 100.0f)
        vec[0] = l

        var a = vec[1]
        a = max(a, -128.0f)
        a = min(a, 128.0f)
        vec[1] = a

        var b = vec[2]
        b = max(b, -128.0f)
        b = min(b, 128.0f)
        vec[2] = b

        val fy = (l + 16.0f) / 116.0f
        val fx = fy + a * 0.002f
        val fz = fy - b * 0.005f

        val tFx = if (fx > 0.20689656f) fx * fx * fx else (fx - 0.13793103f) * 0.12841855f
        val tFy = if (fy > 0.20689656f) fy * fy * fy else (fy - 0.13793103f) * 0.12841855f
        val tFz = if (fz > 0.20689656f) fz * fz * fz else (fz - 0.13793103f) * 0.12841855f

        vec[0] = tFx * whitePoint[0]
        vec[1] = tFy * whitePoint[1]
        vec[2] = tFz * whitePoint[2]

        return vec
    }

    /**
     * X and Y depend only on L and a; Z is computed separately by getZ.
     */
    override fun labToPacked(l: Float, a: Float, b: Float): Long {
        var l = l
        var a = a

        l = max(l, 0.0f)
        l = min(l, 100.0f)
        a = max(a, -128.0f)

        val fy = (l + 16.0f) / 116.0f
        val fx = fy + min(a, 128.0f) * 0.002f

        val x = if (fx > 0.20689656f) fx * fx * fx else (fx - 0.13793103f) * 0.12841855f
        val y = if (fy > 0.20689656f) fy * fy * fy else (fy - 0.13793103f) * 0.12841855f

        // In the packing below, the mask stops a negative Y float's bits from sign-extending over
        // X's high half when widened to Long.
        val whitePoint = Illuminant.whitePoint

        // X goes into the high 32 bits, Y into the low 32 bits
        return 0xFFFFFFFFL and java.lang.Float.floatToRawIntBits(y * whitePoint[1]).toLong() or
                (java.lang.Float.floatToRawIntBits(x * whitePoint[0]).toLong() shl 32)
    }

    /**
     * Uses the same clamping and inverse curve as xyzFromLab, from L and b only.
     */
    override fun getZ(l: Float, a: Float, b: Float): Float {
        var l = l
        var b = b
        l = max(l, 0.0f)
        l = min(l, 100.0f)
        b = max(b, -128.0f)
        val fz = (l + 16.0f) / 116.0f - min(b, 128.0f) * 0.005f
        val z = if (fz > 0.20689656f) fz * fz * fz else 0.12841855f * (fz - 0.13793103f)
        return z * Illuminant.whitePoint[2]
    }
}
