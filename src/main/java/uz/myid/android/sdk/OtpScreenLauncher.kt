/*
 * Holds the phone number, auth step, channel, source and session token for an OTP screen. When
 * mapped, it wraps them into AuthOtpArgs and returns a new auth OTP fragment built from those
 * args.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import uz.gallenex.feature.auth.otp.api.args.AuthOtpArgs

class OtpScreenLauncher(
    val phoneNumber: String,
    val scenario: AuthStep,
    val channel: String?,
    val source: String?,
    val sessionToken: String?,
) : ValueMapper<FragmentFactory, Fragment> {
    override fun map(from: FragmentFactory): Fragment {
        // Values are passed in constructor order, and null channel, source or token go through
        // unchanged.
        val args = AuthOtpArgs(
            phoneNumber,
            scenario,
            channel,
            source,
            sessionToken,
        )

        return AuthOtpFragment.newInstance(args)
    }
}
