/*
 * Handles a tap on the Visa Infinite card: it tracks three analytics events through the fragment's
 * bus, then opens the order dialog in the activity's fragment manager.
 */
package uz.myid.android.sdk

import android.view.View

class InfiniteCardClickHandler(
    val host: CardsOrderFragment,
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        val fragment = host
        fragment.bus.track(CardTapEvent())

        fragment.bus.track(OrderCardClickEvent("VISA_INFINITE"))

        fragment.bus.track(OrderCardScreen2(fragment.args.source, "VISA_INFINITE"))

        // The dialog receives the fragment's pending order id, token and reference as they are at
        // the time of the tap.
        val dialog = CardOrderDialog.newInstance(
            fragment.pendingOrderId,
            fragment.pendingToken,
            fragment.pendingReference,
            "VISA_INFINITE",
            fragment.args.source,
        )
        fragment.requireActivity().supportFragmentManager.openFragment(
            dialog,
            true,
            true,
        )
    }
}
