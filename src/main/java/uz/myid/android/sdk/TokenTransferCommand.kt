package uz.myid.android.sdk

import android.os.Parcelable
import uz.gallenex.feature.transfers.flow.analytics.TransferEntryPoint
import uz.gallenex.feature.transfers.flow.arg.TransfersFlowArg
import uz.gallenex.feature.transfers.flow.arg.TransfersType

/**
 * amount is in minor units.
 */
class TokenTransferCommand(
    val amount: Long,
    val recipient: Parcelable
) : ValueMapper {

    override fun map(hostClient: Any?): Any {
        val arg = TransfersFlowArg(
            TransfersType.P2P.INSTANCE,
            null,
            recipient,
            amount / 100.0,
            TransferEntryPoint.MainWidget
        )

        // hostClient is ignored; the result depends only on amount and recipient.
        return FragmentDepsHost.Factory.create(arg)
    }
}
