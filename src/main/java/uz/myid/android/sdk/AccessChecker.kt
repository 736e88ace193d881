/*
 * Functional interface that decides whether access is allowed for a given FrameDeadline.
 */
package uz.myid.android.sdk

fun interface AccessChecker {
    fun canAccess(frameDeadline: FrameDeadline): Boolean
}
