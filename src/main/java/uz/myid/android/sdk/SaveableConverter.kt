/*
 * Converts an original value to a saveable form inside a Compose SaverScope.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.saveable.SaverScope as SaveContext

interface SaveableConverter<Original, Saveable> {
    fun save(context: SaveContext, original: Original): Saveable
}
