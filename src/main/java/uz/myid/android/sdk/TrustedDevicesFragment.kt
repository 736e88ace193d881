/*
 * Lists the user's active sessions as trusted devices. initViews binds the layout, turns loading
 * on, asks the shared MainViewModel for active sessions, and observes trustedDevicesData. Each
 * emission replaces the local devices copy, clears both flags and submits the list to the adapter.
 * The delete-all button opens a confirmation dialog localized in three languages.
 */
package uz.myid.android.sdk

import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.navigation.fragment.findNavController

import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.profile.model.DeviceDetails
import uz.anormobile.retail.R

internal class TrustedDevicesFragment :
    BaseMainFragment(R.layout.fragment_trusted_devices) {

    lateinit var binding: FragmentTrustedDevicesBinding
    lateinit var adapter: TrustedDevicesAdapter

    /**
     * Bound to the layout in initViews. It is set true when sessions are requested and false when
     * data arrives.
     */
    val isLoading = ObservableBoolean(false)

    /**
     * Local copy of the latest emitted list, replaced in full on each emission.
     */
    val devices: ArrayList<DeviceDetails> = arrayListOf()
    /**
     * Cleared together with isLoading on every emission.
     */
    val isRefreshing = ObservableBoolean(false)

    override fun initViews(view: View) {
        binding = FragmentTrustedDevicesBinding.bind(view)
        binding.isLoading = isLoading
        binding.isRefreshing = isRefreshing
        adapter = TrustedDevicesAdapter()
        binding.recyclerDevices.adapter = adapter

        // If trustedDevicesData already holds a value, observing it delivers that value at once
        // and clears this flag before the new sessions arrive.
        isLoading.set(true)
        val viewModel: MainViewModel = mainViewModel
        viewModel.getActiveSessions()

        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view does not stack duplicate observers.
        mainViewModel.trustedDevicesData.observe(viewLifecycleOwner) {
            devices.clear()
            it.let { it1 -> devices.addAll(it1) }

            isRefreshing.set(false)
            isLoading.set(false)
            // The adapter receives the emitted list itself, not the devices copy, so clearing
            // devices on the next emission does not change what the adapter holds.
            adapter.submitList(it)
        }

        binding.btnDeleteAll.setOnClickListener {
            alertDialogMessage(
                unit = {},
                message = localize(
                    "Avtorizatsiya qilingan barcha qurilmalar o‘chiriladi!",
                    "Будут удалены все авторизованные устройства!",
                    "All authorized devices will be deleted!"
                ),
                positiveText = localize("O‘chirish", "Удалить", "Delete"),
                negativeText = localize("Bekor qilish", "Отмена", "Cancel"),
                onPositiveButtonClick = {
                    isLoading.set(true)
                }
            )
        }
    }
}
