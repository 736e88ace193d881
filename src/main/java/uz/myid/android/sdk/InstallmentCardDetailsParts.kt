package uz.myid.android.sdk

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.flow.Flow
import uz.gallenex.feature.installment.card.details.args.InstallmentCardDetailsArgs
import uz.gallenex.feature.installment.main.args.TakenInstallment

// The installment card details screen (InstallmentCardDetailsFragment), written from the fragment's
// calls: a taken installment's credit, contract and debt figures, made from the TakenInstallment that
// the router gets; back (the header, the terms row, the system back) closes it.

/** What the card details screen takes from the flow: the flow's router. */
interface InstallmentCardDetailsDeps : BaseComponent {
    val router: InstallmentRouter
}

/** The figures of a taken installment as the details screen shows them. */
object InstallmentCardDetailsMapper {
    fun map(installment: TakenInstallment): InstallmentCardDetailsArgs = with(installment) {
        val amount = contractAmount.toAmount()
        val left = contractBalanceAmount.toAmount()
        InstallmentCardDetailsArgs(
            creditName = description ?: contractType.orEmpty(),
            creditId = contractNumber.orEmpty(),
            creditType = contractType.orEmpty(),
            creditAmount = amount,
            availableLimit = amount - left,
            currency = currency ?: "UZS",
            percentRate = monthlyInterest ?: "0",
            usedAmount = left,
            contractSignDate = contractDate.orEmpty(),
            contractExpirationDate = contractEndDate.orEmpty(),
            totalDebt = left,
            overduePrincipal = overdueAmount.toAmount(),
            overdueLoanPercents = penaltyBalanceAmount.toAmount(),
            accruedPercents = interestBalanceAmount.toAmount(),
        )
    }

    private fun String?.toAmount() = this?.toDoubleOrNull() ?: 0.0
}

/** The screen's state: the figures of its args. */
data class InstallmentCardDetailsState(
    val creditName: String,
    val creditId: String,
    val creditType: String,
    val creditAmount: Double,
    val availableLimit: Double,
    val currency: String,
    val percentRate: String,
    val usedAmount: Double,
    val contractSignDate: String,
    val contractExpirationDate: String,
    val totalDebt: Double,
    val overduePrincipal: Double,
    val overdueLoanPercents: Double,
    val accruedPercents: Double,
    /** The taken installment carries no overdue interest of its own, so this stays 0. */
    val overduePercents: Double = 0.0,
)

/** The screen's component: its store over the args, and the flow's router. */
class InstallmentCardDetailsPresenter(deps: InstallmentCardDetailsDeps, args: InstallmentCardDetailsArgs) {
    val navigator: InstallmentRouter = deps.router

    val viewModel: ScreenStore5 by lazy {
        object : ScreenStore5, Store3<ScreenEvent2, InstallmentCardDetailsState, ScreenEffect> by StoreFactory.createStore(
            initialState = with(args) {
                InstallmentCardDetailsState(
                    creditName, creditId, creditType, creditAmount, availableLimit, currency, percentRate, usedAmount,
                    contractSignDate, contractExpirationDate, totalDebt, overduePrincipal, overdueLoanPercents,
                    accruedPercents,
                )
            },
            executorFactory = { CardDetailsExecutor(navigator) },
            reducer = CardDetailsReducer,
        ) {}
    }
}

object CardDetailsReducer : Reducer<InstallmentCardDetailsState, InstallmentCardDetailsState> {
    override fun reduce(state: InstallmentCardDetailsState, message: InstallmentCardDetailsState) = message
}

/** Back to the main screen (the header's back, the terms row) closes the details. */
class CardDetailsExecutor(private val router: InstallmentRouter) :
    MviStore<ScreenEvent2, Unit, InstallmentCardDetailsState, InstallmentCardDetailsState, ScreenEffect> {
    override fun subscribe(observer: MviStore.StoreObserver<InstallmentCardDetailsState, InstallmentCardDetailsState, Unit, ScreenEffect>) = Unit
    override fun dispose() = Unit
    override fun dispatch(action: Unit) = Unit
    override fun accept(intent: ScreenEvent2) {
        if (intent == ScreenEvent2.GoToMainScreen) router.close()
    }
}

