/*
 * One click listener holds three untyped slots and a selector. Each constructor fills the slots in
 * its own order, and onClick casts them back according to the selector. Selector 2 tracks the
 * click and opens credit repayment. Selector 3 launches the Hermes cheque coroutine. Any other
 * selector saves the add-service form as a home payment, either by editing an existing payment or
 * by adding a new one.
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

// Cases of the R8-merged SwitchClickListener3 that no file constructs (other versions' screens); kept whole, out of the build.
class SwitchClickListener3Unused : View.OnClickListener {
    // Selects which screen's click is handled in onClick
    private val `$key2`: Int
    /**
     * What each slot holds depends on the constructor, so each branch of onClick must cast them in
     * the order that its constructor stored them.
     */
    private val `$fragment`: Any
    private val `$key`: Any
    private val `$value`: Any

    constructor(fragment: Fragment, key: Any, value: androidx.viewbinding.ViewBinding, key2: Int) {
        `$key2` = key2
        `$fragment` = fragment
        `$key` = key
        `$value` = value
    }

    constructor(productType: String, sheet: SuccessBottomSheet, flow: String) {
        `$key2` = 0
        `$fragment` = productType
        `$value` = sheet
        `$key` = flow
    }

    /**
     * Selector 2 stores the fragment in $value, the flow in $fragment and the screen name in $key,
     * which is the order that branch 2 reads them back in.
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
            2 -> {
                val fragment = `$value` as RepayCreditFragment
                val flow = `$fragment` as String
                val screenFrom = `$key` as String
                // The click is tracked before navigating. The repayment screen then gets the taken
                // credit, the REPAY_CREDIT type, the flow and screen_from in its arguments and is
                // opened on the activity's fragment manager.
                CoreComponent.get().analytics.track(RepayCreditClickEvent(flow, screenFrom))
                val supportFragmentManager: FragmentManager = fragment.requireActivity().supportFragmentManager
                val credit: TakenCredit = fragment.takenCredit
                val repayType = CreditRepaymentFragment.RepayType.REPAY_CREDIT
                val repayFragment: Fragment = CreditRepaymentFragment()
                val bundle = Bundle()
                bundle.putSerializable("takenCredit", credit)
                bundle.putSerializable("repayType", repayType)
                bundle.putString("flow", flow)
                bundle.putString("screen_from", screenFrom)
                repayFragment.arguments = bundle
                FragmentNavigation.open(supportFragmentManager, repayFragment, true, true)
            }

            3 -> {
                val fragment = `$fragment` as HermesSendingChequeFragment
                val data = `$key` as HermesSendingChequeArg
                val binding = `$value` as HermesSendingChequeBinding
                // The handler runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = HermesChequeClickCoroutine(fragment, data, binding, null)
                        as (suspend CoroutineScope.() -> Unit)
                )
            }

            else -> {
                val fragment = `$fragment` as AddServiceFragment
                val recipient = `$key` as EntityRecipient
                val binding = `$value` as AddServiceBinding
                val serializable: Serializable? = fragment.arguments?.getSerializable("request")
                val request = serializable as CreateChequeRequest
                val params = request.params
                // The params are copied into a new mutable map, so adding keys leaves the
                // request's own map alone. Null params start the map empty.
                val map = (params ?: emptyMap()).toMutableMap()
                if (recipient.logo != null) {
                    map["logo"] = recipient.logo
                }
                // When the arguments are null, the safe call yields null and toString stores the
                // text "null". The same happens for a missing select.
                map["is_pay_amount"] = fragment.arguments?.getBoolean("pay_amount", false).toString()
                map["select"] = fragment.arguments?.getString("select", null).toString()
                // AMOUNT_NEEDED is always written: "true" only for an AMOUNT_DICTATOR recipient
                // and "false" for every other type.
                if (recipient.type == "AMOUNT_DICTATOR") {
                    map["AMOUNT_NEEDED"] = "true"
                } else {
                    map["AMOUNT_NEEDED"] = "false"
                }
                // The map goes through JSON and is read back so that PaymentDTO gets a map typed
                // as string to string.
                val json = Gson().toJson(map)
                val type: Type = object : TypeToken<Map<String, String>>() {}.type
                val parsed: Map<String, String> = Gson().fromJson(json, type)
                // A payment is edited only when forEditingHome is present and true. When it is
                // present but false, nothing is saved, and when it is absent, a new payment is
                // added.
                if (fragment.requireArguments().containsKey("forEditingHome")) {
                    if (fragment.requireArguments().getBoolean("forEditingHome")) {
                        val payment = fragment.requireArguments().getSerializable("paymentDTO") as PaymentDTO
                        val viewModel = fragment.viewModel
                        val id = payment.id
                        val groupId = payment.groupId
                        // A null groupId is sent as an empty string. For the amount, spaces are
                        // stripped, the text is parsed and the value is multiplied by 100 and
                        // rounded: "1 250.50" becomes 1250.5 and then 125050.
                        viewModel.updateHomePayment(
                            id,
                            groupId ?: "",
                            PaymentDTO.withNameAndAmount(
                                payment,
                                binding.nameInput.text.toString(),
                                Math.round(binding.amountInput.text.toString().replace(" ", "").toDouble() * 100)
                            )
                        )
                    }
                } else {
                    // The new payment has the DEFAULT type, the recipient's id as text, the
                    // request's account, the entered name, the amount scaled by 100 exactly as for
                    // an edit, and a HashMap copy of the parsed parameters.
                    fragment.viewModel.addHomePayment(
                        PaymentDTO(
                            PaymentDtoType.DEFAULT,
                            recipient.id.toString(),
                            request.account,
                            "",
                            binding.nameInput.text.toString(),
                            Math.round(binding.amountInput.text.toString().replace(" ", "").toDouble() * 100),
                            HashMap(parsed)
                        )
                    )
                }
            }
        }
    }
}
