/*
 * Adds a readable ViewState to the BaseStateProvider contract for implementers.
 */
package uz.myid.android.sdk

interface ViewStateProvider : BaseStateProvider {

    val state: ViewState
}
