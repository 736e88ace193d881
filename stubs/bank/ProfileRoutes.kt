/* Stand-in routes of the bank's API for the profile and settings: notifications, news, the code word, the PIN and devices, signing out; joined to BankServer's routing. */
package bank

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap

/** A client's personal data, as the bank's client service keeps it. */
class Profile(val firstName: String, val family: String, val patronymic: String, val pinfl: String, val passport: String)

/** Each server's profiles, by phone. */
private val profiles = WeakHashMap<BankServer, MutableMap<String, Profile>>()

private fun BankServer.profiles(): MutableMap<String, Profile> = synchronized(profiles) { profiles.getOrPut(this) { HashMap() } }

/** Gives [phone]'s user a client's personal data (name, PINFL, passport "AA1234567"). */
fun BankServer.addProfile(phone: String, firstName: String, family: String, patronymic: String, pinfl: String, passport: String): Profile =
    Profile(firstName, family, patronymic, pinfl, passport).also { synchronized(profiles) { profiles()[phone] = it } }

/** Each server's first listing of a signed-in device, by phone and device. */
private val deviceSince = WeakHashMap<BankServer, MutableMap<String, String>>()

/** When the bank first listed [deviceId] among [user]'s signed-in devices (ISO local date and time, to the second). */
internal fun BankServer.signedInSince(user: BankServer.User, deviceId: String): String = synchronized(deviceSince) {
    deviceSince.getOrPut(this) { HashMap() }.getOrPut("${user.phone}/$deviceId") {
        LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }
}

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.profileRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean {
    when {
        // The signed-in user's account (MainApiService.makeMeClient): a client's data when the bank holds it
        post && path == "/api/mobile/make-me-client" -> withUser(exchange) { user -> account(exchange, user) }
        // Signing out (SignOutApi): the bank forgets the device; a device the user never confirmed is refused
        post && path == "/api/mobile/logout" -> withUser(exchange) { user ->
            val deviceId = read(exchange).string("deviceId")
            if (!user.devices.remove(deviceId)) send(exchange, 400, error(400, "The device is not signed in"))
            else send(exchange, 200, ok(null))
        }
        else -> return false
    }
    return true
}

private fun BankServer.account(exchange: HttpExchange, user: BankServer.User) {
    val profile = synchronized(profiles) { profiles()[user.phone] }
        ?: return send(exchange, 404, error(404, "The client is not found"))
    send(exchange, 200, JsonObject().apply {
        addProperty("id", user.phone.takeLast(9).toLong())
        addProperty("userId", user.phone.takeLast(9).toLong())
        addProperty("passportSeries", profile.passport)
        addProperty("pinfl", profile.pinfl)
        addProperty("address", "Tashkent")
        addProperty("isClient", true)
        addProperty("success", true)
        add("additionalInfo", JsonObject().apply {
            addProperty("name", "${profile.family} ${profile.firstName} ${profile.patronymic}")
            addProperty("passportSerial", profile.passport.take(2))
            addProperty("passportNumber", profile.passport.drop(2))
            addProperty("transId", "")
            addProperty("family", profile.family)
            addProperty("firstName", profile.firstName)
            addProperty("patronymic", profile.patronymic)
            addProperty("pinFl", profile.pinfl)
            addProperty("typeDocument", "0")
            addProperty("birthday", "1990-05-17T00:00:00.000")
            addProperty("passportDateExpiration", "2030-05-16")
            addProperty("passportType", "ID")
            addProperty("passportPlaceRegistration", "Tashkent")
            addProperty("passportDateRegistration", "2020-05-17")
            addProperty("postAddress", "Tashkent")
        })
    })
}
