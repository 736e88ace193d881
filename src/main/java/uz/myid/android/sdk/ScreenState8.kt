/*
 * Closed set of nine singleton screen states, from Initial through Closed, built on
 * DescriptorKind. Because it is sealed, a when over these states can be exhaustive.
 */
package uz.myid.android.sdk

internal sealed class ScreenState8 : DescriptorKind() {
    object Initial : ScreenState8()

    internal object Loading : ScreenState8()

    internal object Empty : ScreenState8()

    internal object Content : ScreenState8()

    internal object Failed : ScreenState8()

    internal object Retry : ScreenState8()

    internal object Cancelled : ScreenState8()

    internal object Completed : ScreenState8()

    internal object Closed : ScreenState8()
}
