/*
 * Holds the options passed to MyIdClient as read-only values that outside code can only create
 * through the nested Builder. The Builder starts each field from a fixed value or a
 * MyIdConfigDefaults constant, and chained with-methods or direct property writes change them. The
 * threshold and distance setters replace out-of-range input with a default instead of failing.
 * Some with-methods translate an older enum or a java.util.Locale into the model type the config
 * stores, and build copies the Builder's current values into a new MyIdConfig.
 */
package uz.myid.android.sdk.capture

import androidx.annotation.Keep
import java.util.Locale
import kotlin.math.round
import uz.myid.android.sdk.MyIdConfigDefaults
import uz.myid.android.sdk.MyIdSettings
import uz.myid.android.sdk.SerializationConstructor
import uz.myid.android.sdk.capture.model.MyIdBuildMode
import uz.myid.android.sdk.capture.model.MyIdCameraResolution
import uz.myid.android.sdk.capture.model.MyIdCameraSelector
import uz.myid.android.sdk.capture.model.MyIdCameraShape
import uz.myid.android.sdk.capture.model.MyIdEntryType
import uz.myid.android.sdk.capture.model.MyIdEnvironment
import uz.myid.android.sdk.capture.model.MyIdImageFormat
import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.capture.model.MyIdOrganizationDetails
import uz.myid.android.sdk.capture.model.MyIdOrganizationDetailsBuilder
import uz.myid.android.sdk.capture.model.MyIdResidency
import uz.myid.android.sdk.capture.model.MyIdResidentType
import uz.myid.android.sdk.capture.model.MyIdResolution
import uz.myid.android.sdk.capture.model.MyIdScreenOrientation

/**
 * The constructor is private, so outside code gets an instance only from Builder.build, and every
 * property is a val set once there.
 */
