/* Stand-in routes of the bank's API for the microloan order: the card's permission by an SMS code (sent and checked), the parameters and an application made of them, its contacts' phone numbers, an application's terms and its sending with the cards chosen, a taken credit's auto-payment subscription; joined to BankServer's routing. */
package bank

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.WeakHashMap

/** A microloan application of a user: [amount] sum for [months] months at [rate] percent a year; [cards] once it was sent. */
class MicroloanApplication(val id: Long, val phone: String, val amount: Long, val months: Int, val rate: Int) {
    var cards: List<String>? = null
    /** The contacts' phone numbers by their field's key, once saved. */
    var contacts: Map<String, String>? = null
    val monthly: Long get() = (amount + amount * rate * months / 1200) / months
}

/** Each server's microloan applications by id (weakly held, so a stopped server's go with it). */
private val applications = WeakHashMap<BankServer, MutableMap<Long, MicroloanApplication>>()

private fun BankServer.applications(): MutableMap<Long, MicroloanApplication> =
    synchronized(applications) { applications.getOrPut(this) { HashMap() } }

/** Opens a microloan application of user [phone] for [amount] sum over [months] months (its parameters chosen). */
fun BankServer.addMicroloanApplication(phone: String, amount: Long, months: Int): MicroloanApplication = synchronized(applications) {
    val all = applications()
    MicroloanApplication(synchronized(this) { ids++ }, phone, amount, months, 36).also { all[it.id] = it }
}

/** The id of user [phone]'s microloan application that [questionnaireId] names, or null: its questionnaire's form keeps it. */
internal fun BankServer.microloanApplicationId(phone: String, questionnaireId: String): Long? =
    questionnaireId.toLongOrNull()?.let { synchronized(applications) { applications()[it] } }?.takeIf { it.phone == phone }?.id

