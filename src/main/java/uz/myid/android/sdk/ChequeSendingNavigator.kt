/*
 * Navigation contract for showing the sending-cheque screen on a given FragmentManager and for
 * dismissing it.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.hermes.flow.api.args.HermesSendingChequeArg

interface ChequeSendingNavigator {
    fun showSendingCheque(
        arg: HermesSendingChequeArg,
        fragmentManager: FragmentManager
    )
    fun dismiss()
}
