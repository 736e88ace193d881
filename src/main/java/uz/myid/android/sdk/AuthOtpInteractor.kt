package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity

/**
 * Where the OTP screen goes once a code is confirmed or the user leaves it.
 */
interface AuthOtpInteractor {
    fun openScenario(entryPoint: String?, scenario: Scenario)

    fun openOtherScenario(phoneNumber: String, scenario: SecretCodeScenario, entryPoint: String?)

    fun openPhoneScreen(activity: FragmentActivity, phone: String)

    fun openPhoneVerifiedScreen(activity: FragmentActivity, hash: String, phone: String)

    fun exit()

    fun openChangeCodeWordResult(activity: FragmentActivity)
}
