/*
 * A three-argument composable lambda for a lazy list item. It takes the item scope, the composer
 * and the change flags, and draws the decline model's description as large body text.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.h
import androidx.compose.ui.d
import uz.gallenex.feature.credit.approved.form.ui.model.DeclineModalBottomSheetModel

class DeclineModalContent(val declineModel: DeclineModalBottomSheetModel) :
    ArityLambda(3), TripleArgCallback<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // Nothing changed since the last composition: reuse the previous result
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val description = declineModel.description
            // With a null description the item draws nothing but still counts as composed.
            if (description != null) {
                StyledText(
                    text = description,
                    modifier = f.h(h.c(d.a.b, 1.0f), 0.0f, 8.0f, 0.0f, 0.0f, 13),
                    style = (p2.consume(LocalTypography) as AnorTypography).bodyLarge,
                    textAlign = TextAlignment(3),
                    composer = p2
                )
            }
        }
    }
}
