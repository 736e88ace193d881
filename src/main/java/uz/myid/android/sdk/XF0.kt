package uz.myid.android.sdk

import androidx.lifecycle.viewmodel.CreationExtras

/** The shrunk build's name for AndroidX Lifecycle's CreationExtras, handed to view model initializers. */
typealias XF0 = CreationExtras
