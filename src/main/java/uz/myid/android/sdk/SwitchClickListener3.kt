/*
 * One click listener serves several screens. Each constructor stores its arguments in three
 * untyped fields plus a mode number, and onClick casts the fields back according to that mode.
 * Mode 0 handles a success sheet's button and mode 1 an AsiaPay cheque button. The casts succeed
 * only if the fields hold the types that the matching constructor stored.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.asia.pay.flow.api.args.AsiaPayUsagePlace
import uz.gallenex.feature.hermes.flow.api.args.HermesSendingChequeArg
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.ui.main.fragments.asiapay.cheque.AsiaPayTransactionsChequeArg
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest

class SwitchClickListener3 : View.OnClickListener {
    // Selects which screen's click is handled in onClick
    private val `$key2`: Int
    private val `$fragment`: Any
    private val `$key`: Any
    private val `$value`: Any

    /**
     * Arguments are stored in order, so key2 = 1 with an AsiaPayChequeFragment, a cheque arg and
     * its binding gives the mode-1 branch.
     */
    constructor(fragment: Fragment, key: Any, value: androidx.viewbinding.ViewBinding, key2: Int) {
        `$key2` = key2
        `$fragment` = fragment
        `$key` = key
        `$value` = value
    }

    /**
     * Fixes mode 0 and stores the arguments crosswise (product type in $fragment, sheet in $value,
     * flow in $key), which is how onClick reads them back.
     */
    constructor(productType: String, sheet: SuccessBottomSheet, flow: String) {
        `$key2` = 0
        `$fragment` = productType
        `$value` = sheet
        `$key` = flow
    }

    /**
     * Fixes mode 2, with the fragment kept in $value and the two strings in $fragment and $key.
     */
    constructor(fragment: RepayCreditFragment, flow: String, screenFrom: String) {
        `$key2` = 2
        `$value` = fragment
        `$fragment` = flow
        `$key` = screenFrom
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (`$key2`) {
            0 -> {
                val productType = `$fragment` as String
                val sheet = `$value` as SuccessBottomSheet
                val flow = `$key` as String
                // Installment products track their own success event; any other product type
                // tracks the flow-specific one.
                if (productType == "INSTALLMENT") {
                    sheet.getAnalytics().track(InstallmentSuccessEvent())
                } else {
                    sheet.getAnalytics().track(FlowSuccessEvent(flow))
                }
                // A null listener is skipped, but the sheet is still dismissed.
                sheet.listener?.onButtonClick()
                sheet.dismiss()
            }

            1 -> {
                val fragment = `$fragment` as AsiaPayChequeFragment
                val data = `$key` as AsiaPayTransactionsChequeArg
                val binding = `$value` as AsiaPayChequeBinding
                // The cheque work runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed; analytics is tracked right after the launch,
                // without waiting for that work.
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = AsiaPayChequeClickCoroutine(fragment, data, binding, null)
                        as (suspend CoroutineScope.() -> Unit)
                )
                // Used as an expression, this when must cover every usage place, and each place
                // maps to its own cheque event.
                val event = when (data.usagePlace) {
                    AsiaPayUsagePlace.TRANSACTION -> TransactionChequeEvent()
                    AsiaPayUsagePlace.SENDING -> SendingChequeEvent()
                }
                fragment.analytics.track(event)
            }

        }
    }
}
