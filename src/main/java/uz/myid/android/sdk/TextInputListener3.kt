/*
 * Ignores success and, on error, refreshes the owner's submit button.
 */
package uz.myid.android.sdk

class TextInputListener3(val owner: AddMobilePaymentFragment) : StatusCallback {

    override fun onSuccess() {

    }

    override fun onError(text: String) {
        owner.updateSubmitButton()
    }
}
