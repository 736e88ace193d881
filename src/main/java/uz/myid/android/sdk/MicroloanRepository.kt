/*
 * Contract for observing microloan state from an integer state source, plus two shared provider
 * instances.
 */
package uz.myid.android.sdk

interface MicroloanRepository {

    fun observeState(source: StateFlowSource<Int>): Flow<MicroloanState>

    object Providers {

        val firstProvider = EagerSharingStarted()
        val secondProvider = AlternativeSharingStarted()
    }
}
