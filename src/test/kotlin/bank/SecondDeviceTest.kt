/*
 * Runs NotClientSecondDeviceViewModel over a real AuthRepository built on NetworkModule and an
 * in-memory Room database. The server is a local BankServer with one user. The test first signs in
 * with two loginV2 calls to get a hash. It then sends deactivateDevice with a wrong hash and with
 * the right one, and awaitAnswer pumps the main looper and reads uiState after each call.
 */
package bank

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.ui.auth.fragments.seconddevice.NotClientSecondDeviceViewModel
import uz.gallenex.retail.ui.auth.fragments.seconddevice.SecondDeviceDialogType
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.AuthRepository
import uz.myid.android.sdk.Callback2
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.ErrorResponseMapper
import uz.myid.android.sdk.LanguageManager
import uz.myid.android.sdk.NetworkModule
import uz.myid.android.sdk.NotClientSecondDeviceState

/** The second-device screen's deactivation of the other device, against the bank's stand-in. */
@RunWith(RobolectricTestRunner::class)
class SecondDeviceTest {
    /**
     * A new instance, and so a new server with this user, is created for each test method.
     */
    private val server = BankServer().start().apply { addUser(PHONE, PASSWORD) }
    private val repository: AuthRepository

    init {
        System.setProperty("bank.base.url", server.baseUrl)
        val language = object : LanguageManager {
            override fun getLocale(): Locale = Locale("ru")
        }
        val controller = object : Callback2 {
            override fun onComplete() {}
        }
        val api = NetworkModule(language, DeviceSession(DEVICE, "test"), controller).retrofit.create(AuthApi::class.java)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The in-memory database keeps this test's data apart from other tests and is dropped with
        // the instance.
        repository = AuthRepository(api, Room.inMemoryDatabaseBuilder(context, AnorDatabase::class.java).build(),
            ErrorResponseMapper(context, Gson()))
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bank.base.url")
    }

    /** Runs the main looper until the bank has answered and the spinner is gone. */
    private fun NotClientSecondDeviceViewModel.awaitAnswer(): NotClientSecondDeviceState {
        // Tries up to 200 rounds with 20 ms sleeps, which is at least four seconds, and returns
        // the first state that is not loading. If the state is not loading at the first check, it
        // returns at once.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!uiState.value.isLoading) return uiState.value
            Thread.sleep(20)
        }
        throw AssertionError("the bank did not answer")
    }

    @Test
    fun theOtherDeviceIsBlockedWithTheSignInHashAndAWrongHashShowsTheErrorSheet() {
        val hash = runBlocking {
            // The first call has no code and returns a hash. The second sends the SMS code with
            // that hash and returns the hash used for deactivation.
            val first = repository.loginV2(request()).getOrThrow()
            repository.loginV2(request(server.sms.getValue(PHONE), first.hash)).getOrThrow().hash!!
        }
        val viewModel = NotClientSecondDeviceViewModel(repository)

        // A hash the server does not know shows the deactivation error sheet and leaves the flow
        // open.
        viewModel.deactivateDevice("wrong-hash", PHONE)
        val refused = viewModel.awaitAnswer()
        assertEquals(SecondDeviceDialogType.NOT_CLIENT_DEACTIVATE_ERROR, refused.displayedSheet)
        assertFalse(refused.isSecondDeviceFlowFinished)

        // The same view model then succeeds with the hash from sign-in.
        viewModel.deactivateDevice(hash, PHONE)
        assertTrue(viewModel.awaitAnswer().isSecondDeviceFlowFinished)
    }

    private fun request(code: String? = null, hash: String? = null) =
        AuthRequestV2(PHONE, PASSWORD, "ANDROID", DEVICE, "2.18.0", "ru", "", code, hash)

    private companion object {
        const val PHONE = "998901234567"
        // This password differs from the other tests' passwords, but addUser and request both read
        // this constant.
        const val PASSWORD = "Secret123"
        const val DEVICE = "device-1"
    }
}
