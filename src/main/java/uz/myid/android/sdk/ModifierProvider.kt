/*
 * A Compose modifier element that can supply a ModifierRegistry entry.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

interface ModifierProvider : Modifier.Element {

    fun itemProvider(): ModifierRegistry.Entry
}
