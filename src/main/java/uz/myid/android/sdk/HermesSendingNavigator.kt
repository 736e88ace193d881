/*
 * Declares navigation for a sending flow: creating the flow for an activity with a loader of
 * navigation results, showing transfer detail from arguments, and dismissing the flow.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity
import uz.gallenex.feature.hermes.sending.input.args.HermesSendingTransferDetailArgs

public interface HermesSendingNavigator {
    public fun createFlow(activity: FragmentActivity): ResultLoader<NavResult>

    public fun showTransferDetail(args: HermesSendingTransferDetailArgs)
    public fun dismissFlow(activity: FragmentActivity)
}
