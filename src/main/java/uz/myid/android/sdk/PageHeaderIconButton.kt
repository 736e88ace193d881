/*
 * Base for header icon buttons. Final equality means two buttons match only if they share a
 * runtime class and have equal icons and equal onClick, and hashCode stays consistent with that.
 */
package uz.myid.android.sdk

abstract class PageHeaderIconButton(val icon: IconValue, val onClick: () -> Unit) {
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PageHeaderIconButton

        if (icon != other.icon) return false
        if (onClick != other.onClick) return false

        return true
    }

    final override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + onClick.hashCode()
        return result
    }

    final override fun toString(): String {
        return "PageHeaderIconButton(icon=$icon, onClick=$onClick)"
    }

}