/** The pending codes' device key of the microloan card permission, kept apart from the devices' codes. */
private const val CARD_PERMISSION = "microloan-card-permission"

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.microloanRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean {
    when {
        // A code by SMS to the signed-in user's phone, for the card's permission (CardPermissionApi.sendOtp): the hash
        // that names it and the phone masked
        post && path == "/services/cardlink-ms/api/v1/credit/card/permission/send/otp" -> withUser(exchange) { user ->
            read(exchange)
            val hash = issueCode(user.phone, CARD_PERMISSION)
            send(exchange, 200, JsonObject().apply {
                addProperty("hash", hash)
                addProperty("maskedPhoneNumber", user.phone.take(5) + "****" + user.phone.takeLast(3))
                addProperty("verified", false)
            })
        }
        // The code checked (CardPermissionApi.verifyOtp): a wrong one is refused, the hash is spent after too many tries
        post && path == "/services/cardlink-ms/api/v1/credit/card/permission/verify/otp" -> withUser(exchange) { user ->
            val body = read(exchange)
            val hash = body.string("hash")
            val pendingCode = pending[hash]
            when {
                pendingCode == null || pendingCode.phone != user.phone || pendingCode.deviceId != CARD_PERMISSION ->
                    send(exchange, 400, error(10039, "Invalid hash"))
                !checkCode(hash, pendingCode, body.string("code")) -> send(exchange, 400, error(-400009, "Wrong code"))
                else -> send(exchange, 200, ok(null))
            }
        }
        // The microloan's parameters (MicroloanParameterApi.getParameters, of a type): the largest amount and the products
        // offered
        !post && path == PARAMETERS -> withUser(exchange) {
            send(exchange, 200, ok(JsonObject().apply {
                addProperty("maxAmount", MAX_AMOUNT)
                add("products", JsonArray().apply { PRODUCTS.forEach { add(it) } })
            }))
        }
        // An application made of the parameters (MicroloanParameterApi.createApplication): an amount over the largest or
        // a product not offered is refused; the application's id is the flow's step
        post && path == APPLICATIONS.removeSuffix("/") -> withUser(exchange) { user ->
            val body = read(exchange)
            val amount = body.get("amount")?.takeUnless { it.isJsonNull }?.asLong ?: 0L
            when {
                amount !in 1..MAX_AMOUNT -> send(exchange, 400, error(-400, "The amount is out of range"))
                body.string("product") !in PRODUCTS -> send(exchange, 400, error(-400, "No such product"))
                else -> send(exchange, 200, ok(JsonObject().apply {
                    addProperty("stepId", addMicroloanApplication(user.phone, amount, 12).id)
                }))
            }
        }
        // An application's terms (MicroloanApplicationApi.getDetails): amount, term, rate, monthly payment, the condition
        // to accept and the button's text; another user's or an unknown application is not found
        !post && path.startsWith(APPLICATIONS) && path.removePrefix(APPLICATIONS).toLongOrNull() != null -> withUser(exchange) { user ->
            val application = applications()[path.removePrefix(APPLICATIONS).toLong()]?.takeIf { it.phone == user.phone }
                ?: return@withUser send(exchange, 404, error(404, "No such application"))
            send(exchange, 200, ok(detailsJson(application)))
        }
        // Sending an application with the cards chosen (MicroloanApplicationApi.send): refused without a card or when sent
        // already
        post && path.startsWith(APPLICATIONS) && path.endsWith("/send") -> withUser(exchange) { user ->
            val id = path.removePrefix(APPLICATIONS).removeSuffix("/send").toLongOrNull()
            val application = id?.let { applications()[it] }?.takeIf { it.phone == user.phone }
                ?: return@withUser send(exchange, 404, error(404, "No such application"))
            val cards = read(exchange).getAsJsonArray("cards")?.mapNotNull { it.asJsonObject.get("pan")?.takeUnless { p -> p.isJsonNull }?.asString }.orEmpty()
            when {
                cards.isEmpty() -> send(exchange, 400, error(-400, "Choose a card"))
                application.cards != null -> send(exchange, 400, error(-400, "The application was sent already"))
                else -> {
                    application.cards = cards
                    send(exchange, 200, ok(JsonObject().apply {
                        addProperty("id", application.id)
                        addProperty("success", true)
                    }))
                }
            }
        }
        // An application's contact fields (MicroloanContactApi.getContacts): the keys and hints the form asks numbers for
        !post && path == CONTACTS -> withUser(exchange) { user ->
            val id = query(exchange, "requestId")?.toLongOrNull()
            id?.let { applications()[it] }?.takeIf { it.phone == user.phone }
                ?: return@withUser send(exchange, 404, error(404, "No such application"))
            send(exchange, 200, ok(JsonArray().apply {
                CONTACT_FIELDS.forEach { (key, hint) -> add(JsonObject().apply { addProperty("key", key); addProperty("hint", hint) }) }
            }))
        }
        // The contacts' numbers saved (MicroloanContactApi.saveContacts): each field once, with 9 digits, or refused
        post && path == CONTACTS -> withUser(exchange) { user ->
            val body = read(exchange)
            val application = body.string("requestId").toLongOrNull()?.let { applications()[it] }?.takeIf { it.phone == user.phone }
                ?: return@withUser send(exchange, 404, error(404, "No such application"))
            val contacts = body.getAsJsonArray("contacts")?.associate { it.asJsonObject.string("key") to it.asJsonObject.string("phone") }.orEmpty()
            when {
                contacts.keys != CONTACT_FIELDS.map { it.first }.toSet() -> send(exchange, 400, error(-400, "Fill in every contact"))
                contacts.values.any { !it.matches(Regex("\\d{9}")) } -> send(exchange, 400, error(-400, "Wrong phone number"))
                else -> {
                    application.contacts = contacts
                    send(exchange, 200, ok(body))
                }
            }
        }
        // A taken credit's auto-payment subscription (MainApiService.getAutoPaymentSubscription): off until the user turns
        // it on, with what it does
        !post && path.startsWith(AUTO_PAYMENT) -> withUser(exchange) { user ->
            val loanId = path.removePrefix(AUTO_PAYMENT)
            send(exchange, 200, ok(JsonObject().apply {
                addProperty("status", autoPayments().contains(user.phone to loanId))
                addProperty("description", "The monthly payment of the credit is taken from your card on its payment day.")
            }))
        }
        else -> return false
    }
    return true
}

private const val AUTO_PAYMENT = "/services/creditms/api/v1/taken-credits/auto-payment/"

/** Each server's taken credits (the user's phone and the credit's id) whose auto-payment is on. */
private val autoPayments = WeakHashMap<BankServer, MutableSet<Pair<String, String>>>()

private fun BankServer.autoPayments(): MutableSet<Pair<String, String>> =
    synchronized(autoPayments) { autoPayments.getOrPut(this) { HashSet() } }

private const val APPLICATIONS = "/services/creditms/api/v1/microloan/applications/"
private const val CONTACTS = "/services/creditms/api/v1/microloan/contacts"
private const val PARAMETERS = "/services/creditms/api/v1/microloan/parameters"

/** The microloan's largest amount (sum) and its products. */
private const val MAX_AMOUNT = 10_000_000L
private val PRODUCTS = listOf("Microloan for 12 months")

/** The contacts an application asks for: their keys and hints. */
private val CONTACT_FIELDS = listOf("relative" to "A relative's phone number", "friend" to "A friend's phone number")

private fun detailsJson(application: MicroloanApplication) = JsonObject().apply {
    add("rows", JsonArray().apply {
        listOf(
            "Amount" to "${application.amount} UZS",
            "Term" to "${application.months} months",
            "Rate" to "${application.rate}%",
            "Monthly payment" to "${application.monthly} UZS",
        ).forEach { (label, value) -> add(JsonObject().apply { addProperty("label", label); addProperty("value", value) }) }
    })
    add("conditions", JsonArray().apply {
        add(JsonObject().apply {
            addProperty("id", 1)
            addProperty("name", "I accept the microloan terms")
            addProperty("text", "microloan terms")
            addProperty("url", "")
        })
    })
    addProperty("buttonText", "Send")
}
