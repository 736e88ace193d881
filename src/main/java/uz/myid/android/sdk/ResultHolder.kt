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

        /** The MyID settings that the sign-in form loads: the signing key and the integrity project. */
        var signKey: String = ""
        var cloudProjectNumber: Long = 0L

        /** The server's time in milliseconds; ages are counted against it. */
        var serverTimestamp: Long = System.currentTimeMillis()
        val referenceMillis: Long get() = serverTimestamp
    }
}

/** The same holder under the name that the sign-in and identification screens use. */
internal typealias ResultHolder4 = ResultHolder.Companion
