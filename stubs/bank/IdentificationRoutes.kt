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
    /** Policies started by a vehicle check, by their insurance id. */
    val started = HashMap<Long, StartedPolicy>()
    val persons = mutableListOf<Person>()
    /** The cheques of the paid policies, by the policy's id (StatusResponse's names). */
    val cheques = HashMap<Long, JsonObject>()
}

/** A policy being issued for [phone]'s checked [vehicle]: the owner once confirmed, then its premium (tiyin) once calculated. */
class StartedPolicy(val phone: String, val vehicle: Vehicle) {
    var owner: Person? = null
    var premium: Long? = null
    var drivers = 0
}

/** A person in the state registry, found by passport and birth date (dd.MM.yyyy), with a driving licence. */
class Person(val passport: String, val birthDate: String, val surname: String, val name: String, val patronym: String,
             val licSerial: String, val licNumber: String, val licDate: String) {
    val pinfl = pinflOf(passport, birthDate)
}

/** Puts a person into the registry that the insurance service reads (seed data); the person's PINFL is made as the face check's. */
fun BankServer.addPerson(person: Person): Person = synchronized(identificationState) { identification().persons += person; person }

/** A vehicle in the registry, found by its technical passport's series and number and its plate. */
class Vehicle(val techPassportSeries: String, val techPassportNumber: String, val govNumber: String, val model: String, val owner: String, val ownerPinfl: String)

/** Puts a vehicle into the registry that the OSAGO vehicle check reads (seed data). */
fun BankServer.addVehicle(vehicle: Vehicle) = synchronized(identificationState) { identification().vehicles += vehicle }

/** Records a policy issued and paid earlier for [phone]'s vehicle (seed data). */
fun BankServer.addPolicy(phone: String, series: String, number: String, insurer: String): OsagoPolicy = synchronized(identificationState) {
    val policies = identification().policies
    OsagoPolicy(policies.size + 1L, phone, series, number, insurer, "PAID", 700_000L + policies.size).also {
        policies += it
        identification().cheques[it.id] = chequeJson(it, BASE_PREMIUM, "", emptyList())
    }
}

/** Records a remote identification request of [phone] that the bank has not reviewed yet (seed data). */
fun BankServer.addRemoteRequest(phone: String, pinfl: String) = synchronized(identificationState) { identification().requests[phone] = RemoteRequest(phone, pinfl) }

/** The premium of a policy for up to five drivers, in tiyin (an unlimited one costs three times as much). */
private const val BASE_PREMIUM = 16_800_000L

/** A paid policy's cheque (the service's payment detail). */
private fun chequeJson(policy: OsagoPolicy, premium: Long, card: String, details: List<Pair<String, String>>) = JsonObject().apply {
    addProperty("status", policy.status)
    addProperty("service", "OSAGO")
    addProperty("recipient", policy.orgName)
    addProperty("tranId", policy.tranId)
    addProperty("prem", premium / 100.0)
    addProperty("commission", 0.0)
    addProperty("totalAmount", premium / 100.0)
    addProperty("senderCard", card)
    addProperty("transactionDate", java.time.LocalDateTime.now().withNano(0).toString())
    add("details", com.google.gson.JsonArray().apply {
        (listOf("Policy" to "${policy.policySeries} ${policy.policyNumber}") + details).forEachIndexed { i, (caption, value) ->
            add(JsonObject().apply { addProperty("order", i + 1); addProperty("caption", caption); addProperty("value", value) })
        }
    })
    addProperty("policyURL", "")
}

