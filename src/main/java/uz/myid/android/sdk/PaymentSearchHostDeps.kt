package uz.myid.android.sdk

import java.util.Locale
import retrofit2.Retrofit

/**
 * The payment search screen's deps as RecipientNavigationFragment registers them for its children:
 * the app graph's Retrofit, the app's analytics and language, and the default dispatchers.
 */
internal object PaymentSearchHostDeps : PaymentSearchDeps {
    private val dispatchers = CoroutineDispatchers()
    private val languageManager = object : LanguageManager {
        override fun getLocale(): Locale = Locale(AppLanguage.appLang)
    }

    override fun getDispatcher(): CoroutineDispatchers = dispatchers

    override fun getLanguageManager(): LanguageManager = languageManager

    override fun getRetrofit(): Retrofit = ActivityComponentImpl.AppGraph.current().retrofit

    override fun getAnalytics(): AnalyticsManager = AppContainer.getContainer().analytics()
}

/** The screens that analytics names on a visit. */
enum class ScreenName(val value: String) {
    SEARCH("search"),
    ANORNASIYA_BOTTOMSHEET_TRANSFERS("anornasiya_bottomsheet_transfers"),
}

/** A visit of [screen], tracked by the app's analytics. */
fun Analytics.trackScreen(screen: ScreenName) {
    AppContainer.getContainer().analytics().track(screen)
}
