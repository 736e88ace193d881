package uz.myid.android.sdk

/** CameraX's lens selector under the name that MyIdConfig2 uses. */
typealias CameraLensSelector = androidx.camera.core.CameraSelector
