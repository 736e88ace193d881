/*
 * Request body content with no bytes; its length is always zero.
 */
package uz.myid.android.sdk

data object EmptyContent : RequestBody.Content() {
    override fun length(): Long = 0
}
