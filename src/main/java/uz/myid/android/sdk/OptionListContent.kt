/*
 * Adds one lazy item per option in the state, and all of them share one listener.
 */
package uz.myid.android.sdk

fun LazyListScope.OptionListContent(
    state: State<SelectOptionState>,
    listener: OptionListener
) {
    items(
        items = state.value.options,
    ) {
        OptionItemContent(
            item = it,
            listener = listener,
        )
    }
}
