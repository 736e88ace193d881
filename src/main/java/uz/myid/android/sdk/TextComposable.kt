/*
 * Compose content that draws a SearchBar with the given text, sending query changes and clear
 * actions to the fragment.
 */
package uz.myid.android.sdk

class TextComposable(
    val text: String,
    val viewModel: MyHomeMerchantsFragment
) : Function2<UiComposer, Int, Unit> {

    override fun invoke(composer: UiComposer, changed: Int) {
        // When the changed bits masked by 0xb equal 2 and the composer allows skipping, the group
        // is skipped rather than recomposed.
        if ((changed and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            SearchBar(text, OnSearchQueryChange(viewModel), OnSearchClear(viewModel), null, composer, 0, 8)
        }
    }
}
