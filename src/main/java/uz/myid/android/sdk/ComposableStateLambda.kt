/*
 * Renders the stored content and timeMillis through TimestampedContent.Content, ignoring the
 * incoming flags and forcing bit 0 of changed before SdkHelpers.spreadBits.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer

class ComposableStateLambda(
    val content: Any,
    val changed: Int,
    val timeMillis: Long,
) : (
    Composer,
    Int,
) -> Unit {
    override fun invoke(composable: Composer, flags: Int) {
        TimestampedContent.Content(content, timeMillis, composable, SdkHelpers.spreadBits(changed or 0b1))
    }
}
