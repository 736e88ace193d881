/*
 * When invoked, opens a CashbackFragment built with 0 through the host activity's support fragment
 * manager.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.cashback.CashbackFragment

class OpenCashbackAction(
    val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        UiUtils.openFragment(
            fragment.requireActivity().supportFragmentManager,
            CashbackFragment(0),
            true,
            true
        )
    }
}
