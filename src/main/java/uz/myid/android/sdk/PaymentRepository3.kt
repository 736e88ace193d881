package uz.myid.android.sdk

/**
 * The screen state that HasScreenState hands out.
 */
interface PaymentRepository3
