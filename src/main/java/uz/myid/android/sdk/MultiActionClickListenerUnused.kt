/*
 * One click listener serves several screens: each constructor fixes a case number and stores its
 * arguments as three untyped operands in its own order, and onClick switches on that number. Only
 * case 2, a home action button, acts on a click; the other cases do nothing.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.view.View
import uz.gallenex.feature.asia.pay.flow.api.args.AsiaPayUsagePlace
import uz.gallenex.retail.ui.main.fragments.asiapay.cheque.AsiaPayTransactionsChequeArg

// Cases of the R8-merged MultiActionClickListener that no file constructs (other versions' screens); kept whole, out of the build.
class MultiActionClickListenerUnused private constructor(
    private val caseId: Int,
    private val operand1: Any?,
    private val operand2: Any?,
    private val operand3: Any?
) : View.OnClickListener {

    constructor(target: String, sheet: SuccessBottomSheet, flow: String) : this(0, target, sheet, flow)

    constructor(
        fragment: AsiaPayChequeFragment,
        binding: AsiaPayChequeBinding,
        data: AsiaPayTransactionsChequeArg
    ) : this(1, fragment, data, binding)

    /**
     * Case 2 stores the action first, the binding second and the fragment third, the order in
     * which onClick casts them back.
     */
    constructor(fragment: HomeFragment, action: String, binding: ItemHomeActionBtnBinding) : this(2, action, binding, fragment)

    constructor(fragment: ViewBindingFragment, data: ArrayList<*>, name: String) : this(3, name, data, fragment)

    override fun onClick(view: View?) {
        when (caseId) {
            2 -> {
                val id = operand1 as String
                val self = operand2 as ItemHomeActionBtnBinding
                val fragment = operand3 as HomeFragment

                fragment.getEventDispatcher().dispatch(MainWidgetClickEvent(id))
                // If the click arrives with a null view, the not-null assertion throws before the
                // delayed step is posted.
                PanUtils.pulseView(200L, view!!)
                // The delayed step runs 250 ms after the click, later than the 200 handed to
                // pulseView.
                self.optionIcon.postDelayed(HomeClickRunnable(fragment, 0), 250L)
            }
        }
    }
}
