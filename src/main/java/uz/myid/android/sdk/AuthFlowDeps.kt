/*
 * Builds the services the sign-in flow asks for. The language store, device session, Retrofit
 * client, auth manager and router are created once per instance and returned on every call. The
 * dispatchers, resource manager and prefs factory are new objects on each call. Analytics and
 * feature flags come from the app container.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Build
import android.provider.Settings
import retrofit2.Retrofit
import uz.gallenex.retail.AnorApplication
import java.util.Locale

/**
 * The app services that the sign-in flow (AuthFlowFragment) asks its activity for. A 401 answer
 * marks the session expired, which the next resumed screen acts on.
 */
internal class AuthFlowDeps(context: Context) : SessionAppContract {
    private val appContext = context.applicationContext
    private val languageManager: LanguageManager = AppLocaleStore(AppLanguagePreference(appContext))
    /**
     * A missing android_id becomes an empty string; the device name is manufacturer and model
     * joined by one space.
     */
    override val legacySession = DeviceSession(
        Settings.Secure.getString(appContext.contentResolver, "android_id") ?: "",
        "${Build.MANUFACTURER} ${Build.MODEL}",
    )
    /**
     * Must stay below languageManager and legacySession: property initializers run in declaration
     * order, so moving this line up would hand the network module null values.
     */
    private val retrofit = NetworkModule(languageManager, legacySession, object : AuthSessionController {
        // The safe cast means that with any other application class, the expiry is dropped without
        // an error.
        override fun onComplete() {
            (appContext as? AnorApplication)?.sessionExpired = true
        }
    }).retrofit
    private val authManager = AuthManager()
    private val router = MyIdFlowNavigator(ScreenNavigator(), NavResultWire(), AppLanguage())

    override fun getApplicationContext(): Context = appContext
    override fun dispatchers() = CoroutineDispatchers()
    override fun retrofit(): Retrofit = retrofit
    override fun languageManager(): LanguageManager = languageManager
    override fun resourceManager() = ResourceManager(appContext)
    override fun encryptedSharedPreferenceFactory() = EncryptedPrefsFactory(appContext)
    override fun analyticsManager() = AppContainer.getContainer().analytics()
    override fun featureConfig() = AppContainer.getContainer().featureFlags()
    override fun authManager(): SessionStore2 = authManager
    override fun router(): MyIdFlowRouter = router
    /**
     * Returns the StoreFactory object itself, so every caller shares one instance.
     */
    override fun contentSlot(): ContentSlot = StoreFactory
}

/** The app's current language for code that gets nothing injected. */
fun AppContainer.localeHolder(): LanguageManager = object : LanguageManager {
    // Reads AppLanguage.appLang on each call, so the locale follows a language change made after
    // the holder was created.
    override fun getLocale(): Locale = Locale(AppLanguage.appLang)
}
