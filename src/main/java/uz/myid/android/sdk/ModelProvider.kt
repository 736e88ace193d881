/*
 * Extends the auth OTP dependencies with a way to obtain the MVI store wrapper.
 */
package uz.myid.android.sdk

interface ModelProvider : AuthOtpDeps {

    fun provideModel(): MviStoreWrapper

}
