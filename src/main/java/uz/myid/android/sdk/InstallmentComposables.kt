/*
 * Holds one composable lambda that draws the installment available-limit block in a lazy list
 * item: a spacer, the title text, another spacer and the description text, in that order. Both
 * texts take their style from the settings holder and their typography from the lifecycle owner,
 * each looked up through the composer. Both also get the same modifier arguments, so the title and
 * description line up the same way.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.h
import androidx.compose.ui.Modifier
import uz.anormobile.retail.R

object InstallmentComposables {

    val content: ComposableLambda =
        ComposableLambda(1933464099, { scope: LazyListItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return@ComposableLambda
            }

            val modifier = Modifier
            val spacerModifier = h.d(modifier, 8.0f)
            ClickGuard.Spacer(spacerModifier, composer)

            val titleModifier = f.f(modifier, 16.0f, 0.0f, 2)
            val settingsHolder = AppUtils2.getSettingsHolder(composer)
            val styledText = settingsHolder.titleStyle
            val lifecycleOwner = AppUtils2.getLifecycleOwner(composer)
            val titleTypo = lifecycleOwner.titleTypography()
            // Apart from the text resource, modifier, style and typography, every argument is
            // zero, null or false, the same as for the description call below.
            StyledText(
                R.string.installment_available_limit_title,
                titleModifier,
                styledText,
                titleTypo,
                0L,
                null,
                null,
                0,
                false,
                0,
                0,
                null,
                composer,
                48,
                0,
                4080
            )

            val spacer2Modifier = h.d(modifier, 8.0f)
            ClickGuard.Spacer(spacer2Modifier, composer)

            val descModifier = f.f(modifier, 16.0f, 0.0f, 2)
            val settingsHolder2 = AppUtils2.getSettingsHolder(composer)
            val descStyledText = settingsHolder2.descriptionStyle
            val lifecycleOwner2 = AppUtils2.getLifecycleOwner(composer)
            val descTypo = lifecycleOwner2.descriptionTypography()
            StyledText(
                R.string.installment_available_limit_description,
                descModifier,
                descStyledText,
                descTypo,
                0L,
                null,
                null,
                0,
                false,
                0,
                0,
                null,
                composer,
                48,
                0,
                4080
            )
        }, false)

}
