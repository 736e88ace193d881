/*
 * Item content for a paged recipient list that draws a padded RecipientItem whose click passes
 * that recipient to onClick.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import uz.gallenex.feature.asiapay.recipients.model.Recipient

class RecipientListItem(private val recipients: LazyPagingItems<Recipient>, private val onClick: (Recipient) -> Unit) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // When changed has no bits under 0x70, 32 is added if composer reports index changed, else
        // 16.
        val dirty = if ((changed and 0x70) == 0) {
            changed or if (composer.changed(index)) 32 else 16
        } else {
            changed
        }
        // Example: changed = 128 with an unchanged index gives dirty 144, which matches, so
        // rendering is skipped while skipping.
        if ((dirty and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = recipients.get(index)
            // A null item (not yet loaded) renders nothing.
            if (item != null) {
                RecipientItem(
                    item,
                    Modifier.padding(bottom = 1.dp),
                    Modifier,
                    { onClick(item) },
                    null,
                    composer,
                    440,
                    16
                )
            }
        }
    }
}
