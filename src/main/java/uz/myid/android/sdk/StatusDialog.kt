package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import uz.anormobile.retail.R

/**
 * A dialog telling the user the state of a request (such as waiting for identification): a title,
 * a message and a button that closes it. The texts are kept in the arguments.
 */
class StatusDialog() : DialogFragment() {

    constructor(title: String, message: String, buttonText: String) : this() {
        arguments = bundleOf("title" to title, "message" to message, "button" to buttonText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_status, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        ViewCompat.requireViewById<TextView>(view, R.id.textTitle).text = args.getString("title")
        ViewCompat.requireViewById<TextView>(view, R.id.textMessage).text = args.getString("message")
        val button = ViewCompat.requireViewById<TextView>(view, R.id.textButton)
        button.text = args.getString("button")
        button.setOnClickListener { dismiss() }
    }

    companion object {
        /** Shows the dialog unless one is already shown in [fragmentManager]. */
        fun start(fragmentManager: FragmentManager, title: String, message: String, buttonText: String) {
            val tag = StatusDialog::class.java.name
            if (fragmentManager.findFragmentByTag(tag) == null) {
                StatusDialog(title, message, buttonText).show(fragmentManager, tag)
            }
        }
    }
}
