/*
 * Actions that the stories screen can emit, such as closing the stories.
 */
package uz.myid.android.sdk

sealed interface StoryAction {

    data object CloseStories: StoryAction
}
