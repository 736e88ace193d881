package uz.myid.android.sdk

import androidx.lifecycle.ViewModelProvider

/**
 * The view model provider under the name its callers use: ViewModelFactory(owner).get(X::class.java).
 */
typealias ViewModelFactory = ViewModelProvider
