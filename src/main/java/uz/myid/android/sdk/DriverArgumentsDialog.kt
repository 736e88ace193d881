package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import gallenex.legacy.insurances.expect.models.Arguments

/**
 * The owner driver's data (name, passport, birth date), shown when the owner's row is tapped in the
 * issuing form; its button hands the driver to [onEdit] for editing and closes the dialog.
 */
class DriverArgumentsDialog(
    val driver: Arguments.Driver,
    private val onEdit: (Arguments.Driver) -> Unit
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = driver.fullName() })
            addView(TextView(context).apply { text = driver.passportText })
            addView(TextView(context).apply { text = driver.birthDate.orEmpty() })
            addView(Button(context).apply {
                text = "Edit"
                setOnClickListener {
                    onEdit(driver)
                    dismiss()
                }
            })
        }
    }
}
