package uz.myid.android.sdk

/** The view models' saved arguments, under the name they import it by: AndroidX's SavedStateHandle. */
typealias SavedStateHandle = androidx.lifecycle.SavedStateHandle
