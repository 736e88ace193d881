/*
 * Builds a payment-graph detail store whose first state is filled from the passed args before any
 * data is loaded, and which queues LoadPaymentGraphDetail as its bootstrap action. Intents, state
 * and labels are forwarded to the store the factory returns.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.payment.graph.detail.args.InstallmentPaymentGraphDetailArgs

/**
 * The initial summary holds only a remainder entry with id "unspecified", pairing args.text with
 * args.timeMillis formatted as a UZS amount. Paid percentage and monthly sum start null.
 * executorFactory returns the same injected executor on every call.
 */
internal class InstallmentPaymentStore(
    args: InstallmentPaymentGraphDetailArgs,
    executor: PaymentGraphDetailExecutor,
    storeFactory: StoreFactory,
) : PaymentGraphDetailStore,
    StoreIntentSource<PaymentGraphDetailIntent, PaymentGraphDetailState, PaymentGraphDetailLabel> by storeFactory.create(
    initialState = PaymentGraphDetailState(
        cardName = args.pan,
        nameForCard = args.formattedDate,
        paymentSummary = PaymentSummary.PaymentSummaryFactory.create(
            remainderDebtSum = IdentifiedPaymentType.PaymentTypeFactory.DefaultImpl(
                id = "unspecified",
                paymentType = DetailType.TextWithAmount(
                    args.text,
                    AmountLabel.Formatted.create(
                        MoneyValue.Amount(args.timeMillis, "UZS", AmountFormat.Default),
                        AmountStyle.Regular,
                    ),
                    null,
                ),
            ),
            payedPercentage = null,
            perMonthDebtSum = null,
        ),
    ),
    bootstrapper = ActionQueue2(PaymentGraphEvent.LoadPaymentGraphDetail),
    reducer = PaymentScheduleReducer(),
    executorFactory = { executor },
)
