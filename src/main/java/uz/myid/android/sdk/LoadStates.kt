package uz.myid.android.sdk

data class LoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
) {
    // true when any of the three states is a LoadState.a
    val d: Boolean = refresh is LoadState.a ||
            append is LoadState.a ||
            prepend is LoadState.a

    // true when all three states are a LoadState.c
    val e =
        refresh is LoadState.c &&
                append is LoadState.c &&
                prepend is LoadState.c

    /**
     * Returns a copy with only the slot for loadType replaced. The other two states are kept as
     * they are.
     */
    fun b(
        loadType: LoadType,
        newState: LoadState
    ) = when (loadType) {
        LoadType.APPEND -> copy(append = newState)
        LoadType.PREPEND -> copy(prepend = newState)
        LoadType.REFRESH -> copy(refresh = newState)
    }

    companion object {
        /**
         * Initial value in which all three slots hold LoadState.c.c, so e is true and d is false.
         */
        val f = LoadStates(
            refresh = LoadState.c.c,
            prepend = LoadState.c.c,
            append = LoadState.c.c
        )
    }
}
