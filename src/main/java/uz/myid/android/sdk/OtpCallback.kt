package uz.myid.android.sdk

/**
 * What a screen that opens the money-send OTP dialog answers: the user confirmed, or left the
 * dialog with its cancel button (nothing more to do unless the screen has its own step back).
 */
interface OtpCallback {
    fun onConfirm()

    fun onBackPressed() {}
}
