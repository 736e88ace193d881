/* Stand-in routes of the bank's API for identification and insurance: the remote identification, the face check, the OSAGO vehicle check, drivers and the policy; joined to BankServer's routing. */
package bank

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.Base64
import java.util.UUID
import java.util.WeakHashMap

/** A passed face check: the person's [pinfl] and [document], handed back by [hash] with the remote identification's request. */
class FaceCheck(val hash: String, val phone: String, val document: String, val birthDate: String, val pinfl: String)

/** A remote identification request, [reviewed] once the bank's staff have looked at it. */
class RemoteRequest(val phone: String, val pinfl: String) {
    var reviewed = false
}

/** An OSAGO policy issued to [phone] (the insurance service's list item: Arguments.Transaction's names). */
class OsagoPolicy(val id: Long, val login: String, val policySeries: String, val policyNumber: String, val orgName: String, val status: String, val tranId: Long)

private class IdentificationState {
    val faceChecks = HashMap<String, FaceCheck>()
    val requests = HashMap<String, RemoteRequest>()
    val policies = mutableListOf<OsagoPolicy>()
    val vehicles = mutableListOf<Vehicle>()
    /** Policies started by a vehicle check, by their insurance id: the client and the vehicle. */
    val started = HashMap<Long, Pair<String, Vehicle>>()
}

/** A vehicle in the registry, found by its technical passport's series and number and its plate. */
class Vehicle(val techPassportSeries: String, val techPassportNumber: String, val govNumber: String, val model: String, val owner: String, val ownerPinfl: String)

/** Puts a vehicle into the registry that the OSAGO vehicle check reads (seed data). */
fun BankServer.addVehicle(vehicle: Vehicle) = synchronized(identificationState) { identification().vehicles += vehicle }

/** Records a policy issued and paid earlier for [phone]'s vehicle (seed data). */
fun BankServer.addPolicy(phone: String, series: String, number: String, insurer: String): OsagoPolicy = synchronized(identificationState) {
    val policies = identification().policies
    OsagoPolicy(policies.size + 1L, phone, series, number, insurer, "PAID", 700_000L + policies.size).also { policies += it }
}

/** Each server's face checks and remote requests (weakly held, so a stopped server's go with it). */
private val identificationState = WeakHashMap<BankServer, IdentificationState>()

private fun BankServer.identification(): IdentificationState =
    synchronized(identificationState) { identificationState.getOrPut(this) { IdentificationState() } }

/**
 * The status of [phone]'s remote identification request (IdentificationStatus's names): WAITING
 * until the bank has reviewed it, SUCCESSFULLY_FINISHED after; the review is done by the time the
 * status is asked again. Null when the user made no request.
 */
internal fun BankServer.remoteRequestStatus(phone: String): String? = synchronized(identificationState) {
    val request = identification().requests[phone] ?: return null
    if (request.reviewed) "SUCCESSFULLY_FINISHED" else "WAITING".also { request.reviewed = true }
}

/** The state registry's personal number of a document holder: 3, the birth date (ddMMyy), six digits of the document and the check digit (weights 7, 3, 1, modulo 10). */
private fun pinflOf(document: String, birthDate: String): String {
    val (year, month, day) = birthDate.split('.', '-').let { if (it[0].length == 4) it else it.reversed() }
    val body = "3" + day + month + year.takeLast(2) + document.filter { it.isDigit() }.takeLast(6).padStart(6, '0')
    val check = body.mapIndexed { i, c -> (c - '0') * intArrayOf(7, 3, 1)[i % 3] }.sum() % 10
    return body + check
}

