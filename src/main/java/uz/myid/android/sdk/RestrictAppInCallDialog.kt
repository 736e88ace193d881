/*
 * Non-cancelable dialog about an active call, closed by its confirm button or, on each resume,
 * once no call is detected.
 */
package uz.myid.android.sdk

import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import uz.anormobile.retail.R

class RestrictAppInCallDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView, so it is usable from onViewCreated onward.
     */
    lateinit var binding: DialogRestrictAppInCallModeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomTheme)
        // With isCancelable false, back presses and outside taps leave the dialog open.
        isCancelable = false

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRestrictAppInCallModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvBtnConfirm.setOnClickListener {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so a call that ended while the app was in the background
        // closes the dialog on return.
        dismissIfInCall()
    }

    // Closes the dialog once no call is going on any more
    fun dismissIfInCall() {
        val audioManager = ContextCompat.getSystemService(requireActivity(), AudioManager::class.java)
        // The dialog stays open if the audio mode is either call mode or isInCall is true; with a
        // null audioManager only isInCall decides.
        if (audioManager?.mode == AudioManager.MODE_IN_CALL || audioManager?.mode == AudioManager.MODE_IN_COMMUNICATION
            || requireContext().isInCall()
        ) return
        dismiss()
    }
}
