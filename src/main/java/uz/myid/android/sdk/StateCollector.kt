/*
 * Handles one value from the collected flow: create copies the value into a fresh instance's event
 * field, and invokeSuspend dispatches it as a ScreenEvent14 to the fragment's presenter without
 * suspending. Results of the args and text screens are observed on the fragment's view lifecycle
 * through ArgsResultObserver and TextResultObserver.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation

@DebugMetadata(
    c = "uz.gallenex.feature.qrpayment.main.QrPaymentMainFragment\$onCreate\$\$inlined\$bindTo\$default\$1\$1",
    f = "QrPaymentMainFragment.kt",
    l = [],
    m = "invokeSuspend"
)
class StateCollector(
    continuation: Continuation<*>?,
    val fragment: QrPaymentMainFragment,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Set only by create; the instance built in StateCollectEffect keeps it null.
     */
    var event: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collector = StateCollector(completion, fragment)
        collector.event = value
        return collector
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as StateCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any? {
        ResultKt.throwOnFailure(result)
        // Values must be ScreenEvent14 or null; null, like any event not listed, reaches else and
        // does nothing.
        val modelEvent = event as ScreenEvent14?
        val fragment = this.fragment
        when (modelEvent) {
            is ScreenEvent14.ExitScreen -> fragment.presenter.exit()
            is ScreenEvent14.ArgsScreen -> {
                val argsResult = fragment.presenter.openArgs(modelEvent.params)
                // viewLifecycleOwner throws when the fragment has no view, so these two branches
                // need a view when the event arrives.
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                argsResult.observe(viewLifecycleOwner, ArgsResultObserver(fragment))
            }
            is ScreenEvent14.TextScreen -> {
                val textResult = fragment.presenter.openText(modelEvent.params)
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                textResult.observe(viewLifecycleOwner, TextResultObserver(fragment))
            }
            is ScreenEvent14.OpenAddCardScreen -> fragment.presenter.openAddCard(modelEvent.params)
            is ScreenEvent14.RecipientScreen -> fragment.presenter.openRecipient(modelEvent.params)
            // Matched by equality rather than with is, and opened with no arguments.
            ScreenEvent14.TezQrPayScreen -> fragment.presenter.openTezQrPay()
            else -> {}
        }
        return Unit
    }
}
