package uz.myid.android.sdk

import android.graphics.Bitmap
import uz.myid.android.sdk.capture.MyIdException
import uz.myid.android.sdk.capture.MyIdResult

internal interface ResultHolder {
    /**
     * Result data whose concrete type is left to the caller to cast.
     */
    fun getPayload(): Any

    /** The last capture's outcome, kept for the caller's result listener. */
    companion object {
        var result: MyIdResult? = null
        var error: MyIdException? = null
        var facePortrait: Bitmap? = null
    }
}
