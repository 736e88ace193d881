package uz.myid.android.sdk

// The session and the main repository under the shrunk names their view models import
// (MainViewModel and CheckPhotoViewModel import them as these names).

typealias rn4 = DeviceSession

typealias CF2 = MainRepository
