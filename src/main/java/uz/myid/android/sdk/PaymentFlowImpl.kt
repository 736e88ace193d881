/*
 * Carries out payment-flow actions by pushing screens on a ScreenNavigator, showing a cheque
 * receipt dialog, or awaiting a NavResultWire result. Selecting a recipient converts the feature
 * Recipient into the legacy Recipient model before the next screen opens. The error dialog path
 * sends and listens on the same result key.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.legacy.payment.model.JsonContent
import uz.gallenex.legacy.payment.model.LocationInfo

class PaymentFlowImpl(
    val navResultWire: NavResultWire,
    val router: ScreenNavigator,
    val featureConfig: FeatureConfig,
    val payResponseMapper: ChequeModelMapper
) : PaymentFlow {
    override fun clear() {
        // Calls pushScreen with null first, then pushes a single screen built from
        // ScreenFactoryHub, in that order.
        router.pushScreen(null)
        router.pushScreenSingle(
            CoroutineLauncher2.launch(ScreenFactoryHub(11), 3)
        )
    }

    override fun onFilterChanged(args: ChequeArgs) {
        // The comment falls back to an empty string when the sender or its name is missing, and a
        // missing account reaches the masker as null.
        val chequeModel = payResponseMapper.toChequeModel(args.check)
        val comment = args.check.sender?.name ?: ""
        val pan = PanUtils.maskPanFirst6Last4(args.check.sender?.data?.account)
        val chequeReceiptFragment = ChequeReceiptFragment.ChequeReceiptFactory.newInstance(
            comment,
            pan,
            chequeModel,
            args.hidePrintButton,
            false,
            false,
            args.hashKey?.value,
            AnalyticsCategory.PAYMENTS_FLOW_EVENT
        )
        // On close, calls setFragmentVisibility with 0 and false only when the back stack has
        // entries, so an empty stack is left alone.
        chequeReceiptFragment.onClose = {
            val fragmentManager = args.fragmentManager
            if (fragmentManager.backStackEntryCount > 0) {
                Helpers.setFragmentVisibility(fragmentManager, 0, false)
            }
        }
        chequeReceiptFragment.show(args.fragmentManager, ChequeReceiptFragment::class.java.name)
    }

    override fun onRecipientSelected(recipient: Recipient) {
        // Missing multilingual fields become empty maps and a missing type becomes an empty
        // string. Missing recipientInfo or locationInfo stays null instead of being built.
        val oldRecipient = uz.gallenex.legacy.payment.model.Recipient(
            recipient.id,
            recipient.parentId,
            recipient.categoryId,
            recipient.categoryName?.asMap() ?: EmptyMaps.empty(),
            recipient.isParentOrDefault(),
            recipient.isInstallmentOrDefault(),
            recipient.recipientInfo?.let {
                JsonContent(
                    it.id,
                    it.categoryId,
                    it.amountRatio,
                    null,
                    it.shortName,
                    it.title?.asMap() ?: EmptyMaps.empty(),
                    it.fullName?.asMap() ?: EmptyMaps.empty(),
                    it.type ?: "",
                    it.logoUrl,
                    it.maxAmount,
                    it.minAmount,
                    0
                )
            },
            recipient.logoFileName,
            recipient.locationInfo?.let {
                LocationInfo(
                    it.address?.asMap() ?: EmptyMaps.empty(),
                    it.latitudeOrDefault,
                    it.longitudeOrDefault,
                    it.isActiveOrDefault()
                )
            },
            recipient.percentage,
            recipient.phone,
            null,
            recipient.name?.asMap() ?: EmptyMaps.empty(),
            recipient.workTime?.asMap() ?: EmptyMaps.empty(),
            recipient.description?.asMap() ?: EmptyMaps.empty()
        )
        router.pushScreenSingle(
            CoroutineLauncher2.launch(CallbackDispatcher(oldRecipient, 10), 3)
        )
    }

    override fun onDismiss() {
        router.popToRoot()
    }

    /**
     * The dialog's callback sends DISMISSED on result.error.dialog, and the returned loader
     * listens on that same key.
     */
    override fun search(contentId: String): ResultLoader<NavResult> {
        router.pushScreenSingle(
            ErrorDialogScreens.create(
                contentId,
                { navResultWire.send("result.error.dialog", DialogResult.DISMISSED) },
                4
            )
        )
        return navResultWire.listen("result.error.dialog")
    }
}
