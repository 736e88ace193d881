package uz.myid.android.sdk

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

// The money-send precheck's (PrecheckFragment, PrecheckViewModel) names for classes that stand
// elsewhere in this build, and the few members its files call that no file holds.

/** The precheck's rows (label and value): the receipt rows' list adapter. */
typealias LinearDataAdapter = RecipientAdapter

/** The precheck state's rows. */
typealias InfoFieldList<T> = List<T>

/** A screen's store of state and side effects (Orbit's container). */
typealias Container<S, E> = OrbitContainer<S, E>

/** The money-send precheck's repository: the transfer's request to the bank. */
typealias MoneySendPrecheckRepository = PrecheckRepository

/** The shared call unwrapping: a bank answer's data or its failure. */
typealias ResponseHandler2 = ResponseHandler

/** The precheck's (the "Moneysend check" screen's) view event. */
typealias MoneySendInfoScreen = MoneysendCheckView

/** A view model's store that starts from [initialState]. */
fun <S : Any, E : Any> ViewModel.container(initialState: S): Container<S, E> = createStateStore(initialState)

/** Observers that each state is handed to, in the order they were added. */
open class CompositeModelListener<T> : ObserverList<T>(), ModelObserver {
    override fun render(model: Any) {
        for (listener in observers) listener.render(model)
    }
}

/** The precheck's state renderer. */
class PrecheckRenderer : CompositeModelListener<InfoState>()

/** The payment helper a screen may keep (the precheck keeps none). */
class PaymentHelper

/** Draws each state with [stateHandler] and handles each side effect with [sideEffectHandler] while [lifecycleOwner] is started. */
fun <S : Any, E : Any> observe(
    viewModel: StateContainerOwner<S, E>,
    lifecycleOwner: LifecycleOwner,
    stateHandler: (S) -> Unit,
    sideEffectHandler: (E) -> Unit,
) = viewModel.observe(lifecycleOwner, { stateHandler(it) }, { sideEffectHandler(it) })

/** The send form's transfer (receiver's card, sender's card token, amount, currency) as the analytics log it. */
data class MoneySendAnalyticsEvent(val transfer: String)

/** The money-send code dialog's controllers (what the app's DI gives the dialog): its key's view model, paying over [MoneySendApi2]. */
fun moneySendOtpControllers(context: android.content.Context) = uz.gallenex.retail.ui.main.fragments.moneysend.otp.ControllerFactory(
    mapOf(
        uz.gallenex.retail.ui.main.fragments.moneysend.otp.MoneySendVerificationViewModel.Key::class.java to FQ3 {
            uz.gallenex.retail.ui.main.fragments.moneysend.otp.MoneySendVerificationViewModel(
                MoneySendDataSource(ActivityComponentImpl.AppGraph.get(context).retrofit.create(MoneySendApi2::class.java)),
                AppContainer.getContainer().analytics(),
            )
        },
    ),
)
