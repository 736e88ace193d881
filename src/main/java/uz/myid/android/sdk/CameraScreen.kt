/*
 * Builds its layout in code, with no XML file: a vertical column of a title, the number and a
 * share button. The number is read from the activity's view model preferences once, when the view
 * is created.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import uz.gallenex.retail.ui.main.MainViewModel
import uz.anormobile.retail.R

/**
 * The "my number" shortcut's screen: the signed-in phone number, which others send transfers to,
 * with a button that shares it.
 */
class CameraScreen : Fragment() {

    /**
     * Scoped to the activity, so this screen reads the same preferences object as the rest of the
     * main screen.
     */
    internal val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = 16.dpToPx()
        // A missing number becomes an empty string, so the label and the shared text are empty
        // instead of null.
        val phone = viewModel.sharedPreferences.getString("AUTH_PHONE_NUMBER", "") ?: ""
        val title = TextView(context).apply { setText(R.string.my_number_title); textSize = 20f }
        val number = TextView(context).apply { text = phone; textSize = 24f }
        val share = Button(context).apply {
            setText(R.string.cheque_share)
            setOnClickListener {
                // The chooser offers any app that accepts plain text. The number was captured when
                // the view was built, so a later change to the preference is only picked up after
                // the view is recreated.
                startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, phone), null))
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(android.graphics.Color.WHITE)
            // Being clickable with a white background, the column takes the taps that would
            // otherwise reach views under this fragment.
            isClickable = true
            setPadding(padding, padding, padding, padding)
            addView(title)
            addView(number)
            addView(share)
        }
    }

    companion object {
        fun newInstance() = CameraScreen()
    }
}
