package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import legacy.ru.webim.android.demo.client.WebimChatFragment
import timber.log.Timber
import java.util.Locale
import uz.anormobile.retail.R
import uz.gallenex.feature.transactions.main.flow.analytics.TransactionFlowEntryPoint
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.profile.sub.lang.LangViewModel
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

// What the profile's settings screens (theme, language) read, under the names they use.

/** The app's preferences, which the theme settings keep their choice in. */
val MainViewModel.indexProvider: SharedPreferences
    get() = sharedPreferences

/** Logs the theme screen's events as its other screens do. */
fun ThemeSettingsFragment.trackEvent(name: String) = dispatchAction(name)

/** The app's services, as the language settings reach them. */
fun App.appComponent(): AppServices = AppServices

/** The app's preferences files and its locale. */
object AppServices {
    fun preferencesProvider(): AppServices = this

    fun localeManager(): AppServices = this

    /** The preferences file of that name: the app graph's for its own file. */
    fun getPreferences(name: String): SharedPreferences {
        val graph = AppGraph.current()
        return if (name == "ANOR_PREFERENCES") graph.preferences
        else graph.context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /** Makes [locale] the one the app's screens are shown in from their next start. */
    fun setLocale(locale: Locale) {
        Locale.setDefault(locale)
        AppLanguage.appLang = locale.language
    }
}

/** The language saved under "lang" (AppLanguage), which the language settings change. */
val LangViewModel.languageManager: AppLanguage
    get() = localeManager

fun AppLanguage.setLanguage(context: Context, language: String) = apply(context, language)

/**
 * The profile menu's navigation. This build has no navigation graph: each destination the menu
 * names opens its screen over the main screen, as the menu's click cases open theirs
 * (AmountFormatter.openFragment): the transactions as the home's transfer opens them (the new
 * design's flow, else the card-to-card transfer), the chat with the app's language as the support
 * screen opens it; the privacy policy opens in an outside viewer (ClickHandler3); the sign-in
 * destination starts the sign-in activity anew.
 */
class MenuNavController(private val fragment: Fragment) {
    fun navigate(directions: NavDirections) = navigate(directions.actionId)

    fun navigate(id: Int) {
        val activity = fragment.requireActivity()
        val next: Fragment = when (id) {
            R.id.accountFragment -> ProfileFragment()
            R.id.mainMenuFragmentTwo -> SecuritySettingsFragment()
            R.id.languageFragment -> LanguageFragment()
            R.id.notificationsFragment -> PushNotificationsFragment()
            R.id.supportFragment -> SupportFragment()
            R.id.mainTransactionFragment -> TransactionsMainFlowFragment.create(TransactionFlowEntryPoint.Main)
            R.id.mainTransactionFragmentOld -> CardToCardFragment().apply { arguments = BundleBuilder.bundleOf(Pair("Main", "main")) }
            R.id.chatFragment -> WebimChatFragment().apply { arguments = bundleOf("lang_code" to LanguageSettings.appLang) }
            R.id.privacyPolicyFragment -> {
                ClickHandler3(fragment as MainMenuFragment, 1).onClick(null)
                return
            }
            R.id.loginNavigation -> {
                activity.startActivity(
                    Intent(activity, AuthenticationActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                return
            }
            else -> {
                Timber.w("The menu's screen %s is not in this build", activity.resources.getResourceEntryName(id))
                return
            }
        }
        AmountFormatter.openFragment(activity.supportFragmentManager, next, true, true)
    }
}

/** The menu's navigation (see [MenuNavController]). */
fun MainMenuFragment.findNavController(): MenuNavController = MenuNavController(this)
