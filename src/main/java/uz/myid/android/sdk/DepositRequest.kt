package uz.myid.android.sdk

/** The deposit service's request body: the built ActiveProductRequest that DepositApi posts to the same path. */
typealias DepositRequest = ActiveProductRequest
