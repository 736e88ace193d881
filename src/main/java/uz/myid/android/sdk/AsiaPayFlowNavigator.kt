/*
 * Declares navigation for the Asia Pay flow: showing a cheque or a sheet, closing, and three ways
 * to observe a navigation result as a ResultLoader. Results can be observed unscoped, for a
 * FragmentHost or for an activity.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.asia.pay.flow.api.args.AsiaPayChequeArg

interface AsiaPayFlowNavigator {

    fun showCheque(
        showCheque: Boolean,
        args: AsiaPayChequeArg,
        fm: FragmentManager,
    )

    fun showSheet(fm: FragmentActivity)

    fun close()

    fun observeResult(): ResultLoader<NavResult?>

    fun observeResultFor(owner: FragmentHost): ResultLoader<NavResult?>

    fun observeActivityResult(activity: FragmentActivity): ResultLoader<NavResult?>
}
