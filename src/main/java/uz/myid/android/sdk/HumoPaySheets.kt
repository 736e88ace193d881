package uz.myid.android.sdk

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import uz.anormobile.retail.R

/** A failure sheet: [message] as its title, [description] under it, a closing button when [withButton]. */
fun BottomSheetFactory.newErrorDialog(
    message: String,
    @Suppress("UNUSED_PARAMETER") title: String?,
    description: String?,
    withButton: Boolean,
): ResultBottomSheet = create(message, R.drawable.ic_no, description.orEmpty(), withButton, R.string.common_continue)

/** The outcome of an action: a success or a failure sheet with [message] and a closing button. */
fun BottomSheetFactory.newResultDialog(success: Boolean, message: String): ResultBottomSheet =
    create(message, if (success) R.drawable.ic_yes else R.drawable.ic_no, "", true, R.string.common_continue)

/** Shows the sheet in [fragmentManager] under its class name. */
fun DialogFragment.showIn(fragmentManager: FragmentManager) = show(fragmentManager, javaClass.simpleName)
