package uz.myid.android.sdk

import android.content.Intent
import android.view.View
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.main.MainActivity

/**
 * The services tab's insurance (kind 0) and credits (any other kind) tiles. Insurance opens the
 * insurance screens; credits open the credits activity on the credit product from the "All services" flow.
 */
class ServiceInfoClickListener(private val fragment: AllServicesFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> InsuranceNavigationClick(fragment).invoke(view)
            else -> {
                val intent = Intent(fragment.requireContext(), CreditsActivity::class.java)
                intent.putExtra("productId", fragment.mainViewModel.bankProducts.value?.id)
                intent.putExtra("flow", "All services")
                intent.putExtra("screen_from", "All services")
                (fragment.requireActivity() as MainActivity).launchIntent(intent)
            }
        }
    }
}
