/*
 * Invokes ActionRow with changedFlags (lowest bit forced on, then spreadBits) plus the stored
 * extras, ignoring the passed flags.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

class ComposableContentLambda(
    private val changedFlags: Int,
    private val extraFlags: Int,
    private val modifier: Modifier,
    private val onAction: () -> Unit
) : Lambda(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        ActionRow((changedFlags or 1).spreadBits(), extraFlags, composer, modifier, onAction)
    }
}
