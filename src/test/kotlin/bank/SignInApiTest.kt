/*
 * Calls AuthApi directly through the Retrofit built by NetworkModule, against a local BankServer
 * that has one user. The sign-in is done in two steps: a hash from the first authenticate call,
 * then the SMS code plus that hash. Once the token is put into the shared DeviceSession, the calls
 * that need it succeed. Wrong codes and calls made without a token fail as HttpError.
 * sessionsEnded records whether the network layer ended the session.
 */
package bank

import com.google.gson.JsonParser
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.gallenex.retail.ui.auth.model.CheckOtpRequest
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.Callback2
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.HttpError
import uz.myid.android.sdk.LanguageManager
import uz.myid.android.sdk.NetworkModule

/**
 * Sign-in's API calls through the app's network layer (NetworkModule's OkHttp and Retrofit, the
 * Result call adapter, the token and error interceptors) against the bank's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInApiTest {
    private val server = BankServer().start().apply { addUser(PHONE, PASSWORD) }
    private val session = DeviceSession(DEVICE, "test")
    /**
     * Incremented by the Callback2 given to NetworkModule whenever the network layer ends the
     * session.
     */
    private var sessionsEnded = 0
    private val api: AuthApi

    init {
        System.setProperty("bank.base.url", server.baseUrl)
        val language = object : LanguageManager {
            override fun getLocale(): Locale = Locale("ru")
        }
        val controller = object : Callback2 {
            override fun onComplete() {
                sessionsEnded++
            }
        }
        api = NetworkModule(language, session, controller).retrofit.create(AuthApi::class.java)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bank.base.url")
    }

    private fun request(code: String? = null, hash: String? = null) =
        AuthRequestV2(PHONE, PASSWORD, "ANDROID", DEVICE, "2.18.0", "ru", "", code, hash)

    @Test
    fun newDeviceSignsInWithTheSmsCodeAndItsTokenIsAccepted() = runBlocking {
        // A first attempt without a code gets status -1 and no token, only the hash to confirm.
        val first = api.authenticate(request()).unboxed().getOrThrow().data
        assertEquals(-1, first.statusCode)
        assertNull(first.token)

        val signedIn = api.authenticate(request(server.sms.getValue(PHONE), first.hash)).unboxed().getOrThrow().data
        assertEquals(0, signedIn.statusCode)
        // The session is the one NetworkModule was built with, so later calls carry this token.
        session.changeLegacyAuthToken(signedIn.token!!)

        // Calls that need the token now pass: a code is sent to the signed-in user and checked.
        val sent = api.sendOtp()
        // sendOtp returns the raw body as text, so the hash is read from data.hashCode by hand.
        val hash = JsonParser.parseString(sent.body()).asJsonObject["data"].asJsonObject["hashCode"].asString
        // The code is sent as a number.
        val checked = api.checkOtp(CheckOtpRequest(server.sms.getValue(PHONE).toInt(), hash))
        assertTrue(checked.body()!!.success)
        assertEquals(0, sessionsEnded)
    }

    @Test
    fun wrongCodesAreRefused() = runBlocking {
        val hash = api.authenticate(request()).unboxed().getOrThrow().data.hash
        // The real code plus one, kept below a million, is always different from it. For example,
        // 123456 gives "123457" and 999999 gives "0".
        val wrong = ((server.sms.getValue(PHONE).toInt() + 1) % 1_000_000).toString()

        val error = api.authenticate(request(wrong, hash)).unboxed().exceptionOrNull() as HttpError
        assertEquals(401, error.httpCode)
        assertEquals(-401006, error.errorCode)
        assertEquals("Wrong code", error.message)

        // No token was issued, so the calls that need one are refused.
        val refused = runCatching { api.sendOtp() }.exceptionOrNull() as HttpError
        assertEquals(401, refused.httpCode)
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "Secret12"
        const val DEVICE = "device-1"
    }
}
