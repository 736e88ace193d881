/*
 * Extends ProductDependencies with two sections; default methods return sectionTwo as the
 * ProfileStore and the inherited navigator as the router.
 */
package uz.myid.android.sdk

interface ProductSectionsSource : ProductDependencies {
    val sectionOne: InstallmentCardRepositoryImpl
    val sectionTwo: StateStore

    fun provideStore(): ProfileStore = sectionTwo

    fun provideRouter(): TransactionsMainRouter = navigator
}
