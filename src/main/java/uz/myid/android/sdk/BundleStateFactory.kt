/*
 * Supplies a fresh Compose mutable state holding an empty Bundle, used as a saveable initializer.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object BundleStateFactory : () -> MutableState<Bundle> {
    override fun invoke(): MutableState<Bundle> =
        mutableStateOf(Bundle(0))
}
