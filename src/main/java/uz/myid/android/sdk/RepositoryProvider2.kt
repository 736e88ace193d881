/*
 * Merges four parent interfaces and adds getters returning ScreenNavigator, CardRepository and
 * ResultListener4.
 */
package uz.myid.android.sdk

interface RepositoryProvider2 :
    BaseDependencies,
    ChangePhoneNumberDeps,
    AppDependencies7,
    ScreenModel2 {
    fun getAccountRepository(): ScreenNavigator
    fun getCardRepository(): CardRepository
    fun getDefaultStore(): ResultListener4
}
