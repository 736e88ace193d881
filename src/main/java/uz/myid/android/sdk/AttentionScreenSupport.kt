package uz.myid.android.sdk

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import uz.anormobile.retail.R

// The names the withdrawal-limited sheet's composables (AttentionScreen, DismissDialog) call, on the
// current UI kit (AppTheme, ButtonStyle, SizeToken, Material3).

/** The app's light colours and text styles, whatever the system setting. */
@Composable
fun LightTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalAppColors provides AppColors(), LocalAppTextStyles provides AppTextStyles()) {
        MaterialTheme(colorScheme = lightColorScheme(), content = content)
    }
}

@Composable
@ReadOnlyComposable
fun getColors(): AppColors = AppTheme.colors

val AppColors.screenBackground: Color get() = background

/** A drawable shown as an icon. */
data class IconResource(@DrawableRes val resId: Int)

/** An icon over a centred title and subtitle. */
@Composable
fun ErrorScreen(modifier: Modifier = Modifier, title: String, subtitle: String, icon: IconResource) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(icon.resId), contentDescription = null, modifier = Modifier.padding(top = 24.dp).size(64.dp))
        Text(text = title, modifier = Modifier.padding(top = 16.dp), color = AppTheme.colors.textPrimary, style = AppTheme.typography.title, textAlign = TextAlign.Center)
        Text(text = subtitle, modifier = Modifier.padding(top = 8.dp), color = AppTheme.colors.textSecondary, style = AppTheme.typography.body, textAlign = TextAlign.Center)
    }
}

/** The button sizes under the name the sheet reads them by. */
object ButtonStyles {
    val LargeSize: SizeToken get() = SizeToken.LargeSize

    /** A button's model from its title, looks and states (the Hermes amount input's). */
    fun createFrom(titleId: Int, appearance: ButtonStyle, isEnabled: Boolean, isInProgress: Boolean) =
        ButtonModel(titleId, appearance, isEnabled, isInProgress)
}

/** A filled button showing [text]; a disabled button keeps its colours at half alpha. */
@Composable
fun ActionButton(
    text: UiText,
    modifier: Modifier = Modifier,
    size: SizeToken = SizeToken.LargeSize,
    style: ButtonStyle = ButtonStyle.PrimaryStyle,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
) {
    val background = style.backgroundColor()
    val content = style.contentColor()
    Button(
        onClick = onClick,
        modifier = modifier.height(size.height),
        enabled = isEnabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = background,
            contentColor = content,
            disabledContainerColor = background.copy(alpha = background.alpha * 0.5f),
            disabledContentColor = content.copy(alpha = content.alpha * 0.5f),
        ),
    ) {
        Text(text = LocalContext.current.resolve(text), style = AppTheme.typography.body)
    }
}

/** A modal dialog showing [state] above a confirm button. */
@Composable
fun ModalDialogContent(onConfirmButtonClick: () -> Unit, onDismiss: () -> Unit, state: @Composable () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(16.dp), color = AppTheme.colors.background) {
            Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                state()
                ActionButton(text = R.string.ok, modifier = Modifier.fillMaxWidth().padding(top = 24.dp), onClickListener = onConfirmButtonClick)
            }
        }
    }
}

/** The anti-fraud dialogs' contents. */
object AntifraudDialogs {
    /** Shown when the device cannot call the bank. */
    val mustNotCallDialog: @Composable () -> Unit = {
        ErrorScreen(
            title = stringResource(R.string.antifraud_must_not_call_title),
            subtitle = stringResource(R.string.antifraud_must_not_call_text),
            icon = IconResource(R.drawable.error_circle),
        )
    }
}
