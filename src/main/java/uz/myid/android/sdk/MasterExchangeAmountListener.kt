/*
 * Passes the value as a Double to the fragment view model's setEnterAmount; a non-Number or null
 * value makes the cast throw.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeFragment

class MasterExchangeAmountListener(
    private val fragment: MasterExchangeFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (fragment.viewModel::setEnterAmount).invoke((value as Number).toDouble())
    }
}
