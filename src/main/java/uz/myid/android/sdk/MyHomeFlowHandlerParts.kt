package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.feature.myhome.common.data.model.response.MyHomePaymentResponse
import uz.gallenex.feature.myhome.confirmation.dialog.args.MyHomeConfirmationDialogArgs
import uz.gallenex.feature.myhome.create.payment.args.MyHomeCreatePaymentArgs
import uz.gallenex.feature.myhome.group.details.args.MyHomeGroupDetailsArgs
import uz.gallenex.feature.myhome.merchants.args.MyHomeMerchantArgs
import uz.gallenex.feature.myhome.payment.details.args.MyHomePaymentDetailsArgs
import uz.gallenex.feature.myhome.search.merchant.args.MyHomeSearchMerchantArgs

// What MyHomeFlowHandler (the my-home flow's handler) names and no file holds, written from its
// calls: the interface it implements (the first commit's FlowComponent.java hands it out under ten
// shrunk interfaces, of which ResultListener7 is built), its results and the args of the screens it
// opens, the router's calls by args and the result wire's calls.

/** What the flow's screens ask of the flow's handler. */
interface MyHomeFlowActionHandler : ResultListener7 {
    fun exitFlow()

    fun finishFlow()

    fun handleBack()

    fun openCategorySearch(categoryId: Long)

    fun openGroupDetails(homeId: String)

    fun openGroupDetailsForUpdates(homeId: String): ResultLoader<MyHomesUpdatedEvent>

    fun startNewPayment(groupId: Long, merchantId: Long)

    fun startAddPayment(groupId: Long, merchantId: Long?)

    fun openCreatePaymentScreen()

    fun setLoading(isLoading: Boolean)

    fun dismiss()

    fun onGroupUpdated()

    fun hide()

    fun setBalance(balanceId: Double, account: String)

    fun show(paymentDetailsLegacy: PaymentDetailsLegacy)

    fun notifyHomeUpdated(homeId: String)

    fun onAction(result: ConfirmationDialogResult)

    fun goBack()

    fun openHomeRoot()

    fun requestNewPayment(): ResultLoader<TransferRequest2>

    fun onPaymentCreated(payment: TransferRequest2)

    fun requestConfirmDialog(args: MyHomeConfirmationDialogArgs): ResultLoader<ConfirmationDialogResult>

    fun fetchDetails(homeId: String): ResultLoader<GroupUpdatedEvent>

    fun fetchRate(paymentId: String, merchantId: String): ResultLoader<GroupUpdatedEvent>

    fun refreshMyHomes()

    fun requestMyHomesUpdate(): ResultLoader<MyHomesUpdatedEvent>
}

/** A home's payments changed (sent under "key_group_update"). */
object GroupUpdatedEvent : NavResult

/** The confirmation dialog's answer (sent under "key_confirm_dialog"). */
class ConfirmationDialogResult(val result: Boolean) : NavResult

/**
 * The details of a home's payment that its pay screen opens with (the first commit's PaymentNavigator reads them as
 * PaymentResult2, out of the build): the payment as the my-home service keeps it.
 */
class PaymentDetailsLegacy(val payment: MyHomePaymentResponse)

/** The sheet that a home's new payment starts from: the payment categories. */
object AddPaymentDialog

/** The new payment's start when no flow type is set: the payment categories. */
object MyHomeCreatePaymentStubArgs

/** The homes' list (the flow's main screen). */
object MyHomesUpdateStubArgs

/** The flow's screens by their args, in the flow's container. */
internal object MyHomeFlowScreens {
    fun screen(args: Any): FragmentScreen = FragmentScreen(args.javaClass.name, fragmentCreator = { fragment(args) })

    private fun fragment(args: Any): Fragment = when (args) {
        // DispatchAdapter's case 26, as written.
        is MyHomeSearchMerchantArgs -> {
            val fragment = MyHomeSearchMerchantFragment()
            fragment.bindTo(args)
            fragment
        }
        is MyHomeMerchantArgs -> MyHomeMerchantsFragment().withArgs(args)
        is MyHomeGroupDetailsArgs -> MyHomeGroupDetailsFragment().withArgs(args)
        is MyHomePaymentDetailsArgs -> MyHomePaymentDetailsFragment().withArgs(args)
        is MyHomeCreatePaymentArgs -> MyHomeCreatePaymentFragment().withArgs(args)
        AddPaymentDialog, MyHomeCreatePaymentStubArgs -> MyHomeCategoriesFragment()
        MyHomesUpdateStubArgs -> MyHomeMainFragment()
        else -> error("No my-home screen for ${args.javaClass.name}")
    }
}

/** The screen's args, stored under their class name. */
fun Fragment.bindTo(args: android.os.Parcelable) {
    withArgs(args)
}

/** Opens the screen of [args] over the current one. */
fun ScreenNavigator.launch(args: Any) = navigateTo(MyHomeFlowScreens.screen(args))

/** Opens the screen of [args] over the current one. */
fun ScreenNavigator.navigate(args: Any) = navigateTo(MyHomeFlowScreens.screen(args))

/** Back to the screen of [args] in the flow's chain. */
fun ScreenNavigator.backTo(args: Any) = backTo(MyHomeFlowScreens.screen(args))

/** One screen back. */
fun ScreenNavigator.goBack() = exit()

/** The screens that observe [key] get the results sent under it. */
fun <T : NavResult> NavResultWire.on(key: String): ResultLoader<T> = observe(key)

/** Hands [result] to the screens that observe [key]. */
fun NavResultWire.notify(key: String, result: NavResult) = publish(key, result)

/** Leaves the flow (the host's back). */
fun MyHomeState.closeAndGoBack() = goBack()

/** The top-up of [account] by [balanceId]. */
fun MyHomeState.set(balanceId: Double, account: String) = openTopUp(balanceId, account)

/** The payment's pay screen, opened by the host (PaymentNavigator's openPayment). */
fun MyHomeState.showPaymentLegacyScreen(paymentDetailsLegacy: PaymentDetailsLegacy) = openPayment(paymentDetailsLegacy)
