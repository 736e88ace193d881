/*
 * Binds a license dialog fragment's inflated view to a FragmentDialogLicenseBinding by looking up
 * each required child by id in a fixed order. The variable i holds the id of the lookup in
 * progress. When a lookup returns null, the nested checks fall through and the thrown exception
 * names that first missing view. The binding is built only after every lookup, including the
 * title, has succeeded.
 */
package uz.myid.android.sdk

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import uz.anormobile.retail.R

internal class LayoutBinder() : Function1<Fragment, FragmentDialogLicenseBinding> {
    /**
     * Returns a binding whose view fields are all non-null, or throws; a partial binding is never
     * returned.
     */
    override fun invoke(fragment: Fragment): FragmentDialogLicenseBinding {
        // requireView throws IllegalStateException if the fragment has no view yet, so this must
        // run after the view is created.
        val view = fragment.requireView()
        // Set before each lookup; the value left here is what the final exception reports.
        var i = R.id.birth_date
        // The cast to a nullable type lets a missing view pass as null, but a view with this id of
        // another class throws ClassCastException.
        val birthDate = ViewLookup.findChild(R.id.birth_date, view) as AppCompatTextView?
        if (birthDate != null) {
            i = R.id.close_button
            // Each later lookup runs only when every earlier one found its view, so lookups stop
            // at the first missing id.
            val closeButton = ViewLookup.findChild(R.id.close_button, view) as AppCompatImageView?
            if (closeButton != null) {
                i = R.id.first_name
                val firstName = ViewLookup.findChild(R.id.first_name, view) as AppCompatEditText?
                if (firstName != null) {
                    i = R.id.last_name
                    val lastName = ViewLookup.findChild(R.id.last_name, view) as AppCompatEditText?
                    if (lastName != null) {
                        i = R.id.lic_date_text
                        val licDateText = ViewLookup.findChild(R.id.lic_date_text, view) as AppCompatTextView?
                        if (licDateText != null) {
                            i = R.id.lic_number
                            val licNumber = ViewLookup.findChild(R.id.lic_number, view) as AppCompatEditText?
                            if (licNumber != null) {
                                i = R.id.lic_serial
                                val licSerial = ViewLookup.findChild(R.id.lic_serial, view) as AppCompatEditText?
                                if (licSerial != null) {
                                    i = R.id.middle_name
                                    val middleName =
                                        ViewLookup.findChild(R.id.middle_name, view) as AppCompatEditText?
                                    if (middleName != null) {
                                        i = R.id.passport_number
                                        val passportNumber =
                                            ViewLookup.findChild(R.id.passport_number, view) as AppCompatEditText?
                                        if (passportNumber != null) {
                                            i = R.id.passport_serial
                                            val passportSerial =
                                                ViewLookup.findChild(R.id.passport_serial, view) as AppCompatEditText?
                                            if (passportSerial != null) {
                                                i = R.id.pinfl_text
                                                val pinflText =
                                                    ViewLookup.findChild(R.id.pinfl_text, view) as AppCompatEditText?
                                                if (pinflText != null) {
                                                    i = R.id.submit
                                                    val submit =
                                                        ViewLookup.findChild(R.id.submit, view) as MaterialButton?
                                                    if (submit != null) {
                                                        i = R.id.title
                                                        // The title is the last required view; a null here
                                                        // ends the chain with i set to R.id.title.
                                                        if (ViewLookup.findChild(R.id.title, view) as AppCompatTextView? != null) {
                                                            // The root is cast to LinearLayoutCompat, so a
                                                            // layout with a different root type fails here with
                                                            // ClassCastException.
                                                            return FragmentDialogLicenseBinding(
                                                                view as LinearLayoutCompat,
                                                                birthDate,
                                                                closeButton,
                                                                firstName,
                                                                lastName,
                                                                licDateText,
                                                                licNumber,
                                                                licSerial,
                                                                middleName,
                                                                passportNumber,
                                                                passportSerial,
                                                                pinflText,
                                                                submit
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if first_name is absent, i is
        // R.id.first_name and getResourceName supplies its full package:id/first_name name for the
        // message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
    }
}
