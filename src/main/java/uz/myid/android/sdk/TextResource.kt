package uz.myid.android.sdk

import androidx.annotation.StringRes

/**
 * A text given by a string resource and its format arguments; it is resolved where it is shown,
 * against the current locale.
 */
class TextResource(@StringRes val resId: Int, vararg val formatArgs: Any) {
    companion object {
        fun of(@StringRes resId: Int, vararg formatArgs: Any) = TextResource(resId, *formatArgs)

        fun format(@StringRes resId: Int, vararg formatArgs: Any) = TextResource(resId, *formatArgs)
    }
}
