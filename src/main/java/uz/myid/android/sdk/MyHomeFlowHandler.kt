/*
 * Routes the MyHome flow's screen requests to ScreenNavigator and MyHomeState, and pairs screens
 * with their callers through NavResultWire keys. A request method launches a screen and returns a
 * ResultLoader on a key, and a later callback notifies that key. requestNewPayment pairs with
 * onPaymentCreated and requestConfirmDialog with onAction. fetchDetails and fetchRate pair with
 * refreshGroupDetails, and requestMyHomesUpdate and openGroupDetailsForUpdates pair with
 * notifyMyhomeUpdated. The one mutable field, paymentFlowType, is set by the payment-requesting
 * methods and read when a payment screen starts, while the start screen in args decides whether
 * going back closes the whole flow or pops one screen.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.confirmation.dialog.args.MyHomeConfirmationDialogArgs
import uz.gallenex.feature.myhome.create.payment.args.CreatePaymentFlowType
import uz.gallenex.feature.myhome.create.payment.args.MyHomeCreatePaymentArgs
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowArgs
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowStartScreen
import uz.gallenex.feature.myhome.flow.data.model.MyHomeChangeObserver
import uz.gallenex.feature.myhome.group.details.args.MyHomeGroupDetailsArgs
import uz.gallenex.feature.myhome.merchants.args.MyHomeMerchantArgs
import uz.gallenex.feature.myhome.payment.details.args.MyHomePaymentDetailsArgs
import uz.gallenex.feature.myhome.search.merchant.args.MyHomeSearchMerchantArgs
import uz.gallenex.feature.myhome.search.merchant.args.SearchMerchantScope

class MyHomeFlowHandler(
    private val navResultWire: NavResultWire,
    private val router: ScreenNavigator,
    private val flowNavigator: MyHomeState,
    private val args: MyHomeFlowArgs,
    private val myHomeChangeObserver: MyHomeChangeObserver,
) : MyHomeFlowActionHandler {

    /**
     * Null until requestNewPayment or fetchDetails sets it. Nothing here resets it, so a later
     * startCreatePayment reuses the last type set.
     */
    private var paymentFlowType: CreatePaymentFlowType? = null

    // Navigation

    override fun onStart() {
        router.launch(
            MyHomeSearchMerchantArgs(
                scope = SearchMerchantScope.All,
            ),
        )
    }

    override fun onStop() = router.goBack()

    override fun exitFlow() = router.goBack()

    override fun finishFlow() = flowNavigator.closeAndGoBack()

    override fun handleBack() {
        // Only a flow started on CreateGroupScreen closes entirely on back; any other start screen
        // pops one screen.
        when (args.startScreen) {
            MyHomeFlowStartScreen.CreateGroupScreen -> flowNavigator.closeAndGoBack()
            else -> router.goBack()
        }
    }

    override fun openCategorySearch(categoryId: Long) {
        router.launch(
            MyHomeSearchMerchantArgs(
                scope = SearchMerchantScope.Category(categoryId),
            ),
        )
    }

    override fun openGroupDetails(homeId: String) {
        router.navigate(
            MyHomeGroupDetailsArgs(
                homeId = homeId,
            ),
        )
    }

    override fun openGroupDetailsForUpdates(homeId: String): ResultLoader<MyHomesUpdatedEvent> {
        router.launch(
            MyHomeGroupDetailsArgs(
                homeId = homeId,
            ),
        )
        // Completes when notifyMyhomeUpdated publishes, which happens from setLoading(true) or
        // notifyHomeUpdated.
        return navResultWire.on("key_myhomes_update")
    }

    fun startCreatePayment(groupId: Long, merchantId: Long?, isAddPayment: Boolean) {
        // Copied to a local so the nullable var can be smart-cast. If no type has been set yet,
        // the stub create screen opens instead.
        val flowType = paymentFlowType
        if (flowType != null) {
            router.launch(
                MyHomeCreatePaymentArgs(
                    groupId = groupId,
                    merchantId = merchantId,
                    flowType = flowType,
                    isAddPayment = isAddPayment,
                ),
            )
        } else {
            openCreatePaymentScreen()
        }
    }

    override fun startNewPayment(groupId: Long, merchantId: Long) {
        startCreatePayment(groupId = groupId, merchantId = merchantId, isAddPayment = false)
    }

    override fun startAddPayment(groupId: Long, merchantId: Long?) {
        startCreatePayment(groupId = groupId, merchantId = merchantId, isAddPayment = true)
    }

    override fun openCreatePaymentScreen() {
        router.navigate(MyHomeCreatePaymentStubArgs)
    }

    // State

    override fun setLoading(isLoading: Boolean) {
        // Publishing before navigating lets a loader waiting on the myhomes key receive the event;
        // with false, the screen is left without any notification.
        if (isLoading) {
            notifyMyhomeUpdated()
            myHomeChangeObserver.onChange()
        }
        when (args.startScreen) {
            is MyHomeFlowStartScreen.GroupDetailsScreen -> flowNavigator.closeAndGoBack()
            else -> router.goBack()
        }
    }

    override fun dismiss() = router.goBack()

    override fun onGroupUpdated() = refreshGroupDetails()

    override fun hide() = refreshGroupDetails()

    override fun setBalance(
        balanceId: Double,
        account: String,
    ) {
        flowNavigator.set(balanceId, account)
    }

    override fun show(paymentDetailsLegacy: PaymentDetailsLegacy) {
        flowNavigator.showPaymentLegacyScreen(paymentDetailsLegacy = paymentDetailsLegacy)
    }

    override fun notifyHomeUpdated(homeId: String) {
        notifyMyhomeUpdated()
        myHomeChangeObserver.onChange()
        router.launch(
            MyHomeGroupDetailsArgs(
                homeId = homeId,
            ),
        )
    }

    /**
     * Publishes on the group key that fetchDetails and fetchRate wait on, then returns to the
     * group details entry built with NEW_PAYMENT as its homeId.
     */
    fun refreshGroupDetails() {
        navResultWire.notify("key_group_update", GroupUpdatedEvent)
        myHomeChangeObserver.onChange()
        router.backTo(
            MyHomeGroupDetailsArgs(
                homeId = NEW_PAYMENT,
            ),
        )
    }

    override fun onAction(result: ConfirmationDialogResult) {
        // Delivers the dialog's choice to the loader returned by requestConfirmDialog, which uses
        // this same key.
        navResultWire.notify("key_confirm_dialog", result)
    }

    override fun onResult(groupId: Long, categoryName: String) {
        router.launch(
            MyHomeMerchantArgs(groupId, categoryName),
        )
    }

    override fun goBack() {
        router.goBack()
    }

    override fun openHomeRoot() {
        router.goBack()
    }

    override fun requestNewPayment(): ResultLoader<TransferRequest2> {
        // Set before the dialog opens, so that a later startCreatePayment builds real
        // create-payment args rather than opening the stub.
        paymentFlowType = CreatePaymentFlowType.CreateGroup
        router.launch(AddPaymentDialog)
        return navResultWire.on("key_new_payment")
    }

    override fun onPaymentCreated(payment: TransferRequest2) {
        // Notifies first and then returns to the update stub entry, so the result is sent before
        // the dialog's screen is left.
        navResultWire.notify("key_new_payment", payment)
        router.backTo(MyHomesUpdateStubArgs)
    }

    override fun requestConfirmDialog(args: MyHomeConfirmationDialogArgs): ResultLoader<ConfirmationDialogResult> {
        router.launch(args)
        return navResultWire.on("key_confirm_dialog")
    }

    override fun fetchDetails(homeId: String): ResultLoader<GroupUpdatedEvent> {
        paymentFlowType = CreatePaymentFlowType.AddPayment(homeId)
        router.launch(AddPaymentDialog)
        return navResultWire.on("key_group_update")
    }

    override fun fetchRate(paymentId: String, merchantId: String): ResultLoader<GroupUpdatedEvent> {
        router.launch(MyHomePaymentDetailsArgs(paymentId, merchantId))
        // Signals a change as soon as the details screen opens, not when a result arrives.
        myHomeChangeObserver.onChange()
        return navResultWire.on("key_group_update")
    }

    override fun refreshMyHomes() {
        router.navigate(MyHomesUpdateStubArgs)
    }

    override fun requestMyHomesUpdate(): ResultLoader<MyHomesUpdatedEvent> {
        router.launch(MyHomesUpdateStubArgs)
        return navResultWire.on("key_myhomes_update")
    }

    private fun notifyMyhomeUpdated() {
        navResultWire.notify("key_myhomes_update", MyHomesUpdatedEvent)
    }

    companion object {

        /**
         * Used only as the homeId of the backTo target in refreshGroupDetails.
         */
        private const val NEW_PAYMENT: String = ""
    }
}
