/*
 * Navigation creator that builds the P2P transfers flow screen for the given recipient, using the
 * main widget entry point.
 */
package uz.myid.android.sdk

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import uz.gallenex.feature.transfers.flow.analytics.TransferEntryPoint
import uz.gallenex.feature.transfers.flow.arg.TransfersFlowArg
import uz.gallenex.feature.transfers.flow.arg.TransfersType

class TokenTransferCommand(
    val amount: Long,
    val recipient: Parcelable
) : Creator<FragmentFactory, Fragment> {

    override fun create(hostClient: FragmentFactory): Fragment {
        // The amount is divided by 100.0 into a Double, so 150000 is passed as 1500.0.
        val arg = TransfersFlowArg(
            TransfersType.P2P,
            null,
            recipient,
            amount / 100.0,
            TransferEntryPoint.MainWidget
        )

        return FragmentDepsHost.Factory.create(arg)
    }
}
