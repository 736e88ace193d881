/*
 * Turns a MyIdConfig into an Intent for the screen its entry type selects, and either returns that
 * Intent or launches it with a request code. Both paths pass the config to
 * MyIdSettings.applyConfig before the Intent is built. handleActivityResult hands the result code
 * and listener on to deliverResult.
 */
package uz.myid.android.sdk.capture

import android.app.Activity
import android.content.Intent
import androidx.annotation.Keep
import uz.myid.android.sdk.MyIdSettings
import uz.myid.android.sdk.capture.model.MyIdEntryType
import uz.myid.android.sdk.presentation.auth.AuthScreen
import uz.myid.android.sdk.presentation.identification.FaceDetectorScreen

@Keep
@Suppress("MemberVisibilityCanBePrivate", "unused")
public open class MyIdClient {

    private fun getIntent(activity: Activity, config: MyIdConfig): Intent {
        // Both identification entry types open AuthScreen, and only FaceDetection opens
        // FaceDetectorScreen; this when has no else, so a new entry type must be added here.
        return when (config.entryType) {
            MyIdEntryType.Identification -> Intent(activity, AuthScreen::class.java)
            MyIdEntryType.VideoIdentification -> Intent(activity, AuthScreen::class.java)
            MyIdEntryType.FaceDetection -> Intent(activity, FaceDetectorScreen::class.java)
        }
    }

    public fun createIntent(activity: Activity, config: MyIdConfig): Intent {
        MyIdSettings.applyConfig(config)
        return getIntent(activity, config)
    }

    public fun handleActivityResult(
        resultCode: Int,
        listener: MyIdResultListener,
    ) {
        deliverResult(resultCode, listener)
    }

    public fun startActivityForResult(
        activity: Activity,
        requestCode: Int,
        config: MyIdConfig,
    ) {
        MyIdSettings.applyConfig(config)
        activity.startActivityForResult(getIntent(activity, config), requestCode)
    }
}