@Keep
@Suppress("unused")
public open class MyIdConfig private constructor(
    public val clientId: String,
    public val clientHash: String,
    public val clientHashId: String,
    public val passportData: String,
    public val dateOfBirth: String,
    public val sdkHash: String,
    public val minAge: Int,
    public val externalId: String,
    public val threshold: Float,
    public val distance: Float,
    public val residency: MyIdResidency,
    public val environment: MyIdEnvironment,
    public val entryType: MyIdEntryType,
    public val locale: MyIdLocale,
    public val cameraShape: MyIdCameraShape,
    public val cameraSelector: MyIdCameraSelector,
    public val cameraResolution: MyIdCameraResolution,
    public val imageFormat: MyIdImageFormat,
    public val screenOrientation: MyIdScreenOrientation,
    public val organizationDetails: MyIdOrganizationDetails,
    public val withSoundGuides: Boolean,
) {

    /**
     * Only clientId is required up front; every other value has a default, so build can be called
     * right after construction.
     */
    @Keep
    public open class Builder(
        private val clientId: String,
    ) {
        public var clientHash: String = ""
        public var clientHashId: String = ""
        public var passportData: String = ""
        public var dateOfBirth: String = ""
        public var sdkHash: String = ""
        /**
         * minAge is stored as given by withMinAge or a direct write, with no range check, unlike
         * threshold and distance.
         */
        public var minAge: Int = 16
        public var externalId: String = ""
        /**
         * Every write, direct or through withThreshold, runs this setter, so the stored value is
         * either a rounded in-range value or 0.55, and no exception is thrown.
         */
        public var threshold: Float = 0.55f
            set(value) {
                // The range is closed on both ends and compared as Double, so NaN and anything
                // below 0.5 fall to the else branch.
                val range = 0.5..0.99
                // Values inside the range are rounded to two decimal places
                field = if (value.toDouble() in range) {
                    // The multiplier becomes 100 after two passes, so 0.555f becomes
                    // round(55.5...) = 56 and then 0.56.
                    var multiplier = 1.0
                    repeat(2) { multiplier *= 10 }
                    (round(value.toDouble() * multiplier) / multiplier).toFloat()
                } else {
                    // Out-of-range input is replaced rather than clamped, so 0.4f and 1.2f both
                    // end up as 0.55.
                    0.55f
                }
            }
        /**
         * Values in the closed range 0..1 are kept unchanged, with no rounding.
         */
        public var distance: Float = MyIdConfigDefaults.DEFAULT_DISTANCE
            set(value) {
                val range = 0f..1f
                // A value outside 0..1, or NaN, resets to the default instead of being clamped, so
                // 1.5f does not become 1.
                field = if (value in range) value else MyIdConfigDefaults.DEFAULT_DISTANCE
            }

        public var residency = MyIdConfigDefaults.DEFAULT_RESIDENCY

        public var environment = MyIdConfigDefaults.DEFAULT_ENVIRONMENT

        public var entryType = MyIdConfigDefaults.DEFAULT_ENTRY_TYPE

        public var locale = MyIdConfigDefaults.DEFAULT_LOCALE

        public var cameraShape = MyIdConfigDefaults.DEFAULT_CAMERA_SHAPE

        public var cameraSelector = MyIdConfigDefaults.DEFAULT_CAMERA_SELECTOR

        public var cameraResolution = MyIdConfigDefaults.DEFAULT_CAMERA_RESOLUTION

        public var imageFormat = MyIdConfigDefaults.DEFAULT_IMAGE_FORMAT

        public var screenOrientation = MyIdConfigDefaults.DEFAULT_SCREEN_ORIENTATION

        public var organizationDetails = MyIdConfigDefaults.DEFAULT_ORGANIZATION_DETAILS

        /**
         * Read from MyIdSettings when the Builder is created, so a later change to that setting
         * does not reach an existing Builder unless withSoundGuides is called.
         */
        public var withSoundGuides = MyIdSettings.withSoundGuides

        /**
         * Maps each MyIdResidentType constant onto the MyIdResidency of the same meaning; the
         * overload below takes a MyIdResidency directly, and both write the same property.
         */
        @SerializationConstructor
        public fun withResidency(residency: MyIdResidentType): Builder {
            this.residency = when (residency) {
                MyIdResidentType.USER_DEFINED -> MyIdResidency.UserDefined
                MyIdResidentType.RESIDENT -> MyIdResidency.Resident
                MyIdResidentType.NON_RESIDENT -> MyIdResidency.NonResident
            }
            return this
        }

        public fun withResidency(residency: MyIdResidency): Builder {
            this.residency = residency
            return this
        }

        @SerializationConstructor
        public fun withBuildMode(buildMode: MyIdBuildMode): Builder {
            // Translates the build mode into an environment, so whichever of withBuildMode or
            // withEnvironment runs last decides the value.
            this.environment = when (buildMode) {
                MyIdBuildMode.PRODUCTION -> MyIdEnvironment.Production
                MyIdBuildMode.DEBUG -> MyIdEnvironment.Debug
            }
            return this
        }

        public fun withEnvironment(environment: MyIdEnvironment): Builder {
            this.environment = environment
            return this
        }

        public fun withEntryType(type: MyIdEntryType): Builder {
            this.entryType = type
            return this
        }

        public fun withLocale(locale: MyIdLocale): Builder {
            this.locale = locale
            return this
        }

        public fun withClientHash(clientHash: String, clientHashId: String): Builder {
            this.clientHash = clientHash
            this.clientHashId = clientHashId
            return this
        }

        public fun withSdkHash(sdkHash: String): Builder {
            this.sdkHash = sdkHash
            return this
        }

        public fun withMinAge(minAge: Int): Builder {
            this.minAge = minAge
            return this
        }

        public fun withExternalId(externalId: String): Builder {
            this.externalId = externalId
            return this
        }

        /**
         * Sets both document fields at once, while withPassportData and withBirthDate change one
         * each; the strings are stored as given, with no format check.
         */
        public fun withDocumentData(passportData: String, dateOfBirth: String): Builder {
            this.passportData = passportData
            this.dateOfBirth = dateOfBirth
            return this
        }

        public fun withPassportData(passportData: String): Builder {
            this.passportData = passportData
            return this
        }

        public fun withBirthDate(dateOfBirth: String): Builder {
            this.dateOfBirth = dateOfBirth
            return this
        }

        public fun withDistance(distance: Float): Builder {
            this.distance = distance
            return this
        }

        public fun withThreshold(threshold: Float): Builder {
            // The input is rounded here and the result is then assigned through the threshold
            // setter, which checks the range and rounds again; for 0.555f both passes give 0.56f.
            val value = threshold.toDouble()
            // Rounded here first, then passed through the property setter again
            this.threshold = if (value in 0.5..0.99) {
                var multiplier = 1.0
                repeat(2) { multiplier *= 10 }
                (round(value * multiplier) / multiplier).toFloat()
            } else {
                0.55f
            }
            return this
        }

        public fun withSoundGuides(withSoundGuides: Boolean): Builder {
            this.withSoundGuides = withSoundGuides
            return this
        }

        public fun withImageFormat(format: MyIdImageFormat): Builder {
            this.imageFormat = format
            return this
        }

        public fun withCameraResolution(resolution: MyIdCameraResolution): Builder {
            this.cameraResolution = resolution
            return this
        }

        public fun withCameraShape(shape: MyIdCameraShape): Builder {
            this.cameraShape = shape
            return this
        }

        public fun withCameraSelector(selector: MyIdCameraSelector): Builder {
            this.cameraSelector = selector
            return this
        }

        public fun withResolution(resolution: MyIdResolution): Builder {
            // Maps the older resolution constants onto camera resolutions, 480 to Low and 720 to
            // High, overwriting any earlier withCameraResolution call.
            cameraResolution = when (resolution) {
                MyIdResolution.RESOLUTION_480 -> MyIdCameraResolution.Low
                MyIdResolution.RESOLUTION_720 -> MyIdCameraResolution.High
            }
            return this
        }

        public fun withScreenOrientation(orientation: MyIdScreenOrientation): Builder {
            this.screenOrientation = orientation
            return this
        }

        public fun withOrganizationDetails(details: MyIdOrganizationDetails): Builder {
            // Stores a new MyIdOrganizationDetails built from the argument's phoneNumber and logo
            // rather than the argument instance itself.
            this.organizationDetails = MyIdOrganizationDetails(
                phoneNumber = details.phoneNumber,
                logo = details.logo,
            )
            return this
        }

        public fun withLocale(locale: Locale): Builder {
            // Only the language code is checked: ru gives Russian, en gives English, and anything
            // else, such as uz or de, gives Uzbek.
            this.locale = locale.run {
                when (language) {
                    "ru" -> MyIdLocale.Russian
                    "en" -> MyIdLocale.English
                    else -> MyIdLocale.Uzbek
                }
            }
            return this
        }

        /**
         * Builds the details from a fresh MyIdOrganizationDetailsBuilder configured by block;
         * unlike the with-methods it returns Unit, so it cannot be chained.
         */
        public fun organizationDetails(block: (MyIdOrganizationDetailsBuilder) -> Unit) {
            organizationDetails = MyIdOrganizationDetailsBuilder().apply(block).build()
        }

        /**
         * Copies the current values with no further checks; the Builder stays usable, and each
         * call returns a separate MyIdConfig.
         */
        public fun build(): MyIdConfig {
            return MyIdConfig(
                clientId = clientId,
                clientHash = clientHash,
                clientHashId = clientHashId,
                passportData = passportData,
                dateOfBirth = dateOfBirth,
                sdkHash = sdkHash,
                minAge = minAge,
                externalId = externalId,
                threshold = threshold,
                residency = residency,
                environment = environment,
                entryType = entryType,
                locale = locale,
                distance = distance,
                cameraShape = cameraShape,
                cameraSelector = cameraSelector,
                cameraResolution = cameraResolution,
                imageFormat = imageFormat,
                screenOrientation = screenOrientation,
                organizationDetails = organizationDetails,
                withSoundGuides = withSoundGuides
            )
        }
    }
}
