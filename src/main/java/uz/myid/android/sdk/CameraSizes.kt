package uz.myid.android.sdk

import android.util.Size

/** Camera target sizes for MyIdCameraResolution, by screen orientation. */
object CameraSizes {
    val LOW_PORTRAIT = Size(480, 640)
    val LOW_LANDSCAPE = Size(640, 480)
    val HIGH_PORTRAIT = Size(720, 1280)
    val HIGH_LANDSCAPE = Size(1280, 720)
}
