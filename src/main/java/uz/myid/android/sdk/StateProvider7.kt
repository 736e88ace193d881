/*
 * Component provider that also exposes a TezQrPayComponent through its state property.
 */
package uz.myid.android.sdk

interface StateProvider7 : ComponentProvider {
    val state: TezQrPayComponent
}
