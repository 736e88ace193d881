package uz.myid.android.sdk

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import uz.gallenex.legacy.card.api.base.AbstractCard

// The card-expiry stories screen's (CardExpireStoriesFragment) pieces that no file holds, written from its calls.

/** What the stories need from the screen that opens them: the card, the photo's size and how they close. */
interface CardExpireStoriesDependencies : BaseComponent {
    val card: AbstractCard?
    val mode: CardPhotoMode
    val settings: CardExpireStoriesSettings
}

/** Closes the stories, whatever state the host is in. */
interface CardExpireStoriesSettings {
    fun safeClose()
}

/** The photo's size in pixels, as the card photo screen draws it. */
data class CardPhotoMode(val widthPx: Long, val heightPx: Long)

/** The stories' component: their store and the host's settings. */
class CardExpireStoriesComponent private constructor(deps: CardExpireStoriesDependencies) {
    val settings: CardExpireStoriesSettings = deps.settings
    val viewModel = PaymentViewModel(CardExpireStoriesState(deps.card, deps.mode))

    companion object {
        fun create(deps: CardExpireStoriesDependencies) = CardExpireStoriesComponent(deps)
    }
}

/** The stories' state: the card whose term ends and the photo's size. */
data class CardExpireStoriesState(val card: AbstractCard?, val mode: CardPhotoMode)

/** The stories' store: its state, and the actions the screen handles. */
class PaymentViewModel(initialState: CardExpireStoriesState) {
    private val state = MutableStateFlow(initialState)
    private val actions = Channel<StoryAction>(Channel.BUFFERED)

    fun toStateHolder(): StateFlow<CardExpireStoriesState> = state.asStateFlow()

    fun toFlow(): Flow<StoryAction> = actions.receiveAsFlow()
}

/** The store kept while the fragment is at least in [state]. */
inline fun <reified S : Any> Fragment.fragmentCycleStoreHolder(state: Lifecycle.State, noinline factory: () -> S) =
    storeLazy(state, factory)

/** The card's photo in the stories, at the state's size. */
@Composable
fun CardPhotoScreen(card: AbstractCard?, mode: CardPhotoMode, onClose: () -> Unit) {
    CardPhotoScreen(mode.widthPx, mode.heightPx, androidx.compose.ui.Modifier, onClose)
}

/** The card's picture at [XSize] x [YSize] pixels. */
@Composable
fun CardImageHost(XSize: Long, YSize: Long, modifier: androidx.compose.ui.Modifier) {
    val density = androidx.compose.ui.platform.LocalDensity.current
    with(density) {
        Icon(
            icon = IconValue(uz.anormobile.retail.R.drawable.stories_card),
            modifier = modifier.size(XSize.toInt().toDp(), YSize.toInt().toDp()),
        )
    }
}

/** An icon button of the stories' size tokens. */
@Composable
fun IconButton(variant: IconValue, size: SizeToken, onClick: () -> Unit) =
    IconButton(variant, IconButtonSize.Regular, IconButtonStyle.Plain, onClick)

/** The app's text styles and colours under the names the stories read them by. */
val ButtonStyles.default: AppTextStyles
    @Composable get() = AppTheme.typography

val ButtonStyles.colors: AppColors
    @Composable get() = AppTheme.colors

/** A filled button with a string resource's text. */
@Composable
fun ActionButton(text: Int, style: ButtonStyle, size: SizeToken, modifier: androidx.compose.ui.Modifier, onClick: () -> Unit) =
    ActionButton(text = UiText(text), modifier = modifier, size = size, style = style, onClick = onClick)

/** A string resource's text in [style] (the first commit's `StyledText` of ModelTextKt.kt, out of the build, takes any text). */
@Composable
fun StyledText(text: Int, style: androidx.compose.ui.text.TextStyle, color: androidx.compose.ui.graphics.Color = style.color) =
    androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(text), style = style, color = color)
