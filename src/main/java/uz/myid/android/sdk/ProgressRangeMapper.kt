/*
 * Maps a counter state to a slice range starting at 0, or to null when progress is null; progress
 * 3 with total 10 gives offset -7.
 */
package uz.myid.android.sdk

object  ProgressRangeMapper : (CounterState) -> SliceRange? {
    override fun invoke(state: CounterState): SliceRange? {
       return state.progress?.toInt()?.let {
            SliceRange(
                 0,
                sliceOffset=it-state.total.toInt(),
            )
        }

    }
}
