package uz.gallenex.retail.ui.cards.master.p2p

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.moneysend.expect.model.Arguments.Commission
import uz.gallenex.legacy.moneysend.expect.model.CommissionType
import kotlinx.coroutines.flow.MutableStateFlow
import uz.myid.android.sdk.D13
import uz.myid.android.sdk.FE
import uz.myid.android.sdk.FQ3
import uz.myid.android.sdk.L13
import kotlinx.coroutines.flow.MutableSharedFlow as Vp4
import uz.myid.android.sdk.WQ0
import uz.myid.android.sdk.n75
import uz.myid.android.sdk.q90
import uz.myid.android.sdk.r60
import uz.myid.android.sdk.zi

class MoneySendViewModel(
    private val repository: D13,
    cardManager: WQ0.a
) : n75() {

    private val cardManager: FQ3<q90> = cardManager

    private var commissions: List<Commission>? = null

    private var amountValue: Double? = null
    private var feeValue: Double? = null
    private var amountText = ""

    private val _state = MutableStateFlow(P2pTransferState())
    val state get() = _state

    private val _events: Vp4<MoneySendEvent> = Vp4()
    val events get() = _events

    private val _cardState = MutableStateFlow<List<AbstractCard>>(emptyList())
    val cardState get() = _cardState

    private val _selectCardEvent = MutableStateFlow<AbstractCard?>(null)
    val selectCardEvent get() = _selectCardEvent

    init {
        FE.B(
            r60.w(this),
            null,
            null,
            L13(this, null),
            3
        )
    }

    fun onAmountChanged(amountStr: String) {
        // Spaces are stripped as group separators, so "1 500" parses as 1500.0; any other
        // non-numeric text throws.
        val summa = if (amountStr.isEmpty()) 0.0 else amountStr.replace(" ", "").toDouble()
        // Until commissions are loaded, input changes are ignored and the state keeps its old
        // totals.
        val commissions = commissions ?: return

        // Takes the last tier whose lower bound the amount reaches, so tiers are expected in
        // ascending fromAmount order. An amount below every tier gets zero commission.
        val t = commissions.lastOrNull { summa >= it.fromAmount } ?: run {
            updateCommission(summa, 0.0)
            return
        }

        when (t.type) {
            CommissionType.PERCENTAGE -> {
                // A value of 1.5 on 200000 gives 3000.
                val result = (t.value / 100) * summa
                updateCommission(summa, result)
            }

            CommissionType.AMOUNT -> {
                updateCommission(summa, t.value)
            }
        }
    }

    fun setCard(card: AbstractCard?) {
        // retry until the new state is stored
        do {
            val value = _state.value
        } while (!_state.compareAndSet(value, value.copy(senderCard = card)))
    }

    private fun updateCommission(amount: Double, commission: Double) {
        do {
            val value = _state.value

            // The card balance is in minor units; 150000 becomes 1500.0 before comparing with
            // amount plus commission. Without a card the balance counts as zero, so any positive
            // total reaches the limit.
            val senderCardBalance = value.senderCard?.amount?.value ?: 0L
        } while (!_state.compareAndSet(
                value,
                value.copy(isBalanceLimitReached = (amount + commission) > (senderCardBalance / 100.0))
            )
        )

        // The limit flag and the totals are stored in two separate updates, so an observer can
        // briefly see the new flag with the old totals.
        do {
            val value = _state.value
        } while (!_state.compareAndSet(
                value,
                value.copy(
                    originCommission = commission,
                    commission = zi.m(commission),
                    totalAmount = zi.m(amount),
                    totalPayment = zi.m(amount + commission)
                )
            )
        )
    }

}
