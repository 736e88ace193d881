package uz.myid.android.sdk

import android.graphics.Bitmap

/** Data of the running capture session, cleared when a new config is applied. */
object SharedData {
    var image: Bitmap? = null
    var id: String? = null
    var biometry: String? = null
    var clientId: String = ""
    var distance: Long = 0L
    var lastDetectionTime: Long = 0L
}
