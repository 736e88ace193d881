package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import uz.gallenex.feature.auth.otp.api.args.AuthOtpArgs

/**
 * Holds the OTP arguments and builds a new AuthOtpFragment each time map is called; the incoming
 * value is not used.
 */
class OtpScreenLauncher(
    val phoneNumber: String,
    val scenario: AuthStep,
    val channel: String?,
    val source: String?,
    val sessionToken: String?,
) : ValueMapper<androidx.fragment.app.h, Fragment> {
    override fun map(from: androidx.fragment.app.h): Fragment {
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
