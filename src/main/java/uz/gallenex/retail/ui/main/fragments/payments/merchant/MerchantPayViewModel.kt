package uz.gallenex.retail.ui.main.fragments.payments.merchant

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AbstractMasterCard
import uz.gallenex.legacy.card.api.models.AbstractUzCard
import uz.gallenex.legacy.card.api.models.AbstractVisaCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.retail.ui.main.fragments.payments.merchant.cheque.MerchantChequeDialog
import uz.anormobile.retail.R
import uz.myid.android.sdk.FE
import uz.myid.android.sdk.FT
import uz.myid.android.sdk.Hs2
import uz.myid.android.sdk.Ic4
import uz.myid.android.sdk.NK4
import uz.myid.android.sdk.PL2
import uz.myid.android.sdk.PT0
import uz.myid.android.sdk.QL2
import uz.myid.android.sdk.SL2
import uz.myid.android.sdk.Xs1
import uz.myid.android.sdk.aS
import uz.myid.android.sdk.bM2
import uz.myid.android.sdk.dA4
import uz.myid.android.sdk.dM2
import uz.myid.android.sdk.eM2
import uz.myid.android.sdk.kM2
import uz.myid.android.sdk.n75
import uz.myid.android.sdk.pM2
import uz.myid.android.sdk.q90
import uz.myid.android.sdk.r60
import uz.myid.android.sdk.s63
import uz.myid.android.sdk.v63
import uz.myid.android.sdk.wU
import uz.myid.android.sdk.zV0

