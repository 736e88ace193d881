/*
 * Contract for anything that supplies a Compose Modifier.Node on request.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

interface ModifierProvider2 {
    fun getModifier(): Modifier.Node
}
