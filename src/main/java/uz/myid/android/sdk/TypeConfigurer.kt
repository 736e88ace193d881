/*
 * Applies a fixed TypeBuilder configuration: downloadWFU on, revokeCERT and initOTP off.
 */
package uz.myid.android.sdk

object TypeConfigurer : (TypeBuilder) -> Unit{
    override fun invoke(p1: TypeBuilder) {
        TypeBuilder.configure(p1, downloadWFU = true, revokeCERT = false, initOTP = false)
    }
}
