/*
 * Composable lambda that shows the error screen with the generic error title, the load-failure
 * message and the error icon, or skips its group when Compose reports nothing changed.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import uz.anormobile.retail.R

internal class ErrorContentComposable(private val modifier: Modifier) :
        Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Masking with 11 gives 2 only when the inputs are unchanged; then, if the composer can
        // skip, the body is not run again.
        if ((i and 11) != 2 || !composer.skipping) {
            val fillModifier = androidx.compose.foundation.layout.h.c(modifier, 1.0f)
            ErrorScreen.render(
                R.string.common_an_error_occurred_text,
                R.string.ui_load_state_error_message,
                IconValue(R.drawable.error_circle),
                fillModifier,
                Defaults,
                composer,
                24576,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
