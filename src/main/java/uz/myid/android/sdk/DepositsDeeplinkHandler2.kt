package uz.myid.android.sdk

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

class DepositsDeeplinkHandler2(private val fragmentManager: FragmentManager) :
    DeeplinkHandler3 {

    override fun handleDeeplink(deeplink: String): Boolean {
        return when {
            deeplink.contains("deposits?productId=") -> {
                // Every digit in the whole link is joined, so "deposits?productId=12&x=3" gives
                // 123; with no digits or an overflowing number nothing opens.
                val pId = deeplink.filter { it.isDigit() }.toLongOrNull()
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
