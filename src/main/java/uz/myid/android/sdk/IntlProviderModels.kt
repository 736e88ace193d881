package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * The names under which the international providers' models (UPT, Hermes, AstraSend, AsiaPay)
 * reach the kit: their sheet models extend [BottomSheetConfig], their texts are [TextValue]s.
 */
typealias uZ2 = BottomSheetConfig

typealias IJ4 = TextValue

typealias Value = TextValue

/** A string resource with its format arguments, as a text that the sheets show. */
fun stringResource(@StringRes resId: Int, vararg args: Any): TextValue = TextValue.resource(resId, *args)

/** The text with every whitespace taken out: the length of an input's placeholder without its spaces. */
fun stripSpaces(text: String): String = text.filterNot(Char::isWhitespace)

/** The error sheets' colours: the info icon, the error and the text, as ARGB values. */
class ErrorSheetColors(val infoIconColor: Long, val errorColor: Long, val textColor: Long) {
    val iconColor: Long get() = infoIconColor

    val decorationRed: Long get() = errorColor
}

@Composable
fun colorData(): ErrorSheetColors = AppTheme.colors.let {
    ErrorSheetColors(it.primary.argb(), it.error.argb(), it.textPrimary.argb())
}

/** The same colours under the name that the Hermes models read them by. */
@Composable
fun myIdColorScheme(): ErrorSheetColors = colorData()

private fun Color.argb(): Long = toArgb().toLong() and 0xFFFFFFFFL

/** The kind of the T-Bank transfer's paying parameter (a card's token or an account), as the transfer screen sets it. */
typealias V6 = CredentialType
