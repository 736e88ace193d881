/*
 * Exposes an ActionListener and a ContentSlot as dependencies for store code.
 */
package uz.myid.android.sdk

interface StoreDependencies : BaseComponent {
    fun getRouter7(): ActionListener
    fun getRouter(): ContentSlot
}
