/*
 * Builds the whole AppServices graph in one static call from a Context and a DeviceSession. One
 * EncryptedPrefsFactory is shared by the preferences store, the SecurePreferencesHolder and the
 * settings store. The holder's delegate supplies the interceptor and base path for NetworkModule.
 * The network module's token holder then supplies the URL router that both card modules need.
 * Because of these links, the order of steps matters: the network and dispatcher modules must
 * exist before the card modules are built.
 */
package uz.myid.android.sdk

import android.content.Context

class AppServicesFactory : Provider3 {
    companion object {
        @JvmStatic
        fun create(context: Context, sessionData: DeviceSession): AppServices {
            val toastBridge = ScopeHolder5()
            val prefsFactory = EncryptedPrefsFactory(context)
            val preferencesStore = EncryptedPreferencesStore(prefsFactory)
            // The language module starts from the language value already saved in the encrypted
            // preferences store.
            val languageModule = LanguageModule(preferencesStore.dependencies.languagePreferences.get())
            val featureConfigModule = FeatureConfigModule(ReadOnlyFeatureMap.featureRegistry)
            val languageManager = languageModule.languageManager
            val appLocale = LocalizationProvider(context, languageManager)
            featureConfigModule.registry.featureConfig()
            val appDependencies = AppDependencies()
            val componentCreator = SecurePreferencesHolder(prefsFactory)
            val sessionTracker = SessionTracker(context, sessionData)
            val dispatcherModule = DispatcherModule()
            val backendPagesComponent = RoomDatabaseWrapper(context)
            val providers = componentCreator.delegate
            val interceptor = providers.interceptor()
            val serviceBasePath = providers.serviceBasePath()
            // sessionData fills two separate parameters here.
            val networkModule = NetworkModule(
                interceptor,
                serviceBasePath,
                context,
                languageManager,
                sessionData,
                sessionData,
            )
            val tokenHolder = networkModule.tokenHolder
            // This router, together with the dispatcher from the line below, is shared by
            // LegacyCardModule and CardWalletRepository, so both modules talk to the same backend
            // through the same dispatcher.
            val urlRouter = tokenHolder.urlRouter()
            val dispatcher = dispatcherModule.dispatcher
            val legacyCardModule = LegacyCardModule(dispatcher, context, urlRouter)
            val settingsStore = EncryptedSettingsStore(context, prefsFactory)
            val cardWalletRepository =
                CardWalletRepository.Companion.create(dispatcher, context, tokenHolder.urlRouter())
            // The card wallet database handed to AppServices is the one owned by the legacy card
            // module, not a new instance.
            val cardWalletDatabase = legacyCardModule.database
            return AppServices(
                toastBridge,
                sessionTracker,
                componentCreator,
                dispatcherModule,
                backendPagesComponent,
                featureConfigModule,
                settingsStore,
                languageModule,
                legacyCardModule,
                networkModule,
                preferencesStore,
                appLocale,
                cardWalletRepository,
                context,
                appDependencies,
                cardWalletDatabase,
                sessionData,
                prefsFactory,
            )
        }
    }
}
