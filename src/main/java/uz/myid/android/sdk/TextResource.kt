package uz.myid.android.sdk

import androidx.annotation.StringRes
import uz.anormobile.retail.R

/**
 * A text given by a string resource and its format arguments; it is resolved where it is shown,
 * against the current locale.
 */
class TextResource(@StringRes val resId: Int, vararg val formatArgs: Any) {
    /** A text that is given as it is (the AsiaPay sheets' free texts): a `%1$s` resource over it. */
    constructor(text: String) : this(R.string.text_resource_plain, text)

    companion object {
        /** The names the AsiaPay amount sheets' builders give these: a plain text, a resource, a resource with its arguments. */
        fun text(text: String) = TextResource(text)

        fun res(@StringRes resId: Int) = TextResource(resId)

        fun create(@StringRes resId: Int, vararg formatArgs: Any) = TextResource(resId, *formatArgs)

        fun of(@StringRes resId: Int, vararg formatArgs: Any) = TextResource(resId, *formatArgs)

        fun format(@StringRes resId: Int, vararg formatArgs: Any) = TextResource(resId, *formatArgs)
    }
}
