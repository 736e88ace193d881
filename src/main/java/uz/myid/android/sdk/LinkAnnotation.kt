/*
 * Models the two kinds of text link, a tagged clickable and a URL. Each carries an optional
 * TextLinkStyles exposed through a(). Both subclasses implement value equality by hand over their
 * string and style. The toString of each shows only the string, so two links that differ only in
 * style print alike but compare unequal.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.TextLinkStyles

/**
 * A link target: Clickable carries a tag, Url carries an address, and both expose an optional TextLinkStyles
 * through a().
 */
abstract class LinkAnnotation {
    abstract fun a(): TextLinkStyles?

    class Clickable(
        val tag: String,
        val b: TextLinkStyles?,
    ) : LinkAnnotation() {
        override fun a(): TextLinkStyles? = b

        // Two Clickables are equal only when both tag and style match. A Clickable never equals a
        // Url, even one holding the same text.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Clickable) return false
            if (tag != other.tag) return false
            if (b != other.b) return false
            return true
        }

        // Computes (tag.hashCode() * 31 + styleHash) * 31, with a null style counting as 0. This
        // keeps it consistent with equals, since equal tags and styles give equal hashes.
        override fun hashCode(): Int {
            val result = tag.hashCode() * 31
            return (result + (b?.hashCode() ?: 0)) * 31
        }

        override fun toString(): String = "LinkAnnotation.Clickable(tag=" + tag + ')'
    }

    class Url(
        val url: String,
        val b: TextLinkStyles?,
    ) : LinkAnnotation() {
        override fun a(): TextLinkStyles? = b

        /**
         * Equality covers the url and the style, by the same rule as Clickable.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Url) return false
            if (url != other.url) return false
            if (b != other.b) return false
            return true
        }

        override fun hashCode(): Int {
            val result = url.hashCode() * 31
            return (result + (b?.hashCode() ?: 0)) * 31
        }

        override fun toString(): String = "LinkAnnotation.Url(url=" + url + ')'
    }

}
