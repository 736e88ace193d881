/*
 * Lists the two PKCE code challenge methods, S256 and plain.
 */
package uz.myid.android.sdk

enum class PkceMethod(s: String? = "S256") {
    S256("S256"),

    PLAIN("plain"),
}
