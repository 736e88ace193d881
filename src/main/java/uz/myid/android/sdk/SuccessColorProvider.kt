/*
 * Supplier that resolves the success color from the owner's context on each call.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

class SuccessColorProvider(
    private val owner: FaceDetectionProgressView
) : () -> Int {

    override fun invoke(): Int {
        return owner.context.getColorCompat(R.color.myid_color_success)
    }
}
