/*
 * Extends BaseCardSessionProvider with a read-only cardSession of type
 * InstallmentSelectCardController.
 */
package uz.myid.android.sdk

interface CardSessionProvider : BaseCardSessionProvider {
    val cardSession: InstallmentSelectCardController
}
