/*
 * Runs the profile menu and its settings screens end to end under Robolectric. Each test signs a
 * user in against a local bank server, starts MainActivity, pushes a menu or settings fragment
 * onto its container, clicks views, and then checks on-screen text, stored preferences or the
 * server's own records. Each test gets its own server and a system property pointing at it, and
 * tearDown destroys every MainActivity that was started. The idle helper pumps the main looper for
 * real time, so network replies and coroutine work land before an assertion runs. signIn must come
 * before open or click, and tearDown undoes the global night mode, language and locale that some
 * tests change.
 */
package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import bank.TestKeyStore
import bank.addNews
import bank.paidPayments
import com.google.gson.JsonObject
import bank.addProfile
import bank.addPush
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.myid.android.sdk.AmountFormatter
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ApiService
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.AuthRepositoryImpl
import uz.myid.android.sdk.ChangeCodewordFragment
import uz.myid.android.sdk.ChangePinCodeFragment
import uz.myid.android.sdk.ComingSoonDialog
import uz.myid.android.sdk.CodewordChangeDialog
import uz.myid.android.sdk.DriverLicenseDialogFragment
import uz.myid.android.sdk.ProfileFragment
import uz.myid.android.sdk.MainMenuFragment
import uz.myid.android.sdk.NewsFragment
import uz.myid.android.sdk.ConfirmationDialogFragment
import uz.myid.android.sdk.FavouritePayment
import uz.myid.android.sdk.HomeFragment
import uz.myid.android.sdk.MyHomeCreateGroupFragment
import uz.myid.android.sdk.MyHomeEvent
import uz.myid.android.sdk.MyHomeFlowFragment
import uz.myid.android.sdk.PaymentAddListItem
import uz.gallenex.resource.text.Text
import uz.myid.android.sdk.NotificationDetailsFragment
import uz.myid.android.sdk.PinCodeAction
import uz.myid.android.sdk.PinCodeFragment
import uz.myid.android.sdk.ThemeSettingsFragment
import uz.myid.android.sdk.TransactionsMainFlowFragment
import legacy.ru.webim.android.demo.client.WebimChatFragment

