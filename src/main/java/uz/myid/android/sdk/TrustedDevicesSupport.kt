package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.profile.model.ActiveSessionsResponse
import uz.gallenex.retail.ui.main.fragments.profile.model.DeviceDetails

/** The devices signed in to the account, one row each: name, platform and app version, address and date; a tap shows its information. */
class TrustedDevicesAdapter : ListAdapter<DeviceDetails, TrustedDevicesAdapter.DeviceViewHolder>(DeviceDiff) {

    class DeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById<TextView>(R.id.textDeviceName)!!
        private val info: TextView = view.findViewById<TextView>(R.id.textDeviceInfo)!!

        fun bind(device: DeviceDetails) {
            // A tapped device shows its information (DeviceInfoDialog)
            itemView.setOnClickListener {
                val activity = itemView.context.findActivity() ?: return@setOnClickListener
                DeviceInfoDialog().apply {
                    deviceDetails = device
                    listener = DeviceInfoDialog.DeviceInfoListener { }
                }.show(activity.supportFragmentManager, DeviceInfoDialog::class.java.simpleName)
            }
            name.text = device.name
            info.text = listOfNotNull(
                "${device.platform} ${device.AppVersion}",
                device.ip,
                device.createdDate
            ).joinToString(" · ")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder =
        DeviceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trusted_device, parent, false))

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) = holder.bind(getItem(position))

    private object DeviceDiff : DiffUtil.ItemCallback<DeviceDetails>() {
        override fun areItemsTheSame(oldItem: DeviceDetails, newItem: DeviceDetails) = oldItem.token == newItem.token
        override fun areContentsTheSame(oldItem: DeviceDetails, newItem: DeviceDetails) = oldItem == newItem
    }
}

/** The activity a view's context stands for. */
private fun android.content.Context.findActivity(): androidx.fragment.app.FragmentActivity? = when (this) {
    is androidx.fragment.app.FragmentActivity -> this
    is android.content.ContextWrapper -> baseContext.findActivity()
    else -> null
}

/** The signed-in devices of the last sessions answer (activeSessions). */
val MainViewModel.trustedDevicesData: LiveData<List<DeviceDetails>>
    get() = activeSessions.map { it.details }

/** Asks the bank for the signed-in devices; the answer goes to activeSessions, a failure to the error message. */
fun MainViewModel.getActiveSessions() {
    viewModelScope.launch {
        val result = apiRepository.getActiveSessions()
        val sessions = (result as? ApiSuccess2<*>)?.data as ActiveSessionsResponse?
        if (sessions != null) activeSessions.postValue(sessions) else handleRequestError(result)
    }
}