/** The store's intents under the name the screen sends them by. */
fun <I : Any> Store3<I, *, *>.dispatch(intent: I) = accept(intent)

/** This fragment's parcelable arguments, kept under their class's name. */
inline fun <reified T : android.os.Parcelable> Fragment.fragmentArgs(): T = requireArguments().requireParcelable<T>()

/** The store of this fragment under [bundleKey], made by [factory] once the fragment is [from]. */
fun <S : Any> Fragment.store(bundleKey: String, from: Lifecycle.State, factory: () -> S) = StoreLazyDelegate(this, bundleKey, from, factory)

/** Collects [flow] with [block] while the lifecycle is at least [from]. */
@Suppress("DEPRECATION")
fun <T> LifecycleCoroutineScope.collectState(flow: Flow<T>, from: Lifecycle.State, block: suspend (T) -> Unit) = when (from) {
    Lifecycle.State.RESUMED -> launchWhenResumed { flow.collect { block(it) } }
    Lifecycle.State.STARTED -> launchWhenStarted { flow.collect { block(it) } }
    else -> launchWhenCreated { flow.collect { block(it) } }
}

internal fun InstallmentCardDetailsFragment.withArgs(args: InstallmentCardDetailsArgs) = apply {
    arguments = Bundle().apply { putParcelable(InstallmentCardDetailsArgs::class.java.name, args) }
}

/** The design kit's tokens that the details screen reads. */
val AppColors.header: Color get() = textPrimary
val AppColors.cardBackground: Color get() = Color.White
val AppColors.brand: Color get() = accent
val AppTextStyles.subtitle: TextStyle get() = semibold14

val AppShapes.card: Shape get() = RoundedCornerShape(12.dp)

/** A drawable as the design kit's icons hold it. */
class GoodIcon(@DrawableRes val resId: Int)

@Composable
fun GoodIconImage(icon: GoodIcon, tint: Color) =
    Image(painterResource(icon.resId), contentDescription = null, modifier = Modifier.padding(16.dp).size(24.dp), colorFilter = ColorFilter.tint(tint))

/** A text of the app's strings. */
@Composable
fun BodyM12(@StringRes resId: Int, style: TextStyle = AppTheme.typography.body, textColor: Color = AppTheme.colors.textPrimary) =
    AppText(stringResource(resId), style = style, color = textColor)

/** An amount in its currency. */
class MoneyValue(val number: Double, val currency: String, val colorProvider: ColorProvider)

/** The colour of an amount: the text's own. */
object ColorProvider

/** How an amount is written: [AmountFormat.Plain], with grouped thousands and two decimals. */
enum class AmountStyle { Plain }

val AmountFormat.Plain: AmountStyle get() = AmountStyle.Plain

class AmountText(val text: String) {
    companion object {
        fun of(value: MoneyValue, format: AmountStyle) = AmountText(AmountFormat.format2(value.number) + " " + value.currency)
    }
}

/** A row of the details: its label, its value, and an icon after it. */
sealed interface DetailCell {
    val labelResId: Int
    val text: String
    val icon: GoodIcon?
}

class TextCell(@StringRes override val labelResId: Int, val value: String, override val icon: GoodIcon?) : DetailCell {
    override val text: String get() = value
}

class AmountCell(@StringRes override val labelResId: Int, val value: AmountText, override val icon: GoodIcon?) : DetailCell {
    override val text: String get() = value.text
}

class CellData(val cell: DetailCell) {
    companion object {
        fun of(cell: DetailCell) = CellData(cell)
    }
}

/** A labelled row of the details: the label in small grey type above the value. */
@Composable
fun CaptionMediumRegular12(data: CellData, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        androidx.compose.foundation.layout.Column {
            AppText(stringResource(data.cell.labelResId), style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
            AppText(data.cell.text, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
        }
        data.cell.icon?.let { Image(painterResource(it.resId), contentDescription = null, modifier = Modifier.size(20.dp)) }
    }
}
