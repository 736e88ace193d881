package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

/**
 * Offers a saved file (a cheque's PDF) for sharing: Share hands the file to the app chooser,
 * Close dismisses the dialog.
 */
class ShareFileFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val path = requireArguments().getString(ARG_PATH).orEmpty()
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                setText(R.string.share_file)
                setOnClickListener(ClickActionListener3(SHARE_ACTION, this@ShareFileFragment, path))
            })
            addView(Button(context).apply {
                setText(R.string.to_close)
                setOnClickListener { dismiss() }
            })
        }
    }

    companion object {
        private const val ARG_PATH = "file_path"

        /** ClickActionListener3 shares a file for every action past its listed ones. */
        private const val SHARE_ACTION = 25

        fun newInstance(path: String) = ShareFileFragment().apply { arguments = bundleOf(ARG_PATH to path) }

        /** The same dialog, under the name the phone cheque saver uses. */
        fun counter(path: String) = newInstance(path)
    }
}