/**
 * The profile menu and its settings, from the running main screen. No screen of this build opens
 * the menu (the new home's profile button is not in it), so the tests open it over the main screen
 * as the menu's own cases open its screens.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets a fresh server holding
     * exactly this user and profile. signIn relies on the same PHONE and PASSWORD.
     */
    private val server = BankServer().start().apply {
        addUser(PHONE, PASSWORD)
        addProfile(PHONE, "Alisher", "Karimov", "Anvarovich", "31705900123456", "AA1234567")
    }
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Captured before any test runs, so tearDown can restore it after the language test switches
     * the texts.
     */
    private val locale = Locale.getDefault()
    /**
     * Holds every MainActivity controller made by start(). tearDown destroys them all, and the
     * rotation tests recreate the last one.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    init {
        // Set before any test body runs, so code that reads "bank.base.url" during sign-in gets
        // this server's address. tearDown clears it.
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        // A night mode change recreates every live activity: none is left for the next test
        started.forEach { it.pause().stop().destroy() }
        // Stopped after the activities are destroyed, so requests made during teardown still reach
        // the server.
        server.stop()
        System.clearProperty("bank.base.url")
        // The theme test sets MODE_NIGHT_YES, which is a process-wide default. Without this reset
        // the next test would start in dark mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // The language test changes this shared value, and the chat test compares against it.
        AppLanguage.appLang = "ru"
        Locale.setDefault(locale)
    }

    /**
     * Loops for about millis of wall time. Each round runs every task queued on the main looper,
     * then sleeps 10 ms so server and background threads can post results. For example, idle(1000)
     * makes roughly 100 rounds. A zero or negative value makes no round at all.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Signs in against the stand-in and starts the main screen. */
    private fun signIn(): MainActivity {
        val graph = AppGraph.get(app)
        val auth = graph.retrofit.create(AuthApi::class.java)
        // Sign-in takes two calls. getOrThrow fails the test if either call fails, and the !!
        // fails it if the second reply carries no token.
        val token = runBlocking {
            // Builds the same request each time; only the SMS code and the hash from the first
            // reply differ between the two calls.
            fun request(code: String? = null, hash: String? = null) =
                AuthRequestV2(PHONE, PASSWORD, "ANDROID", graph.session.deviceId, "2.18.0", "ru", "", code, hash)
            // The first call has no code, and its reply's hash ties the second call to it.
            val hash = auth.authenticate(request()).unboxed().getOrThrow().data.hash
            // The server records the SMS code it sent for PHONE, and the test reads it back from
            // there.
            auth.authenticate(request(server.sms.getValue(PHONE), hash)).unboxed().getOrThrow().data.token!!
        }
        // The login screen keeps the phone number; the sign-in stores it with the token and the role that the token carries, as the app's repository does
        graph.session.changeLegacyPhoneNumber(PHONE)
        // The token is stored before start(), so the main screen starts already signed in.
        storeSignIn(app, token)
        return start()
    }

    private fun start(): MainActivity {
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        // setup() takes the activity through create, start, resume and visible before returning.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        started += controller
        // The second of waiting lets the main screen's first loads finish.
        return controller.get().also { idle(1000) }
    }

    /**
     * Pushes the screen through the app's own navigation helper, waits for it to lay out, and
     * returns the same instance so the caller can read its views.
     */
    private fun MainActivity.open(screen: Fragment): Fragment {
        AmountFormatter.openFragment(supportFragmentManager, screen, true, true)
        idle(1000)
        return screen
    }

    /**
     * Gives the fragment currently in the main container. The !! fails the test if the container
     * is empty.
     */
    private fun MainActivity.top(): Fragment = supportFragmentManager.findFragmentById(R.id.containerView)!!

    /**
     * Buttons extend TextView, so text() works on button labels as well.
     */
    private fun Fragment.view(id: Int): TextView = requireView().findViewById<TextView>(id)!!

    private fun Fragment.text(id: Int) = view(id).text.toString()

    /**
     * A missing id fails the test through !!. The 500 ms wait covers screens that open in response
     * to the click.
     */
    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id)!!.performClick()
        idle(500)
    }

    @Test
    fun theMenuShowsTheSignedInClient() {
        val menu = signIn().open(MainMenuFragment())
        // The menu shows the name before the surname, using the names from addProfile.
        assertEquals("Alisher Karimov", menu.text(R.id.tvNameSurname))
        // PHONE 998901234567 is shown as "+998 90 123 45 67".
        assertEquals("+998 90 123 45 67", menu.text(R.id.tvPhone))
    }

    @Test
    fun theMenusTransactionsOpenTheTransfers() {
        val activity = signIn()
        activity.open(MainMenuFragment()).click(R.id.ivTransaction)
        assertTrue(activity.top() is TransactionsMainFlowFragment)
    }

    @Test
    fun theMenusChatOpensTheChatInTheAppsLanguage() {
        val activity = signIn()
        activity.open(MainMenuFragment()).click(R.id.ivChat)
        val chat = activity.top() as WebimChatFragment
        // "lang_code" is the argument the chat screen is given. It must match AppLanguage.appLang,
        // which tearDown resets to "ru".
        assertEquals(AppLanguage.appLang, chat.requireArguments().getString("lang_code"))
    }

    @Test
    fun theMenusPrivacyPolicyOpensInAViewer() {
        val activity = signIn()
        activity.open(MainMenuFragment()).click(R.id.tvPrivacyPolicy)
        // The privacy policy is not an in-app screen. The activity fires an ACTION_VIEW intent,
        // and the shadow records it without opening anything.
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("https://www.bank.example/privacy-policy/", viewer.dataString)
    }

    @Test
    fun theProfileShowsTheClientsData() {
        val activity = signIn()
        activity.open(MainMenuFragment()).click(R.id.btnAccount)
        val profile = activity.top()
        // The profile orders the name as surname, name, then patronymic, unlike the menu.
        assertEquals("Karimov Alisher Anvarovich", profile.text(R.id.textViewClientName))
        assertEquals("31705900123456", profile.text(R.id.textViewClientPinfl))
        // The profile formats the same number with brackets around the operator code.
        assertEquals("+998 (90) 123 45 67", profile.text(R.id.textViewClientPhone))
        // Only the trailing digits are checked, so any prefix or spacing shown before them passes.
        assertTrue(profile.text(R.id.textViewClientPassport).endsWith("1234567"))
    }

    @Test
    fun theProfilesComingSoonNoticeOutlivesARotation() {
        val activity = signIn()
        activity.open(MainMenuFragment()).click(R.id.btnAccount)
        // The profile's title opens the coming-soon notice over the main screen.
        activity.top().click(R.id.textViewTitle)
        // "soon" is the tag the notice is added with.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("soon") is ComingSoonDialog)
        // Turning the phone recreates the main screen with the notice open: the notice is put back and shown.
        val controller = started.last()
        // recreate() replaces the activity with a new instance built from its saved state. From
        // here on controller.get() must be used, not the old reference.
        controller.recreate()
        idle(1000)
        val notice = controller.get().supportFragmentManager.findFragmentByTag("soon") as ComingSoonDialog
        assertTrue(notice.dialog!!.isShowing)
    }

    @Test
    fun thePassportsIssueDateIsKeptFromItsExpiry() {
        signIn()
        // The bank's account gives the passport's expiry as 2030-05-16: issued ten years and a day before
        assertEquals("2020-05-17", AppGraph.get(app).preferences.getString("PASSPORT_ISSUE", null))
    }

    @Test
    fun thePassportUpdatesAnswerGoesBackToTheMainScreen() {
        val activity = signIn()
        activity.open(MainMenuFragment()).click(R.id.btnAccount)
        val profile = activity.top() as ProfileFragment
        // The passport row is off by its remote flag: the test gives its question's yes
        profile.onRefresh()
        idle(1000)
        // The result dialog is tagged with its class's simple name.
        val dialog = activity.supportFragmentManager.findFragmentByTag(DriverLicenseDialogFragment::class.simpleName)!!
        // The message is in Russian, the language the app is in during these tests.
        assertEquals("Паспортные данные обновлены", dialog.text(R.id.tv_message))
        dialog.click(R.id.btn_go_home)
        // Going home must remove both the profile and the dialog from the activity's fragments.
        assertTrue(activity.supportFragmentManager.fragments.none { it is ProfileFragment || it is DriverLicenseDialogFragment })
    }

    @Test
    fun aChosenLanguageSwitchesTheTexts() {
        val activity = signIn()
        val menu = activity.open(MainMenuFragment())
        // Checks the Russian label first, so the later Uzbek label proves the switch happened.
        assertEquals("Выйти", menu.text(R.id.btnLogout))
        menu.click(R.id.btnLanguage)
        activity.top().click(R.id.radioUzbek)
        // Picking a language restarts MainActivity rather than updating the open screens. The
        // shadow only records that intent and does not launch it.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // A new MainActivity is started by hand, and it reads the stored language.
        val again = start().open(MainMenuFragment())
        assertEquals("Chiqish", again.text(R.id.btnLogout))
        // The apostrophe is matched exactly as the app writes it.
        assertEquals("O’zbek", again.text(R.id.btnCurrentLanguage))
    }

    @Test
    fun theDarkThemeIsKept() {
        val theme = signIn().open(ThemeSettingsFragment())
        theme.click(R.id.radioDark)
        // The choice is applied at once as the process-wide default; tearDown undoes it.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // It is also stored as "dark" under "pref_theme", so it survives the next start.
        assertEquals("dark", AppGraph.get(app).preferences.getString("pref_theme", null))
    }

    @Test
    fun anOpenedNotificationCountsAsRead() {
        // addPush returns the server's record of the push, and its read flag is checked at the
        // end.
        val older = server.addPush(PHONE, "Cashback 5%", "Pay by Humo cards and get 5% back")
        server.addPush(PHONE, "New deposit", "The Savings deposit pays 22% a year")
        val activity = signIn()
        activity.open(MainMenuFragment()).click(R.id.ivNotifications)
        val list = activity.top().requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textPushTitle)!!.text.toString() }
        // Newest first: the second push added is at position 0.
        assertEquals(listOf("New deposit", "Cashback 5%"), titles)

        // Position 1 is the older push.
        list.getChildAt(1).performClick()
        idle(1000)
        assertTrue(activity.top() is NotificationDetailsFragment)
        // Opening the push must reach the server and mark it as read.
        assertTrue(older.read)
    }

    @Test
    fun theNewsAreShown() {
        server.addNews("Humo Pay", "Pay by phone at any contactless terminal")
        val list = signIn().open(NewsFragment()).requireView().findViewById<RecyclerView>(R.id.recyclerViewBigNotifications)!!
        val card = list.getChildAt(0)!!
        assertEquals("Humo Pay", card.findViewById<TextView>(R.id.textViewHeaderContent)!!.text.toString())
        assertEquals("Pay by phone at any contactless terminal", card.findViewById<TextView>(R.id.textViewBodyContent)!!.text.toString())
        assertEquals("1", card.findViewById<TextView>(R.id.textViewViewCount)!!.text.toString())
    }

    @Test
    fun leavingANewHomeWithAPaymentIsConfirmedFirst() {
        // A home and one paid payment for PHONE make the create-group form offer exactly one saved
        // payment; single() below depends on that.
        server.addHome(PHONE, "Dacha")
        server.paidPayments += PHONE to JsonObject().apply {
            addProperty("id", 77)
            addProperty("name", "Water")
            addProperty("amount", 20000.0)
            addProperty("account", "123456")
            addProperty("recipientId", "5")
            addProperty("recipientType", "SERVICE")
        }
        val activity = signIn()
        // Page 0 is selected so the home fragment's sections are laid out.
        activity.binding.viewPager.currentItem = 0
        idle(500)
        // The home's my-home section: a user with homes gets the create-group form, where a saved payment is added.
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // The section view is found by the index of "SECTION_MY_HOME" in the view model's list.
        // This assumes the container's children follow that list's order.
        val section = home.binding.sectionsContainer.getChildAt(activity.viewModel.homeSections.value!!.indexOf("SECTION_MY_HOME"))
        section.findViewById<View>(R.id.addButton)!!.performClick()
        idle(1500)
        val flow = activity.supportFragmentManager.fragments.filterIsInstance<MyHomeFlowFragment>().single()
        val form = flow.childFragmentManager.fragments.single() as MyHomeCreateGroupFragment
        val saved = form.viewModel.state.availablePayments.filterIsInstance<FavouritePayment>().single()
        // Sends the form the same event a tap on the saved payment sends. The item is built from
        // that payment's name and id.
        form.viewModel.accept(MyHomeEvent.OnPaymentItemClick(PaymentAddListItem(Text.Plain(saved.name.orEmpty()), saved.id, saved.id)))
        idle(300)
        // Going back asks first; confirming leaves the form.
        form.viewModel.accept(MyHomeEvent.OnBackClick)
        idle(1000)
        // The confirmation is a child of the form, not of the activity.
        val dialog = form.childFragmentManager.fragments.filterIsInstance<ConfirmationDialogFragment>().single()
        assertEquals(app.getString(R.string.myhome_create_group_delete_and_quit), dialog.text(R.id.title))
        dialog.click(R.id.confirm)
        idle(1000)
        // Either state counts, since removal may still be in progress after the wait.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
        // The form is the flow's first screen: leaving it leaves the flow's activity (its navigator's back).
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fingerprintSignInIsTurnedOff() {
        val activity = signIn()
        // btnTwo opens the security settings used by the remaining tests.
        activity.open(MainMenuFragment()).click(R.id.btnTwo)
        activity.top().click(R.id.switchTouchID)
        // Reads the default preferences file, packageName + "_preferences". The default of true
        // means a missing key fails this check, and the false default below does the same for the
        // second one.
        assertEquals(false, app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).getBoolean("pref_user_fingerprint", true))
        // A second tap turns it on again.
        activity.top().click(R.id.switchTouchID)
        assertEquals(true, app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).getBoolean("pref_user_fingerprint", false))
    }

    @Test
    fun aChangedPinSignsIn() {
        // Installed before sign-in, so every key used from here on goes to it.
        TestKeyStore.install()
        val activity = signIn()
        activity.open(MainMenuFragment()).click(R.id.btnTwo)
        activity.top().click(R.id.linearChangePin)
        val pin = activity.top() as ChangePinCodeFragment
        // 2580 is entered twice: once as the new PIN and once to confirm it.
        repeat(2) { listOf(R.id.text2, R.id.text5, R.id.text8, R.id.text0).forEach { pin.click(it) } }
        val graph = AppGraph.get(app)
        assertEquals("2580", graph.preferences.getString("encrypted_pin", null))

        // The next start asks for the PIN; the code word is kept as the sign-in keeps it
        val repository = AuthRepositoryImpl(AnalyticsManager(), graph.retrofit.create(ApiService::class.java), graph.authManager, graph.preferences, graph.session)
        repository.storeEncryptedBiometrics(PASSWORD)
        // commit() writes synchronously, so the flag is in place before AuthenticationActivity
        // reads it.
        graph.preferences.edit().putBoolean("pref_user_registered", true).commit()
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        var screen: Fragment? = null
        // Polls up to 500 times, at 20 ms or more each, until the last child screen of the
        // container is the PIN screen.
        for (i in 0 until 500) {
            idle(20)
            screen = auth.supportFragmentManager.findFragmentById(R.id.containerView)?.childFragmentManager?.fragments?.lastOrNull()
            if (screen is PinCodeFragment) break
        }
        (screen as PinCodeFragment).getStore().accept(PinCodeAction.PinChanged("2580"))
        idle(2000)
        assertEquals(MainActivity::class.java.name, shadowOf(auth).nextStartedActivity?.component?.className)
    }

    @Test
    fun aPinRepeatedWrongIsNotSaved() {
        val activity = signIn()
        activity.open(MainMenuFragment()).click(R.id.btnTwo)
        activity.top().click(R.id.linearChangePin)
        val pin = activity.top()
        // 2580 is entered, then 1111 as the mismatching confirmation.
        listOf(R.id.text2, R.id.text5, R.id.text8, R.id.text0, R.id.text1, R.id.text1, R.id.text1, R.id.text1).forEach { pin.click(it) }
        // The warning must be the pin_doesnt_match_try_3 text formatted with "2 ", matched
        // exactly.
        assertEquals(pin.getString(R.string.pin_doesnt_match_try_3, "2 "), pin.text(R.id.textWarning))
        // A mismatch leaves no PIN stored.
        assertEquals(null, AppGraph.get(app).preferences.getString("encrypted_pin", null))
        assertTrue(activity.top() is ChangePinCodeFragment)
    }

    @Test
    fun aSignedInDeviceShowsItsInformation() {
        val activity = signIn()
        activity.open(MainMenuFragment()).click(R.id.btnTwo)
        activity.top().click(R.id.linearTrustedDevices)
        idle(500)
        val list = activity.top().requireView().findViewById<RecyclerView>(R.id.recyclerDevices)!!
        list.getChildAt(0).performClick()
        idle(500)
        val info = activity.supportFragmentManager.findFragmentByTag("DeviceInfoDialog")!!
        // The device shown is this session's device id.
        assertEquals(AppGraph.get(app).session.deviceId, info.text(R.id.deviceNameText))
        // Only the length of the date text is checked, 17 characters, not its value.
        assertEquals(10 + 2 + 5, info.text(R.id.dateText).length)
    }

    @Test
    fun signingOutLeavesForTheSignIn() {
        val activity = signIn()
        val menu = activity.open(MainMenuFragment())
        menu.click(R.id.btnLogout)
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Signing out replaces the stored token with "NOT_AVAILABLE".
        assertEquals("NOT_AVAILABLE", AppGraph.get(app).preferences.getString("AUTH_TOKEN", null))
        // It also removes the device from the user's record on the server.
        assertTrue(server.users.getValue(PHONE).devices.isEmpty())
    }

    @Test
    fun aRefusedSignOutKeepsTheSession() {
        val activity = signIn()
        // Emptying the server's device list before signing out makes the sign-out request fail.
        server.users.getValue(PHONE).devices.clear()
        activity.open(MainMenuFragment()).click(R.id.btnLogout)
        // Drains every recorded start. The sequence ends at the first null.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(AuthenticationActivity::class.java.name !in started)
        // The original token is kept; it still begins as the server's tokens do.
        assertTrue(AppGraph.get(app).preferences.getString("AUTH_TOKEN", null)!!.startsWith("ey"))
    }

    /**
     * The security settings' code word row: the user's identification is finished, so the code word
     * screen opens. A full client's main screen loads that state only after signing in again, as
     * `ReLoginV2Routine` does, so the test loads it the same way.
     */
    private fun MainActivity.openCodeword(): ChangeCodewordFragment {
        // Loads the identification state the code word row depends on.
        viewModel.loadRemoteRequestStatus()
        open(MainMenuFragment()).click(R.id.btnTwo)
        val settings = top()
        settings.click(R.id.linearChangeCodeword)
        (settings.childFragmentManager.findFragmentByTag(CodewordChangeDialog::class.java.simpleName) as DialogFragment).click(R.id.btnContinue)
        return top() as ChangeCodewordFragment
    }

    @Test
    fun theCodeWordDialogClosesWhenThePhoneTurns() {
        val activity = signIn()
        // Same setup as openCodeword, but it stops with the notice still open.
        activity.viewModel.loadRemoteRequestStatus()
        activity.open(MainMenuFragment()).click(R.id.btnTwo)
        activity.top().click(R.id.linearChangeCodeword)
        // Turning the phone recreates the settings with the dialog open: made again without its listener, it closes
        val controller = started.last()
        controller.recreate()
        idle(1000)
        // Checks the recreated settings screen, reached through the new activity's container.
        assertTrue(controller.get().top().childFragmentManager.fragments.none { it is CodewordChangeDialog })
    }

    @Test
    fun aNewCodeWordIsTheNextSignInsPassword() {
        val activity = signIn()
        val screen = activity.openCodeword()
        screen.requireView().findViewById<EditText>(R.id.et_codeword)!!.setText("NewWord77")
        screen.click(R.id.btn_continue)
        idle(1000)
        // The accepted code word becomes the user's password on the server.
        assertEquals("NewWord77", server.users.getValue(PHONE).password)
        val confirm = screen.childFragmentManager.findFragmentByTag("ConfirmDialog") as DialogFragment
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle(1000)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, next.component?.className)
        // The sign-in screen is told it was entered through "LogOut".
        assertEquals("LogOut", next.getStringExtra("auth_activity_key_entry_point"))
    }

    @Test
    fun aCodeWordTheBankRefusesIsNotSet() {
        val activity = signIn()
        val screen = activity.openCodeword()
        screen.requireView().findViewById<EditText>(R.id.et_codeword)!!.setText("abc")
        screen.click(R.id.btn_continue)
        idle(1000)
        // The server's refusal text is shown as a toast.
        assertEquals("Password is too short", ShadowToast.getTextOfLatestToast())
        // The server keeps the old password, and the user stays on the code word screen.
        assertEquals(PASSWORD, server.users.getValue(PHONE).password)
        assertTrue(activity.top() is ChangeCodewordFragment)
    }

    private companion object {
        /**
         * Written without a plus. The screens add it when formatting, for example "+998 90 123 45
         * 67".
         */
        const val PHONE = "998901234567"
        const val PASSWORD = "secret1"
    }
}
