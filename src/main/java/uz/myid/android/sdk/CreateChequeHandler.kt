/*
 * Handles a created cheque on the payments screen. It hides progress and logs success. It then
 * builds the payer label and name from either the selected card or the wallet, depending on
 * isCardPayment. Next it packs the recipient, amount, account and a JSON request body into nested
 * payloads and shows the receipt dialog. Afterwards it clears the cheque result and refreshes
 * balances from the same source that paid.
 */
package uz.myid.android.sdk

import android.os.Bundle
import com.google.gson.Gson
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest

class CreateChequeHandler(
    val screen: PaymentsFragment,
) : (CreateChequeModel?) -> Unit {
    /**
     * A null model does nothing, which is why clearing chequeResult to null later is harmless for
     * this handler.
     */
    override fun invoke(model: CreateChequeModel?) {
        model?.also { cheque ->
            val screen = this.screen
            val progressController: ProgressController = screen.progress
            val isVisible = false
            // The same false value is passed on as the last argument of
            // ChequeReceiptFragment.newInstance.
            progressController.setVisible(isVisible)
            screen.logAnalytics("analytics_payments_success")
            // Gives the masked PAN for card payments or the wallet account otherwise. Either one
            // becomes "" when the source value or field is null.
            val flag = if (screen.isCardPayment) {
                val stringValue = screen.getMainViewModel().cardLiveData.getValue()
                val flag1 = if (stringValue != null) {
                    stringValue.getMaskedPan()
                } else {
                    null
                }
                if (flag1 == null) {
                    ""
                } else {
                    flag1.toString()
                }
            } else {
                val stringValue = screen.getMainViewModel().walletLiveData.getValue()
                val flag2 = if (stringValue != null) {
                    stringValue.getAccount()
                } else {
                    null
                }
                if (flag2 == null) {
                    ""
                } else {
                    flag2.toString()
                }
            }
            // Gives the holder name from the card or the wallet, by the same rule and with the
            // same "" fallback.
            val flag3 = if (screen.isCardPayment) {
                val stringValue = screen.getMainViewModel().cardLiveData.getValue()
                val flag4 = if (stringValue != null) {
                    stringValue.getName()
                } else {
                    null
                }
                if (flag4 == null) {
                    ""
                } else {
                    flag4.toString()
                }
            } else {
                val stringValue = screen.getMainViewModel().walletLiveData.getValue()
                val flag5 = if (stringValue != null) {
                    stringValue.getName()
                } else {
                    null
                }
                if (flag5 == null) {
                    ""
                } else {
                    flag5.toString()
                }
            }
            val arguments: Bundle? = screen.getArguments()
            // The recipient id comes from the "id" argument. It falls back to 0 when the screen
            // has no arguments bundle, and Bundle.getLong also gives 0 when the key is absent.
            val l: Long = if (arguments != null) {
                arguments.getLong("id")
            } else {
                0
            }
            // Top-level payload holding the name, amount, account, the fixed recipientType
            // "SERVICE" and the recipientId.
            val jk: JsonPayload = JsonPayload()
            val jk1 = jk
            jk1.putString("name", cheque.getRecipientShortName())
            val jk3 = jk
            jk3.putNumber("amount", cheque.getAmount())
            val jk5 = jk
            jk5.putString("account", cheque.getAccount())
            val jk7 = jk
            jk7.putString("recipientType", "SERVICE")
            val jk9 = jk
            jk9.putNumber("recipientId", l)
            // Nested "params" payload holding the UZS currency code, the logo URL and a
            // Gson-serialised request body.
            val jk2: JsonPayload = JsonPayload()
            val jk11 = jk2
            jk11.putNumber("currency", Currency.UZS.getCode())
            val jk13 = jk2
            jk13.putString("logo", cheque.getRecipientLogoUrl())
            val jk15 = jk2
            val gson: Gson = Gson()
            // The id goes into the request as a string. For example, l = 42 becomes "42", and the
            // other nullable fields are left null.
            val createChequeRequest: CreateChequeRequest = CreateChequeRequest(null, l.toString(), null, cheque.getAccount(), null, null)
            jk15.putString("body", gson.toJson(createChequeRequest))
            val jk17 = jk
            jk17.putElement("params", jk2)
            // The name (flag3) comes before the PAN or account (flag), so swapping these two
            // arguments would mislabel the receipt.
            ChequeReceiptFragment.newInstance(flag3, flag, cheque, jk, isVisible)
                .show(screen.getChildFragmentManager(), "cheque")
            // LiveData redelivers its last value to new observers. Resetting it to null means a
            // later redelivery is ignored instead of reopening the receipt.
            screen.getViewModel().chequeResult.setValue(null)
            // Refresh the paying card's balance, or the wallets when paid from a wallet
            if (screen.isCardPayment) {
                val cardLiveData = screen.getMainViewModel().cardLiveData
                val value = cardLiveData.getValue()
                val cardBrand = value?.getCardBrand()
                // For HUMO the sync runs with true, for UZCARD with false, and for any other brand
                // or a null card no sync happens. A null token is sent as a one-element list
                // holding "".
                if (cardBrand == "HUMO") {
                    val mainViewModel = screen.getMainViewModel()
                    val cardLiveData2 = screen.getMainViewModel().cardLiveData
                    val value2 = cardLiveData2.getValue()
                    val token = value2?.getToken()
                    val nonNull = token ?: ""
                    val ss = arrayOf(nonNull)
                    mainViewModel.syncCardTokens(arrayListOf(*ss), true)
                }
                if (cardBrand == "UZCARD") {
                    val mainViewModel = screen.getMainViewModel()
                    val cardLiveData3 = screen.getMainViewModel().cardLiveData
                    val value3 = cardLiveData3.getValue()
                    val token2 = value3?.getToken()
                    val nonNull2 = token2 ?: ""
                    val ss = arrayOf(nonNull2)
                    mainViewModel.syncCardTokens(arrayListOf(*ss), false)
                }
            } else {
                // Payments made from a wallet reload all wallets instead of syncing a card.
                screen.getMainViewModel().loadWallets()
            }
        }
        Unit
    }
}
