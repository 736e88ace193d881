/*
 * Sheet callback for AddCardFragment: choosing an item refreshes the continue button, and
 * dismissing the sheet disables it.
 */
package uz.myid.android.sdk

class ViewHostCallback(
    private val host: AddCardFragment
) : SheetCallback {

    override fun onSelected(text: String) {
        AddCardFragment.NO_VALUE
        host.updateContinueButton()
    }

    override fun onDismiss() {
        host.isContinueEnabled.update(false)
    }
}
