/*
 * State holder contract whose state() returns a PromoLimitStore.
 */
package uz.myid.android.sdk

interface PromoLimitStateHolder : BaseStateHolder {
    fun state(): PromoLimitStore
}
