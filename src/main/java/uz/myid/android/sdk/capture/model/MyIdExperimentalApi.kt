package uz.myid.android.sdk.capture.model

import androidx.annotation.Keep

/**
 * Marks experimental MyIdSDK features.
 */
@Retention(AnnotationRetention.BINARY)
@Keep
public annotation class MyIdExperimentalApi
