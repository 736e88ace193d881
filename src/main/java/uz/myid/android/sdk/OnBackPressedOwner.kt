/*
 * A LifecycleOwner that also exposes an OnBackPressedDispatcher for registering back callbacks.
 */
package uz.myid.android.sdk

import androidx.activity.OnBackPressedDispatcher

interface OnBackPressedOwner : LifecycleOwner {

    val onBackPressedDispatcher: OnBackPressedDispatcher
}
