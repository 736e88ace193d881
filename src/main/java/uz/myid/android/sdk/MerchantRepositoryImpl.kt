package uz.myid.android.sdk

/** The invoice repository, under the name that its users give it. */
typealias MerchantRepositoryImpl = MerchantRepositoryActual
