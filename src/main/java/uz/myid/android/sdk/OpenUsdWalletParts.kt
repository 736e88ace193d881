package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

// Written for the AstraSend "no USD wallet" sheet (OpenUsdWalletBottomSheet): the composables and
// the button model it calls, which no file holds; only the members called.

/** A modal sheet shown while [model] is visible; a swipe or a tap outside asks to dismiss it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(model: BottomSheetConfig, onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    if (model.isVisible) {
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = model.skipPartiallyExpanded),
        ) { content() }
    }
}

/** An image icon, tinted when [tint] is given. */
@Composable
fun Icon(painter: Painter, modifier: Modifier = Modifier, tint: Color? = null) =
    Image(painter, null, modifier, colorFilter = tint?.let { ColorFilter.tint(it) })

/** A text button's model: its text, size and whether it shows progress. */
class TextButtonModel(@StringRes val text: Int, val size: SizeToken, val isLoading: Boolean)

fun BaseUiModel.ComponentFactory.create(@StringRes text: Int, sizeToken: SizeToken, isLoading: Boolean = false) =
    TextButtonModel(text, sizeToken, isLoading)

/** The button of [model], in the primary style. */
@Composable
fun ModelActionButton(model: TextButtonModel, onClick: () -> Unit, modifier: Modifier = Modifier) =
    ButtonMaker(model.text, modifier, model.size, ButtonStyle.PrimaryStyle, true, model.isLoading, onClick)
