package uz.myid.android.sdk

import uz.gallenex.legacy.payment.Item as CheckItem
import uz.gallenex.retail.ui.main.fragments.payments.model.Item

/** A side of a paid check (sender or receiver) as the cheque screens show it: amounts as text. */
class PaymentItemMapper {
    fun map(item: CheckItem?): Item? = item?.let {
        Item(
            name = it.name,
            amount = it.amount?.toString(),
            commissionAmount = it.commissionAmount?.toString(),
            commission = it.commission?.toString(),
            currency = it.currency,
            data = it.data?.let { data ->
                P2PData2(
                    account = data.account,
                    monitoringChequeId = data.monitoringChequeId,
                    monitoringTransactionId = data.monitoringTransactionId,
                )
            },
        )
    }
}
