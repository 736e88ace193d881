/*
 * Fixed list of the two header names Transfer-Encoding and Upgrade, exposed as a static field.
 */
package uz.myid.android.sdk

public object HttpHeaders {
    @JvmField
    public val forbiddenHeaders: List<String> = listOf(*arrayOf("Transfer-Encoding", "Upgrade"))
}
