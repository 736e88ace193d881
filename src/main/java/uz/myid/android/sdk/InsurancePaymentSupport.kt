package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet

/**
 * The insurance payment screen's store (PaymentViewModel): the payment contract plus the screen's
 * card choice and taps. A chosen card or wallet is submitted as the payment's source.
 */
interface PaymentStore : PaymentScreenContract2 {
    fun selectCard(card: AbstractCard) = submit(card)

    fun selectWallet(wallet: AbstractWallet) = submit(wallet)

    /** A tap on the view [id] stands for: [MAIN_CARD_REGULAR_AS_SOURCE] or [SUBMIT_BUTTON]. */
    fun onViewClick(id: Int)

    fun onBackClick()
}

/** The payment screen's card field: tapping it opens the choice of the paying card. */
const val MAIN_CARD_REGULAR_AS_SOURCE = 1

/** The payment screen's pay button. */
const val SUBMIT_BUTTON = 2

/** The payment flow's router, as the payment screens hold it (PaymentRouterImpl). */
interface PaymentRouter

/** The model the payment confirmation binders draw: the screen's state. */
typealias PaymentConfirmModel = PayConfirmationState

/** Binds [fragment]'s view with [bind] on first read. */
fun <T : ViewBinding> StateFactory.viewBinding(fragment: Fragment, bind: (Fragment) -> T): Lazy<T> =
    lazy { bind(fragment) }

/** Runs [action] on each tap of this view. */
fun View.doOnClick(action: (View) -> Unit) = setOnClickListener { action(it) }

/**
 * Hands each payment state to the binders registered for its phase (PayConfirmationState.Loading
 * or .Success), in the order they were registered.
 */
class PayConfirmationBinders {
    @PublishedApi
    internal val binders = mutableListOf<Pair<KClass<*>, (PayConfirmationState) -> Unit>>()

    inline fun <reified P : PayConfirmationState.Phase> registerBinder(noinline binder: (PayConfirmationState) -> Unit) {
        binders += P::class to binder
    }

    fun render(state: PayConfirmationState) {
        val phase = state.phase::class
        binders.forEach { (key, binder) -> if (key == phase) binder(state) }
    }
}

/** The payment screen's binder registry. */
fun Navigator(): PayConfirmationBinders = PayConfirmationBinders()
