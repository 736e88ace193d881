/*
 * Wraps a Locale so equality, hashing and text all use its language tag. Two separately built
 * locales with the same tag therefore match as map or set keys.
 */
package uz.myid.android.sdk

import java.util.Locale

class LocaleWrapper(val locale: Locale) {

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleWrapper) return false
        if (this === other) return true
        // Comparing tags, not Locale objects, keeps equals consistent with hashCode below.
        return locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.toLanguageTag()
    }
}
