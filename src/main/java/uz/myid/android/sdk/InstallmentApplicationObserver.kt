package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.SingleCreditModel

/**
 * The client's installment application: a successful one of a blocked client gets the
 * limited-withdrawal notice (showWithdrawalLimitedDialog makes the checks).
 */
class InstallmentApplicationObserver(private val fragment: HomeFragment) : (SingleCreditModel?) -> Unit {
    override fun invoke(application: SingleCreditModel?) {
        if (application != null && fragment.isLimitedWithdrawalEnabled()) {
            fragment.showWithdrawalLimitedDialog(application)
        }
    }
}
