/*
 * Emits card results into a flow: first a cache loading state, then the cached cards, and a fresh
 * load only when forced.
 */
package uz.myid.android.sdk

suspend fun FlowCollector<CardLoadResult>.loadCards(
    self: CardManagerImpl,
    force: Boolean
) {
    emit(
        CardLoadResult.Loading(
            DataSource.CacheSource
        )
    )
    emit(
        CardLoadResult.Loaded(
            self.loadCachedCards(),
            DataSource.CacheSource
        )
    )

    if (force) emit(
        self.loadCards()
    )
}
