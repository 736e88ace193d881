/*
 * Opens a cheque receipt screen for a payment and reports back when the user acts on it. The
 * payment details are copied into a CreateChequeModel, and the receipt fragment is built from that
 * model. The fragment's listener sends ChequeResultKey.Done on a result channel. After the screen
 * is pushed, the caller gets a loader that observes that same channel.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.Item

class ChequeFlowNavigator(
    private val router: ScreenNavigator,
    private val navResultWire: NavResultWire
) : ChequeNavigationApi {


    /**
     * The listener's send and the returned observer share one key string, so Done only reaches the
     * caller while both literals stay identical.
     */
    override fun openChequeForResult(args: ChequeArgs): ResultLoader<NavResult> {

        val model = CreateChequeModel(
            args.details.transactionResult,
            args.details.contractNumber,
            args.details.dateTimeRegistered,
            args.details.amount,
            args.details.type,
            args.details.resultId,
            args.details.operationId,
            args.details.openMoney,
            args.details.merchantName,
            args.details.clientId,
            args.details.isDelayed,
            args.details.state,
            null,
            null,
            args.details.sale?.let {
                // Sale and discount each become an Item only when present, and a missing one stays
                // null. The sixth Item field is always passed as null.
                Item(
                    it.id,
                    it.name,
                    it.price,
                    it.quantity,
                    it.totalAmount,
                    null
                )
            },
            args.details.discount?.let {
                Item(
                    it.id,
                    it.name,
                    it.price,
                    it.quantity,
                    it.totalAmount,
                    null
                )
            },
            args.details.amountWithoutDiscount
        )

        // the last argument is the mask of arguments left at their defaults
        val fragment = ChequeReceiptFragment
            .ChequeReceiptFactory
            .newInstance(
                args.details.itemTitle,
                args.details.date,
                model,
                args.details.commission,
                true,
                null,
                null,
                224
            ).apply {
                // The listener is attached before the fragment is pushed, so it is already in
                // place by the time the screen is shown.
                listener = object : ChequeReceiptFragment.OnActionListener {
                    override fun onAction() {
                        navResultWire.sendResult(
                            "result_cheque_argument_key",
                            ChequeResultKey.Done
                        )
                    }
                }
            }

        // Observation starts after the push. The loader keys off the result channel, not the
        // screen itself.
        router.pushScreenSingle(ScreenFactoryContact.create(FragmentCreators(fragment, 14), 3))
        return navResultWire.observeResult("result_cheque_argument_key")
    }

    /**
     * Leaves the current screen by pushing a screen built from ScreenFactories(11) with the same
     * second argument, 3, used for the cheque screen.
     */
    override fun popToRoot() {
        router.pushScreenSingle(
            ScreenFactoryContact.create(
                ScreenFactories(11),
                3
            )
        )
    }
}
