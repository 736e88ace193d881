/*
 * Holds the three views of the transfer contact failure layout, passed in already found: the retry
 * and home buttons and the message text.
 */
package uz.myid.android.sdk

import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding

/** Binding of fragment_transfer_contact_failure (built by TransferContactFailureFragment). */
class FragmentTransferContactFailureBinding(
    private val rootView: LinearLayoutCompat,
    val actionRepeat: Button,
    val actionToHome: Button,
    val messageText: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
