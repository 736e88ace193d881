/*
 * One click listener serves several screens: each constructor stores a case number and three
 * operands, and onClick casts them back per case. Case 0 tracks an installment or microloan event,
 * then notifies and dismisses the success sheet. Case 1 captures a cheque or asks for storage
 * permission, then tracks a share event. The else branch opens MyGovHistoryFragment with a list
 * and a name.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.view.View
import uz.gallenex.feature.asia.pay.flow.api.args.AsiaPayUsagePlace
import uz.gallenex.retail.ui.main.fragments.asiapay.cheque.AsiaPayTransactionsChequeArg

class MultiActionClickListener private constructor(
    private val caseId: Int,
    private val operand1: Any?,
    private val operand2: Any?,
    private val operand3: Any?
) : View.OnClickListener {

    /**
     * Case 0 stores the target, then the sheet, then the flow id used by the microloan event.
     */
    constructor(target: String, sheet: SuccessBottomSheet, flow: String) : this(0, target, sheet, flow)

    internal constructor(
        fragment: AsiaPayChequeFragment,
        binding: AsiaPayChequeBinding,
        data: AsiaPayTransactionsChequeArg
    ) : this(1, fragment, data, binding)

    constructor(fragment: HomeFragment, action: String, binding: ItemHomeActionBtnBinding) : this(2, action, binding, fragment)

    constructor(fragment: ViewBindingFragment, data: ArrayList<*>, name: String) : this(3, name, data, fragment)

    override fun onClick(view: View?) {
        when (caseId) {
            0 -> {
                val target = operand1 as String
                val sheet = operand2 as SuccessBottomSheet
                val id = operand3 as String

                // Only the exact string INSTALLMENT selects the installment event; any other
                // target tracks the microloan event with the id.
                if (target == "INSTALLMENT") {
                    sheet.getAnalytics().track(InstallmentContinueEvent())
                } else {
                    sheet.getAnalytics().track(MicroloanAddCardSuccessClickEvent(id))
                }
                // The listener is told before the sheet is dismissed, and a null listener is
                // skipped.
                sheet.listener?.onResultDismissed()
                sheet.dismiss()
            }

            1 -> {
                val fragment = operand1 as AsiaPayChequeFragment
                val arg = operand2 as AsiaPayTransactionsChequeArg
                val binding = operand3 as AsiaPayChequeBinding

                // From API 29 the capture runs without a permission check; below that, a granted
                // result (0) captures, and otherwise request code 12551 asks for the permission.
                if (Build.VERSION.SDK_INT >= 29) {
                    fragment.captureCheque(binding)
                } else if (ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) == 0
                ) {
                    fragment.captureCheque(binding)
                } else {
                    fragment.requestPermissions(
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        12551
                    )
                }
                // The event is tracked on every path, including when the permission was only
                // requested.
                val event: AnalyticsEvent2 = when (arg.usagePlace) {
                    AsiaPayUsagePlace.TRANSACTION -> GetStatusNextShare()
                    AsiaPayUsagePlace.SENDING -> SendStatusCheck()
                }
                fragment.analytics.track(event)

            }

            else -> {
                val data = operand2 as ArrayList<*>
                val name = operand1 as String
                val fragment = operand3 as ViewBindingFragment

                val manager = fragment.requireActivity().supportFragmentManager
                val historyFragment = MyGovHistoryFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("data", data)
                        putString("name", name)
                    }
                }
                UiUtils.openFragment(manager, historyFragment, addToBackStack = true, animate = true)
            }

        }
    }
}
