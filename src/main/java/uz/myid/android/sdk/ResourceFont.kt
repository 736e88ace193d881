/*
 * Describes a font whose style and loading strategy are 0 and whose weight is null.
 */
package uz.myid.android.sdk

class ResourceFont : FontDefinition {

    override val style: Int
        get() = 0

    override val weight: FontWeight?
        get() = null

    override val loadingStrategy: Int
        get() = 0

    /**
     * Compares weight directly, but compares style and loading strategy through the FontStyle and
     * FontLoadingStrategy isSame helpers.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceFont) return false
        if (weight != other.weight) return false
        if (!FontStyle.isSame(style, other.style)) return false
        if (!FontLoadingStrategy.isSame(loadingStrategy, other.loadingStrategy)) return false
        return true
    }

    /**
     * hashCode is derived from weight, style and loading strategy, consistent with equals.
     */
    override fun hashCode(): Int = 31 * (31 * (weight?.hashCode() ?: 0) + style) + loadingStrategy

    /**
     * Prints the constants, resId 0 included, rather than reading the properties.
     */
    override fun toString(): String =
        "ResourceFont(resId=0, weight=null, style=" + FontStyle.describe(0) +
            ", loadingStrategy=" + FontLoadingStrategy.describe(0) + ")"
}
