/*
 * Sets one load type to the default load state within a combined load-state snapshot, and builds
 * the result through the owner's combine.
 */
package uz.myid.android.sdk

class ResultStateReducer(
    val inputKey: LoadType,
    val owner: CardStateOwner
) : (CombinedLoadStates?) -> Any? {
    val applyToFirst: Boolean = false
    val defaultLens: LoadState2 = LoadState2.Default

    override fun invoke(states: CombinedLoadStates?): Any? {
        // A null snapshot gives idle primary states and a null secondary.
        var primary: LoadStates = states?.primary ?: LoadStates.IDLE
        val source = states?.secondary

        if (applyToFirst) {
            // replace the secondary states, keep primary unchanged
            val updatedSource = LoadStates.IDLE.withLoadState(inputKey, defaultLens)
            return CardStateOwner.combine(
                owner,
                states,
                primary,
                updatedSource
            )
        } else {
            // update primary
            primary = primary.withLoadState(inputKey, defaultLens)
            return CardStateOwner.combine(
                owner,
                states,
                primary,
                source
            )
        }
    }
}
