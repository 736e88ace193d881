/*
 * Drives the code word store and the PIN store as their screens would, with the real executors
 * over AuthRepositoryImpl and the network module aimed at a local BankServer. Each test first
 * registers the phone and confirms the device with the SMS code the server recorded. It then sends
 * intents or actions and waits, pumping the main looper, until the expected labels land in the
 * shared list. Results are checked in the store's state, the labels, the shared preferences and
 * direct repository calls such as check.
 */
package bank

import android.os.Looper
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.anormobile.retail.R
import uz.gallenex.feature.auth.secret.code.args.AuthSecretCodeArgs
import uz.myid.android.sdk.AnalyticsHandler
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ApiService
import uz.myid.android.sdk.AuthManager
import uz.myid.android.sdk.AuthRepositoryImpl
import uz.myid.android.sdk.AuthScenario
import uz.myid.android.sdk.AuthStep
import uz.myid.android.sdk.AuthSecretCodeAnalytics
import uz.myid.android.sdk.AuthSecretCodeIntent
import uz.myid.android.sdk.Callback2
import uz.myid.android.sdk.ChangeCodeWordExecutor
import uz.myid.android.sdk.DeviceInfo
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.FeatureConfig
import uz.myid.android.sdk.LanguageManager
import uz.myid.android.sdk.LoginViewModel
import uz.myid.android.sdk.NavigationEvent6
import uz.myid.android.sdk.NetworkModule
import uz.myid.android.sdk.PageStep
import uz.myid.android.sdk.PinCodeAction
import uz.myid.android.sdk.PinCodeExecutor
import uz.myid.android.sdk.PinCodeStore
import uz.myid.android.sdk.PinNavigation
import uz.myid.android.sdk.PinState
import uz.myid.android.sdk.RegisterOtpDataModel
import uz.myid.android.sdk.RegistrationViewModel
import uz.myid.android.sdk.RemoteDataSource
import uz.myid.android.sdk.ResisterUserBody
import uz.myid.android.sdk.SecretCodeInputExecutor
import uz.myid.android.sdk.SecretCodeStore
import uz.myid.android.sdk.StoreFactory
import uz.myid.android.sdk.TextResource
import uz.myid.android.sdk.ValidationError
import uz.myid.android.sdk.labels

