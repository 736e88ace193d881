package uz.myid.android.sdk

/** The app's logger under the name the camera screens give it. */
typealias Log2 = Logger
