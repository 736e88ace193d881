package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow
import uz.gallenex.feature.microloan.credit.common.error.dialog.args.CreditCommonErrorDialogArgs

// What the credit flow's common error sheet (CreditCommonErrorDialogFragment) calls and no file
// holds, written from that caller: its deps, component, store and content, and the design kit's
// pieces under the names it uses.

/** What the common error sheet needs from the screens above it (nothing beyond being found). */
interface CreditCommonErrorDialogDeps : BaseComponent

/** The hosts that serve deps by type. */
typealias DepsHost = DepsProvider

/** The common error sheet's state: the title and message that it shows. */
data class CreditCommonErrorState(val title: String?, val message: String?)

/** The common error sheet's store: it only holds what the arguments give (no intent changes it). */
class CreditCommonErrorStore(args: CreditCommonErrorDialogArgs) :
    Store3<Unit, CreditCommonErrorState, Unit> by StoreFactory.createStore(
        initialState = CreditCommonErrorState(args.title, args.message),
        executorFactory = { object : IdleExecutor<Unit, Unit, CreditCommonErrorState, Unit, Unit>() {} },
        reducer = object : Reducer<CreditCommonErrorState, Unit> {
            override fun reduce(state: CreditCommonErrorState, message: Unit) = state
        },
    )

class CreditCommonErrorComponentImpl(
    private val deps: CreditCommonErrorDialogDeps,
    private val args: CreditCommonErrorDialogArgs,
) : ViewStateProvider2 {
    override fun getViewState() = CreditCommonErrorStore(args)
}

/** A store's states, as the screens' state flow ([states]). */
fun <S : Any> storeStates(store: Store3<*, S, *>): StateFlow<S> = store.states

/** The flow's current state, followed while the composable is shown. */
@Composable
fun <S> observeAsState(states: StateFlow<S>): State<S> = states.collectAsState()

/** The common error sheet's text: its title and message. */
@Composable
fun CreditCommonErrorContent(state: State<CreditCommonErrorState>) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        state.value.title?.let { Text(text = it, style = AppTheme.typography.title) }
        state.value.message?.let { Text(text = it, style = AppTheme.typography.body, modifier = Modifier.padding(top = 8.dp)) }
    }
}

/** The app's theme, whatever the dark flag (the app has one look). */
@Composable
fun RetailTheme(darkTheme: Boolean, content: @Composable () -> Unit) = AppTheme(content)

/** The theme's backgrounds. */
class ThemeBackgrounds(val main: Color)

@Composable
fun AppTheme.backgrounds() = ThemeBackgrounds(colors.background)

/** A sheet's buttons: shown when [isVisible], the primary one pressable when [isEnabled]. */
class SheetButtons(val isVisible: Boolean, val primaryButton: ButtonModel, val isEnabled: Boolean) {
    companion object {
        fun create(isVisible: Boolean, primaryButton: ButtonModel, isEnabled: Boolean) = SheetButtons(isVisible, primaryButton, isEnabled)
    }
}

/** The looks of the design kit's buttons, under the names the credit screens use. */
object ButtonAppearance {
    object Style {
        val PRIMARY: ButtonStyle = ButtonStyle.PrimaryStyle
        val SECONDARY: ButtonStyle = ButtonStyle.SecondaryStyle
    }
}

/** A text button's model. */
fun ButtonModel.Companion.text(@StringRes textRes: Int, style: ButtonStyle) = ButtonModel(textRes, style, true, false)

/** An error sheet's body: [content], then its button, which calls [onButtonClick]. */
@Composable
fun ErrorBottomSheet(
    buttons: SheetButtons,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        content()
        if (buttons.isVisible) {
            PrimaryButton(
                model = ButtonModel(buttons.primaryButton.text, buttons.primaryButton.style, buttons.isEnabled, false),
                modifier = Modifier.fillMaxWidth(),
                onClick = onButtonClick,
            )
        }
    }
}
