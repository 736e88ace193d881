package uz.myid.android.sdk

/**
 * Implements the success callback without overriding any of its members.
 */
class NoOpCallback4 : CheckoutSuccessFragment.SuccessFragmentCallback
