package uz.myid.android.sdk

import androidx.lifecycle.LiveData
import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.qrpayment.pay.args.TezQrPayArgs

/** What the QR payment main screen takes from its component. */
internal interface QrPaymentMainComponent {
    fun viewModel(): ActionProcessor2

    fun presenter(): QrPaymentMainPresenter
}

/** Where the QR payment main screen goes on its store's [ScreenEvent14]s. */
internal interface QrPaymentMainPresenter {
    fun exit()

    fun openArgs(args: ScreenArgs): LiveData<AmountHolder>

    fun openText(value: String?): LiveData<Unit>

    fun openAddCard()

    fun openRecipient(recipient: Recipient)

    fun openTezQrPay(args: TezQrPayArgs)
}
