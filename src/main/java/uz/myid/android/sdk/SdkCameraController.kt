package uz.myid.android.sdk

typealias SdkCameraController = androidx.camera.view.LifecycleCameraController
