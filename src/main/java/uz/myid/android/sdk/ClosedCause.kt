package uz.myid.android.sdk

/**
 * The cause that a channel or continuation is closed with; [handled] says whether it was taken care of.
 */
open class ClosedCause(
    val handled: Boolean,
    @JvmField val cause: Throwable,
) {
    override fun toString(): String = "${javaClass.simpleName}[$cause]"
}
