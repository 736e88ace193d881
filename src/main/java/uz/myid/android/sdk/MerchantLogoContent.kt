/*
 * Composable lambda object that draws the merchant icon, with the same drawable for both states
 * and the title as its content description.
 */
package uz.myid.android.sdk

class MerchantLogoContent(private val title: String) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips work when the changed bits show no parameter changed and the composer allows
        // skipping.
        if ((changed and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }

        LocationMarker(
            0,
            2,
            composer,
            null,
            IconValue(
                resIdOn = uz.anormobile.retail.R.drawable.merchant,
                resIdOff = uz.anormobile.retail.R.drawable.merchant,
                contentDescription = title
            )
        )
    }
}
