/*
 * Sealed updates for story progress: progress values, the story list, or the current index.
 */
package uz.myid.android.sdk

internal sealed interface StoryProgressState {
    class Progresses(val progresses: List<Float>) : StoryProgressState
    class Stories(val stories: List<Story>) : StoryProgressState
    class ProgressIndex(val index: Int) : StoryProgressState
}
