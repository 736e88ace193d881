package uz.myid.android.sdk

import android.widget.Toast
import uz.gallenex.retail.ui.main.MainActivity

/** Shows the bank's answer to the passport update; on success the client's profile is loaded again. */
class PassportUpdatedObserver(private val activity: MainActivity) : (String?) -> Unit {
    override fun invoke(text: String?) {
        if (!text.isNullOrEmpty()) Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
        activity.viewModel.syncProfiles()
    }
}

/** Shows why the passport update failed. */
class PassportUpdateErrorObserver(private val activity: MainActivity) : (String?) -> Unit {
    override fun invoke(text: String?) {
        if (!text.isNullOrEmpty()) Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
    }
}
