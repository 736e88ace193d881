/*
 * Shows an agreement dialog whose content depends on an unread notification count in its
 * arguments, and reports confirmation to a parent fragment that implements Listener.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import uz.anormobile.retail.R

class AgreementDialogFragment : DialogFragment(R.layout.dialog_agreement) {
    
    /**
     * AgreementBindingFactory throws if a required child view is missing from the layout.
     */
    private val binding: DialogAgreementBinding by viewBinding(AgreementBindingFactory(1))
    
    private var listener: Listener? = null

    /** The parent that confirms the agreement, as the agreement's click handler reads it. */
    val confirmListener: Listener? get() = listener
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomTheme)
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent implementing Listener is kept; otherwise confirming in the unread case
        // does nothing.
        listener = (parentFragment as? Listener)
    }
    
    override fun onDetach() {
        listener = null
        super.onDetach()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null only when there are no arguments; a bundle lacking the key yields 0 and selects the
        // no-new-notification content.
        val unreadNotificationCount = arguments?.getInt(ARG_UN_READ_NOTIFICATION_COUNT, 0)
        if (unreadNotificationCount == null || unreadNotificationCount != 0) {
            binding.textViewTitle.setText(R.string.mark_as_read)
        } else {
            binding.rvBtnCancel.visibility = View.GONE
            binding.textContinue.setText(R.string.ok)
            binding.imageView.setImageResource(R.drawable.ic_tick_circle)
            binding.textViewTitle.setText(R.string.no_new_notification)
        }
        binding.rvBtnCancel.setOnClickListener { dismiss() }
        binding.rvBtnConfirm.setOnClickListener {
            // Uses the count captured above, so clicks follow the same branch as the text: null or
            // nonzero calls onConfirm without dismissing, and zero only dismisses.
            if (unreadNotificationCount == null || unreadNotificationCount != 0) {
                listener?.onConfirm()
            } else {
                dismiss()
            }
        }
    }
    
    companion object {
        private const val ARG_UN_READ_NOTIFICATION_COUNT = "ARG_UN_READ_NOTIFICATION_COUNT"
    }
    
    fun interface Listener {
        fun onConfirm()
    }
    
}
