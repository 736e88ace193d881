package uz.myid.android.sdk

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R
import uz.gallenex.feature.transactions.main.data.model.cell.Transaction
import uz.gallenex.feature.transactions.main.data.model.chip.ChipListModel
import uz.gallenex.feature.transactions.main.data.model.quickaction.QuickActionListModel
import uz.gallenex.feature.transactions.main.data.model.textinput.CardInputNumber

// The transfers main screen's kit pieces, written from their callers (TransactionScreens.kt and
// TransactionMapper.kt): the recipients' card backgrounds and avatars, the cell and its details,
// the card number field, the quick action and the list's status rows.

/** A card background: the brush that a recipient's avatar is drawn on. */
interface InstallmentBrush {
    @Composable
    fun brush(): Brush
}

data object BlackUzCardBackground : InstallmentBrush {
    @Composable
    override fun brush(): Brush = SolidColor(colorResource(R.color.anor_black_uzcard))
}

data object TriaBackground : InstallmentBrush {
    @Composable
    override fun brush(): Brush = Brush.linearGradient(
        listOf(R.color.anor_trie_1, R.color.anor_trie_2, R.color.anor_trie_3, R.color.anor_trie_4)
            .map { colorResource(it) }
    )
}

data object BlackMastercardBackground : InstallmentBrush {
    @Composable
    override fun brush(): Brush = Brush.linearGradient(
        listOf(colorResource(R.color.anor_black_mastercard_1), colorResource(R.color.anor_black_mastercard_2))
    )
}

data object KidsBackground : InstallmentBrush {
    @Composable
    override fun brush(): Brush =
        Brush.linearGradient(listOf(colorResource(R.color.anor_kids_1), colorResource(R.color.anor_kids_2)))
}

data object PremiumBackground : InstallmentBrush {
    @Composable
    override fun brush(): Brush =
        Brush.linearGradient(listOf(colorResource(R.color.anor_premium_1), colorResource(R.color.anor_premium_2)))
}

/** The background of a card of another brand, or of no known brand. */
data object DefaultBackground : InstallmentBrush {
    @Composable
    override fun brush(): Brush = SolidColor(colorResource(R.color.anor_other_card))
}

/** Two icons of one avatar: the main one, and the small one drawn at its corner (none when null). */
data class ImagePair(val positive: IconValue?, val negative: IconValue?)

/** An icon of a text value (an image address), with no default or placeholder image. */
fun IconValue(value: Any): IconValue = IconValue(value, null, null)

/** A recipient's avatar: its icons on its card background, in a square of [size]'s container. */
data class ImageLoaderRequest(val model: ImagePair, val background: InstallmentBrush, val size: ComponentSize) {
    @Composable
    fun Content(modifier: Modifier = Modifier) {
        val side = size.containerSize().dp
        Box(
            modifier
                .size(side)
                .clip(RoundedCornerShape(8.dp))
                .background(background.brush()),
        ) {
            model.positive?.let { Icon(icon = it, modifier = Modifier.size(size.iconSize().dp).align(Alignment.Center)) }
            model.negative?.let { Icon(
                icon = it,
                modifier = Modifier.size(size.contentSize().dp / 2).align(Alignment.BottomEnd).padding(2.dp),
            ) }
        }
    }
}

object ImageLoaderRequests {
    fun create(model: ImagePair, backgroundType: InstallmentBrush, size: ComponentSize) =
        ImageLoaderRequest(model, backgroundType, size)
}

/** The size object itself, under the name that the shrunk callers read it by. */
val ComponentSize.ExtraSmall.instance: ComponentSize get() = this

/** What a cell's avatar place holds, as the transfers mappers build it. */
sealed class ModelState : ViewState {
    data class Image(val request: ImageLoaderRequest) : ModelState()
}

