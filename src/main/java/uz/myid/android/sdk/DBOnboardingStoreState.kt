/*
 * Immutable snapshot of stories, current bar index and float progress values.
 */
package uz.myid.android.sdk

data class DBOnboardingStoreState(
    val stories: List<Story>,
    val currentBarIndex: Int,
    val progresses: List<Float>
)
