/*
 * Handles a tap on the Mastercard order option by posting three events on the shared bus. It then
 * opens OrderCardFragment for any role except ROLE_NOT_CLIENT and shows RemoteSuggestDialog
 * otherwise.
 */
package uz.myid.android.sdk

import android.view.View

class MasterCardClickHandler(val host: CardsOrderFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        CardsOrderFragment.bus.post(OrderCardOpenEvent())
        CardsOrderFragment.bus.post(OrderCardClickEvent("MASTER_CARD"))
        CardsOrderFragment.bus.post(OrderCardScreen2(host.args.source, "MASTER_CARD"))

        // The events above are posted whether or not the order screen opens.
        if (host.sharedViewModel().clientRole.value != AppConstants.ClientRole.ROLE_NOT_CLIENT) {
            openFragment(
                host.requireActivity().supportFragmentManager,
                OrderCardFragment.newInstance(host.orderTitle, host.orderSubtitle, "", "MASTER_CARD", host.args.source),
                true,
                true
            )
        } else {
            RemoteSuggestDialog(0).showSuggest(host.requireActivity().supportFragmentManager)
        }
    }
}
