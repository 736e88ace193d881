/*
 * Device registration body with five string fields, compared, hashed and printed by value. Its
 * serializer encodes the fields as elements 0 to 4. Deserializing reads elements in any order,
 * sets one bit per field and passes the mask to the validating constructor, which throws unless
 * all five bits are present. The four-argument constructor leaves appVersion empty, yet the field
 * is still written and still required when read back, so payloads built that way decode
 * successfully.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** Request body for registering a device. */
@Serializable
class RegisterDeviceBody {
    val name: String
    val token: String
    val fcmToken: String
    val platform: String
    val appVersion: String

    @PluginGenerated
    constructor(
        seen: Int,
        name: String?,
        token: String?,
        fcmToken: String?,
        platform: String?,
        appVersion: String?,
    ) {
        // 0x1f is 31, one bit per field from name (1) to appVersion (16). For instance, seen = 15
        // lacks only appVersion and fails here.
        if (31 != (seen and 0x1f)) {
            // Always throws: a required field is missing.
            SerialErrors.throwMissingFields(seen, 31, RegisterDeviceBodySerializer.descriptor)
            throw NullPointerException()
        }
        this.name = name!!
        this.token = token!!
        this.fcmToken = fcmToken!!
        this.platform = platform!!
        this.appVersion = appVersion!!
    }

    /**
     * Sets appVersion to an empty string so the non-null field still has a value; equals and
     * hashCode treat it like any other string.
     */
    constructor(name: String, token: String, fcmToken: String, platform: String) {
        this.name = name
        this.token = token
        this.fcmToken = fcmToken
        this.platform = platform
        this.appVersion = ""
    }

    /**
     * Two bodies are equal only when all five strings match. The first differing field, checked in
     * declaration order, ends the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RegisterDeviceBody) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (token != other.token) {
            return false
        }
        if (fcmToken != other.fcmToken) {
            return false
        }
        if (platform != other.platform) {
            return false
        }
        if (appVersion != other.appVersion) {
            return false
        }
        return true
    }

    /**
     * Folds the field hashes with multiplier 31 in declaration order, wrapping on Int overflow.
     * With hashes 1, 2, 3, 4 and 5 the steps give 31, 1023, 31806, 986110 and finally 986115.
     */
    override fun hashCode(): Int {
        var result = name.hashCode() * 31
        result = (token.hashCode() + result) * 31
        result = (fcmToken.hashCode() + result) * 31
        result = (platform.hashCode() + result) * 31
        return appVersion.hashCode() + result
    }

    /**
     * Prints every field, token and fcmToken included, in declaration order.
     */
    override fun toString(): String {
        return "RegisterDeviceBody(name=" + name + ", token=" + token + ", fcmToken=" + fcmToken +
            ", platform=" + platform + ", appVersion=" + appVersion + ")"
    }

    companion object {
        fun serializer(): KSerializer<RegisterDeviceBody> {
            return RegisterDeviceBodySerializer
        }
    }

    @PluginGenerated
    object RegisterDeviceBodySerializer : TypedSerializer<RegisterDeviceBody> {
        override val descriptor: DataDescriptor
        override fun serialize(encoder: Sf1, value: Any) {
            val body = (value as RegisterDeviceBody)
            val beginEncodedRegisterDeviceBody = encoder.b(this.descriptor)
            beginEncodedRegisterDeviceBody.writeString(descriptor, 0, body.name)
            beginEncodedRegisterDeviceBody.writeString(descriptor, 1, body.token)
            beginEncodedRegisterDeviceBody.writeString(descriptor, 2, body.fcmToken)
            beginEncodedRegisterDeviceBody.writeString(descriptor, 3, body.platform)
            beginEncodedRegisterDeviceBody.writeString(descriptor, 4, body.appVersion)
            beginEncodedRegisterDeviceBody.end(descriptor)
        }
        override fun deserialize(decoder: Decoder2): RegisterDeviceBody {
            // Stays 1 until the decoder signals the end of the structure with index -1.
            var helperFlag = 1
            var cumulativeSetterFlagHelperBitmask = 0
            var nameHelperVal: String? = null
            var tokenHelperVal: String? = null
            var fcmTokenHelperVal: String? = null
            var platformHelperVal: String? = null
            var appVersionHelperVal: String? = null
            val compositeDecoder = decoder.begin(descriptor)

            // Repeated indices overwrite the earlier value. The bit stays set, so duplicates never
            // fail validation.
            while (helperFlag != 0) {
                when (val elementIndex = compositeDecoder.nextIndex(descriptor)) {
                    0 -> {
                        nameHelperVal = compositeDecoder.readString(descriptor, 0)
                        cumulativeSetterFlagHelperBitmask = cumulativeSetterFlagHelperBitmask or 1
                    }
                    1 -> {
                        tokenHelperVal = compositeDecoder.readString(descriptor, 1)
                        cumulativeSetterFlagHelperBitmask = cumulativeSetterFlagHelperBitmask or 2
                    }
                    2 -> {
                        fcmTokenHelperVal = compositeDecoder.readString(descriptor, 2)
                        cumulativeSetterFlagHelperBitmask = cumulativeSetterFlagHelperBitmask or 4
                    }
                    3 -> {
                        platformHelperVal = compositeDecoder.readString(descriptor, 3)
                        cumulativeSetterFlagHelperBitmask = cumulativeSetterFlagHelperBitmask or 8
                    }
                    4 -> {
                        appVersionHelperVal = compositeDecoder.readString(descriptor, 4)
                        cumulativeSetterFlagHelperBitmask = cumulativeSetterFlagHelperBitmask or 16
                    }
                    -1 -> {
                        helperFlag = 0
                    }
                    else -> throw UnknownFieldIndexException(elementIndex)
                }
            }
            compositeDecoder.end(descriptor)
            // An element absent from the input leaves its bit clear and its local null, and that
            // constructor turns this into a missing-field error.
            return RegisterDeviceBody(
                cumulativeSetterFlagHelperBitmask,
                nameHelperVal,
                tokenHelperVal,
                fcmTokenHelperVal,
                platformHelperVal,
                appVersionHelperVal,
            )
        }
        override fun typeParametersSerializers(): Array<KSerializer<*>> = SdkUtils4.emptyArray
        init {
            // The serial name and element count 5 identify this class. The order of the
            // registrations below assigns the indices 0 to 4 that serialize and deserialize use,
            // so reordering them would swap fields on the wire.
            val serialDataDescriptor = rK3(
                "uz.gallenex.feature.auth.login.dataSource.request.RegisterDeviceBody",
                this,
                5
            )
            serialDataDescriptor.l("name", false)
            serialDataDescriptor.l("token", false)
            serialDataDescriptor.l("fcmToken", false)
            serialDataDescriptor.l("platform", false)
            serialDataDescriptor.l("appVersion", false)
            descriptor = serialDataDescriptor
        }
        /**
         * One string serializer per element, in the same index order as the descriptor.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf<KSerializer<*>>(
                StringAsStringSerializer,
                StringAsStringSerializer,
                StringAsStringSerializer,
                StringAsStringSerializer,
                StringAsStringSerializer
            )
    }
}
