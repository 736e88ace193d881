/*
 * Wraps a shader brush and an alpha as a StyleBase whose color always reports unspecified, so
 * paint comes from the brush. Merging goes through the shared text style merger.
 */
package uz.myid.android.sdk

internal class BrushStyle(val value: ShaderBrush, override val alpha: Float) : StyleBase {

    override fun mergeWith(other: StyleBase): StyleBase = TextStyleMerger.mergeTextStyle(this, other)

    override val color: Long
        get() = TextColorProvider.Unspecified

    override fun takeOrElse(block: () -> StyleBase): StyleBase =
        if (this != StyleBase.Unspecified) this else block()

    override val brush: DrawStyle
        get() = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (value != other.value) return false
        // Float compareTo makes two NaN alphas equal and keeps 0.0 and -0.0 apart, which matches
        // the toBits value used in hashCode.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        // Hashing the alpha's bits keeps equal instances on equal hashes under the compareTo-based
        // equality above.
        result = 31 * result + alpha.toBits()
        return result
    }

    override fun toString(): String =
        "BrushStyle(value=$value, alpha=$alpha)"
}
