/*
 * Text specification with a fixed id whose equality and hashing cover every property, so two specs
 * built from the same arguments compare equal. Typography and color are lambdas that pick a style
 * from a scheme, so they compare by their own equals, which for lambdas is identity; specs built
 * from different lambda instances differ.
 */
package uz.myid.android.sdk

class DefaultTextSpec(
    text: String,
    override val typography: (AppTypography) -> AppTextStyle,
    override val color: (AppColorScheme) -> AppColor,
    private val fontSize: Long,
    override val textDecoration: TextDecorationStyle?,
    override val textAlign: TextTransform?,
    override val overflow: Int,
    override val softWrap: Boolean,
    override val maxLines: Int,
    override val minLines: Int,
) : TextSpec() {

    /**
     * Every instance shares this id, so id never tells two specs apart in equals or hashCode.
     */
    override val id: String = "unspecified"
    /**
     * Stored as Any to match the base type, although the constructor only accepts a String.
     */
    override val text: Any = text
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultTextSpec) return false

        if (id != other.id) return false
        if (text != other.text) return false
        if (typography != other.typography) return false
        if (color != other.color) return false
        // fontSize is compared with isSameType rather than plain equality, and hashCode uses
        // unitHashCode for it; the two must agree so that equal specs hash alike.
        if (!fontSize.isSameType(other.fontSize)) return false
        if (textDecoration != other.textDecoration) return false
        if (textAlign != other.textAlign) return false
        // overflow is compared with intsEqual but added as a raw Int in hashCode, so values that
        // intsEqual treats as equal must also be the same Int for hashing to stay consistent.
        if (!overflow.intsEqual(other.overflow)) return false
        if (softWrap != other.softWrap) return false
        if (maxLines != other.maxLines) return false
        if (minLines != other.minLines) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (text.hashCode())
        result = 31 * result + (typography.hashCode())
        result = 31 * result + (color.hashCode())
        result = 31 * result + fontSize.unitHashCode()
        // A null textDecoration or textAlign contributes 0 to the hash.
        result = 31 * result + (textDecoration?.hashCode() ?: 0)
        result = 31 * result + (textAlign?.hashCode() ?: 0)
        result = 31 * result + overflow
        result = 31 * result + softWrap.hashCode()
        result = 31 * result + maxLines
        result = 31 * result + minLines
        return result
    }

    override fun toString(): String {
        // text, fontSize and overflow go through display helpers, and the label reads DefaultImpl
        // rather than the class name.
        return "DefaultImpl(id=$id, text=${text.toDisplayString()}, typography=$typography, color=$color, fontSize=${fontSize.toStringPretty()}, textDecoration=$textDecoration, textAlign=$textAlign, overflow=${overflow.toOverflowString()}, softWrap=$softWrap, maxLines=$maxLines, minLines=$minLines)"
    }
}
