/*
 * Runs AuthLoginStore against a local BankServer, collects its effects into a list and pumps the
 * main looper until an expected effect shows up. One test enters a phone, accepts the agreement
 * and continues with a device check that passes. It expects NavigateToCode for REGISTRATION and an
 * SMS recorded by the server. The other continues with a Suspicious result and expects
 * ShowEmulatorDetected with no SMS sent.
 */
package bank

import android.os.Looper
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ApiService
import uz.myid.android.sdk.AuthLoginEffect
import uz.myid.android.sdk.AuthLoginExecutor
import uz.myid.android.sdk.AuthLoginStore
import uz.myid.android.sdk.AuthManager
import uz.myid.android.sdk.AuthRepositoryImpl
import uz.myid.android.sdk.AuthStep
import uz.myid.android.sdk.Callback2
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.DevicePropsCollector
import uz.myid.android.sdk.EmulatorResult
import uz.myid.android.sdk.HomeEvent
import uz.myid.android.sdk.LanguageManager
import uz.myid.android.sdk.NetworkModule
import uz.myid.android.sdk.NoOpImpl
import uz.myid.android.sdk.ResourceManager
import uz.myid.android.sdk.SensorDataCollector
import uz.myid.android.sdk.SensorSource
import uz.myid.android.sdk.SuspectResult
import uz.myid.android.sdk.collect

/**
 * The login screen's store (AuthLoginExecutor with its reducer) over the sign-in repository and
 * the app's network layer, against the bank's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginStoreTest {
    private val server = BankServer().start()
    private val context = RuntimeEnvironment.getApplication()
    private val session = DeviceSession(DEVICE, "test")
    private val store: AuthLoginStore
    private val effects = mutableListOf<AuthLoginEffect>()
    /**
     * Effects are collected on the main dispatcher, so awaitEffect has to idle the main looper
     * before they can arrive.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    init {
        System.setProperty("bank.base.url", server.baseUrl)
        val language = object : LanguageManager {
            override fun getLocale(): Locale = Locale("uz")
        }
        val controller = object : Callback2 {
            override fun onComplete() = Unit
        }
        val api = NetworkModule(language, session, controller).retrofit.create(ApiService::class.java)
        val repository = AuthRepositoryImpl(
            AnalyticsManager(), api, AuthManager(), context.getSharedPreferences("login", 0), session,
        )
        store = AuthLoginStore(AuthLoginExecutor(NoOpImpl(), language, repository, session, ResourceManager(context)))
    }

    @After
    fun tearDown() {
        scope.cancel()
        // The store is disposed after its collector's scope is cancelled and before the server
        // stops.
        store.dispose()
        server.stop()
        System.clearProperty("bank.base.url")
    }

    /**
     * Returns the first collected effect that matches, polling every 10 ms for up to 10 seconds;
     * effects that came earlier count too, since the list is never cleared.
     */
    private fun awaitEffect(condition: (AuthLoginEffect) -> Boolean): AuthLoginEffect {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            effects.firstOrNull(condition)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("No such effect among $effects")
    }

    @Test
    fun aNewPhoneGetsTheRegistrationCodeAndOpensTheCodeScreen() {
        collectEffects()
        // The store starts with the app's language.
        assertEquals("uz", (awaitEffect { it is AuthLoginEffect.ShowMessage } as AuthLoginEffect.ShowMessage).text)
        assertEquals("uz", store.state.value.currentLanguage?.id)

        store.accept(HomeEvent.PhoneNumberInput("901234567"))
        // The ten-digit input is refused and the nine-digit number kept, so phoneNumber still
        // reads 901234567.
        store.accept(HomeEvent.PhoneNumberInput("9012345678"))
        assertEquals("901234567", store.state.value.phoneNumber)
        // Submit stays disabled until the user agreement is toggled on.
        assertFalse(store.state.value.isSubmitEnabled)
        store.accept(HomeEvent.ChangeUserAgreement)
        assertTrue(store.state.value.isSubmitEnabled)

        // The continue button runs the emulator check first; this device passes it.
        val check = runBlocking { SensorDataCollector(arrayListOf<SensorSource>(DevicePropsCollector(true)), true).collect() }
        store.accept(HomeEvent.ClickContinue(check))
        val next = awaitEffect { it is AuthLoginEffect.NavigateToCode } as AuthLoginEffect.NavigateToCode
        // The store prefixes 998 to the nine digits, and the request data it passes on carries the
        // full number as login.
        assertEquals("998901234567", next.phoneNumber)
        assertEquals(AuthStep.REGISTRATION, next.step)
        assertTrue(next.data.contains("\"login\":\"998901234567\""))
        // The server records an SMS code per phone number, so this key shows that the registration
        // request reached it.
        assertTrue(server.sms.containsKey("998901234567"))
    }

    @Test
    fun anEmulatorIsToldSoAndNotRegistered() {
        collectEffects()
        store.accept(HomeEvent.PhoneNumberInput("901234567"))
        store.accept(HomeEvent.ChangeUserAgreement)
        // A HARDWARE property of ranchu, with count 1, is given as the Suspicious result directly,
        // without running any collector.
        val props = SuspectResult.DeviceProperties(listOf("HARDWARE" to "ranchu"))
        store.accept(HomeEvent.ClickContinue(EmulatorResult.Suspicious(props, 1)))
        awaitEffect { it == AuthLoginEffect.ShowEmulatorDetected }
        // server.sms staying empty shows that no registration request was sent.
        assertTrue(server.sms.isEmpty())
    }

    /**
     * Each test starts collection itself, before its first wait for an effect.
     */
    private fun collectEffects() {
        scope.launch { store.effects.collect { effects += it } }
    }

    private companion object {
        const val DEVICE = "device-1"
    }
}
