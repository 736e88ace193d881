package uz.myid.android.sdk

import android.graphics.Bitmap

/** A successful capture as the app receives it: the result code and the face portrait, if any. */
data class MyIdResultData(val resultCode: String, val portraitImage: Bitmap?)
