package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.AppsflyerSessionData
import uz.gallenex.core.network.model.session.LegacySessionData

/**
 * Holds one device's session and user data, serving both the legacy and AppsFlyer session
 * interfaces from the same fields.
 */
class DeviceSession(
    @JvmField val deviceId: String,
    @JvmField val deviceInfo: String
) : SessionStore, LegacySessionData, AppsflyerSessionData {

    @JvmField var hashToken: String? = null
    @JvmField var fcmToken: String? = null
    @JvmField var isClient: Boolean = false
    @JvmField var advertisingId: String? = null

    /**
     * Fixed for every instance; reset never touches it.
     */
    @JvmField val deviceType: String = "ANDROID"

    @JvmField var token: String = ""
    @JvmField var legacyExtraE: String = ""
    @JvmField var appsflyerUserId: String = ""
    @JvmField var userRole: String = ""
    @JvmField var clientId: String = ""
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
    @JvmField var language: String = "ru"
    @JvmField var ipAddress: String = ""
    @JvmField var appsflyerId: String = ""
    @JvmField var customerUserId: String = ""
    @JvmField var registrationDate: String = ""
    @JvmField var legacyPhoneNumber: String = ""
    /**
     * Nullable but starts empty, so an unset hash reads as "" rather than null.
     */
    @JvmField var hashForToken: String? = ""
    /**
     * Nullable, yet both the initial value and reset use false, never null.
     */
    @JvmField var residentOfUzbekistan: Boolean? = false

    /**
     * Clears user data back to defaults but keeps deviceId, deviceInfo, deviceType, advertisingId
     * and legacyExtraE. Language returns to "ru", not empty, and hashToken and fcmToken become ""
     * rather than null.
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

    override fun getAdvertisingId(): String? {
        return advertisingId
    }

    override fun getAppsflyerId(): String {
        return appsflyerId
    }

    // Falls back to the customer user id when no own id is stored; a blank fallback gives null.
    override fun getAppsflyerUserId(): String? {
        // An empty own id falls through to customerUserId, so a user with only a customer id still
        // gets one here.
        return appsflyerUserId.ifEmpty {
            customerUserId.takeUnless { v -> StringUtils2.isBlank(v) }
        }
    }

    override fun getClientId(): String {
        return clientId
    }

    override fun getCustomerUserId(): String {
        return customerUserId
    }

    override fun getDeviceId(): String? {
        // A blank device id is reported as null, unlike getLegacyDeviceId, which returns it
        // unchanged.
        return deviceId.takeUnless { StringUtils2.isBlank(it) }
    }

    // Only numbers starting with the 998 prefix are returned.
    override fun getLegacyAuthPhoneNumber(): String? {
        // The third argument is false, so the prefix test runs with ignoreCase off. A number
        // stored without the prefix, such as "901234567", comes back null.
        return if (PrefixChecks.startsWith(legacyPhoneNumber, "998", false)) {
            legacyPhoneNumber
        } else {
            null
        }
    }

    override fun getLegacyDeviceId(): String {
        return deviceId
    }

    override fun getLegacyDeviceInfo(): String {
        return deviceInfo
    }

    override fun getLegacyDeviceType(): String {
        return deviceType
    }

    override fun getLegacyFcmToken(): String? {
        return fcmToken
    }

    override fun getLegacyHashForToken(): String? {
        return hashForToken
    }

    override fun getLegacyIpAddress(): String {
        return ipAddress
    }

    override fun getLegacyIsClient(): Boolean {
        return isClient
    }

    override fun getLegacyIssuedBy(): String {
        return issuedBy
    }

    override fun getLegacyLanguage(): String {
        return language
    }

    override fun getLegacyPassportDateRegistration(): String {
        return passportRegistrationDate
    }

    override fun getLegacyPassportNumber(): String {
        return passportNumber
    }

    override fun getLegacyPassportSerial(): String {
        return passportSerial
    }

    override fun getLegacyPinfl(): String {
        return pinfl
    }

    /**
     * The transaction id is served from clientId; both names read the same field.
     */
    override fun getLegacyTransId(): String {
        return clientId
    }

    override fun getLegacyUserFamily(): String {
        return userFamily
    }

    override fun getLegacyUserFirstName(): String {
        return userFirstName
    }

    override fun getLegacyUserPatronymic(): String {
        return userPatronymic
    }

    override fun getLegacyUserRole(): String {
        return userRole
    }

    override fun getRegistrationDate(): String {
        return registrationDate
    }

    /**
     * Declared nullable, but token is never null, so this returns "" when unset.
     */
    override fun getToken(): String? {
        return token
    }

    override fun isResidentOfUzbekistan(): Boolean? {
        return residentOfUzbekistan
    }
}
