package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainActivity

/** The passport prompt's "update" answer: the bank is asked to read the client's passport data anew. */
class OpenPassportUpdate(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.changeClientPassportData()
    }
}
