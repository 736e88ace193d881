package uz.myid.android.sdk

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentManager
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import timber.log.Timber
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.base.select.option.api.args.SelectOptionArgs
import uz.gallenex.feature.base.transfer.confirmation.api.args.TransferConfirmationArgs
import uz.gallenex.feature.installment.delivery.detail.args.InstallmentDeliveryDetailArgs
import uz.gallenex.feature.installment.issue.stage.args.InstallmentIssueStageArgs
import uz.gallenex.feature.installment.main.args.InstallmentMainArgs
import uz.gallenex.feature.installment.main.args.TakenInstallment
import uz.gallenex.feature.installment.review.result.args.InstallmentReviewResultArgs
import uz.gallenex.feature.installment.review.stage.args.InstallmentReviewStageArgs
import uz.gallenex.feature.installment.select.standard.period.args.SelectDefaultPeriodArgs
import uz.gallenex.feature.installment.status.timeline.args.InstallmentStatusTimelineArgs
import uz.gallenex.feature.installment.terms.args.InstallmentTermsArgs
import uz.gallenex.feature.select.card.args.SelectCardArgs

/*
 * What AppComponent5 (the installment flow's component) is built from: the Dagger double-check
 * under its shrunk name, the flow's router and its factory, and the services its screens ask it for.
 */

/** Dagger's DoubleCheck under its shrunk name: the provider made once and then handed out again. */
object ProviderFactory {
    @JvmStatic
    fun <T> create(provider: dagger.internal.Provider<T>): dagger.internal.Provider<T> = DoubleCheck.provider(provider)

    @JvmStatic
    fun <T> memoize(provider: dagger.internal.Provider<T>): dagger.internal.Provider<T> = create(provider)

    @JvmStatic
    fun <T> provider(provider: dagger.internal.Provider<T>): dagger.internal.Provider<T> = create(provider)
}

/** The process-wide holder of the installment flow's navigator (InstallmentFlowFragment sets it on resume). */
object RouterHolderSingleton {
    val instance = ResultRouter()
}

/** Dagger's factory of the flow's navigator holder: always the process-wide one. */
class ServiceProviderHolder : Factory<ResultRouter> {
    override fun get(): ResultRouter = RouterHolderSingleton.instance

    object InstanceHolder {
        @JvmField
        val INSTANCE = ServiceProviderHolder()
    }
}

/** Dagger's factory of the flow's router, from the flow navigator, the result wire and the navigator holder. */
class InstallmentRouterFactory(
    val navigatorProvider: dagger.internal.Provider<Any>,
    val wireProvider: dagger.internal.Provider<NavResultWire>,
    val holderProvider: dagger.internal.Provider<ResultRouter>,
    val flags: Int,
) : Factory<InstallmentFlowRouter> {
    override fun get(): InstallmentFlowRouter =
        InstallmentFlowRouter(navigatorProvider.get() as InstallmentFlowNavigator, wireProvider.get(), holderProvider.get())
}

/** The services AppComponent5 hands to the flow's screens, under the names its getters carry. */
interface InstallmentServices5 {
    fun getSessionStore(): InstallmentRouter
    fun getPaymentStore(): InstallmentRouter
    fun getSessionConfig(): InstallmentFlowNavigator
    fun getAccountStore(): ViewEventListener
    fun getTransferStore(): InstallmentRouter
    fun getCardStore(): InstallmentRouter
    fun getProfileStore(): InstallmentRouter
    fun getNotificationStore(): InstallmentNavigator
    fun getSettingsStore(): InstallmentRouter
    fun getDeviceInfo(): ContentSlot
    fun getNetworkConfig(): AnalyticsManager
    fun getRetrofit(): RetrofitBuilder
    fun getLoanStore(): InstallmentNavigator2
    fun getCryptoProvider(): LanguageManager
    fun getLocaleStore(): InstallmentRouter
    fun getOkHttpClient(): CoroutineDispatchers
    fun getAnalytics(): ResourceManager
    fun getLegacySession(): LegacySessionData
    fun getRepository(): ResultRouter
    fun getFormStore(): InstallmentRouter
    fun getMerchantStore(): ResultCallback9
    fun getCoroutineScope(): CardRepository2
    fun getPreferences(): SharedPreferences
    fun getDefaultPreferences(): SharedPreferences
    fun getBillingStore(): BottomSheetNavigator
    fun getDocumentStore(): ModelConsumer
    fun getHistoryStore(): Dismissible
    fun getEncryptedPreferenceFactory(): EncryptedPrefsFactory
    fun getTemplateStore(): InstallmentRouter
    fun getQrStore(): ScreenCallbacks5
    fun getSessionData(): LegacySessionData
    fun getContactStore(): InstallmentNavigator4
    fun getCurrencyStore(): ActionCallback4
    fun getVerificationStore(): EventListener4
    fun getDispatcher(): NavResultWire
    fun getTransactionStore(): InstallmentRouter
    fun getApplicationContext(): Context
}

/* AppDependencies6's properties under the getter names AppComponent5 reads them by. */
fun AppDependencies6.getApplicationContext(): Context = applicationContext
fun AppDependencies6.getTokenProvider(): ResourceManager = tokenProvider
fun AppDependencies6.getSettings(): LanguageManager = settings
fun AppDependencies6.getBinding(): CoroutineDispatchers = binding
fun AppDependencies6.getPreferences2(): AnalyticsManager = preferences2
fun AppDependencies6.getStorage(): CardRepository2 = storage
fun AppDependencies6.getRouter(): RetrofitBuilder = router
fun AppDependencies6.getRouter4(): InstallmentFlowNavigator = router4
fun AppDependencies6.getResources(): EncryptedPrefsFactory = resources
fun AppDependencies6.getLegacySession(): LegacySessionData = legacySession
fun AppDependencies6.getDispatcher(): ContentSlot = dispatcher

