/*
 * Extends BaseComponent with getters for a ContentSlot, a SendingOtpCallback and a TransactionApi.
 */
package uz.myid.android.sdk

interface LimitsProvider: BaseComponent {
    fun getRepository() : ContentSlot

    fun getLimits() : SendingOtpCallback

    fun getLogger() : TransactionApi
}
