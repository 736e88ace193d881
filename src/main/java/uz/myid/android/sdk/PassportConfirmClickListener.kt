/*
 * Click handler shared by the credit and plain photo-check fragments. Two secondary constructors
 * supply each fragment's own loading flag, view model and try-again event. When the flag is set,
 * it branches on the host LivenessActivity's action code: one code opens the next-step fragment,
 * and the others finish the activity with RESULT_OK and a hashcode, only the pinfl, or the full
 * passport data. When the flag is clear, it posts the try-again event as a fragment result under
 * the fragment's tag.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import uz.myid.android.sdk.AmountFormatter.openFragment
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoCreditFragment
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoFragment
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoViewModel

class PassportConfirmClickListener(
    private val fragment: Fragment,
    private val loadingFlag: ObservableBoolean,
    private val viewModel: CheckPhotoViewModel,
    private val tryAgainEvent: Parcelable,
    private val pinfl: String?,
    private val birthDate: String?,
    private val issueDate: String?,
    private val expireDate: String?,
    private val passport: String
) : View.OnClickListener {
    constructor(
        fragment: CheckPhotoCreditFragment, pinfl: String?, birthDate: String?, issueDate: String?, expireDate: String?, passport: String
    ) : this(fragment, fragment.loadingFlag, fragment.viewModel, CheckPhotoCreditFragment.TryAgainEvent, pinfl, birthDate, issueDate, expireDate, passport)

    /** The plain photo check's continue button does the same with its own loading flag and event. */
    constructor(
        fragment: CheckPhotoFragment, pinfl: String?, birthDate: String?, issueDate: String?, expireDate: String?, passport: String
    ) : this(fragment, fragment.loading, fragment.viewModel, CheckPhotoFragment.TryAgainEvent, pinfl, birthDate, issueDate, expireDate, passport)

    override fun onClick(v: View) {
        if (loadingFlag.get()) {
            // The host activity must be a LivenessActivity, and any other activity throws
            // ClassCastException at this cast.
            val actionType = (fragment.requireActivity() as LivenessActivity).action
            when (actionType) {
                10003 -> {
                    // Only this branch leaves the activity open; every other branch finishes it.
                    openFragment(fragment.requireActivity().supportFragmentManager, NextStepFragment(), true, true)
                }

                10001 -> {
                    // A null hashcode is sent as an empty string.
                    val resultIntent = Intent()
                    resultIntent.putExtra(
                        "hashcode", viewModel.hashcode.value ?: ""
                    )
                    fragment.requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                    fragment.requireActivity().finish()
                }

                101 -> {
                    // pinfl.toString() turns a null pinfl into the text "null" instead of leaving
                    // the extra out.
                    val resultIntent = Intent()
                    resultIntent.putExtra(
                        "pinfl", pinfl.toString()
                    )
                    fragment.requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                    fragment.requireActivity().finish()
                }

                else -> {
                    // Every extra goes through toString(), so each null field arrives as the
                    // string "null".
                    val resultIntent = Intent()
                    resultIntent.putExtra(
                        "pinfl", pinfl.toString()
                    )
                    resultIntent.putExtra(
                        "birth_date", birthDate.toString()
                    )
                    resultIntent.putExtra(
                        "issue_date", issueDate.toString()
                    )
                    resultIntent.putExtra(
                        "expire_date", expireDate.toString()
                    )
                    resultIntent.putExtra(
                        "passport", passport.toString()
                    )
                    // Passport data is saved only when a birth date exists and the action code is
                    // not 10002. A null issue date or pinfl is saved as an empty string.
                    if (birthDate != null && (fragment.requireActivity() as LivenessActivity).action != 10002)
                        (fragment.requireActivity() as LivenessActivity).savePassportData(
                            passport, issueDate ?: "", birthDate, pinfl ?: ""
                        )
                    // The result is set before finish() so that it is delivered to the caller.
                    fragment.requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                    fragment.requireActivity().finish()
                }
            }

        } else {
            // Without a tag no result is posted and the click has no effect. Otherwise the event
            // goes out under the check_photo_credit_fragment_result_key_event key.
            fragment.tag?.let {
                fragment.setFragmentResult(
                    it,
                    bundleOf("check_photo_credit_fragment_result_key_event" to tryAgainEvent)
                )
            }
        }
    }
}
