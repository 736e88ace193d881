/*
 * Coil image-request configurator, kept as a singleton, that sets the merchant drawable as the
 * placeholder.
 */
package uz.myid.android.sdk

import coil.request.ImageRequest
import uz.anormobile.retail.R

object LoadAuthIconConfig : Lambda(1), Function1<ImageRequest.Builder, Unit> {

    override fun invoke(builder: ImageRequest.Builder) {
        builder.placeholder(R.drawable.merchant)
    }

}
