/*
 * A Compose modifier element that can be asked to refresh its content.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

interface ManagedCardView : Modifier.Element {
    fun refreshContent()
}