/** The encrypted preference factory's store of the given name. */
fun EncryptedPrefsFactory.getPreferences(name: String): SharedPreferences = create(name)

/**
 * The installment flow's router. Screens go into the flow's container through the navigator that
 * InstallmentFlowFragment hands [holder] while it is showing; back pops the flow's own stack, and
 * leaving the flow pops the flow off the activity's stack. The flow's child screens are not in this
 * build: each move to one logs that.
 */
class InstallmentFlowRouter(
    val flowNavigator: InstallmentFlowNavigator,
    val navResultWire: NavResultWire,
    val holder: ResultRouter,
) : InstallmentRouter {

    private fun notInBuild(screen: String) {
        Timber.w("Installment screen %s is not in this build", screen)
    }

    private fun <T : NavResult> resultOf(screen: String): ResultLoader<T> {
        notInBuild(screen)
        return navResultWire.observe(screen)
    }

    override fun showTerms(args: InstallmentTermsArgs) = notInBuild("terms")
    override fun showMain(args: InstallmentMainArgs) = notInBuild("main")
    override fun showReviewStage(args: InstallmentReviewStageArgs) = notInBuild("review stage")
    override fun showReviewResult(args: InstallmentReviewResultArgs, clearHostStack: Boolean) = notInBuild("review result")
    override fun showStatusTimeline(args: InstallmentStatusTimelineArgs) = notInBuild("status timeline")
    override fun showTakenInstallment(installment: TakenInstallment, title: String, isFromChain: Boolean, clearHostStack: Boolean, fragmentManager: FragmentManager) =
        notInBuild("taken installment")
    override fun showConfirmation(isAccepted: Boolean, resend3DsOtp: Boolean, fragmentManager: FragmentManager) = notInBuild("confirmation")
    override fun openPeriodSelect(installment: TakenInstallment, cardState: String, isPhysicalCard: Boolean, isSavedCard: Boolean, fragmentManager: FragmentManager) =
        notInBuild("period select")
    override fun showInstallmentSheet(isFromChain: Boolean, clearHostStack: Boolean, fragmentManager: FragmentManager) = notInBuild("installment sheet")
    override fun openIssueStage(args: InstallmentIssueStageArgs) = notInBuild("issue stage")
    override fun openDeliveryDetail(args: InstallmentDeliveryDetailArgs) = notInBuild("delivery detail")
    override fun showSheet(args: DialogArgs, fragmentManager: FragmentManager) = notInBuild("transfer result sheet")
    override fun showMessage(message: CardListHolder) = notInBuild("card list message")
    override fun showMessage(code: AddNewCardNavResult) = notInBuild("add card message")
    override fun showFragmentSheet(fragment: androidx.fragment.app.f): ResultFlow<SheetResult> = resultOf("fragment sheet")
    override fun showOptionSelection(args: SelectOptionArgs): ResultFlow<SheetResult> = resultOf("option select")
    override fun showCardSelection(args: SelectCardArgs): ResultFlow<SheetResult> = resultOf("card select")
    override fun showTransferConfirmation(args: TransferConfirmationArgs): ResultFlow<SheetResult> = resultOf("transfer confirmation")
    override fun selectDefaultPeriod(args: SelectDefaultPeriodArgs): NavigationResult<SelectDefaultPeriodResult> = resultOf("default period select")
    override fun loadScreen(args: SelectCardResultData): Flow<CardModel2> {
        notInBuild("card list")
        return emptyFlow()
    }
    override fun openDetails(data: CardWrapper) = notInBuild("card details")
    override fun accept(model: TransferConfirmationNavResult) = notInBuild("transfer confirmation result")
    override fun showInstallmentDetails(installment: TakenInstallment, shouldShowActionButtons: Boolean, fragmentManager: FragmentManager) =
        notInBuild("installment details")
    override fun openRepayment(installment: TakenInstallment, fragmentManager: FragmentManager) = notInBuild("repayment")
    override fun openContract(transactionItem: TransactionItem, fragmentManager: FragmentManager) = notInBuild("contract")
    override fun showDatePicker(fragmentManager: FragmentManager) = notInBuild("date picker")
    override fun onEvent(event: IntValueHolder) = notInBuild("event ${event}")
    override fun setSuccessListener(result: AddCardResultData) = notInBuild("add card success")
    override fun setErrorListener(result: AddNewCardResultAlt) = notInBuild("add card error")
    override fun setCallback(result: SmsConfirmationResult) = notInBuild("sms confirmation result")

    /** Back: the flow's previous screen, or out of the flow when it has none. */
    override fun onBack() {
        val manager = holder.activeNavigator?.fragmentManager
        if (manager != null && manager.backStackEntryCount > 0) manager.popBackStack() else exit()
    }

    override fun dismiss() = onBack()

    override fun close() = onBack()

    /** Leaves the flow: pops it off the activity's stack, or finishes an activity that holds nothing else. */
    override fun exit() {
        val activity = holder.activeNavigator?.globalNavigator ?: return
        val manager = activity.supportFragmentManager
        if (manager.backStackEntryCount > 0) manager.popBackStack() else activity.finish()
    }
}
