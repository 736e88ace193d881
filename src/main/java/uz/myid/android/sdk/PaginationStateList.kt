package uz.myid.android.sdk

/**
 * Read-only list of [items] followed by the [state] item, when present.
 * Empty when both are null.
 */
internal data class PaginationStateList(
    private val items: Collection<ListItemPayload>? = null,
    private val state: PaginationState? = null,
) : List<ListItemPayload> by run({
    /**
     * The state item always comes last. A null items with a state gives a one-element list.
     */
    val list: List<ListItemPayload> = when {
        items == null && state != null -> BuilderUtils.singleList(state)
        // Copies items, so later changes to the source collection do not show.
        items != null && state != null -> items.plusElement(state).toList()
        items != null -> items.toList()
        else -> emptyList()
    }

    list
})
