/*
 * Routes one click listener to four fragment-specific actions picked by variant, casting the
 * stored target and two arguments to the types that variant expects. Variant 0 asks an offer
 * fragment for a PDF. Variant 1 toggles the income field on a microdebt form and logs analytics.
 * Variant 2 logs a home widget click, pulses the view and opens the microloan flow after a delay.
 * Any other value starts a phone number check. Each variant must be created with matching target
 * and argument types, or the casts throw ClassCastException on click.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.lifecycle.lifecycleScope
import java.io.Serializable
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.model.ElmaOffer
import uz.gallenex.retail.ui.main.model.SingleCreditModel

class ClickHandler9(private val target: BaseMainFragment, private val firstArg: Serializable, private val secondArg: Any, private val variant: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (variant) {
            0 -> {
                val fragment = target as ElmaOfferFragment
                val model = firstArg as SingleCreditModel
                val offer = secondArg as ElmaOffer
                model.id
                // The name is the product id followed by a random number from 0 to 100000
                // inclusive, so product 42 with draw 7 gives "427".
                fragment.generatePdf(
                    offer.product_id.toString() + (0..100000).random().toString(),
                    offer,
                    "IUKINSTALLMENT"
                )
            }
            1 -> {
                val fragment = target as CreditMicrodebtFormFragment
                val flow = firstArg as String
                val screenFrom = secondArg as String
                fragment.apiService.track(IncomeToggleClickEvent(flow))
                fragment.isIncomeVisible.set(!fragment.isIncomeVisible.get())
                if (fragment.isIncomeVisible.get()) {
                    fragment.apiService.track(IncomeFieldShownEvent(flow, screenFrom))
                }
            }
            2 -> {
                val fragment = target as HomeFragment
                val action = firstArg as String
                val actionBinding = secondArg as ItemHomeActionBtnBinding
                fragment.eventDispatcher.track(MainWidgetClickEvent(action))
                PanUtils.pulseView(200L, v!!)
                actionBinding.optionIcon.postDelayed(
                    { fragment.mainViewModel.openMicroloan() },
                    250
                )
            }
            else -> {
                val fragment = target as MyGovServiceFieldsFragment
                val firstValue = firstArg as String
                val secondValue = secondArg as String
                fragment.binding.progressBar.visibility = View.VISIBLE
                fragment.binding.contentView.visibility = View.GONE
                // Launched in the view lifecycle scope, so the check is cancelled if the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.myGovServiceViewModel.checkPhoneNumber(firstValue, secondValue)
                }
            }
        }
    }
}
