/*
 * Checks that each biometric-access choice, sent through FingerprintIntentStore over
 * ToggleSettingViewModel and AuthRepositoryImpl, emits Finished and writes pref_user_fingerprint.
 * The repository runs on the app's network module with a fixed device session and a Russian
 * locale. Only the effect and the shared preferences are checked.
 */
package bank

import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ApiService
import uz.myid.android.sdk.AuthManager
import uz.myid.android.sdk.AuthRepositoryImpl
import uz.myid.android.sdk.BiometricAccessAction
import uz.myid.android.sdk.Callback2
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.FingerprintIntentStore
import uz.myid.android.sdk.LanguageManager
import uz.myid.android.sdk.NetworkModule
import uz.myid.android.sdk.ToggleSettingEffect
import uz.myid.android.sdk.ToggleSettingViewModel

/** The biometric-access screen's store: each choice is stored and then closes the screen. */
@RunWith(RobolectricTestRunner::class)
class BiometricAccessTest {
    /**
     * This is the file the repository writes to, so reading it back is how the test sees the
     * stored choice.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("ANOR_PREFERENCES", 0)

    /**
     * Builds a fresh store on each call, so the two choices do not share store state, though both
     * write to the same preferences file.
     */
    private fun store(): FingerprintIntentStore {
        val session = DeviceSession("device", "test")
        val language = object : LanguageManager {
            override fun getLocale(): Locale = Locale("ru")
        }
        val controller = object : Callback2 {
            override fun onComplete() = Unit
        }
        val api = NetworkModule(language, session, controller).retrofit.create(ApiService::class.java)
        return FingerprintIntentStore(ToggleSettingViewModel(AuthRepositoryImpl(AnalyticsManager(), api, AuthManager(), preferences, session)))
    }

    @Test
    fun `enable and skip store the choice and finish the screen`() = runBlocking {
        val enable = store()
        enable.accept(BiometricAccessAction.EnableBiometricAccess)
        assertEquals(ToggleSettingEffect.Finished, enable.effect.first())
        // The default given is the opposite of the expected value, so this holds only if the key
        // was written as true.
        assertEquals(true, preferences.getBoolean("pref_user_fingerprint", false))

        val skip = store()
        skip.accept(BiometricAccessAction.SkipBiometricAccess)
        assertEquals(ToggleSettingEffect.Finished, skip.effect.first())
        // The default true means this holds only if the skip wrote false to the key.
        assertEquals(false, preferences.getBoolean("pref_user_fingerprint", true))
    }
}
