/*
 * Defines the stories actions, whose only one starts the stories timer.
 */
package uz.myid.android.sdk

sealed interface StoriesAction {

    data object StartTimerStories : StoriesAction

}
