/*
 * Singleton marker object whose string form is a fixed, class-like name.
 */
package uz.myid.android.sdk

object NullRequestData {
    public override fun toString(): String = "coil.request.NullRequestData"
}
