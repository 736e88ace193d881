/*
 * Starts and reads a MyId face capture flow from a FragmentActivity. createMyIdIntent builds the
 * launch intent, and takeMyIdResult routes the outcome to the caller's callbacks.
 */
package uz.myid.android.sdk

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import java.util.Locale
import uz.myid.android.sdk.capture.MyIdClient
import uz.myid.android.sdk.capture.MyIdConfig
import uz.myid.android.sdk.capture.model.MyIdCameraShape
import uz.myid.android.sdk.capture.model.MyIdEntryType
import uz.myid.android.sdk.capture.takeUserResult

fun FragmentActivity.createMyIdIntent(
    locale: Locale
): Intent {
    // Face detection with a circular camera frame is fixed here. Only the locale comes from the
    // caller.
    val config = MyIdConfig.Builder("")
        .withEntryType(MyIdEntryType.FaceDetection)
        .withCameraShape(MyIdCameraShape.Circle)
        .withLocale(locale)
        .build()

    return MyIdClient().createIntent(this, config)
}

/**
 * onSuccess is required, while onError and onExit may be null. All three are wrapped in one
 * MyIdResultCallbacks and handed to takeUserResult.
 */
fun FragmentActivity.takeMyIdResult(
    onSuccess: (MyIdResultData) -> Unit,
    onError: ((String, Int?) -> Unit)?,
    onExit: (() -> Unit)?
) = this.takeUserResult(
    MyIdResultCallbacks(
        onSuccessCallback = onSuccess,
        onErrorCallback = onError,
        onExitCallback = onExit
    )
)