/** A person as the insurance service answers a driver (DriverInfo's names). */
private fun driverJson(person: Person) = JsonObject().apply {
    addProperty("name", person.name)
    addProperty("patronym", person.patronym)
    addProperty("surname", person.surname)
    addProperty("pinfl", person.pinfl)
    addProperty("licDate", person.licDate)
    addProperty("licSerial", person.licSerial)
    addProperty("licNumber", person.licNumber)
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

private fun BankServer.person(passport: String, birthDate: String): Person? = synchronized(identificationState) {
    identification().persons.firstOrNull { it.passport == passport.uppercase() && it.birthDate == birthDate }
}

/** The policy that [phone] started with a vehicle check, named by the request's insuranceId. */
private fun BankServer.started(body: JsonObject, phone: String): StartedPolicy? = synchronized(identificationState) {
    identification().started[body.get("insuranceId")?.asLong]?.takeIf { it.phone == phone }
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
            // Pages count from 1, as the app asks for them (OsagoViewModel.getPolices, HistoryPageSource); a page below 1 is empty.
            val page = query(exchange, "page")?.toIntOrNull() ?: 1
            val size = query(exchange, "size")?.toIntOrNull()?.coerceAtLeast(1) ?: 16
            val mine = synchronized(identificationState) { identification().policies.filter { it.login == user.phone } }
            send(exchange, 200, ok(if (page < 1) emptyList<OsagoPolicy>() else mine.drop((page - 1) * size).take(size)))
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
            synchronized(identificationState) { identification().started[insuranceId] = StartedPolicy(user.phone, vehicle) }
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
        // A driver by birth date and passport (InsuranceApi.getDriverInfo).
        path == "/services/kapitalsugurta-ms/api/v3/driver/get-info" && post -> withUser(exchange) { _ ->
            val body = read(exchange)
            val person = person(body.string("passportSeries") + body.string("passportNumber"), body.string("birthDate"))
                ?: return@withUser send(exchange, 400, error(-400031, "Person not found"))
            send(exchange, 200, ok(driverJson(person)))
        }
        // The applicant's name (InsuranceApi.getApplicantFullName), for a policy the user started.
        path == "/services/kapitalsugurta-ms/api/v3/insurance/get-applicant-full-name" && post -> withUser(exchange) { user ->
            val body = read(exchange)
            started(body, user.phone) ?: return@withUser send(exchange, 400, error(-400032, "Insurance not found"))
            val document = body.getAsJsonObject("document") ?: JsonObject()
            val person = person(document.string("series") + document.string("number"), document.string("birthDate"))
                ?: return@withUser send(exchange, 400, error(-400031, "Person not found"))
            send(exchange, 200, ok(JsonObject().apply {
                addProperty("surname", person.surname); addProperty("name", person.name)
                addProperty("patronym", person.patronym); addProperty("pinfl", person.pinfl)
            }))
        }
        // The vehicle owner's passport (InsuranceApi.saveOwnerPassInfo): the person must be the checked vehicle's owner.
        path == "/services/kapitalsugurta-ms/api/v3/insurance/save-owner-pass-info" && post -> withUser(exchange) { user ->
            val body = read(exchange)
            val policy = started(body, user.phone) ?: return@withUser send(exchange, 400, error(-400032, "Insurance not found"))
            val document = body.getAsJsonObject("document") ?: JsonObject()
            val person = person(document.string("series") + document.string("number"), document.string("birthDate"))
            if (person == null || person.pinfl != policy.vehicle.ownerPinfl) return@withUser send(exchange, 400, error(-400033, "The passport is not the vehicle owner's"))
            synchronized(identificationState) { policy.owner = person }
            send(exchange, 200, ok(driverJson(person)))
        }
        // The premium (InsuranceApi.addDriver): the owner confirmed, the drivers known to the registry; the policy keeps its price.
        path == "/services/kapitalsugurta-ms/api/v3/insurance/add-driver" && post -> withUser(exchange) { user ->
            val body = read(exchange)
            val policy = started(body, user.phone) ?: return@withUser send(exchange, 400, error(-400032, "Insurance not found"))
            val drivers = body.getAsJsonArray("drivers")?.map { it.asJsonObject }.orEmpty()
            val known = synchronized(identificationState) { drivers.map { d -> identification().persons.firstOrNull { it.pinfl == d.string("pinfl") } } }
            val limited = body.get("limitDrivers")?.asInt == 1
            when {
                policy.owner == null -> return@withUser send(exchange, 400, error(-400034, "The owner's passport is not confirmed"))
                !Regex("\\+998\\d{9}").matches(body.string("phone")) -> return@withUser send(exchange, 400, error(-400035, "Wrong phone number"))
                limited && (drivers.isEmpty() || drivers.size > 5) -> return@withUser send(exchange, 400, error(-400036, "A limited policy has one to five drivers"))
                known.any { it == null } -> return@withUser send(exchange, 400, error(-400031, "Driver not found"))
            }
            val premium = if (limited) BASE_PREMIUM else 3 * BASE_PREMIUM
            synchronized(identificationState) { policy.premium = premium; policy.drivers = drivers.size }
            send(exchange, 200, ok(JsonObject().apply {
                add("previews", com.google.gson.JsonArray().apply {
                    listOf("Model" to policy.vehicle.model, "Plate" to policy.vehicle.govNumber, "Owner" to policy.vehicle.owner,
                        "Drivers" to if (limited) drivers.size.toString() else "Unlimited").forEachIndexed { i, (caption, value) ->
                        add(JsonObject().apply { addProperty("order", i + 1); addProperty("caption", caption); addProperty("value", value) })
                    }
                })
                add("drivers", com.google.gson.JsonArray().apply { known.forEach { add(driverJson(it!!)) } })
                add("calcPremResponseDTOV3", JsonObject().apply {
                    addProperty("insuranceId", body.get("insuranceId").asLong)
                    addProperty("driverLimit", if (limited) "UP_TO_FIVE_PEOPLE" else "UNLIMITED")
                    addProperty("prem", premium.toDouble())
                    addProperty("commission", 0.0)
                })
            }))
        }
        // The payment (InsuranceApi.makePayment): the premium is taken from the user's card, the policy is issued and paid.
        path == "/services/kapitalsugurta-ms/api/v3/tran/payment" && post -> withUser(exchange) { user ->
            val body = read(exchange)
            val policy = started(body, user.phone) ?: return@withUser send(exchange, 400, error(-400032, "Insurance not found"))
            val premium = policy.premium ?: return@withUser send(exchange, 400, error(-400037, "The premium is not calculated"))
            val source = body.getAsJsonObject("source") ?: JsonObject()
            val card = user.cards.firstOrNull { it.token == source.string("token") }
                ?: return@withUser send(exchange, 400, error(-400038, "Card not found"))
            val cheque = synchronized(identificationState) {
                if (card.balance * 100 < premium) return@withUser send(exchange, 400, error(-400039, "Not enough money on the card"))
                card.balance -= premium / 100.0
                val state = identification()
                state.started.remove(body.get("insuranceId").asLong)
                val paid = OsagoPolicy(state.policies.size + 1L, user.phone, "EEAA", "%07d".format(state.policies.size + 1), "Kapital Sug'urta", "PAID", 700_000L + state.policies.size)
                state.policies += paid
                chequeJson(paid, premium, card.maskedPan, listOf("Vehicle" to policy.vehicle.govNumber, "Drivers" to policy.drivers.toString()))
                    .also { state.cheques[paid.id] = it }
            }
            send(exchange, 200, ok(cheque))
        }
        // A paid policy's cheque (InsuranceApi.getInsuranceDetail), by the policy's id.
        path.startsWith("/services/kapitalsugurta-ms/api/v3/insurance-detail/get/") && !post -> withUser(exchange) { user ->
            val id = path.substringAfterLast('/').toLongOrNull()
            val cheque = synchronized(identificationState) {
                identification().let { state -> state.policies.firstOrNull { it.id == id && it.login == user.phone }?.let { state.cheques[it.id] } }
            } ?: return@withUser send(exchange, 400, error(-400032, "Insurance not found"))
            send(exchange, 200, ok(cheque))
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
