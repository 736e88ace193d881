/*
 * Declares a suspending availability check and a confirm action, on top of DensityScope.
 */
package uz.myid.android.sdk

interface ActionGateway : DensityScope {
    suspend fun isAvailable(): Boolean
    suspend fun confirm()
}
