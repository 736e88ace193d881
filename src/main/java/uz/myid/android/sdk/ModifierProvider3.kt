/*
 * A Compose modifier element that carries a ModifierData payload.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

@SerializationConstructor
internal interface ModifierProvider3 : Modifier.Element {
    val data: ModifierData
}
