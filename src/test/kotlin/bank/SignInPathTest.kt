package bank

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.main.MainActivity
import uz.myid.android.sdk.AuthFingerprintFragment
import uz.myid.android.sdk.AuthLoginFragment
import uz.myid.android.sdk.AuthOtpEffect
import uz.myid.android.sdk.AuthOtpFragment
import uz.myid.android.sdk.AuthSecretCodeFragment
import uz.myid.android.sdk.AuthSecretCodeIntent
import uz.myid.android.sdk.BiometricAccessAction
import uz.myid.android.sdk.EmulatorResult
import uz.myid.android.sdk.HomeEvent
import uz.myid.android.sdk.HomeReducerStore
import uz.myid.android.sdk.OtpEvent3
import uz.myid.android.sdk.PinCodeAction
import uz.myid.android.sdk.PinCodeFragment
import uz.myid.android.sdk.StoreLazyDelegate

/**
 * The sign-in screens as the app joins them, against the bank's stand-in: the phone number opens
 * the code screen, the SMS code goes on to the code word, and a wrong code keeps the code screen;
 * a new code word and PIN sign in and open the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class SignInPathTest {
    private val server = BankServer().start()

    init {
        TestKeyStore.install()
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bank.base.url")
    }

    /** The screen on top of the sign-in flow, once it is [T] (or the wait runs out). */
    private inline fun <reified T : Fragment> AuthenticationActivity.awaitScreen(): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val flow = supportFragmentManager.findFragmentById(R.id.containerView)
            val top = flow?.childFragmentManager?.fragments?.lastOrNull { it.isAdded && !it.isRemoving }
            if (top is T) return top
            Thread.sleep(10)
        }
        throw AssertionError("${T::class.java.simpleName} was not shown")
    }

    /** Types a new phone on the login screen and continues to the code screen. */
    private fun codeScreen(): Pair<AuthenticationActivity, AuthOtpFragment> {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        val login = activity.awaitScreen<AuthLoginFragment>()
        login.viewModel.accept(HomeEvent.PhoneNumberInput("901234567"))
        login.viewModel.accept(HomeEvent.ChangeUserAgreement)
        login.viewModel.accept(HomeEvent.ClickContinue(EmulatorResult.Clean))
        return activity to activity.awaitScreen<AuthOtpFragment>()
    }

    @Test
    fun theSmsCodeLeadsFromThePhoneToTheCodeWord() {
        val (activity, otp) = codeScreen()
        assertEquals(PHONE, otp.args.phoneNumber)

        // A whole code typed into the entry goes to the screen as ValueChanged.
        otp.handleEffect(OtpEvent3.ValueChanged(server.sms.getValue(PHONE)))
        activity.awaitScreen<AuthSecretCodeFragment>()
    }

    @Test
    fun aNewCodeWordAndPinSignInAndOpenTheMainScreen() {
        val (activity, otp) = codeScreen()
        otp.handleEffect(OtpEvent3.ValueChanged(server.sms.getValue(PHONE)))
        // The code word screen keeps its store in its ViewModel store, under the store's name.
        val codeWord = ViewModelProvider(activity.awaitScreen<AuthSecretCodeFragment>())
            .get(HomeReducerStore::class.java.name, StoreLazyDelegate.Holder::class.java).store as HomeReducerStore
        codeWord.accept(AuthSecretCodeIntent.SecretChanged(SECRET))
        codeWord.accept(AuthSecretCodeIntent.ConfirmChanged(SECRET))
        codeWord.accept(AuthSecretCodeIntent.Submit)
        // The PIN view reports a new PIN once it is typed and repeated the same.
        activity.awaitScreen<PinCodeFragment>().getStore().accept(PinCodeAction.PinChanged("1234"))
        activity.awaitScreen<AuthFingerprintFragment>().intentStore.accept(BiometricAccessAction.SkipBiometricAccess)
        shadowOf(Looper.getMainLooper()).idle()

        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertTrue(main.getBooleanExtra("auth", false))
    }

    @Test
    fun aWrongCodeIsReportedAndTheCodeScreenStays() {
        val (activity, otp) = codeScreen()
        val effects = mutableListOf<AuthOtpEffect>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { otp.eventSink.observeEffects().collect { effects += it } }

        otp.handleEffect(OtpEvent3.ValueChanged("000000"))
        val deadline = System.currentTimeMillis() + 10_000
        while (effects.none { it is AuthOtpEffect.ValueScreen } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        scope.cancel()
        assertEquals("Wrong code", (effects.single { it is AuthOtpEffect.ValueScreen } as AuthOtpEffect.ValueScreen).value)
        assertTrue(activity.awaitScreen<Fragment>() is AuthOtpFragment)
    }

    companion object {
        const val PHONE = "998901234567"
        const val SECRET = "Secret12"
    }
}
