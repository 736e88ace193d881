/*
 * Frameless, cancelable dialog that fills its views from deviceDetails (platform icon, name,
 * platform, shortened creation time, IP) and closes from its action button. The binding is
 * inflated in onCreateView before onViewCreated reads it, and the caller must assign deviceDetails
 * before the view is created.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import uz.gallenex.retail.ui.main.fragments.profile.model.DeviceDetails
import uz.anormobile.retail.R

class DeviceInfoDialog :

    DialogFragment() {
    lateinit var binding: DialogDeviceInfoBinding
    /**
     * Reading it unassigned throws UninitializedPropertyAccessException, which onViewCreated would
     * trigger.
     */
    lateinit var deviceDetails: DeviceDetails
    lateinit var listener: DeviceInfoListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogCustomTheme)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogDeviceInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(deviceDetails) {
            // Matching is exact and case-sensitive; any other platform value keeps the layout's
            // default image.
            when (platform) {
                "ANDROID" -> {
                    binding.platformIcon.setImageResource(R.drawable.android_icon)
                }

                "IPHONE" -> {
                    binding.platformIcon.setImageResource(R.drawable.apple_icon)
                }

                else -> {}
            }
            binding.deviceNameText.text = name
            binding.platformText.text = platform
            // Keeps characters 0–9 and 11–15, dropping index 10 and everything after 15;
            // createdDate needs at least 16 characters or substring throws.
            binding.dateText.text =
                createdDate.substring(0, 10) + ", " + createdDate.substring(11, 16)
            binding.ipText.text = ip
        }

        binding.actionButton.setOnClickListener {
            dismiss()
        }
    }

    fun interface DeviceInfoListener {
        fun onDeviceDetails(deviceDetails: DeviceDetails)
    }

    companion object {
        @JvmField
        val DEFAULT = 0
    }
}
