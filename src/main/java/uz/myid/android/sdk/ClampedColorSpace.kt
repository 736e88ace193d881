/*
 * Defines a ColorSpace2 that limits every component to -2..2. Conversions to and from XYZ clamp
 * the first three entries of the given array in place and return that same array, and both pack
 * methods clamp r, g and b before encoding.
 */
package uz.myid.android.sdk

class ClampedColorSpace(id: Long, name: String, components: Int) :
    ColorSpace2(id, name, components) {
    override fun getMinValue(component: Int): Float {
        return -2.0f
    }

    override fun getMaxValue(component: Int): Float {
        return 2.0f
    }

    override fun toXyz(values: FloatArray): FloatArray {
        values[0] = clamp(values[0])
        values[1] = clamp(values[1])
        values[2] = clamp(values[2])
        return values
    }

    override fun fromXyz(values: FloatArray): FloatArray {
        values[0] = clamp(values[0])
        values[1] = clamp(values[1])
        values[2] = clamp(values[2])
        return values
    }

    // Packs the clamped first two components into one long
    override fun pack(r: Float, g: Float, b: Float): Long {
        // The float bits of r fill the high 32 bits and those of g the low 32. The mask stops sign
        // extension from overwriting r: -1.0f has raw bits 0xBF800000, which toLong alone would
        // turn into 0xFFFFFFFFBF800000.
        return (clamp(r).toRawBits().toLong() shl 32) or (clamp(g).toRawBits().toLong() and 0xffffffffL)
    }

    override fun toZ(r: Float, g: Float, b: Float): Float {
        // The two-argument pack leaves b out, so its clamped value is returned on its own here.
        return clamp(b)
    }

    override fun pack(r: Float, g: Float, b: Float, a: Float, colorSpace: ColorSpace2): Long {
        return ColorFactory.create(clamp(r), clamp(g), clamp(b), a, colorSpace)
    }

    // Limits a component to the supported range of -2..2
    private fun clamp(value: Float): Float {
        return value.coerceIn(-2.0f, 2.0f)
    }
}
