/*
 * Restart lambda for the bank list content: it stores the arguments of one BankListContent call
 * and replays them whenever it is invoked with a new composer.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.sending.country.model.ReceiverBankList
import uz.gallenex.feature.hermes.sending.country.model.ReceiverBankModel

class ReceiverBankContentLambda(
    private val list: ReceiverBankList,
    private val model: ReceiverBankModel?,
    private val onSelect: (ReceiverBankModel) -> Unit,
    private val modifier: androidx.compose.ui.d,
    private val changedBits: Int,
    private val defaultBits: Int
) : Lambda(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The incoming int p2 is ignored; the stored changed bits, with bit 0 set, go through
        // spreadBits, and defaultBits are passed as they are.
        val flags = SdkHelpers.spreadBits(changedBits or 1)
        ReceiverBankSheets.BankListContent(
            list,
            model,
            onSelect,
            modifier,
            p1,
            flags,
            defaultBits
        )
    }

}
