/*
 * Runs OtpAuthViewModel as a store executor against a local BankServer, using a real
 * AuthRepositoryImpl built for one device name. The screen helper wraps the store so that each
 * intent sent returns the one AuthOtpEffect it produced. It does this by pumping the main looper
 * until that effect arrives. Each test first prepares the server state through the repository:
 * registering, confirming and setting the code word. It then checks registration, a new device's
 * login with a hash, and a code-word change.
 */
package bank

import android.os.Looper
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.gallenex.feature.auth.otp.api.args.AuthOtpArgs
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ApiService
import uz.myid.android.sdk.AuthManager
import uz.myid.android.sdk.AuthOtpEffect
import uz.myid.android.sdk.AuthRepositoryImpl
import uz.myid.android.sdk.AuthScenario
import uz.myid.android.sdk.AuthStep
import uz.myid.android.sdk.Callback2
import uz.myid.android.sdk.DeviceInfo
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.LanguageManager
import uz.myid.android.sdk.NetworkModule
import uz.myid.android.sdk.OtpAction2
import uz.myid.android.sdk.OtpAuthViewModel
import uz.myid.android.sdk.PageStep
import uz.myid.android.sdk.Reducer
import uz.myid.android.sdk.RegisterOtpDataModel
import uz.myid.android.sdk.RemoteDataSource
import uz.myid.android.sdk.ResisterUserBody
import uz.myid.android.sdk.ResultCallback5
import uz.myid.android.sdk.StoreFactory
import uz.myid.android.sdk.createStore

/** The one-time code screen's store (OtpAuthViewModel) in each step, against the bank's stand-in. */
@RunWith(RobolectricTestRunner::class)
class OtpScreenTest {
    /**
     * A new test instance, and so a new server, is created for each test method, and tearDown
     * stops it.
     */
    private val server = BankServer().start()

    init {
        // Installed before any repository in this class is built.
        TestKeyStore.install()
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bank.base.url")
    }

    /**
     * The preferences file is named after the device, so two devices in one test keep separate
     * stored values. The session already holds the phone number.
     */
    private fun repository(device: String): RemoteDataSource {
        val session = DeviceSession(device, "test").apply { changeLegacyPhoneNumber(PHONE) }
        val language = object : LanguageManager {
            override fun getLocale(): Locale = Locale("ru")
        }
        val controller = object : Callback2 {
            override fun onComplete() = Unit
        }
        val api = NetworkModule(language, session, controller).retrofit.create(ApiService::class.java)
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences(device, 0)
        return AuthRepositoryImpl(AnalyticsManager(), api, AuthManager(), preferences, session)
    }

    /**
     * The same JSON text that AuthOtpArgs carries for the screen, built for the given device.
     */
    private fun request(device: String) = Json.encodeToString(
        RegisterOtpDataModel.serializer(),
        RegisterOtpDataModel(ResisterUserBody(PHONE, "ru"), DeviceInfo("Pixel", device, "fcm", "ANDROID")),
    )

    /** Runs the screen's intents and returns the effect that the last one ends with. */
    private fun screen(repository: RemoteDataSource, args: AuthOtpArgs): (Any) -> AuthOtpEffect {
        val effects = mutableListOf<AuthOtpEffect>()
        // The state is Unit and the reducer returns it unchanged, so only the labels emitted by
        // the executor are observed.
        val store = StoreFactory.createStore(
            initialState = Unit,
            executorFactory = { OtpAuthViewModel(repository, args) },
            reducer = object : Reducer<Unit, Any> {
                override fun reduce(state: Unit, message: Any) = state
            },
        )
        store.labels(object : ResultCallback5<AuthOtpEffect> {
            override fun onSuccess(result: AuthOtpEffect) {
                effects += result
            }

            override fun onComplete() = Unit
        })
        // Each call clears the previous effects, then accepts the intent and pumps the main looper
        // for up to 10 seconds. It then returns the effect, and single() fails the test if none or
        // more than one arrived.
        return { intent ->
            effects.clear()
            store.accept(intent as OtpAction2)
            val deadline = System.currentTimeMillis() + 10_000
            while (effects.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            effects.single()
        }
    }

    @Test
    fun registrationCodeIsAskedAgainAndConfirmed() {
        val repository = repository(DEVICE)
        // The device is registered first, so the server has sent a code for PHONE before the
        // screen asks again.
        runBlocking { repository.findSerializable(request(DEVICE)).getOrThrow() }
        val send = screen(repository, AuthOtpArgs(PHONE, AuthStep.REGISTRATION, null, null, request(DEVICE)))

        assertEquals(AuthOtpEffect.OtpCodeRequested, send(OtpAction2.RequestOtpCode))
        // The server refuses "000000" and the screen reports its message.
        val wrong = send(OtpAction2.OtpEntered("000000")) as AuthOtpEffect.ValueScreen
        assertEquals("Wrong code", wrong.value)
        // server.sms holds the latest code sent to the phone, which is the one the RequestOtpCode
        // above produced.
        val next = send(OtpAction2.OtpEntered(server.sms.getValue(PHONE))) as AuthOtpEffect.OtherScenarioScreen
        assertEquals(PageStep.REGISTRATION, next.scenario)
    }

    @Test
    fun aNewDeviceSignsInWithTheCodeAndTheHash() {
        val first = repository(DEVICE)
        runBlocking {
            // The first device registers, confirms with the SMS code and sets the code word
            // SECRET.
            first.findSerializable(request(DEVICE)).getOrThrow()
            first.requestByCode(server.sms.getValue(PHONE)).getOrThrow()
            first.deleteById(SECRET).getOrThrow()
        }
        val second = repository("device-2")
        // The second device's check with the code word yields a hash to be confirmed by SMS.
        val hash = runBlocking { second.check(SECRET).getOrThrow().hash!! }
        val send = screen(second, AuthOtpArgs(PHONE, AuthStep.LOGIN, null, null, null))

        val next = send(OtpAction2.HashEntered(server.sms.getValue(PHONE), hash)) as AuthOtpEffect.ScenarioScreen
        assertEquals(AuthScenario.LOGIN, next.scenario)
    }

    @Test
    fun theCodeWordIsChangedWithTheDeviceCode() {
        val repository = repository(DEVICE)
        runBlocking {
            repository.findSerializable(request(DEVICE)).getOrThrow()
            repository.requestByCode(server.sms.getValue(PHONE)).getOrThrow()
            repository.deleteById(SECRET).getOrThrow()
        }
        // The phone is passed without its "998" prefix, that is as "901234567", and the new code
        // word is given in the args.
        val args = AuthOtpArgs(PHONE.removePrefix("998"), AuthStep.CHANGING_CODE_WORD, null, "NewWord99", request(DEVICE))
        val send = screen(repository, args)

        assertEquals(AuthOtpEffect.OtpCodeRequested, send(OtpAction2.RequestOtpCode))
        assertEquals(AuthOtpEffect.OpenChangeCodeWordResultScreen, send(OtpAction2.OtpEntered(server.sms.getValue(PHONE))))
        // After the change, the new word signs in and the old one is refused.
        assertEquals(0, runBlocking { repository.check("NewWord99").getOrThrow().statusCode })
        assertTrue(runBlocking { repository.check(SECRET).isFailure })
    }

    private companion object {
        const val PHONE = "998901234567"
        const val SECRET = "Secret12"
        const val DEVICE = "device-1"
    }
}
