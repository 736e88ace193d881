/*
 * Creates one PersonalDataStorage per instance and returns that same object from every getSession2
 * call.
 */
package uz.myid.android.sdk

internal class ScopeHolder5 : SessionProvider {

    private val pool = PersonalDataStorage()

    override fun getSession2(): PersonalDataSource {
        return pool
    }
}
