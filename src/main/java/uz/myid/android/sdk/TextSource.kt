package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** A text that a header shows, given by a string resource. */
sealed interface TextSource {
    class Resource(@StringRes val resId: Int) : TextSource
}

@Composable
fun TextSource.asString(): String =
    when (this) {
        is TextSource.Resource -> stringResource(resId)
    }
