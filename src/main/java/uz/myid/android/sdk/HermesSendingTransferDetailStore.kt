/*
 * Builds the transfer-detail MVI store once, at construction, and delegates every Store call to
 * it. The incoming args are copied into the initial state's transfer, limit and summary models.
 * For PAN payments the receiver card number is spaced out first. The injected executors are
 * wrapped in ActionExecutors, TransferDetailReducer shapes the state, and the single observer is
 * attached to the store.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.sending.input.args.HermesSendingTransferDetailArgs
import uz.gallenex.feature.hermes.sending.input.model.SummaryInfoModel
import uz.gallenex.feature.hermes.sending.input.model.TransferDetailModel
import uz.gallenex.feature.hermes.sending.input.model.UserLimitModel

internal class HermesSendingTransferDetailStore(
    val executors: Set<@JvmSuppressWildcards SendingMviExecutor>,
    observer: SendingObserver,
    storeFactory: StoreFactory,
    args: HermesSendingTransferDetailArgs,
) : HermesSendingInput, Store<WishHermesSending, HermesSendingInputState, News> by run({
    val isPan = args.payType == "PAN"
    /**
     * Only the exact payType "PAN" is reformatted: the pieces returned by CardMasker.split are
     * joined with single spaces. Any other pay type keeps the receiver number exactly as given.
     */
    val cardNumber = if (isPan) {
        val panNumberSplit = CardMasker.split(4, args.receiverCardNumber)
        panNumberSplit.joinToString(" ")
    } else {
        args.receiverCardNumber
    }

    /**
     * The executor factory is a lambda, so each time the store factory invokes it a fresh
     * ActionExecutors is built over the same injected set.
     */
    storeFactory.create(
        initialState = HermesSendingInputState(
            args = TransferDetailModel(
                country = args.country,
                sendingType = args.sendingType,
                cardNumber = cardNumber,
                fullName = args.receiverFullName,
                bankName = args.receiverBankName,
                payType = args.payType,
                serviceId = args.serviceId
            ),
            userLimitModel = UserLimitModel(
                remainingMonthlyLimit = args.remainingMonthlyLimit,
                initialMonthlyLimit = args.initialMonthlyLimit,
                minAmount = args.minAmount,
                maxAmount = args.maxAmount
            ),
            summaryInfoModel = SummaryInfoModel(
                rate = args.exchangeRate,
                currency = args.currency,
                0.0,
                null,
                exchangeRateForMonthlyLimit = args.monthlyLimitExchangeRate,
                0.0,
                0.0,
                transactionId = args.transactionId,
                bic = args.receiverBankCode
            )
        ),
        bootstrapper = BootstrapperImpl(HermesSendingAction.Initial),
        executorFactory = { ActionExecutors(executors) },
        reducer = TransferDetailReducer(),
        observers = setOf(observer)
    )
})
