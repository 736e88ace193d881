package uz.myid.android.sdk

/**
 * The base of the app's view models (57 of them extend `Disposable()`): AndroidX's ViewModel.
 */
typealias Disposable = androidx.lifecycle.ViewModel
