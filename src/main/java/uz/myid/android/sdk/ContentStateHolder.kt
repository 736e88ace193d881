/*
 * A ContentStateProvider that also exposes a contentState property.
 */
package uz.myid.android.sdk

interface ContentStateHolder : ContentStateProvider {
    val contentState: ContentState
}
