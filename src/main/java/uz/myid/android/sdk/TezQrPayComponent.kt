/*
 * Builds the initial payment screen state for a QR payment from its arguments and creates the
 * store that drives it. The constructor derives the merchant header, card selector, pay button and
 * amount input from the payment details and info items. It then hands that state to the store
 * factory with a startup action. Every store operation, including init and dispose, is passed
 * straight through.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.qrpayment.pay.args.TezQrPayArgs
import uz.anormobile.retail.R

internal class TezQrPayComponent(
    args: TezQrPayArgs,
    executor: TezQrPayViewModel,
    storeFactory: StoreCreator,
    observer: TezQrPayEventHandler,
) : TezQrPayStore,
    ActionRelay<UiEvent, PaymentState, PaymentScreenEffect> {
    val store: ActionRelay<UiEvent, PaymentState, PaymentScreenEffect>

    init {
        // The icon address is built from the fixed category prefix and the details' icon path.
        val iconUrl = CameraUtils2.concat("https://cdn.bank.example/categoryms/", args.paymentDetails.iconPath)
        // Each info item becomes a simple text row labelled unspecified, with its value rendered
        // through toString.
        val linearItems = args.infoItems.map { info ->
            InfoRow.Item.Simple("unspecified", InfoRowType.Text(info.label, info.value.toString(), null, 12))
        }
        val merchantIcon = IconSource(R.drawable.merchant, iconUrl, 4)
        val details = args.paymentDetails
        val infoIcon = IconSource(R.drawable.info)
        // The info icon and its click are only offered when there are info rows to show.
        val header = HeaderModel.Content.Factory.create(
            merchantIcon,
            details.merchantName,
            HeaderStyle.Default,
            null,
            null,
            if (linearItems.isNotEmpty()) infoIcon else null,
            null,
            linearItems.isNotEmpty(),
            2929,
        )
        val merchantItem = FromToItem.Merchant(header)
        // The card selector starts with blank text, CardSource.All and the select-card string
        // resource.
        val cardSelector = CardSelectorModel.create(
            CardSelectorModel.Companion,
            "",
            CardSource.All,
            true,
            R.string.installment_transfer_select_card,
            false,
            false,
            false,
            null,
            1993,
        )
        val cardItem = FromToItem.Card(cardSelector)
        val arrowIcon = IconSource(R.drawable.icon_arrow_down)
        val directionSwitcherModel = DirectionSwitcher.Model.create(SwitcherIcon.Image(arrowIcon), true, false, 26)
        // Content takes the card item first and the merchant second, with a down-arrow switcher
        // between them.
        val fromToModel = FromToModel.Content(cardItem, merchantItem, directionSwitcherModel)
        val buttonPalette = ActionButton.palette
        val payButtonModel = ActionButton.Model.create(
            R.string.payments_payment_title,
            ButtonPalette.Colors.primary,
            ButtonState.Enabled,
            false,
            false,
            null,
            225,
        )
        val amount = details.amount
        // The details' amount seeds both the state and this input, which shows it through
        // Amounts.toDisplay.
        val amountInputModel = AmountInput.Model.create(
            Amounts.toDisplay(amount),
            null,
            null,
            false,
            null,
            R.string.payments_payment_amount,
            "0.00",
            false,
            false,
            6741,
        )
        val paymentInfo = PaymentInfo(linearItems)
        // The initial state holds the raw amount, the models built above, the payment details and
        // the info rows wrapped in PaymentInfo; the remaining fields are null or false.
        val initialState = PaymentState(
            amount,
            amountInputModel,
            DigitLimitFormatter,
            fromToModel,
            null,
            false,
            null,
            payButtonModel,
            args.paymentDetails,
            paymentInfo,
            false,
        )
        // The store runs PaymentAction.Startup through the bootstrapper and reduces with
        // TezQrPayReducer; its executor lambda returns the same view model each time.
        store = StoreCreators.create(
            storeFactory,
            false,
            initialState,
            ActionBootstrapper(arrayOf(PaymentAction.Startup)),
            { executor },
            setOf(observer),
            TezQrPayReducer(),
            3,
        )
    }

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: UiEvent) {
        store.accept(intent)
    }

    override fun observeStates(observer: StoreObserver<PaymentState>): Subscription =
        store.observeStates(observer)

    override fun observeLabels(observer: StoreObserver<PaymentScreenEffect>): Subscription =
        store.observeLabels(observer)

    override val state: PaymentState
        get() = store.state

    override fun init() {
        store.init()
    }
}
