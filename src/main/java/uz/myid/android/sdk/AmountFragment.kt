package uz.myid.android.sdk

import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.anormobile.retail.R

/**
 * The amount page of a taken credit's repayment, opened from RepayCreditFragment with the kind of
 * repayment. The whole-sum switch fills the amount (ClickDispatcher6 case 7); back leaves the page
 * (ClickDispatcher3 case 1).
 */
class AmountFragment() : BaseMainFragment(R.layout.credit_amount) {

    constructor(takenCredit: TakenCredit?, repayType: RepayType, flow: String, screenFrom: String) : this() {
        arguments = bundleOf(
            ARG_CREDIT to takenCredit,
            ARG_REPAY_TYPE to repayType.name,
            "flow" to flow,
            "screen_from" to screenFrom,
        )
    }

    /** What the page repays: the whole credit, the next payment, or the debt. */
    enum class RepayType { REPAY_FULL, REPAY_CREDIT, REPAY_DEBT }

    val takenCredit: TakenCredit?
        get() = arguments?.getSerializable(ARG_CREDIT) as? TakenCredit

    val repayType: RepayType
        get() = RepayType.valueOf(requireArguments().getString(ARG_REPAY_TYPE) ?: RepayType.REPAY_CREDIT.name)

    /** Whether the amount is the whole sum that [repayType] names. */
    val payFullAmount = ObservableBoolean(false)

    private var viewBinding: CreditAmountBinding? = null

    val binding: CreditAmountBinding
        get() = viewBinding!!

    override fun initViews(view: View) {
        viewBinding = CreditAmountBinding.bind(view)
        binding.titleText.setText(
            when (repayType) {
                RepayType.REPAY_FULL -> R.string.repay_full
                RepayType.REPAY_CREDIT -> R.string.repay_part
                RepayType.REPAY_DEBT -> R.string.repay_debt
            }
        )
        binding.backButton.setOnClickListener(ClickDispatcher3(this, 1))
        binding.payFullCheck.isChecked = payFullAmount.get()
        binding.payFullCheck.setOnClickListener(ClickDispatcher6(7, this, repayType))
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "AmountFragment"
        private const val ARG_CREDIT = "uz.gallenex.retail.taken.credit"
        private const val ARG_REPAY_TYPE = "repay_type"
    }
}
