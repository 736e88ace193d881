/*
 * Runs AuthRepository against a local BankServer over real HTTP, storing into an in-memory Room
 * database. The server's base URL is set as the bank.base.url system property before NetworkModule
 * builds its Retrofit client. Sign-in takes two loginV2 calls, the second carrying the SMS code
 * the server kept and the hash from the first. The resulting token is then set on the shared
 * DeviceSession, which is what makes later calls authorized.
 */
package uz.myid.android.sdk

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.ui.auth.model.AuthRequestV2

/** Sign-in through AuthRepository, the app's network layer and the bank's stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    /**
     * Port 0 picks a free loopback port. addUser seeds PHONE with PASSWORD and the full-client
     * role.
     */
    private val server = BankServer().start().apply { addUser(PHONE, PASSWORD) }
    /**
     * This one session object is passed to NetworkModule and later given the token, so sendOtp
     * runs signed in.
     */
    private val session = DeviceSession(DEVICE, "test")
    private val repository: AuthRepository

    init {
        // This must happen before NetworkModule is constructed below.
        System.setProperty("bank.base.url", server.baseUrl)
        val language = object : LanguageManager {
            override fun getLocale(): Locale = Locale("ru")
        }
        val controller = object : Callback2 {
            override fun onComplete() {}
        }
        val api = NetworkModule(language, session, controller).retrofit.create(AuthApi::class.java)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        repository = AuthRepository(api, Room.inMemoryDatabaseBuilder(context, AnorDatabase::class.java).build(),
            ErrorResponseMapper(context, Gson()))
    }

    @After
    fun tearDown() {
        // Clears the property as well, so the next test's fresh server and port are the ones used.
        server.stop()
        System.clearProperty("bank.base.url")
    }

    /**
     * Phone and device are fixed. Code and hash stay null on a first call, which makes the server
     * send a code instead of signing in.
     */
    private fun request(password: String, code: String? = null, hash: String? = null) =
        AuthRequestV2(PHONE, password, "ANDROID", DEVICE, "2.18.0", "ru", "", code, hash)

    @Test
    fun loginV2SignsInWithTheSmsCodeAndTheTokenGetsACode() = runBlocking {
        val first = repository.loginV2(request(PASSWORD)).getOrThrow()
        // -1 with no token means the device is not yet confirmed and a code was sent; first.hash
        // names that pending code.
        assertEquals(-1, first.statusCode)
        assertNull(first.token)
        // server.sms holds the last code per phone. The server spends the code once it matches, so
        // it works only once.
        val signedIn = repository.loginV2(request(PASSWORD, server.sms.getValue(PHONE), first.hash)).getOrThrow()
        assertEquals(0, signedIn.statusCode)
        session.changeLegacyAuthToken(signedIn.token!!)

        // A code is sent to the signed-in user; HashModel reads the hash of the code from the answer.
        val sent = repository.sendOtp() as ApiSuccess2
        assertTrue(sent.data.success)
        assertTrue(!sent.data.data.hashCode.isNullOrEmpty())
    }

    @Test
    fun loginV2RefusesAWrongPassword() = runBlocking {
        val error = repository.loginV2(request("wrong-password")).exceptionOrNull()
        // A wrong password is answered with 401 and must surface as an HttpError in the failed
        // Result; it also counts one failure toward the server's block limit.
        assertTrue(error is HttpError)
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "Secret123"
        const val DEVICE = "device-1"
    }
}
