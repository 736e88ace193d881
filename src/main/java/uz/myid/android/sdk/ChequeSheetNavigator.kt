/*
 * Contract for showing a sending-cheque sheet through a given FragmentManager and for dismissing
 * it later.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.upt.flow.api.args.UptSendingChequeArg

interface ChequeSheetNavigator {
    fun showSendingCheque(
        arg: UptSendingChequeArg,
        supportFragmentManager: FragmentManager,
    )
    fun dismissSendingCheque()
}
