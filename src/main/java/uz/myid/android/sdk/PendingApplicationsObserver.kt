package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.SingleCreditModel

/**
 * The client's active credit applications: those of a blocked client are the credits the
 * limited-withdrawal notice is shown for (the view model's withdrawalCredits).
 */
class PendingApplicationsObserver(private val fragment: HomeFragment) : (List<SingleCreditModel>?) -> Unit {
    override fun invoke(applications: List<SingleCreditModel>?) {
        val blocked = applications?.filter { it.isClientBlocked == true } ?: emptyList()
        if (blocked.isNotEmpty()) {
            fragment.mainViewModel.withdrawalCredits.value = blocked
        }
    }
}
