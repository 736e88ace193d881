package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import uz.anormobile.retail.R

/**
 * A credit's repayment options (RepayCreditFragment shows them in its container): full early
 * repayment, a part of the credit, the debt, or from the credit's account. The pick goes to
 * [listener].
 */
class RepayOptions(
    private val flow: String,
    private val screenFrom: String,
    private val listener: RepayOptionListener,
) : Fragment() {

    enum class RepayOption(val title: Int) {
        OPTION_REPAY_FULL(R.string.repay_full),
        OPTION_REPAY(R.string.repay_part),
        OPTION_REPAY_DEBT(R.string.repay_debt),
        OPTION_REPAY_ACCOUNT(R.string.repay_account),
    }

    interface RepayOptionListener {
        fun onRepayOptionSelected(repayOption: RepayOption)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            RepayOption.values().forEach { option ->
                addView(TextView(context).apply {
                    setText(option.title)
                    setPadding(32, 32, 32, 32)
                    setOnClickListener { listener.onRepayOptionSelected(option) }
                })
            }
        }
}

/** Shows [fragment] in this fragment's view [containerId], on its own back stack when [addToBackStack]. */
fun Fragment.openFragment(fragment: Fragment, containerId: Int, addToBackStack: Boolean) {
    childFragmentManager.beginTransaction().replace(containerId, fragment).apply {
        if (addToBackStack) addToBackStack(null)
    }.commit()
}
