/*
 * Parcelable set of the two outcomes the camera settings sheet can put in its result bundle.
 */
package uz.gallenex.retail.ui.identification.screen.doc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface CameraSettingsInfoDialogResult: Parcelable {

	@Parcelize
	data object NavigateToSettings: CameraSettingsInfoDialogResult

	@Parcelize
	data object Cancel: CameraSettingsInfoDialogResult

}
