package uz.myid.android.sdk

import uz.anormobile.retail.R

/**
 * Sets the merchant drawable as the placeholder on the image builder for auth icons.
 */
object LoadAuthIconConfig : LambdaBase(1), Function1<AuthImageBuilder, Unit> {

    override fun invoke(builder: AuthImageBuilder) {
        builder.placeholder(R.drawable.merchant)
    }

}
