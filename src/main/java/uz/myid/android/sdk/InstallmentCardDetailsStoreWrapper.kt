/*
 * Builds the installment card details store by delegating the whole Store3 interface to one made
 * by storeFactory. That store starts from a state mapped out of the navigation args, receives
 * intents through the supplied executor and changes state through a CancellationUtils reducer.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.card.details.args.InstallmentCardDetailsArgs

/**
 * Nullable string args pass through orEmpty before the lookup or date formatting, and numeric args
 * go to toLongSafe even when null. Amount falls back to 0.0, statusResId and productCodeResId come
 * from the same productType lookup, and the unit is always UZS.
 */
class InstallmentCardDetailsStoreWrapper(
    executor: IntentProcessor,
    storeFactory: ContentSlot,
    args: InstallmentCardDetailsArgs
) : ScreenStore5,
    Store3<ScreenEvent2, InstallmentCardDetailsState, InstallmentCardDetailsLabel> by storeFactory.create(
        initialState = InstallmentCardDetailsState(
            statusResId = getInstallmentDetailResId(args.productType.orEmpty()),
            title = args.title,
            productCodeResId = getInstallmentDetailResId(args.productType.orEmpty()),
            profitPercentage = toLongSafe(args.profitPercentage?.toDouble()),
            contractId = toLongSafe(args.contractId),
            amount = args.amount?.toDouble() ?: 0.0,
            remainingAmount = toLongSafe(args.remainingAmount),
            startDate = formatDate(args.startDate.orEmpty()),
            endDate = formatDate(args.endDate.orEmpty()),
            productCode = toLongSafe(args.productCode),
            jobFee = toLongSafe(args.jobFee?.toDouble()),
            totalFee = toLongSafe(args.totalFee?.toDouble()),
            serviceFee = toLongSafe(args.serviceFee?.toDouble()),
            totalAmount = toLongSafe(args.totalAmount?.toDouble()),
            amountUnit = "UZS",
            accountNumber = args.accountNumber.orEmpty(),
        ),
        bootstrapper = ActionBootstrapper<BootstrapAction>(),
        executorFactory = { executor },
        reducer = CancellationUtils(),
    )
