/*
 * Supplies the credits screen's dependencies by implementing both CreditsComponent and
 * AppComponent over one captured application component. Almost every getter forwards to the
 * property of the same name on that component, so credits code gets the same instances the rest of
 * the app uses. getCreditsNavigator is the only exception: it returns a CreditsNavigator built for
 * the activity passed in. Each instance builds its own navigator for the activity it was given.
 */
package uz.myid.android.sdk

import android.content.Context
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.legacy.card.impl.db.LegacyCardWalletDatabase
import uz.gallenex.retail.ui.credit.CreditsActivity

/**
 * The activity is used only to build the navigator and is not kept as a field of this class.
 */
class CreditsDependencies(
    activity: CreditsActivity,
) : CreditsComponent, AppComponent {

    @JvmField
    val appComponent: AppComponent = AppContainer.appComponent

    /**
     * Created once per instance and returned by getCreditsNavigator, so every caller of one
     * CreditsDependencies gets the same navigator object.
     */
    @JvmField
    val creditsScope = CreditsNavigator(activity)

    /**
     * Like the getters below, this reads the property from the captured component on every call
     * and caches nothing here.
     */
    override fun getIdentityProvider(): IdentityProvider =
        appComponent.identityProvider

    override fun getScreenNavigator(): ScreenNavigator =
        appComponent.screenNavigator

    override fun getMyIdNavigator(): MyIdNavigator =
        appComponent.myIdNavigator

    override fun getAppNotifier(): AppNotifier =
        appComponent.appNotifier

    override fun getThemeHolder(): ThemeHolder =
        appComponent.themeHolder

    override fun getFlagListener(): FlagListener =
        appComponent.flagListener

    override fun getLegacyCardWalletDatabase(): LegacyCardWalletDatabase =
        appComponent.legacyCardWalletDatabase

    override fun getPersonalDataSource(): PersonalDataSource =
        appComponent.personalDataSource

    override fun getInstallmentFlowNavigator(): InstallmentFlowNavigator =
        appComponent.installmentFlowNavigator

    /**
     * The return type is CreditsNavigation, so callers see only that interface of the
     * CreditsNavigator.
     */
    override fun getCreditsNavigator(): CreditsNavigation =
        creditsScope

    override fun getMyIdFlowRouter(): MyIdFlowRouter =
        appComponent.myIdFlowRouter

    override fun getRepository(): MainRepository =
        appComponent.repository

    override fun getRequestExecutor(): RequestExecutor =
        appComponent.requestExecutor

    override fun getChequeNavigationApi(): ChequeNavigationApi =
        appComponent.chequeNavigationApi

    override fun getValueProvider(): ValueProvider =
        appComponent.valueProvider

    override fun getDialogController(): DialogController =
        appComponent.dialogController

    override fun getCardSelectContract(): CardSelectContract =
        appComponent.cardSelectContract

    /**
     * getCoroutineDispatchers and getDispatchers read two separate properties,
     * coroutineDispatchers and dispatchers; both are DispatcherProvider, but nothing here makes
     * them the same object.
     */
    override fun getCoroutineDispatchers(): DispatcherProvider =
        appComponent.coroutineDispatchers

    override fun getAppRouter(): AppRouter =
        appComponent.appRouter

    override fun getConfigProvider(): ConfigProvider =
        appComponent.configProvider

    override fun getResultCallbacks(): ResultCallbacks =
        appComponent.resultCallbacks

    override fun getCardSource(): CardSource =
        appComponent.cardSource

    /**
     * getWalletRepository2 and getWalletsRepository both return WalletsRepository, but they read
     * distinct properties, walletRepository2 and walletsRepository.
     */
    override fun getWalletRepository2(): WalletsRepository =
        appComponent.walletRepository2

    override fun getContentSlot(): ContentSlot =
        appComponent.contentSlot

    override fun getSessionStore(): SessionStore =
        appComponent.sessionStore

    override fun getAnalyticsManager(): AnalyticsManager =
        appComponent.analyticsManager

    override fun getDialogPresenter(): DialogPresenter =
        appComponent.dialogPresenter

    override fun getRetrofitBuilder(): HttpClientBuilder =
        appComponent.retrofitBuilder

    override fun getSessionCallback(): SessionCallback =
        appComponent.sessionCallback

    override fun getLanguageManager(): LanguageManager =
        appComponent.languageManager

    override fun getApplicationContext(): Context =
        appComponent.applicationContext

    override fun getDispatchers(): DispatcherProvider =
        appComponent.dispatchers

    override fun getActionCallbacks(): ActionCallbacks =
        appComponent.actionCallbacks

    override fun getFeatureConfig(): FeatureConfig =
        appComponent.featureConfig

    override fun getResourceManager(): ResourceManager =
        appComponent.resourceManager

    /**
     * getLegacySessionData and getLegacySessionData2 likewise return the same type from two
     * separate properties.
     */
    override fun getLegacySessionData(): LegacySessionData =
        appComponent.legacySessionData

    override fun getResultListener(): ResultListener =
        appComponent.resultListener

    override fun getCardRepository(): CardRepository =
        appComponent.cardRepository

    override fun getAuthManager(): AuthManager =
        appComponent.authManager

    override fun getModelConsumer(): ModelConsumer =
        appComponent.modelConsumer

    override fun getRecipientPicker(): RecipientPicker =
        appComponent.recipientPicker

    /**
     * getScope returns the scope property typed as CardSource, the same type as getCardSource,
     * which reads the separate cardSource property.
     */
    override fun getScope(): CardSource =
        appComponent.scope

    override fun getPaymentRepository(): PaymentRepository =
        appComponent.paymentRepository

    override fun getRepositoryHolder(): RepositoryHolder =
        appComponent.repositoryHolder

    override fun getLocaleProvider(): LocaleProvider =
        appComponent.localeProvider

    override fun getWalletRepository(): WalletRepository =
        appComponent.walletRepository

    override fun getFragmentNavigationCallback(): FragmentNavigationCallback =
        appComponent.fragmentNavigationCallback

    override fun getWalletsRepository(): WalletsRepository =
        appComponent.walletsRepository

    override fun getScreenCallbacks(): ScreenCallbacks =
        appComponent.screenCallbacks

    override fun getLegacySessionData2(): LegacySessionData =
        appComponent.legacySessionData2

    override fun getRequestHeadersProvider(): RequestHeadersProvider =
        appComponent.requestHeadersProvider

    override fun getPaymentFlowNavigator(): PaymentFlowNavigator =
        appComponent.paymentFlowNavigator

    override fun getNavResultWire(): NavResultWire =
        appComponent.navResultWire


}
