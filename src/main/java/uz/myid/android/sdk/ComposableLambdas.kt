/*
 * Holds three prebuilt composable item contents for lazy lists: an empty-recipients message, a
 * loading screen and a padded spacer. Each holder wraps a stateless singleton function together
 * with a fixed integer key and a false flag. Each function first checks the changed flags and the
 * composer, and skips its group when that check passes. Otherwise it emits its content.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import uz.anormobile.retail.R

object ComposableLambdas {

    val emptyRecipientsItemContent = ComposableLambdaHolder(
        -754758011,
        EmptyRecipientsContent,
        false
    )

    val defaultItemContent = ComposableLambdaHolder(
        -1676118532,
        EmptyStateContent,
        false
    )

    val paddedItemContent = ComposableLambdaHolder(
        2093619560,
        PaddedContent,
        false
    )

    /**
     * None of the three contents reads the LazyItemScope parameter.
     */
    private object PaddedContent : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            // This check on the changed bits and composer.last decides whether the previous output
            // is kept through skipToGroupEnd instead of emitting anything.
            if ((changed and 81) == 16 && composer.last) {
                composer.skipToGroupEnd()
            } else {
                // Emits a spacer padded by 16dp on every side.
                PaddedSpacer(
                    modifier = Modifier.padding(16.dp),
                    composer = composer
                )
            }
        }
    }

    private object EmptyStateContent : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 81) == 16 && composer.last) {
                composer.skipToGroupEnd()
            } else {
                // Renders the loading screen for the default item, passing changed as 0 rather
                // than forwarding the caller's flags.
                LoadingScreen(
                    composer = composer,
                    changed = 0
                )
            }
        }
    }

    private object EmptyRecipientsContent : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 81) == 16 && composer.last) {
                composer.skipToGroupEnd()
            } else {
                // Shows the empty-recipients title and subtitle taken from string resources, again
                // passing changed as 0.
                TitleWithSubtitle(
                    titleId = R.string.transactions_main_last_recipients_empty_title,
                    subtitleId = R.string.transactions_main_last_recipients_empty_subtitle,
                    composer = composer,
                    changed = 0
                )
            }
        }
    }
}
