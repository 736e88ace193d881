package uz.myid.android.sdk

/**
 * Product dependencies plus the installment card repository and a state store.
 */
interface ProductSectionsSource : ProductDependencies {
    fun getInstallmentCardRepository(): InstallmentCardRepositoryImpl
    fun getStateStore(): StateStore
}
