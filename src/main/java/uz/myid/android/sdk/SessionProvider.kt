/*
 * Supplies a PersonalDataSource through getSession2.
 */
package uz.myid.android.sdk

internal interface SessionProvider {
    fun getSession2(): PersonalDataSource
}
