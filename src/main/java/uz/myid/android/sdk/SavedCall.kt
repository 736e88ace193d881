/*
 * Returns a new MP1 built by fc4 from a, c(), d() and the result of d().b().f().E(-1).
 */
package uz.myid.android.sdk

suspend fun MP1.save(): MP1 {
    val responseBody = d().b().f().E(-1)

    return fc4(a, c(), d(), responseBody)
}
