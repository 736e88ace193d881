/*
 * Keeps the identification SDK settings as process-wide mutable state that applyConfig replaces in
 * one step from a MyIdConfig. Helper methods turn the stored enums into a camera size, a CameraX
 * selector, a bitmap compress format and an activity orientation constant. Each helper reads
 * whatever applyConfig last stored, or the field defaults if it has not run. applyConfig also
 * clears the capture results held in SharedData, so a new configuration does not inherit output
 * from an earlier run.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.util.Size
import androidx.camera.core.CameraSelector
import uz.myid.android.sdk.capture.MyIdConfig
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

object MyIdConfig2 {
    /**
     * These string fields start empty, and applyConfig overwrites every one of them.
     */
    var clientId: String = ""
    var clientHash: String = ""
    var clientHashId: String = ""

    var passportData: String = ""
    var dateOfBirth: String = ""
    var sdkHash: String = ""
    var minAge: Int = 16
    var externalId: String = ""
    var threshold: Float = 0.55f
    var withSoundGuides: Boolean = true

    var distance: Float = MyIdConfigDefaults.DEFAULT_DISTANCE
    var residency: MyIdResidency = MyIdConfigDefaults.DEFAULT_RESIDENCY
    var environment: MyIdEnvironment = MyIdConfigDefaults.DEFAULT_ENVIRONMENT
    var entryType: MyIdEntryType = MyIdConfigDefaults.DEFAULT_ENTRY_TYPE
    var locale: MyIdLocale = MyIdConfigDefaults.DEFAULT_LOCALE
    var cameraShape: MyIdCameraShape = MyIdConfigDefaults.DEFAULT_CAMERA_SHAPE
    var selectedCamera: MyIdCameraSelector = MyIdConfigDefaults.DEFAULT_CAMERA_SELECTOR
    var cameraResolution: MyIdCameraResolution = MyIdConfigDefaults.DEFAULT_CAMERA_RESOLUTION
    var imageFormat: MyIdImageFormat = MyIdConfigDefaults.DEFAULT_IMAGE_FORMAT
    var screenOrientation: MyIdScreenOrientation = MyIdConfigDefaults.DEFAULT_SCREEN_ORIENTATION
    var organizationDetails: MyIdOrganizationDetails =
        MyIdConfigDefaults.DEFAULT_ORGANIZATION_DETAILS

    /**
     * Picks one of four preset sizes from the resolution level and the device's current
     * orientation.
     */
    @Suppress("KotlinConstantConditions")
    fun getCameraSize(context: Context): Size {
        return when (cameraResolution) {
            // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, and any other value, including
            // undefined, selects the landscape size.
            MyIdCameraResolution.Low -> if (context.resources.configuration.orientation == 1) CameraSizes.LOW_PORTRAIT else CameraSizes.LOW_LANDSCAPE
            MyIdCameraResolution.High -> if (context.resources.configuration.orientation == 1) CameraSizes.HIGH_PORTRAIT else CameraSizes.HIGH_LANDSCAPE
        }
    }

    /**
     * Maps the stored choice to CameraX's default front or back lens selector.
     */
    @Suppress("KotlinConstantConditions")
    fun getDefaultCamera(): CameraSelector {
        return when (selectedCamera) {
            MyIdCameraSelector.Front -> CameraSelector.DEFAULT_FRONT_CAMERA
            MyIdCameraSelector.Back -> CameraSelector.DEFAULT_BACK_CAMERA
        }
    }

    /**
     * Copies every field from the config. The config's cameraSelector is stored as selectedCamera.
     */
    fun applyConfig(config: MyIdConfig) {
        clientId = config.clientId
        clientHash = config.clientHash
        clientHashId = config.clientHashId

        passportData = config.passportData
        dateOfBirth = config.dateOfBirth
        sdkHash = config.sdkHash
        minAge = config.minAge
        externalId = config.externalId
        threshold = config.threshold
        distance = config.distance

        residency = config.residency
        environment = config.environment
        entryType = config.entryType
        locale = config.locale
        cameraShape = config.cameraShape
        selectedCamera = config.cameraSelector
        cameraResolution = config.cameraResolution
        imageFormat = config.imageFormat
        screenOrientation = config.screenOrientation
        organizationDetails = config.organizationDetails
        withSoundGuides = config.withSoundGuides


        // Clears earlier capture output (image, id and biometry) and the stored client id and
        // distance, so results are not carried into the new configuration.
        SharedData.image = null
        SharedData.id = null
        SharedData.biometry = null
        SharedData.clientId = ""
        SharedData.distance = 0L
        // Sets the detection clock to the moment of configuration rather than to zero.
        SharedData.lastDetectionTime = System.currentTimeMillis()
    }

    /**
     * Only PNG and JPEG are mapped, so no other compress format is ever returned.
     */
    fun getImageCompressFormat(): Bitmap.CompressFormat {
        return when (imageFormat) {
            MyIdImageFormat.PNG -> Bitmap.CompressFormat.PNG
            MyIdImageFormat.JPEG -> Bitmap.CompressFormat.JPEG
        }
    }

    /**
     * The sensor variants let the device rotate within the chosen orientation, and Full allows
     * every rotation the sensor reports.
     */
    fun getScreenOrientationValue(): Int {
        return when (screenOrientation) {
            MyIdScreenOrientation.Portrait -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            MyIdScreenOrientation.Landscape -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            MyIdScreenOrientation.Full -> ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }
}
