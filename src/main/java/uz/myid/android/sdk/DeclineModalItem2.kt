/*
 * Draws the title of a decline modal bottom sheet model as styled text in a box scope, and draws
 * nothing when the title is null.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.credit.approved.form.ui.model.DeclineModalBottomSheetModel

class DeclineModalItem2(
    val model: DeclineModalBottomSheetModel
) : TripleArgCallback<BoxScope, Composer, Int> {

    override fun invoke(
        colorScheme: BoxScope,
        composer: Composer,
        textFormatter: Int
    ) {
        // The test holds only when bit 0x10 is set and bits 0x01 and 0x40 are clear; in that case,
        // if the composer allows skipping, the whole group is skipped.
        if ((textFormatter and 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd()
            return
        }

        when (val title = model.title) {
            null -> Unit
            else -> StyledText(
                title, null,
                (composer.consume(FontTypography.LocalTypography) as AppTypography).titleStyle,
                0L, 0L, null, TextTransform(3), 0, false, 0, 0, null,
                composer, 0, 0, 4026
            )
        }
    }
}
