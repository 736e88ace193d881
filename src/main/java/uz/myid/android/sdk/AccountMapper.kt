package uz.myid.android.sdk

/**
 * Maps accounts for the merchant repository (MerchantRepositoryHolder's constructor parameter).
 */
interface AccountMapper
