package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * A text that the kit composables show: either plain text or a string resource id, with the
 * format arguments of that resource.
 */
class TextValue(val value: Any, vararg val args: Any) {

    companion object {
        fun Resource(@StringRes resId: Int): TextValue = TextValue(resId)

        fun resource(@StringRes resId: Int, vararg args: Any): TextValue = TextValue(resId, *args)
    }

    override fun equals(other: Any?): Boolean =
        other is TextValue && value == other.value && args.contentEquals(other.args)

    override fun hashCode(): Int = 31 * value.hashCode() + args.contentHashCode()

    override fun toString(): String = "TextValue(value=$value, args=${args.contentToString()})"
}

@Composable
fun TextValue.asString(): String = when (value) {
    is Int -> stringResource(value, *args)
    else -> value.toString()
}
