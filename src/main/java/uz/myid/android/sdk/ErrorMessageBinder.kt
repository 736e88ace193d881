/*
 * Puts an InputCardFragment's card data block into an error state. It colors the message and label
 * text red, shows the given message and switches the card background to the red drawable.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

class ErrorMessageBinder(val fragment: InputCardFragment) : (String) -> Unit {

    override fun invoke(errorMessage: String) {

        // requireContext throws if the fragment has no context, so call this only while the
        // fragment is attached.
        fragment.binding.cardDataLayout.run {
            this.messageText.setTextColor(
                ColorAttrResolver.getColor(
                    color = R.color.red,
                    context = fragment.requireContext()
                )
            )
            this.labelText.setTextColor(
                ColorAttrResolver.getColor(
                    color = R.color.red,
                    context = fragment.requireContext()
                )
            )
            this.messageText.setText(errorMessage)
            this.cardContainer.setBackgroundResource(
                R.drawable.bc_card_data_red
            )
        }

    }

}
