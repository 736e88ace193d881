/*
 * Payment screen contract that also exposes a store holder as config.
 */
package uz.myid.android.sdk

interface ConfigHolder: PaymentScreenContract {
    val config: StoreHolder<*>
}
