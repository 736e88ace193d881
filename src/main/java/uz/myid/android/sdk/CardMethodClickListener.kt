/*
 * Handles a tap on a card payment option: it logs two analytics events using the host's entry
 * point and card type, then opens the stranger-card payment screen. That screen is built from the
 * "MastercardKBVirtual" entry in the host view model's paid application list when one exists.
 * Otherwise it is built from the id and method name given to this listener.
 */
package uz.myid.android.sdk

import android.view.View

internal class CardMethodClickListener(
    private val host: PaidApplicationDetailsFactory,
    private val applicationId: Long,
    private val methodName: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        val factory = host
        val mName = methodName

        PaidApplicationDetailsFactory.analytics().logEvent(CardTypeEvent(factory.entryPoint, factory.cardType))
        PaidApplicationDetailsFactory.analytics().logEvent(CardOptionEvent(factory.cardType, "other_card"))

        // A null list and a list with no matching entry both fall through to the else branch,
        // which uses the constructor's id and method name.
        val mastercardKbVirtual = factory.viewModel().paidApplications.value
            ?.firstOrNull { it.methodName == "MastercardKBVirtual" }

        if (mastercardKbVirtual != null) {
            val fragmentManager = factory.requireActivity().supportFragmentManager
            val cardType = factory.cardType
            val entryPoint = factory.entryPoint
            val fragment = PaymentStrangerCardFragment.Companion.newInstance(mastercardKbVirtual, cardType, entryPoint)
            UiUtils.openFragment(fragmentManager, fragment, true, true)
        } else {
            val fragmentManager = factory.requireActivity().supportFragmentManager
            val cardType = factory.cardType
            val entryPoint = factory.entryPoint
            val fragment = PaymentStrangerCardFragment.Companion.newInstance(applicationId, mName, cardType, entryPoint)
            UiUtils.openFragment(fragmentManager, fragment, true, true)
        }
    }
}
