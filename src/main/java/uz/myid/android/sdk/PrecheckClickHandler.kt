/*
 * Handles a click on the money-send form. It reads the amount and the sender card from the owning
 * MoneySendFragment at click time and packs them with the recipient, bank name and fee into an
 * InfoPrecheck. It then logs an analytics event and opens PrecheckFragment with that object as its
 * argument.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.text.Regex
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendFragment
import uz.gallenex.retail.ui.main.fragments.moneysend.precheck.PrecheckFragment
import uz.gallenex.retail.ui.main.fragments.moneysend.precheck.model.InfoPrecheck

class PrecheckClickHandler(
    val owner: MoneySendFragment,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        with(owner) {
            val card = viewModel.state.value.senderCard
            val amountText = binding.layoutForm.d.text.toString()
            val regex = Regex("\\s")
            // Whitespace is stripped, so "1 250.5" parses to 1250.5; empty or unparseable text
            // becomes 0.0.
            val amount = regex.replace(amountText, String.empty()).toDoubleOrNull() ?: 0.0
            // Missing card, PAN, fee or token values fall back to empty strings or 0.0, and the
            // last field keeps the first six characters of the masked sender PAN.
            val direction = InfoPrecheck(
                binding.layoutForm.e.text.toString(),
                card?.name ?: "",
                bankName,
                recipientCardPan ?: "",
                fee ?: 0.0,
                amount,
                cardToken ?: "",
                card?.maskedPan?.take(6) ?: ""
            )
            // Only the recipient PAN's last four digits appear in the event, after a mask.
            AppContainer.instance.component().analytics()
                .logEvent(MoneySendAnalyticsEvent("****${recipientCardPan?.takeLast(4) ?: ""}, ****, ${amount}, USD"))
            val fragment: Fragment = PrecheckFragment()
            val args = Bundle()
            args.putParcelable("info_precheck", direction)
            fragment.arguments = args
            replaceFragment(
                requireActivity().supportFragmentManager,
                fragment,
                true,
                true
            )
        }
    }
}
