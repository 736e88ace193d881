package uz.myid.android.sdk

/** Coil's singleton holder of the app's image loader, under the name the shrunk callers use. */
typealias ImageLoaders = coil.Coil