/** A picture that decodes as one: a JPEG or PNG. */
private fun isPicture(base64: String): Boolean {
    val bytes = runCatching { Base64.getMimeDecoder().decode(base64) }.getOrNull() ?: return false
    return bytes.size > 4 && ((bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte()) || (bytes[0] == 0x89.toByte() && bytes[1] == 'P'.code.toByte()))
}

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.identificationRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean {
    when {
        // The face check (AuthApi/ClientAuthApi.checkPhoto, no envelope): the photo is compared with the
        // registry's for the document and birth date; a pass answers the check's hash and the person's PINFL.
        path == "/services/egov-bankinfo-ms/api/egov/v2/check-photo" && post -> {
            val header = exchange.requestHeaders.getFirst("Authorization").orEmpty()
            val body = read(exchange)
            val phone = verify(header.removePrefix("Bearer ").trim()) ?: body.string("phone")
            val data = body.getAsJsonObject("data") ?: JsonObject()
            val document = data.string("document").uppercase()
            val birthDate = data.string("birthDate")
            when {
                users[phone] == null -> send(exchange, 400, error(-400003, "Unknown user"))
                !Regex("[A-Z]{2}\\d{7}|\\d{14}").matches(document) -> send(exchange, 400, error(-400020, "Document not found"))
                !Regex("\\d{2}[.-]\\d{2}[.-]\\d{4}|\\d{4}[.-]\\d{2}[.-]\\d{2}").matches(birthDate) -> send(exchange, 400, error(-400021, "Wrong date of birth"))
                !isPicture(data.string("photo")) -> send(exchange, 400, error(-400022, "The face was not recognised"))
                else -> {
                    val pinfl = if (document.length == 14) document else pinflOf(document, birthDate)
                    val check = FaceCheck(UUID.randomUUID().toString(), phone, document, birthDate, pinfl)
                    synchronized(identificationState) { identification().faceChecks[check.hash] = check }
                    // A code word reset (reqType codeWord): the person is identified, and the code that confirms
                    // the new code word (api/mobile/secret-key/finish) goes to the phone by SMS.
                    if (body.string("reqType") == "codeWord") issueCode(phone, body.string("deviceId"))
                    send(exchange, 200, JsonObject().apply {
                        addProperty("message", check.hash)
                        add("document", JsonObject().apply { addProperty("value", pinfl) })
                    })
                }
            }
        }
        // The remote identification's request (ClientAuthApi.createUser, no envelope): it names a passed
        // face check of the user by its hash; the bank then reviews the request.
        path == "/api/v1/remote-auth/client" && post -> withUser(exchange) { user ->
            val content = read(exchange).getAsJsonObject("MessageContent") ?: JsonObject()
            val check = synchronized(identificationState) { identification().faceChecks[content.string("photoHashCode")] }
            when {
                check == null || check.phone != user.phone -> send(exchange, 400, error(-400023, "No face check with this hash"))
                content.string("pinfl") != check.pinfl -> send(exchange, 400, error(-400024, "The PINFL is not the checked person's"))
                else -> {
                    synchronized(identificationState) { identification().requests[user.phone] = RemoteRequest(user.phone, check.pinfl) }
                    send(exchange, 200, JsonObject().apply {
                        addProperty("message", "The request is accepted")
                        addProperty("success", true)
                    })
                }
            }
        }
        // The client's OSAGO policies, a page at a time (InsuranceApi.getInsuranceDetailList).
        path == "/services/kapitalsugurta-ms/api/v3/insurance-detail/list" && !post -> withUser(exchange) { user ->
            val page = query(exchange, "page")?.toIntOrNull() ?: 0
            val size = query(exchange, "size")?.toIntOrNull()?.coerceAtLeast(1) ?: 16
            val mine = synchronized(identificationState) { identification().policies.filter { it.login == user.phone } }
            send(exchange, 200, ok(mine.drop(page * size).take(size)))
        }
        // The vehicle check (InsuranceApi.checkVehicle): the registry's vehicle with this technical passport
        // and plate; a new policy for it is started and its owner's data handed back.
        path == "/services/kapitalsugurta-ms/api/v3/insurance/check-vehicle" && post -> withUser(exchange) { user ->
            val body = read(exchange)
            val vehicle = synchronized(identificationState) {
                identification().vehicles.firstOrNull {
                    it.techPassportSeries == body.string("techPassportSeria").uppercase() &&
                        it.techPassportNumber == body.string("techPassportNumber") && it.govNumber == body.string("govNumber").uppercase()
                }
            } ?: return@withUser send(exchange, 400, error(-400030, "Vehicle not found"))
            val insuranceId = synchronized(identificationState) { identification().let { it.policies.size + it.started.size + 1L } }
            synchronized(identificationState) { identification().started[insuranceId] = user.phone to vehicle }
            send(exchange, 200, ok(JsonObject().apply {
                addProperty("insuranceId", insuranceId)
                add("previewList", com.google.gson.JsonArray().apply {
                    listOf("Model" to vehicle.model, "Plate" to vehicle.govNumber, "Owner" to vehicle.owner).forEachIndexed { i, (caption, value) ->
                        add(JsonObject().apply { addProperty("order", i + 1); addProperty("caption", caption); addProperty("value", value) })
                    }
                })
                add("nextDTO", JsonObject().apply {
                    addProperty("orgname", vehicle.owner)
                    addProperty("ownerPinfl", vehicle.ownerPinfl)
                    addProperty("modelName", vehicle.model)
                    addProperty("phone", user.phone)
                })
            }))
        }
        path == "/api/v1/remote-auth/getClientRequestStatus" -> withUser(exchange) { user ->
            val status = remoteRequestStatus(user.phone)
            send(exchange, 200, JsonObject().apply {
                addProperty("success", status != null)
                addProperty("requestStatus", status)
            })
        }
        else -> return false
    }
    return true
}