class MerchantPayViewModel constructor(
    savedStateHandle: Ic4,
    private val repository: kM2,
    private val cardManager: q90,
) : n75(), SL2 {

    /**
     * Construction fails when "invoice_code" is absent from saved state. The view model cannot
     * exist without an invoice.
     */
    private val invoiceCode: String =
        savedStateHandle.b("invoice_code") ?: throw IllegalArgumentException(
            "Argument not fount"
        )

    private val uiState = Hs2.a(eM2(this))

    private val events = Hs2.a(dM2.a)

    override fun a(): Xs1 = events.value as s63

    override val state: v63<QL2>
        get() = uiState.value as v63<QL2>


    override fun b() {
        // The request uses the state captured before the loading flag is set, so it reflects the
        // values at the moment of the call.
        state.value.let { state ->
            val request = pM2(
                state.e,
                state.f,
                state.a?.b ?: "",
                state.a?.f ?: "",
            )

            NK4.a.a("Request: $request")
            FE.B(r60.w(this), null, null, {
                // Retries until state.j accepts the new value against the one just read, so a
                // concurrent state change is never overwritten. This pass sets the flag passed as
                // true here.
                do {
                    val current = this@MerchantPayViewModel.state.value
                } while (!this@MerchantPayViewModel.state.j(
                        current, QL2.a(current, null, null, false, null, 0.0, false, true, 127)
                    )
                )
                repository.f(request).onSuccess { response ->
                    val amount = response.a()?.toLong() ?: 0L
                    val accountInfo = state.a

                    // parse(String, ParsePosition) returns null instead of throwing on bad input.
                    // format(null) then throws, and the outer catch shows the raw server string.
                    val p = ParsePosition(0);
                    val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS"

                    var txDate = ""

                    try {
                        val tranDate = response.c().orEmpty()
                        val dateTime = try {
                            val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault()).apply {
                                isLenient = false
                                // The server time is read as UTC. The output formatter uses the
                                // device's default zone, so the shown time is converted to local
                                // time.
                                timeZone = TimeZone.getTimeZone("UTC")
                            }
                            simpleDateFormat.parse(tranDate, p)
                        } catch (ex: Exception) {
                            NK4.a.e(ex)
                            null
                        }

                        // Example: an unparseable or empty tranDate reaches here as null. The
                        // resulting exception leaves txDate as the raw, possibly empty, string.
                        txDate = SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.getDefault()).format(dateTime)

                    } catch (ex: Exception) {
                        NK4.a.e(ex)
                        txDate = response.c().orEmpty()
                    }

                    val preview1 = MerchantChequeDialog.Preview(
                        R.string.sender,
                        accountInfo?.c.orEmpty()
                    )
                    val preview2 = MerchantChequeDialog.Preview(
                        R.string.sender_s_account_or_card,
                        accountInfo?.a.orEmpty()
                    )
                    val preview3 = MerchantChequeDialog.Preview(
                        R.string.recipient,
                        response.b()?.b().orEmpty()
                    )
                    val preview4 = MerchantChequeDialog.Preview(
                        R.string.amount,
                        zV0.a(amount).toString()
                    )
                    val preview5 = MerchantChequeDialog.Preview(
                        R.string.date_and_time_of_the_transaction,
                        txDate
                    )
                    val preview6 = MerchantChequeDialog.Preview(
                        R.string.amount_to_pay,
                        zV0.a(amount).toString()
                    )
                    // The order of this list sets the order of rows in the cheque dialog.
                    val previews = listOf(preview1, preview2, preview3, preview4, preview5, preview6)
                    val event =
                        MerchantEvent.ShowCheque(amount, previews)
                    (events.value as s63).a(event)
                    // The flag is cleared with the same retry loop after the cheque event has been
                    // sent.
                    do {
                        val current = this@MerchantPayViewModel.state.value
                    } while (
                        !this@MerchantPayViewModel.state.j(
                            current, QL2.a(current, null, null, false, null, 0.0, false, false, 127)
                        )
                    )
                }.onFailure {
                    NK4.a.e(it)
                    // The flag is cleared before the failure event is emitted, so the message
                    // never appears while the state still shows loading. A null message is sent as
                    // an empty string.
                    do {
                        val current = this@MerchantPayViewModel.state.value
                    } while (
                        !this@MerchantPayViewModel.state.j(
                            current, QL2.a(current, null, null, false, null, 0.0, false, false, 127)
                        )
                    )
                    (events.value as s63).a(MerchantEvent.FailureMessage(it.message.orEmpty()))
                }
            }, 3)
        }
    }

    override fun c(card: aS) {
        val state = state.value

        NK4.a.a("State value: $state")

        PT0.k(dA4.a)
        val amount = card.amount.value.toDouble()
        // Strict comparison: a balance exactly equal to state.f is not enough. Example: amount
        // 100.0 with f 100.0 gives false.
        val enough = amount > state.f

        val flow: String
        val cardPan: String
        val cardMask: String
        val cardName: String
        val cardIcon: Int?
        when (card) {
            is FT -> {
                // Token-based cards send the token and show the masked PAN. Card types not listed
                // get no icon.
                cardPan = card.token
                cardMask = card.maskedPan
                cardIcon = when (card) {
                    is AbstractUzCard -> R.drawable.ic_uzcard
                    is AbstractMasterCard -> R.drawable.ic_mastercard
                    is AnorMasterCard -> R.drawable.ic_mastercard
                    is AbstractHumoCard -> R.drawable.ic_humo
                    is AbstractVisaCard -> R.drawable.ic_visa
                    else -> null
                }
                cardName = card.name
                NK4.a.a("Card: $card")
                flow = "TOKEN"
            }
            is wU -> {
                cardIcon = R.drawable.ic_wallet
                // Wallets use the account number both as the identifier and as the displayed mask.
                cardPan = card.account
                cardMask = card.account
                cardName = card.name
                NK4.a.a("Wallet: $card")
                flow = "ACCOUNT"
            }
            else -> {
                // Any other payment source yields empty fields and an empty flow, which the
                // request will carry as is.
                cardIcon = null
                cardName = ""
                cardPan = ""
                cardMask = ""
                flow = ""
            }
        }

        NK4.a.a("CardIcon: $cardIcon")

        // The selection and the enough flag are written through the same retry loop, so concurrent
        // updates to other fields are kept.
        do {
            val current = this@MerchantPayViewModel.state.value
        } while (!this@MerchantPayViewModel.state.j(
                current, QL2.a(
                    current,
                    PL2(cardMask, cardPan, cardName, card.amount, cardIcon, flow),
                    cardIcon,
                    false,
                    null,
                    0.0,
                    enough,
                    false,
                    184
                )
            )
        )
    }

    override fun t1() {
        FE.B(r60.w(this), null, null, bM2(this, null), 3)
    }
}