/** A cell's details: a number (the transfer's text) over a secondary line. */
data class NumberPriorityDetails(val primaryNumber: String, val secondaryText: String) : ComposableContent {
    @Composable
    override fun Content(modifier: Modifier) {
        Column(modifier = modifier) {
            AppText(primaryNumber, style = AppTheme.typography.semibold14)
            AppText(
                secondaryText,
                modifier = Modifier.padding(top = 4.dp),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}

fun NumberPriorityItem(primaryNumber: String, secondaryText: String): ComposableContent =
    NumberPriorityDetails(primaryNumber, secondaryText)

/** A list cell: its avatar, then its details, in the cell's size and shape; a tap selects it. */
@Composable
fun Item(
    model: AvatarListItem,
    modifier: Modifier = Modifier,
    clickableModifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(model.size.height)
            .clip(model.size.shape)
            .background(AppTheme.colors.background)
            .clickable(enabled = model.enabled && !model.loading, onClick = onClick)
            .then(clickableModifier)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        (model.avatar as? ModelState.Image)?.request?.Content()
        model.details.Content(Modifier.weight(1f).padding(horizontal = 12.dp))
        if (model.loading) CircularProgressIndicator(modifier = Modifier.size(20.dp))
    }
}

/** A text field's model: its text, placeholder, and loading and error flags. */
abstract class InputFieldModel : IdentifiedItem2 {
    abstract val value: String
    abstract val loading: Boolean
    abstract val isError: Boolean
    abstract val placeholder: Any
}

/** The card number field: digits only, the placeholder while empty, a spinner while loading. */
@Composable
fun CardNumberInput(
    model: CardInputNumber,
    modifier: Modifier = Modifier,
    onTextChange: (String) -> Unit = {},
    onSubmit: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .background(AppTheme.colors.inputBackground, AppTheme.shapes.input)
            .border(1.dp, if (model.isError) AppTheme.colors.error else Color.Transparent, AppTheme.shapes.input)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.weight(1f)) {
            if (model.value.isEmpty()) {
                val hint = model.placeholder
                AppText(if (hint is Int) stringResource(hint) else hint.toString(), color = AppTheme.colors.textHint)
            }
            BasicTextField(
                value = model.value,
                onValueChange = { text -> onTextChange(text.filter { it.isDigit() }.take(16)) },
                singleLine = true,
                textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onSubmit() }),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        if (model.loading) CircularProgressIndicator(modifier = Modifier.size(20.dp))
    }
}

/** The card number field of the state: its text, and the card lookup's loading and error. */
val TransactionsMainState.cardInput: CardInputNumber
    get() = CardInputNumber(
        value = cardPan,
        loading = cardLoading,
        cardLoadError = cardLoadError,
        isError = cardLoadError != null,
    )

val TransactionsMainState.quickActions: QuickActionListModel get() = quickActionListModel

val TransactionsMainState.chips: ChipListModel get() = chipListModel

/** A quick action: its icon in a circle over its title; a spinner while it loads. */
@Composable
fun QuickActionItem(item: BaseItem, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .width(88.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(enabled = !item.isLoading, onClick = onClick)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Box(
            Modifier.size(48.dp).clip(CircleShape).background(AppTheme.colors.inputBackground),
            contentAlignment = Alignment.Center,
        ) {
            if (item.isLoading) CircularProgressIndicator(modifier = Modifier.size(20.dp))
            else item.icon?.let { Icon(icon = it, modifier = Modifier.size(24.dp), tint = AppTheme.colors.iconTint) }
        }
        val text = item.text
        AppText(
            if (text is Int) stringResource(text) else text.toString(),
            style = AppTheme.typography.caption,
        )
    }
}

@Composable
fun TransactionsEmpty() {
    AppText(
        stringResource(R.string.transactions_main_empty),
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
        color = AppTheme.colors.textSecondary,
    )
}

@Composable
fun TransactionsLoading() {
    Box(Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(32.dp))
    }
}

/** The failed load's row: its message and a retry button. */
@Composable
fun TransactionsError(onRetry: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppText(stringResource(R.string.transactions_main_error), color = AppTheme.colors.textError)
        Text(
            stringResource(R.string.transactions_main_retry),
            color = AppTheme.colors.onAccent,
            modifier = Modifier
                .padding(top = 8.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.accent)
                .clickable(onClick = onRetry)
                .padding(horizontal = 24.dp, vertical = 10.dp),
        )
    }
}

/** The space below the last row, so it is not drawn under the screen's bottom edge. */
@Composable
fun TransactionsFooter() {
    Spacer(Modifier.height(24.dp))
}

/** An [AppText] of a string resource. */
@Composable
fun AppText(
    @StringRes stringRes: Int,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
) = AppText(stringResource(stringRes), modifier, style, color)

/** An [Icon] of a drawable resource. */
@Composable
fun Icon(@DrawableRes iconRes: Int, modifier: Modifier = Modifier, tint: Color? = null) =
    Icon(icon = IconValue(iconRes), modifier = modifier, tint = tint)

val AppColors.inputBackground: Color get() = background
val AppColors.ripple: Color get() = outline
val AppColors.textHint: Color get() = textSecondary
val AppColors.iconTint: Color get() = inputIconTint

/** An input field's corners: a rounded rectangle. */
val AppShapes.input: Shape get() = RoundedCornerShape(12.dp)

val AppTheme.shapes: AppShapes
    @Composable @ReadOnlyComposable get() = appShapes()
