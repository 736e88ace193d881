/*
 * Host interface that also exposes a router of the compose-owner type.
 */
package uz.myid.android.sdk

internal interface RouterHost2 : BaseRouterHost {
    val router: ComposeOwner
}
