package uz.myid.android.sdk

/**
 * The check that a payment runs before it is made; CheckUseCaseImpl2 and CheckUseCaseActual carry
 * the call.
 */
interface CheckUseCase
