package uz.myid.android.sdk

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilter
import uz.gallenex.legacy.card.launcher.CardSelectLauncher

// What the contact transfer lookup (TransactionContactFragment) calls and no file held.

/** Analytics: the contact transfer lookup was opened. */
class GetTrasactionContactScreen(flow: String?, screenFrom: String?) :
    AnalyticsEvent2(4, "transfer_contact_trn_screen", "GetTransactionContact") {
    private val values: MessageSink.() -> Unit = {
        setNamedValue(flow, "flow")
        setNamedValue(screenFrom, "screen_from")
    }
    override val params: Function1<MessageSink, Unit> get() = values
}

fun AppContainer.tracker(): AnalyticsManager = analytics()

/** A warning in a bottom sheet: its title over its message. */
fun Context.showWarningBottomSheet(title: String, message: String) {
    val padding = (16 * resources.displayMetrics.density).toInt()
    val content = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(padding, padding, padding, padding)
        addView(TextView(this@showWarningBottomSheet).apply {
            text = title
            setTypeface(typeface, android.graphics.Typeface.BOLD)
        })
        addView(TextView(this@showWarningBottomSheet).apply { text = message })
    }
    BottomSheetDialog(this).apply { setContentView(content) }.show()
}

/** Asks the bank who receives the transfer with this TRN, to the wallet with this number. */
data class GetTransactionReceiverRequest(val trn: String?, val pan: String?)

/** What a card selector offers: a null filter lets every card (or wallet) through. */
class SelectFilter(val cardFilter: CardFilter?, val walletFilter: WalletFilter?) {
    companion object {
        fun default() = SelectFilter(null, null)
    }
}

/** A card selector bound to its screen, its filter and the listener that gets the choice. */
class BoundCardSelectLauncher(
    private val fragment: Fragment,
    val filter: SelectFilter,
    val listener: CardSelectLauncher.SelectionListener,
) : CardSelectLauncher by FragmentCardSelectLauncher(fragment) {
    /** The screen's own choice: the wallets page (the contact transfer is received on a wallet). */
    fun launchDefaultSelect(fragmentManager: FragmentManager) =
        launch(fragmentManager, fragment, CardSelectLauncher.Type.WALLET, filter.cardFilter, filter.walletFilter, listener)
}

fun CardSelectLauncher(
    fragment: Fragment,
    filter: SelectFilter,
    listener: CardSelectLauncher.SelectionListener,
): CardSelectLauncher = BoundCardSelectLauncher(fragment, filter, listener)

fun CardSelectLauncher.launchDefaultSelect(fragmentManager: FragmentManager) {
    (this as? BoundCardSelectLauncher)?.launchDefaultSelect(fragmentManager)
}

/**
 * Draws a screen's state: each renderer redraws one part of the screen. TransactionContactFragment
 * names it StateRenderer (import alias; InputCardFragment gives that name to its list adapter).
 */
abstract class ScreenStateRenderer<T> {
    val renderers: MutableList<(T) -> Unit> = mutableListOf()

    fun render(state: T) = renderers.forEach { it(state) }
}

typealias Router = com.github.terrakok.cicerone.Router

/** Leaves the current screen. */
fun Router.back() = exit()
