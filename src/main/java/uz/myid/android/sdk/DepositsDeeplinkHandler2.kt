package uz.myid.android.sdk

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

class DepositsDeeplinkHandler2(private val fragmentManager: FragmentManager) :
    DeeplinkHandler3 {

    override fun handleDeeplink(deeplink: String): Boolean {
        return when {
            deeplink.contains("deposits?productId=") -> {
                // Only the digits right after "productId=" make the id, so
                // "deposits?productId=12&x=3" gives 12; with no digits or an overflowing number
                // nothing opens.
                val pId = deeplink.substringAfter("deposits?productId=").takeWhile { it.isDigit() }.toLongOrNull()
                pId?.let {
                    DepositFragment().apply {
                        arguments = bundleOf("product_id" to it)
                        UiUtils.openFragment(fragmentManager, this, true, true)
                    }
                }
                // Returns true for any matching link, even when no fragment was opened.
                true
            }

            else -> false
        }
    }
}
