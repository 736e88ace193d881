/*
 * Keeps one device's session in mutable fields and serves it through the session, legacy and
 * attribution interfaces it implements, mostly by returning a field unchanged. The change methods
 * are the setters those interfaces expose. reset() puts most fields back to their defaults, while
 * the constructor values and deviceType stay. A few getters do more than copy: the phone number
 * passes only with a 998 prefix, the attribution user id falls back to the customer user id, and
 * getDeviceId turns a blank id into null.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.AppsflyerSessionData
import uz.gallenex.core.network.model.session.LegacySessionData

class DeviceSession(
    @JvmField val deviceId: String,
    @JvmField val deviceInfo: String
) : SessionStore, LegacySessionData, AppsflyerSessionData {

    /**
     * Starts as null, but reset() sets it to an empty string, so either value can mean no hash
     * token.
     */
    @JvmField var hashToken: String? = null
    @JvmField var fcmToken: String? = null
    @JvmField var isClient: Boolean = false
    override var advertisingId: String? = null

    @JvmField val deviceType: String = "ANDROID"

    /**
     * Returned by accessToken() as is; it is empty until changeLegacyAuthToken is called and again
     * after reset().
     */
    override var token: String = ""
    @JvmField var legacyExtraE: String = ""
    @JvmField var appsflyerUserId: String = ""
    @JvmField var userRole: String = ""
    /**
     * Also returned as legacyTransId, so the two always match.
     */
    override var clientId: String = ""
    @JvmField var userFirstName: String = ""
    @JvmField var userFamily: String = ""
    @JvmField var userPatronymic: String = ""
    @JvmField var pinfl: String = ""
    @JvmField var contactExtra: String = ""
    @JvmField var passportNumber: String = ""
    @JvmField var passportSerial: String = ""
    @JvmField var issuedBy: String = ""
    @JvmField var documentExtra: String = ""
    @JvmField var passportRegistrationDate: String = ""
    /**
     * Defaults to ru, and reset() restores ru rather than clearing it.
     */
    @JvmField var language: String = "ru"
    @JvmField var ipAddress: String = ""
    override var appsflyerId: String = ""
    override var customerUserId: String = ""
    override var registrationDate: String = ""
    @JvmField var legacyPhoneNumber: String = ""
    /**
     * Declared nullable, but it starts and resets as an empty string; refreshToken() maps a null
     * to empty as well.
     */
    @JvmField var hashForToken: String? = ""
    /**
     * Nullable, though the default and reset() both give false; isResidentOfUzbekistan passes a
     * null on unchanged.
     */
    @JvmField var residentOfUzbekistan: Boolean? = false

    /** The external id that the identification check gives; sessionId reads the same field. */
    @JvmField var externalId: String? = null
    val sessionId: String? get() = externalId
    /**
     * Reads passportSerial and has no storage of its own.
     */
    val passportSeries: String get() = passportSerial
    /** The passport's date of issue, as the installment's liveness check names it. */
    val passportIssueDate: String get() = passportRegistrationDate

    /**
     * Clears fields in place rather than making a new object; advertisingId, deviceId, deviceInfo
     * and deviceType are not touched.
     */
    override fun reset() {
        token = ""
        appsflyerUserId = ""
        userRole = ""
        clientId = ""
        userFirstName = ""
        userFamily = ""
        userPatronymic = ""
        pinfl = ""
        contactExtra = ""
        passportNumber = ""
        passportSerial = ""
        issuedBy = ""
        documentExtra = ""
        passportRegistrationDate = ""
        language = "ru"
        ipAddress = ""
        appsflyerId = ""
        customerUserId = ""
        registrationDate = ""
        legacyPhoneNumber = ""
        hashForToken = ""
        residentOfUzbekistan = false
        hashToken = ""
        fcmToken = ""
        isClient = false
        // Set to null rather than empty, so sessionId also reads null after a reset.
        externalId = null
    }

    override fun changeHashToken(hashToken: String?) {
        this.hashToken = hashToken
    }

    override fun changeIsClient(isClient: Boolean) {
        this.isClient = isClient
    }

    override fun changeLegacyAuthToken(token: String) {
        this.token = token
    }

    /**
     * The value stored here is also the fallback getAppsflyerUserId uses when appsflyerUserId is
     * empty.
     */
    override fun changeLegacyCustomerUserId(customerUserId: String) {
        this.customerUserId = customerUserId
    }

    override fun changeLegacyPhoneNumber(phoneNumber: String) {
        this.legacyPhoneNumber = phoneNumber
    }

    override fun changeLegacyRegistrationDate(registrationDate: String) {
        this.registrationDate = registrationDate
    }

    override fun changeLegacyUserRole(legacyUserRole: String) {
        this.userRole = legacyUserRole
    }

    // Falls back to the customer user id when no own id is stored; a blank fallback gives null.
    fun getAppsflyerUserId(): String? {
        // ifEmpty tests only for length zero, so a non-empty appsflyerUserId is returned even if
        // it is all spaces.
        return appsflyerUserId.ifEmpty {
            customerUserId.takeUnless { v -> StringUtils2.isBlank(v) }
        }
    }

    /**
     * Gives null when StringUtils2.isBlank holds for deviceId; legacyDeviceId returns the raw
     * value without this check.
     */
    fun getDeviceId(): String? {
        return deviceId.takeUnless { StringUtils2.isBlank(it) }
    }

    // Only numbers starting with the 998 prefix are returned.
    override val legacyAuthPhoneNumber: String? get() {
        // legacyPhoneNumber itself keeps whatever was stored; only this getter filters it.
        return if (PrefixChecks.startsWith(legacyPhoneNumber, "998", false)) {
            legacyPhoneNumber
        } else {
            null
        }
    }

    override val legacyDeviceId: String get() {
        return deviceId
    }

    override val legacyDeviceInfo: String get() {
        return deviceInfo
    }

    override val legacyDeviceType: String get() {
        return deviceType
    }

    override val legacyFcmToken: String? get() {
        return fcmToken
    }

    override val legacyHashForToken: String? get() {
        return hashForToken
    }

    override val legacyIpAddress: String get() {
        return ipAddress
    }

    override val legacyIsClient: Boolean get() {
        return isClient
    }

    override val legacyIssuedBy: String get() {
        return issuedBy
    }

    override val legacyLanguage: String get() {
        return language
    }

    override val legacyPassportDateRegistration: String get() {
        return passportRegistrationDate
    }

    override val legacyPassportNumber: String get() {
        return passportNumber
    }

    override val legacyPassportSerial: String get() {
        return passportSerial
    }

    override val legacyPinfl: String get() {
        return pinfl
    }

    /**
     * The transaction id is served from clientId; no separate field holds it.
     */
    override val legacyTransId: String get() {
        return clientId
    }

    override val legacyUserFamily: String get() {
        return userFamily
    }

    override val legacyUserFirstName: String get() {
        return userFirstName
    }

    override val legacyUserPatronymic: String get() {
        return userPatronymic
    }

    override val legacyUserRole: String get() {
        return userRole
    }

    override val isResidentOfUzbekistan: Boolean? get() {
        return residentOfUzbekistan
    }

    override fun accessToken(): String = token

    /** The hash given with the token, which signs the user in again when the token has run out. */
    override fun refreshToken(): String = hashForToken.orEmpty()
}
