package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.CashbackRaiseFragment

// The cashback raise screen's link to its cheque dialog (ChequeFragment3). Joins the cycle with ChequeFragment3.

/** When the cheque closes, the cashback screen closes too. */
class ChequeResultCallback(private val fragment: CashbackRaiseFragment) : ChequeFragment3.ChequeListener {
    override fun onDismiss() = fragment.closeFragment()
}

fun ChequeFragment3.setResultCallback(callback: ChequeFragment3.ChequeListener) {
    listener = callback
}

/** The cheque as the cashback screen opens it: ChequeFragmentFactory's first twelve arguments. */
fun ChequeFragment3.Companion.newInstance(
    chequeData: ResultP2P,
    senderCardNumber: String,
    senderName: String,
    receiverCardNumber: String?,
    receiverName: String?,
    jk: JsonPayload?,
    currency: String,
    amountUsd: Double?,
    exchange: Boolean?,
    isStock: Boolean?,
    currentStock: Long?,
    limitStock: Long?,
): ChequeFragment3 = ChequeFragment3.ChequeFragmentFactory.newInstance(
    chequeData, senderCardNumber, senderName, receiverCardNumber, receiverName, jk, currency, amountUsd, exchange,
    isStock, currentStock, limitStock,
)
