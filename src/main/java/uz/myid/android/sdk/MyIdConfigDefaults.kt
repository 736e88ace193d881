/*
 * Gathers the starting values of the capture configuration in one object, so every reader takes
 * the same defaults. Each value is a single named value, except the distance and the organization
 * details.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.capture.model.MyIdCameraResolution
import uz.myid.android.sdk.capture.model.MyIdCameraSelector
import uz.myid.android.sdk.capture.model.MyIdCameraShape
import uz.myid.android.sdk.capture.model.MyIdEntryType
import uz.myid.android.sdk.capture.model.MyIdEnvironment
import uz.myid.android.sdk.capture.model.MyIdImageFormat
import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.capture.model.MyIdOrganizationDetails
import uz.myid.android.sdk.capture.model.MyIdResidency
import uz.myid.android.sdk.capture.model.MyIdScreenOrientation

/** Defaults of MyIdConfig.Builder and of MyIdSettings before a config is applied. */
object MyIdConfigDefaults {
    /**
     * A plain float constant and the only const here. The others are object references, which
     * Kotlin cannot declare const.
     */
    const val DEFAULT_DISTANCE: Float = 0.65f
    val DEFAULT_RESIDENCY: MyIdResidency = MyIdResidency.UserDefined
    val DEFAULT_ENVIRONMENT: MyIdEnvironment = MyIdEnvironment.Production
    val DEFAULT_ENTRY_TYPE: MyIdEntryType = MyIdEntryType.Identification
    val DEFAULT_LOCALE: MyIdLocale = MyIdLocale.Uzbek
    val DEFAULT_CAMERA_SHAPE: MyIdCameraShape = MyIdCameraShape.Circle
    val DEFAULT_CAMERA_SELECTOR: MyIdCameraSelector = MyIdCameraSelector.Front
    val DEFAULT_CAMERA_RESOLUTION: MyIdCameraResolution = MyIdCameraResolution.Low
    val DEFAULT_IMAGE_FORMAT: MyIdImageFormat = MyIdImageFormat.PNG
    val DEFAULT_SCREEN_ORIENTATION: MyIdScreenOrientation = MyIdScreenOrientation.Portrait
    /**
     * One instance built with every constructor default. Each reader of this property gets that
     * same object.
     */
    val DEFAULT_ORGANIZATION_DETAILS: MyIdOrganizationDetails = MyIdOrganizationDetails()
}