/**
 * The code word screen's store (its input, login and registration executors) and the PIN screen's
 * store, over the sign-in repository and the app's network layer, against the bank's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CodeWordAndPinStoresTest {
    /**
     * The server is started when the test object is built, before init reads its baseUrl; JUnit
     * builds a new object, and so a new server, for each test.
     */
    private val server = BankServer().start()
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("ANOR_PREFERENCES", 0)
    private val session = DeviceSession(DEVICE, "test").apply { changeLegacyPhoneNumber(PHONE) }
    private val repository: RemoteDataSource
    /**
     * Label collectors run here on the main dispatcher; await idles the main looper so that their
     * queued work runs.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * Labels from whichever store a test builds arrive here in order of emission; tests read them
     * with single() or compare the whole list, so an extra label fails them.
     */
    private val labels = mutableListOf<Any>()

    init {
        TestKeyStore.install()
        // The property is set before NetworkModule is built below, and it is cleared in tearDown.
        System.setProperty("bank.base.url", server.baseUrl)
        val language = object : LanguageManager {
            override fun getLocale(): Locale = Locale("ru")
        }
        val controller = object : Callback2 {
            override fun onComplete() = Unit
        }
        val api = NetworkModule(language, session, controller).retrofit.create(ApiService::class.java)
        repository = AuthRepositoryImpl(AnalyticsManager(), api, AuthManager(), preferences, session)
    }

    @After
    fun tearDown() {
        // The scope is cancelled first, so the label collectors stop before the server is stopped.
        scope.cancel()
        server.stop()
        System.clearProperty("bank.base.url")
    }

    /** The phone is registered and this device confirmed with the SMS code. */
    private fun confirmDevice() = runBlocking {
        // The registration request is the JSON text of RegisterOtpDataModel for PHONE and DEVICE,
        // which findSerializable sends.
        val request = Json.encodeToString(
            RegisterOtpDataModel.serializer(),
            RegisterOtpDataModel(ResisterUserBody(PHONE, "ru"), DeviceInfo("Pixel", DEVICE, "fcm", "ANDROID")),
        )
        assertTrue(repository.findSerializable(request).isSuccess)
        // getValue throws if the server holds no code for the phone, so a registration that sent
        // no SMS fails here.
        assertTrue(repository.requestByCode(server.sms.getValue(PHONE)).isSuccess)
    }

    /**
     * All four executors are given to the store, and the scenario in the args picks the path
     * Submit takes, as the REGISTRATION, LOGIN and CHANGING_CODE_WORD tests show.
     */
    private fun codeWordStore(scenario: PageStep): SecretCodeStore {
        val args = AuthSecretCodeArgs(PHONE, null, null, null, scenario)
        val executors = setOf(
            SecretCodeInputExecutor(),
            LoginViewModel(repository, session, FeatureConfig()),
            RegistrationViewModel(repository),
            ChangeCodeWordExecutor(PHONE, session),
        )
        return SecretCodeStore(args, executors, StoreFactory, AuthSecretCodeAnalytics(AnalyticsManager(), args))
            .also { store -> scope.launch { store.labels.collect { labels += it } } }
    }

    private fun pinStore(creating: Boolean): PinCodeStore {
        // creating picks between setting a new PIN, which takes a repeat, and checking an existing
        // one, as the two PIN tests show.
        val state = PinState(showHeader = creating, regStatusStep = TextResource(R.string.common_registration))
        return PinCodeStore(PinCodeExecutor(repository, creating), StoreFactory, state, object : AnalyticsHandler {})
            .also { store -> scope.launch { store.labels.collect { labels += it } } }
    }

    /**
     * Polls for up to 10 seconds. Each round idles the main looper so that queued store work and
     * label collection run, then tests the condition. On timeout the collected labels go into the
     * error message.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("Not reached; labels: $labels")
    }

    @Test
    fun aNewCodeWordMustBeRepeatedAndThenOpensThePinScreen() {
        confirmDevice()
        val store = codeWordStore(PageStep.REGISTRATION)
        store.accept(AuthSecretCodeIntent.SecretChanged(SECRET))
        store.accept(AuthSecretCodeIntent.ConfirmChanged("Secret1"))
        // Secret1 differs from SECRET, so the repeat gets exactly one MISMATCH error.
        assertEquals(listOf(ValidationError.MISMATCH), store.state.confirmSecretCodeErrors)
        assertFalse(store.state.isConfirmSecretCodeValid)
        // Changing the code word checks the repeat again.
        store.accept(AuthSecretCodeIntent.ConfirmChanged(SECRET))
        assertTrue(store.state.isConfirmSecretCodeValid)
        store.accept(AuthSecretCodeIntent.SecretChanged("Secret123"))
        assertFalse(store.state.isConfirmSecretCodeValid)
        store.accept(AuthSecretCodeIntent.SecretChanged(SECRET))

        store.accept(AuthSecretCodeIntent.Submit)
        await { labels.any { it is NavigationEvent6.PinCodeScenarioScreen } }
        // single() also shows that no other label came before the navigation.
        assertEquals(AuthScenario.REGISTRATION, (labels.single() as NavigationEvent6.PinCodeScenarioScreen).pinCodeScenario)
        assertFalse(store.state.isLoading)
        // The bank now signs this device in with the code word.
        assertEquals(0, runBlocking { repository.check(SECRET) }.getOrThrow().statusCode)
    }

    @Test
    fun theCodeWordSignsInAndOpensThePinScreen() {
        confirmDevice()
        // The tests that do not set the code word through the store first call deleteById(SECRET);
        // in the PIN tests, check(SECRET) then gives status 0.
        assertTrue(runBlocking { repository.deleteById(SECRET) }.isSuccess)
        val store = codeWordStore(PageStep.LOGIN)
        store.accept(AuthSecretCodeIntent.SecretChanged(SECRET))
        assertTrue(store.state.isSecretCodeValid)
        store.accept(AuthSecretCodeIntent.Submit)
        await { labels.isNotEmpty() }
        assertEquals(AuthScenario.LOGIN, (labels.single() as NavigationEvent6.PinCodeScenarioScreen).pinCodeScenario)
    }

    @Test
    fun aChangedCodeWordGoesToTheSmsCodeWithTheDevicesRequest() {
        confirmDevice()
        assertTrue(runBlocking { repository.deleteById(SECRET) }.isSuccess)
        val store = codeWordStore(PageStep.CHANGING_CODE_WORD)
        store.accept(AuthSecretCodeIntent.SecretChanged(NEW_SECRET))
        store.accept(AuthSecretCodeIntent.ConfirmChanged("NewWord9"))
        assertEquals(listOf(ValidationError.MISMATCH), store.state.confirmSecretCodeErrors)
        store.accept(AuthSecretCodeIntent.ConfirmChanged(NEW_SECRET))
        assertTrue(store.state.isConfirmSecretCodeValid)

        store.accept(AuthSecretCodeIntent.Submit)
        await { labels.isNotEmpty() }
        // Changing the code word goes to the SMS code step: the label carries the new code word,
        // the step and the request body for the next screen.
        val submit = labels.single() as NavigationEvent6.OtpSubmit
        assertEquals(NEW_SECRET, submit.secretKey)
        assertEquals(AuthStep.CHANGING_CODE_WORD, submit.otpScenario)
        // What the SMS code screen then does with them.
        runBlocking {
            // getByName sends the label's request body; saveWithDetails then passes the code the
            // server holds for PHONE together with the new code word, and after that check accepts
            // NEW_SECRET.
            assertTrue(repository.getByName(submit.jsonRequestBody).getOrThrow().isSuccess)
            assertTrue(repository.saveWithDetails(PHONE, server.sms.getValue(PHONE), submit.secretKey).isSuccess)
            assertEquals(0, repository.check(NEW_SECRET).getOrThrow().statusCode)
        }
    }

    @Test
    fun aNewPinIsSavedAndSignsIn() {
        confirmDevice()
        assertTrue(runBlocking { repository.deleteById(SECRET) }.isSuccess)
        assertEquals(0, runBlocking { repository.check(SECRET) }.getOrThrow().statusCode)
        val store = pinStore(creating = true)
        // The first true from the view moves the store to entering the repeat.
        store.accept(PinCodeAction.InputStateChanged(true))
        assertTrue(store.state.isConfirmPin)
        // The view reports the first entry on every digit of the repeat: it counts once.
        store.accept(PinCodeAction.InputStateChanged(true))
        // The label awaited here is MainPinConfirmed, as the full list checked after the PIN
        // shows.
        await { labels.isNotEmpty() }

        // The repeat completes the new PIN; the store then saves it and signs in before emitting
        // OpenBiometricAccessScreen.
        store.accept(PinCodeAction.PinChanged("2580"))
        await { PinNavigation.OpenBiometricAccessScreen in labels }
        assertEquals(listOf(PinNavigation.MainPinConfirmed, PinNavigation.OpenBiometricAccessScreen), labels)
        assertEquals("2580", preferences.getString("encrypted_pin", null))
        assertTrue(preferences.getBoolean("pref_user_registered", false))
        assertFalse(store.state.pinLoading)
    }

    @Test
    fun aWrongPinIsRefusedAndTheRightOneOpensTheMainScreen() {
        confirmDevice()
        assertTrue(runBlocking { repository.deleteById(SECRET) }.isSuccess)
        assertEquals(0, runBlocking { repository.check(SECRET) }.getOrThrow().statusCode)
        // This is the PIN that the non-creating executor's check runs against: 1111 is refused and
        // 2580 accepted below.
        repository.setToken("2580")
        val store = pinStore(creating = false)

        store.accept(PinCodeAction.PinChanged("1111"))
        // After a refusal, pinCode stays non-null (the error) with loading finished and no label
        // emitted.
        await { store.state.pinCode != null && !store.state.pinLoading }
        assertTrue(labels.isEmpty())
        // Typing again clears the error.
        store.accept(PinCodeAction.PinCompleted("2"))
        assertNull(store.state.pinCode)

        store.accept(PinCodeAction.PinChanged("2580"))
        await { labels.isNotEmpty() }
        assertEquals(listOf<Any>(PinNavigation.OpenMainActivity), labels)
        assertEquals("2580", preferences.getString("encrypted_pin", null))
    }

    private companion object {
        /**
         * PHONE is the full number with its 998 prefix, the form the login store builds from nine
         * digits in LoginStoreTest.
         */
        const val PHONE = "998901234567"
        const val SECRET = "Secret12"
        const val NEW_SECRET = "NewWord99"
        const val DEVICE = "device-1"
    }
}
