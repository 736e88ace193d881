/*
 * Shows a sheet with confirm and cancel buttons and sends the user's choice as a fragment result.
 * The request key is this class's simple name. The bundle holds a CameraSettingsInfoDialogResult
 * under that result type's simple name.
 */
package uz.gallenex.retail.ui.identification.screen.doc

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseBottomSheetFragment as DT
import uz.myid.android.sdk.FragmentCameraSettingsInfoDialogBinding as Dx1

internal class CameraSettingsInfoDialogFragment : DT(R.layout.fragment_camera_settings_info_dialog) {

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val binding = Dx1.bind(view)

		binding.btnConfirm.setOnClickListener {
			// Both buttons use the same request and bundle keys, so a listener tells them apart
			// only by the stored result object.
			setFragmentResult(
				CameraSettingsInfoDialogFragment::class.java.simpleName,
				bundleOf(CameraSettingsInfoDialogResult::class.java.simpleName to CameraSettingsInfoDialogResult.NavigateToSettings)
			)
		}

		binding.btnCancel.setOnClickListener {
			setFragmentResult(
				CameraSettingsInfoDialogFragment::class.java.simpleName,
				bundleOf(CameraSettingsInfoDialogResult::class.java.simpleName to CameraSettingsInfoDialogResult.Cancel)
			)
		}

	}

}
