/*
 * Lets an implementer hand out its current screen state through one getter.
 */
package uz.myid.android.sdk

interface HasScreenState {
    fun getScreenState2(): PaymentRepository3
}
