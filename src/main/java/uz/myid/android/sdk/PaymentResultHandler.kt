/*
 * Handles a payment request delivered to ScreenFragment by storing it on the fragment and then
 * branching on its extras. If recipientType is "P2P", it opens PayInfoDialog with card-details and
 * delete actions; any other recipientType ends the handling there. Without that key, it looks up
 * the order by its numeric id and observes the result on the view lifecycle through CardCallback.
 * A bad id is logged and reported as a try-later message.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function1
import uz.gallenex.retail.ui.main.MainViewModel

class PaymentResultHandler(val fragment: ScreenFragment) : Lambda(1), Function1<CreateChequeRequest2, Unit> {
    override fun invoke(paymentDTO: CreateChequeRequest2) {
        // The request is stored before any branch, even in the cases where nothing else happens.
        fragment.paymentRequest = paymentDTO
        Logger3.composite.logVerbose("paymentDTO - > $paymentDTO")
        val extras = paymentDTO.extras
        if (extras != null && extras.containsKey("recipientType")) {
            if (extras.get("recipientType") == "P2P") {
                PayInfoDialog(
                    null,
                    null,
                    false,
                    true,
                    CardDetailsDialogAction(paymentDTO, fragment),
                    DeleteActionHandler(fragment)
                ).show(
                    fragment.childFragmentManager,
                    "PayInfoDialog"
                )
            }
        } else {

            try {
                // A null state counts as not true, so the lookup still runs; only an explicit true
                // skips it.
                if (fragment.viewModel.state.value != true) {
                    val model: MainViewModel = fragment.mainViewModel
                    val order = model.apiRepository.database.dao()
                        .findById(java.lang.Long.parseLong(paymentDTO.orderId))
                    val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
                    val callback : Function1<OrderEntity?, Unit> = CardCallback(paymentDTO, fragment)
                    order.observe(viewLifecycleOwner, ScreenFragment.ObserverAdapter(callback))
                }
            } catch (exception: NumberFormatException) {
                Logger3.composite.logVerbose(exception.message)
                val string = fragment.getString(uz.anormobile.retail.R.string.error_try_later)
                fragment.showMessage(string, null, null)
            }
        }
    }
}
