/*
 * Stand-in for the bank's API server, which can't be had: a small HTTP server on loopback for the
 * calls that the app's sign-in and main screen make (AuthApi: authenticate v2/v3, one-time codes,
 * is-client, registration, activation, first password, password reset, block-account, remote
 * request status, countries; the card-balance service: cards, sync-cards, accounts and balances
 * by brand; card removal; the operations' history by card and dates; the payments' recipient catalogue, sent again only when its hashcode
 * changed; and the sign-in flow's ApiService: the registration and device codes, the code's
 * confirmation, the secret key, the token, the code word change, the request status, the client
 * checks, whose answers come without the envelope; the my-home service's homes and the payments
 * saved to them; the bank's product catalogue, its credit and deposit products, whole or one by id; each user's deposits). Users, devices, codes, sessions, cards, balances and homes are kept in memory. Tokens are
 * HS256-signed JWTs carrying the phone ("sub") and the role ("auth"), checked on every call that
 * needs one. Codes go to an SMS outbox (sms) instead of a phone; main() prints them.
 * Refusals answer with the error envelope {success:false, code, message, details:{en,ru,uz}}.
 * Run: java bank.BankServer [port]   (default 8080; point the app at it with -Dbank.base.url).
 */
package bank

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class BankServer(port: Int = 0) {

    class Card(
        val id: Long, val token: String, val name: String, val maskedPan: String, val expireDate: String,
        val cardBrand: String, val currency: String, var balance: Double, val cardHolder: String,
    ) {
        var status = "VALID"
        var statusCode = "000"
    }

    /** A payee of the payments' catalogue, in the category [categoryId]. */
    class Recipient(val id: Long, val shortName: String, val categoryId: Long, val minAmount: Double, val maxAmount: Double)

    class Account(val id: Long, val account: String, val currency: String, var balance: Double, val name: String)

    /** A home of the my-home service: a named group of saved payments. */
    class Home(val id: String, var name: String) {
        var address: String? = null
        var location: String? = null
        var initialDate: String? = null
    }

    /** An operation on one of the user's cards, for the history: [amount] in tiyin, negative for an expense. */
    class Operation(val id: Long, val card: Card, val amount: Long, val merchant: String, val date: LocalDateTime)

    class User(val phone: String, var password: String?) {
        var active = password != null
        var failures = 0
        /** The role that the token carries ("auth"): a seeded user is a full client, a newly registered one is not a client. */
        var role = "ROLE_NOT_CLIENT"
        /** Given with the token when a device is confirmed; it identifies the user to block-account. */
        var hashForToken: String? = null
        val devices: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val cards = mutableListOf<Card>()
        val accounts = mutableListOf<Account>()
        /** The push token last registered for the signed-in device; null when the device has none. */
        var pushToken: String? = null
        /** The rates (one to five) the user gave their credits in the credit rate form. */
        val creditRates = mutableListOf<Int>()
        /** The user's homes (my-home payment groups) and the payments saved to them, each with its home's id ("" for none). */
        val homes = mutableListOf<Home>()
        val savedPayments = mutableListOf<Pair<String, JsonObject>>()
        /** The operations on the user's cards, in the order they were added. */
        val operations = mutableListOf<Operation>()
        /** The deposits the user has opened, as the deposit service lists them. */
        val deposits = mutableListOf<JsonObject>()
    }

    /** A code sent by SMS, waiting to be checked; [deviceId] is null for codes not tied to a device. */
    class PendingCode(val phone: String, val deviceId: String?, val code: String) {
        var attempts = 0
    }

    internal val gson = Gson()
    internal val random = SecureRandom()
    internal val key = ByteArray(32).also(random::nextBytes)
    internal val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    internal var ids = 1L
    internal val categories = ConcurrentHashMap<Long, String>()
    internal val recipients = ConcurrentHashMap<Long, Recipient>()

    val users = ConcurrentHashMap<String, User>()
    internal val pending = ConcurrentHashMap<String, PendingCode>()
    /** The last code sent to each phone. */
    val sms = ConcurrentHashMap<String, String>()

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"

    init {
        server.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                send(exchange, 500, error(500, "Internal error: ${e.message}"))
            }
        }
    }

    fun start(): BankServer = apply { server.start() }

    fun stop() = server.stop(0)

    fun addUser(phone: String, password: String): User =
        User(phone, password).also { it.role = "ROLE_FULL_CLIENT"; users[phone] = it }

    @Synchronized
    fun addCard(phone: String, name: String, pan: String, brand: String, balance: Double): Card {
        val masked = pan.take(6) + "******" + pan.takeLast(4)
        // The card service gives the expiry as four digits: year first on Uzcard (8600) cards, month first on the others.
        val expiry = if (pan.startsWith("8600")) "2912" else "1229"
        val card = Card(ids++, UUID.randomUUID().toString(), name, masked, expiry, brand, "UZS", balance, phone)
        users.getValue(phone).cards += card
        return card
    }

    @Synchronized
    fun addRecipient(category: String, shortName: String, minAmount: Double, maxAmount: Double): Recipient {
        val categoryId = categories.entries.firstOrNull { it.value == category }?.key ?: ids++.also { categories[it] = category }
        return Recipient(ids++, shortName, categoryId, minAmount, maxAmount).also { recipients[it.id] = it }
    }

    @Synchronized
    fun addHome(phone: String, name: String): Home = Home((ids++).toString(), name).also { users.getValue(phone).homes += it }

    @Synchronized
    fun addAccount(phone: String, account: String, currency: String, balance: Double): Account =
        Account(ids++, account, currency, balance, "Account $account").also { users.getValue(phone).accounts += it }

    @Synchronized
    fun addOperation(phone: String, card: Card, amount: Long, merchant: String, date: LocalDateTime): Operation =
        Operation(ids++, card, amount, merchant, date).also { users.getValue(phone).operations += it }

    internal fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val post = exchange.requestMethod == "POST"
        when {
            post && (path == "/api/v3/authenticate" || path == "/api/v2/authenticate") -> authenticate(exchange)
            post && path == "/api/mobile/is-client" -> isClient(exchange)
            post && path == "/api/mobile/register" -> register(exchange)
            post && path == "/api/mobile/activate" -> activate(exchange)
            post && path == "/api/mobile/account/first-password" -> firstPassword(exchange)
            post && path == "/api/mobile/account/reset-password" -> resetPassword(exchange)
            post && path == "/api/mobile/account/reset-password/finish" -> finishResetPassword(exchange)
            post && path == "/api/block-account" -> blockAccount(exchange)
            path.startsWith("/api/v3/remote-auth/getClientRequestStatus/") -> clientRequestStatus(exchange, path.substringAfterLast('/'))
            path == "/services/dynamicformms/api/countries" -> send(exchange, 200, ok(listOf(UZBEKISTAN)))
            post && path == "/services/mbgw/api/otp/send" -> withUser(exchange) { sendOtp(exchange, it) }
            post && path == "/services/mbgw/api/otp/check" -> withUser(exchange) { checkOtp(exchange, it) }
            path == "/services/card-balance-ms/api/v1/cards" || path == "/services/card-balance-ms/api/v1/sync-cards" ->
                withUser(exchange) { send(exchange, 200, ok(it.cards.map(::cardJson))) }
            path == "/services/card-balance-ms/api/v1/accounts" ->
                withUser(exchange) { send(exchange, 200, ok(it.accounts.map(::accountJson))) }
            path.startsWith("/services/card-balance-ms/api/v1/balances/") -> withUser(exchange) { user ->
                val brand = path.substringAfterLast('/')
                send(exchange, 200, ok(user.cards.filter { it.cardBrand == brand }.map { balanceJson(user, it) }))
            }
            post && path == "/services/mbms/api/card-manager/delete" -> withUser(exchange) { deleteCard(exchange, it) }
            path == "/services/mbms/api/bm-tran/recipients" -> withUser(exchange) { recipients(exchange) }
            post && path == "/api/mobile/register/otp" -> registerOtp(exchange)
            post && path == "/api/mobile/register/confirm" -> confirmRegistration(exchange)
            post && path == "/api/mobile/device/otp" -> deviceOtp(exchange)
            post && path == "/api/mobile/register/secret-key" -> registerSecretKey(exchange)
            post && path == "/api/mobile/secret-key/finish" -> finishSecretKey(exchange)
            post && path == "/api/mobile/token" -> token(exchange)
            path == "/api/mobile/register/status" -> registerStatus(exchange)
            post && path == "/api/mobile/nci-client/check" -> send(exchange, 200, clientJson(read(exchange).string("phoneNumber")))
            post && path == "/api/mobile/sms-fetcher/check" -> smsFetcherCheck(exchange)
            post && path == "/api/devices/token" -> withUser(exchange) { user ->
                user.pushToken = read(exchange).get("token")?.takeUnless { it.isJsonNull }?.asString
                send(exchange, 200, ok(null))
            }
            // The devices signed in to the account (MainApiService.getActiveSessions, the trusted devices screen): one
            // session per device the user confirmed; the server keeps only the device's id and when it first listed it, so the other fields stay blank
            path == "/services/account/api/v1/sessions" && !post -> withUser(exchange) { user ->
                val details = JsonArray()
                user.devices.forEach { id ->
                    details.add(JsonObject().apply {
                        addProperty("name", id)
                        addProperty("token", id)
                        addProperty("platform", "android")
                        addProperty("AppVersion", "")
                        addProperty("createdDate", signedInSince(user, id))
                        addProperty("ip", exchange.remoteAddress.address.hostAddress)
                        addProperty("activated", true)
                    })
                }
                send(exchange, 200, JsonObject().apply {
                    add("details", details)
                    addProperty("code", 0)
                    addProperty("message", "")
                    addProperty("success", true)
                })
            }
            // This bank keeps no credit or card application forms: the user's lists are empty
            path == "/services/dynamicformms/api/form-agents/active" -> withUser(exchange) { send(exchange, 200, JsonArray()) }
            path == "/services/dynamicformms/api/form-agents/paid" -> withUser(exchange) { send(exchange, 200, ok(emptyList<Any>())) }
            path == "/services/dynamicformms/api/v2/products" -> withUser(exchange) { send(exchange, 200, ok(creditProducts + depositProducts)) }
            path.startsWith("/services/dynamicformms/api/v2/products/") -> withUser(exchange) {
                val product = (creditProducts + depositProducts).firstOrNull { it.get("id").asString == path.substringAfterLast('/') }
                // The credits' API reads the product wrapped (data), the installment's (InstallmentApi2.fetchProduct) bare: both are answered
                if (product == null) send(exchange, 404, error(404, "Product not found")) else send(exchange, 200, ok(product).apply { product.entrySet().forEach { (k, v) -> add(k, v) } })
            }
            // The user's own deposits (MainApiService.getTakenDeposits), whatever client id the app sends
            path.startsWith("/services/depositms/api/v1/taken-deposits/") && path.count { it == '/' } == 6 ->
                withUser(exchange) { user -> send(exchange, 200, ok(takenDeposits(user))) }
            // The credit rate form's answer (MainApiService.saveCreditRating), kept with the user
            post && path == "/services/creditms/api/v1/save-rating" -> withUser(exchange) { user ->
                val rate = read(exchange).get("rate")?.takeUnless { it.isJsonNull }?.asInt ?: 0
                if (rate !in 1..5) send(exchange, 400, error(400, "Invalid rate"))
                else {
                    user.creditRates += rate
                    send(exchange, 200, ok(null))
                }
            }
            // The change of the account's phone number (ChangePhoneNumberApi): the account's number, a code by SMS, its check
            path == "/services/account/api/v1/phone/change" && !post -> withUser(exchange) { user ->
                send(exchange, 200, JsonObject().apply { addProperty("previous_phone_number", user.phone) })
            }
            post && path == "/services/account/api/v1/phone/change" -> withUser(exchange) { user ->
                issueCode(user.phone, PHONE_CHANGE)
                send(exchange, 200, ok(null))
            }
            post && path == "/services/account/api/v1/phone/change/confirm" -> withUser(exchange) { user ->
                val given = read(exchange).get("code")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
                val entry = pending.entries.firstOrNull { it.value.phone == user.phone && it.value.deviceId == PHONE_CHANGE }
                if (entry != null && checkCode(entry.key, entry.value, given)) send(exchange, 200, ok(null))
                else send(exchange, 400, error(400, "Invalid code"))
            }
            // The payments tab (PaymentApi): the catalogue's categories, without the envelope; this bank shows no banners
            path == "/services/category-ms/api/v1/category" -> withUser(exchange) { send(exchange, 200, paymentCategories()) }
            path == "/services/category-ms/api/v1/banners" -> withUser(exchange) { send(exchange, 200, JsonObject().apply { add("banners", JsonArray()) }) }
            // The operations' history (MonitoringApiService, or MonitoringApi2 behind its feature flag)
            post && (path == "/services/monitoringms/api/v1/history/main" || path == "/services/monitoring-front/api/v1/history/main") ->
                withUser(exchange) { history(exchange, it) }
            // The my-home service's homes and saved payments (HomeItemsApi), kept with the user
            path == "/services/myhome/api/v1/homes" -> withUser(exchange) { user ->
                if (post) read(exchange).let { body -> send(exchange, 200, homeJson(user, addHome(user.phone, body.string("name")).also { addHomePayments(user, it, body) })) }
                else send(exchange, 200, JsonArray().apply { user.homes.forEach { add(homeJson(user, it)) } })
            }
            path.startsWith("/services/myhome/api/v1/homes/") ->
                withUser(exchange) { home(exchange, it, path.removePrefix("/services/myhome/api/v1/homes/")) }
            path == "/services/myhome/api/v1/saved-payments" || path.startsWith("/services/myhome/api/v1/saved-payments/") ->
                withUser(exchange) { savedPayment(exchange, it, path.substringAfter("saved-payments").removePrefix("/")) }
            skiPassRoutes(exchange, path, post) -> Unit
            installmentRoutes(exchange, path, post) -> Unit
            creditRoutes(exchange, path, post) -> Unit
            microloanRoutes(exchange, path, post) -> Unit
            transferRoutes(exchange, path, post) -> Unit
            internationalRoutes(exchange, path, post) -> Unit
            paymentRoutes(exchange, path, post) -> Unit
            cardRoutes(exchange, path, post) -> Unit
            profileRoutes(exchange, path, post) -> Unit
            identificationRoutes(exchange, path, post) -> Unit
            exchangeRoutes(exchange, path, post) -> Unit
            else -> send(exchange, 404, error(404, "Not found"))
        }
    }

    /**
     * One page of the user's operations, newest first: those on the asked cards (all when none are
     * asked) between the asked times (epoch milliseconds), [count] a page, the page number as the
     * offset; income and expense are the totals of every operation that matches, in sums.
     */
    internal fun history(exchange: HttpExchange, user: User) {
        val body = read(exchange)
        val count = body.get("count")?.takeUnless { it.isJsonNull }?.asInt ?: 0
        val offset = body.get("offset")?.takeUnless { it.isJsonNull }?.asInt ?: 0
        if (count <= 0 || offset < 0) return send(exchange, 400, error(400, "Invalid page"))
        val tokens = body.get("cardTokens")?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asString }
        val from = body.get("from")?.takeUnless { it.isJsonNull }?.asLong ?: Long.MIN_VALUE
        val to = body.get("to")?.takeUnless { it.isJsonNull }?.asLong ?: Long.MAX_VALUE
        val matching = synchronized(this) { user.operations.toList() }
            .filter { tokens == null || it.card.token in tokens }
            .filter { it.date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() in from..to }
            .sortedByDescending { it.date }
        val page = matching.drop(offset * count).take(count)
        send(exchange, 200, ok(JsonObject().apply {
            addProperty("income", sums(matching.filter { it.amount > 0 }.sumOf { it.amount }))
            addProperty("expense", sums(matching.filter { it.amount < 0 }.sumOf { -it.amount }))
            addProperty("totalElements", matching.size)
            addProperty("limit", count)
            addProperty("offset", offset)
            addProperty("hasNext", (offset + 1) * count < matching.size)
            add("transactions", JsonArray().apply { page.forEach { add(operationJson(it)) } })
        }))
    }

    internal fun sums(tiyin: Long): String = java.math.BigDecimal.valueOf(tiyin, 2).toPlainString()

    /** A history row: the amount in tiyin without its sign, which the type gives ("-" an expense, "+" an income). */
    internal fun operationJson(operation: Operation) = JsonObject().apply {
        addProperty("id", operation.id)
        addProperty("amount", Math.abs(operation.amount).toString())
        addProperty("currency", operation.card.currency)
        addProperty("merchant", operation.merchant)
        addProperty("date", operation.date.withNano(0).toString())
        addProperty("transactionType", if (operation.amount < 0) "-" else "+")
        addProperty("maskedPan", operation.card.maskedPan)
        addProperty("cardType", operation.card.cardBrand)
        addProperty("status", "SUCCESS")
        // A transaction row (the card page's list draws type 1 as a date header)
        addProperty("itemType", 0)
    }

    /** One home: read, rename ({id}/name?name=), edit (PUT its fields) or delete (answers true). */
    internal fun home(exchange: HttpExchange, user: User, rest: String) {
        val home = user.homes.firstOrNull { it.id == rest.substringBefore('/') }
            ?: return send(exchange, 404, error(404, "Home not found"))
        when {
            rest.endsWith("/name") && exchange.requestMethod == "PUT" -> {
                home.name = query(exchange, "name") ?: return send(exchange, 400, error(400, "No name"))
                send(exchange, 200, ok(null))
            }
            rest.endsWith("/payments") && exchange.requestMethod == "POST" -> {
                addHomePayments(user, home, JsonObject().apply { add("payments", JsonArray().apply { add(read(exchange)) }) })
                send(exchange, 200, JsonPrimitive(true))
            }
            rest.endsWith("/payments") -> send(exchange, 200, JsonArray().apply { user.savedPayments.filter { it.first == home.id }.forEach { add(it.second) } })
            rest.contains('/') -> send(exchange, 404, error(404, "Not found"))
            exchange.requestMethod == "DELETE" -> {
                user.homes.remove(home)
                user.savedPayments.removeIf { it.first == home.id }
                send(exchange, 200, JsonPrimitive(true))
            }
            exchange.requestMethod == "PUT" -> {
                val body = read(exchange)
                home.name = body.string("name").ifEmpty { home.name }
                home.address = body.get("address")?.takeUnless { it.isJsonNull }?.asString
                home.location = body.get("location")?.takeUnless { it.isJsonNull }?.asString
                home.initialDate = body.get("initialDate")?.takeUnless { it.isJsonNull }?.asString
                send(exchange, 200, homeJson(user, home))
            }
            else -> send(exchange, 200, homeJson(user, home))
        }
    }

    /** The saved payments of a home (?category=its id), a new one (POST), or one replaced by its operation id (PUT {id}). */
    internal fun savedPayment(exchange: HttpExchange, user: User, id: String) {
        val category = query(exchange, "category").orEmpty()
        when (exchange.requestMethod) {
            "POST" -> read(exchange).also { user.savedPayments += "" to it }.let { send(exchange, 200, it) }
            "PUT" -> {
                val index = user.savedPayments.indexOfFirst { it.second.string("operationId") == id }
                if (index < 0) return send(exchange, 404, error(404, "Payment not found"))
                val item = read(exchange)
                user.savedPayments[index] = category to item
                send(exchange, 200, item)
            }
            else -> send(exchange, 200, JsonArray().apply { user.savedPayments.filter { it.first == category }.forEach { add(it.second) } })
        }
    }

    internal fun homeJson(user: User, home: Home) = JsonObject().apply {
        addProperty("id", home.id)
        addProperty("name", home.name)
        add("icons", JsonArray())
        addProperty("paymentCount", user.savedPayments.count { it.first == home.id })
        addProperty("address", home.address)
        addProperty("location", home.location)
        addProperty("initialDate", home.initialDate)
    }

    /** The bank's deposit products; the disabled one is no longer offered. */
    internal val depositProducts = listOf(
        depositProduct(11, "Savings", "UZS", "ACTIVE"),
        depositProduct(12, "Dollar deposit", "USD", "ACTIVE"),
        depositProduct(13, "Old deposit", "UZS", "DISABLED"),
    )

    internal fun depositProduct(id: Long, name: String, currency: String, status: String) = JsonObject().apply {
        addProperty("id", id)
        listOf("nameUz", "nameRu", "nameEn", "titleUz", "titleRu", "titleEn").forEach { addProperty(it, name) }
        addProperty("productType", "DEPOSIT")
        addProperty("status", status)
        addProperty("currency", currency)
        addProperty("available", status == "ACTIVE")
    }

    /** Opens a deposit of the product [productId] for the user, holding [amount] in the product's currency. */
    @Synchronized
    fun addDeposit(phone: String, productId: Long, amount: Double): JsonObject {
        val product = depositProducts.first { it.get("id").asLong == productId }
        val currency = product.get("currency").asString
        val id = ids++
        return JsonObject().apply {
            addProperty("id", id.toString())
            addProperty("dep", productId.toString())
            addProperty("nameDeposit", product.get("nameEn").asString)
            addProperty("currency", currency)
            addProperty("currencyCode", currencyCode(currency).toString())
            addProperty("acc", "20206" + id.toString().padStart(15, '0'))
            addProperty("sout", "%.2f".format(java.util.Locale.US, amount))
            addProperty("dateOpen", LocalDateTime.now().toString())
        }.also { users.getValue(phone).deposits += it }
    }

    /** The user's deposits with their sums per currency. */
    internal fun takenDeposits(user: User) = JsonObject().apply {
        addProperty("count", user.deposits.size)
        add("totalAmount", gson.toJsonTree(user.deposits.groupBy { it.get("currency").asString }
            .mapValues { (_, list) -> "%.2f".format(java.util.Locale.US, list.sumOf { it.get("sout").asString.toDouble() }) }))
        add("totalNextPayment", JsonObject())
        add("depositList", JsonArray().apply { user.deposits.forEach(::add) })
    }

    /** The bank's credit products (the installment, id 3, and a consumer credit), each with its terms' rows. */
    internal val creditProducts = listOf(
        creditProduct(3, "Installment", 12, listOf("Term" to "12 months", "Rate" to "0%")),
        creditProduct(7, "Consumer credit", 36, listOf("Term" to "36 months", "Rate" to "24%", "Amount" to "up to 50 000 000 UZS")),
    )

    internal fun creditProduct(id: Long, name: String, months: Int, terms: List<Pair<String, String>>) = JsonObject().apply {
        addProperty("id", id)
        listOf("nameUz", "nameRu", "nameEn", "titleUz", "titleRu", "titleEn").forEach { addProperty(it, name) }
        addProperty("productType", "CREDIT")
        addProperty("status", "ACTIVE")
        addProperty("currency", "UZS")
        addProperty("term", months.toString())
        addProperty("available", true)
        addProperty("minAmount", 1_000_000)
        addProperty("maxAmount", 50_000_000)
        add("items", JsonArray().apply {
            terms.forEachIndexed { i, (key, value) ->
                add(JsonObject().apply {
                    addProperty("id", i + 1)
                    listOf("keyUz", "keyRu", "keyEn").forEach { addProperty(it, key) }
                    listOf("valueUz", "valueRu", "valueEn").forEach { addProperty(it, value) }
                    addProperty("iconClass", "")
                })
            }
        })
    }

    internal fun query(exchange: HttpExchange, name: String): String? = exchange.requestURI.query?.split('&')
        ?.map { it.substringBefore('=') to it.substringAfter('=', "") }?.firstOrNull { it.first == name }?.second

    /** The catalogue's categories as the payments tab lists them: active, top-level, in the order they were added. */
    internal fun paymentCategories() = JsonArray().apply {
        categories.entries.sortedBy { it.key }.forEach { (id, name) ->
            add(JsonObject().apply {
                addProperty("id", id)
                add("name", names(name))
                addProperty("hasChild", false)
                addProperty("isSubCategory", false)
                addProperty("isActive", true)
                addProperty("isInstalment", false)
                addProperty("queueNumber", id)
                addProperty("headCategory", "PAYMENTS")
                addProperty("type", "DEFAULT")
                add("subCategories", JsonArray())
                cashbackOf(id, this)
            })
        }
    }

    /**
     * Password first; a device that the user has not confirmed gets status -1 and a hash, and a
     * code by SMS; the same call with that hash and code confirms the device and signs in.
     */
    internal fun authenticate(exchange: HttpExchange) {
        val body = read(exchange)
        val phone = body.string("username")
        val deviceId = body.string("device_id")
        val user = users[phone]
        if (user?.password == null) return send(exchange, 401, error(-401006, "Invalid login or password"))
        if (user.failures >= MAX_ATTEMPTS) return send(exchange, 401, error(-401005, "Account is blocked"))
        if (!constantEquals(user.password!!, body.string("password"))) {
            user.failures++
            val code = if (user.failures >= MAX_ATTEMPTS) -401005 else -401006
            return send(exchange, 401, error(code, "Invalid login or password"))
        }
        user.failures = 0
        if (deviceId in user.devices) return send(exchange, 200, ok(authData(token(user, deviceId), 0, null)))
        val hash = body.string("hash")
        val otp = body.string("code")
        if (hash.isEmpty() || otp.isEmpty()) {
            val newHash = issueCode(user.phone, deviceId)
            return send(exchange, 200, ok(authData(null, -1, newHash)))
        }
        val pendingCode = pending[hash]
        if (pendingCode == null || pendingCode.phone != user.phone || pendingCode.deviceId != deviceId) {
            return send(exchange, 401, error(10039, "Invalid hash"))
        }
        if (!checkCode(hash, pendingCode, otp)) return send(exchange, 401, error(-401006, "Wrong code"))
        user.devices += deviceId
        user.hashForToken = hash
        send(exchange, 200, ok(authData(token(user, deviceId), 0, hash)))
    }

    /** Sends a code to the phone for this device; a phone that is new gets an inactive user. */
    internal fun registerOtp(exchange: HttpExchange) {
        val body = read(exchange)
        val login = body.getAsJsonObject("user")?.string("login").orEmpty()
        val deviceId = body.getAsJsonObject("device")?.string("token").orEmpty()
        if (login.isEmpty()) return send(exchange, 400, error(-400001, "Login is required"))
        // An active user's number is not registered again: false, and the app asks for the code word.
        if (users[login]?.active == true) return send(exchange, 200, JsonPrimitive(false))
        users.getOrPut(login) { User(login, null) }
        issueCode(login, deviceId)
        send(exchange, 200, JsonPrimitive(true))
    }

    /** Sends a client a code for this device, as a code word change asks for one again. */
    internal fun deviceOtp(exchange: HttpExchange) {
        val body = read(exchange)
        val user = users[body.getAsJsonObject("user")?.string("login").orEmpty()]
        if (user == null || !user.active) return send(exchange, 400, error(-400003, "Unknown user"))
        issueCode(user.phone, body.getAsJsonObject("device")?.string("token").orEmpty())
        send(exchange, 200, JsonObject())
    }

    /** The code of registerOtp confirms the device. */
    internal fun confirmRegistration(exchange: HttpExchange) {
        val body = read(exchange)
        val phone = body.string("phoneNumber")
        val deviceId = body.string("deviceId")
        val user = users[phone] ?: return send(exchange, 400, error(-400003, "Unknown user"))
        val entry = pending.entries.firstOrNull { it.value.phone == phone && it.value.deviceId == deviceId }
            ?: return send(exchange, 400, error(-400004, "No code was sent"))
        if (!checkCode(entry.key, entry.value, body.string("code"))) return send(exchange, 400, error(-400009, "Wrong code"))
        user.devices += deviceId
        send(exchange, 200, secretKeyJson(user, deviceId))
    }

    /** Sets the secret key (the password) from a confirmed device, which activates the user. */
    internal fun registerSecretKey(exchange: HttpExchange) {
        val body = read(exchange)
        val deviceId = body.string("deviceId")
        val user = users[body.string("phoneNumber")]
        if (user == null || deviceId !in user.devices) {
            return send(exchange, 400, error(-400006, "User is not confirmed on this device"))
        }
        val key = body.string("biometricKey")
        if (key.length < 6) return send(exchange, 400, error(-400008, "Password is too short"))
        user.password = key
        user.active = true
        user.failures = 0
        send(exchange, 200, secretKeyJson(user, deviceId))
    }

    /** A code sent to the phone lets its owner set a new secret key (code word). */
    internal fun finishSecretKey(exchange: HttpExchange) {
        val body = read(exchange)
        val user = users[body.string("phoneNumber")] ?: return send(exchange, 400, error(-400003, "Unknown user"))
        val code = body.string("code")
        val entry = pending.entries.firstOrNull { it.value.phone == user.phone && constantEquals(it.value.code, code) }
        if (entry == null) {
            pending.values.filter { it.phone == user.phone }.forEach { it.attempts++ }
            pending.entries.removeIf { it.value.phone == user.phone && it.value.attempts >= MAX_ATTEMPTS }
            return send(exchange, 400, error(-400009, "Wrong code"))
        }
        pending.remove(entry.key)
        val key = body.string("secretKey")
        if (key.length < 6) return send(exchange, 400, error(-400008, "Password is too short"))
        user.password = key
        user.active = true
        user.failures = 0
        send(exchange, 200, secretKeyJson(user, entry.value.deviceId.orEmpty()))
    }

    /** The sign-in flow's token call: authenticate's rules, with ApiService's field names and no envelope. */
    internal fun token(exchange: HttpExchange) {
        val body = read(exchange)
        val user = users[body.string("username")]
        val deviceId = body.string("deviceId")
        if (user?.password == null) return send(exchange, 401, error(-401006, "Invalid login or password"))
        if (user.failures >= MAX_ATTEMPTS) return send(exchange, 401, error(-401005, "Account is blocked"))
        if (!constantEquals(user.password!!, body.string("password"))) {
            user.failures++
            val code = if (user.failures >= MAX_ATTEMPTS) -401005 else -401006
            return send(exchange, 401, error(code, "Invalid login or password"))
        }
        user.failures = 0
        if (deviceId in user.devices) return send(exchange, 200, tokenJson(token(user, deviceId), 0, user.hashForToken))
        val hash = body.string("hash")
        val otp = body.string("otpCode")
        if (hash.isEmpty() || otp.isEmpty()) return send(exchange, 200, tokenJson(null, -1, issueCode(user.phone, deviceId)))
        val pendingCode = pending[hash]
        if (pendingCode == null || pendingCode.phone != user.phone || pendingCode.deviceId != deviceId) {
            return send(exchange, 401, error(10039, "Invalid hash"))
        }
        if (!checkCode(hash, pendingCode, otp)) return send(exchange, 401, error(-401006, "Wrong code"))
        user.devices += deviceId
        user.hashForToken = hash
        send(exchange, 200, tokenJson(token(user, deviceId), 0, hash))
    }

    /** The phone's request: waiting until the user sets a secret key, canceled for an unknown phone. */
    internal fun registerStatus(exchange: HttpExchange) {
        val phone = exchange.requestURI.query.orEmpty().split('&')
            .firstOrNull { it.startsWith("phoneNumber=") }?.substringAfter('=').orEmpty()
        val user = users[phone]
        val status = when {
            user == null -> "CANCELED"
            user.active -> "SUCCESSFULLY_FINISHED"
            else -> "WAITING"
        }
        send(exchange, 200, JsonObject().apply { addProperty("status", status) })
    }

    /** Answers for an active client and refuses any other phone. */
    internal fun smsFetcherCheck(exchange: HttpExchange) {
        val phone = read(exchange).string("phoneNumber")
        if (users[phone]?.active != true) return send(exchange, 400, error(-400011, "Not a client"))
        send(exchange, 200, clientJson(phone))
    }

    internal fun clientJson(phone: String) = JsonObject().apply { addProperty("client", users[phone]?.active == true) }

    internal fun secretKeyJson(user: User, deviceId: String) = JsonObject().apply {
        addProperty("password", "")
        addProperty("login", user.phone)
        addProperty("deviceToken", deviceId)
    }

    internal fun tokenJson(token: String?, status: Int, hash: String?) = JsonObject().apply {
        addProperty("idToken", token)
        addProperty("statusCode", status)
        addProperty("hashForToken", hash)
    }

    internal fun isClient(exchange: HttpExchange) {
        val user = users[read(exchange).string("login")]
        send(exchange, 200, ok(user?.active == true))
    }

    /** Makes an inactive user and sends the activation key by SMS. */
    internal fun register(exchange: HttpExchange) {
        val body = read(exchange)
        val login = body.getAsJsonObject("user")?.string("login").orEmpty()
        val deviceId = body.getAsJsonObject("device")?.string("token").orEmpty()
        if (login.isEmpty()) return send(exchange, 400, error(-400001, "Login is required"))
        if (users[login]?.active == true) return send(exchange, 400, error(-400002, "User already exists"))
        users[login] = User(login, null)
        issueCode(login, deviceId)
        send(exchange, 200, ok(null))
    }

    internal fun activate(exchange: HttpExchange) {
        val body = read(exchange)
        val user = users[body.string("login")] ?: return send(exchange, 400, error(-400003, "Unknown user"))
        val deviceId = body.string("deviceToken")
        val entry = pending.entries.firstOrNull { it.value.phone == user.phone && it.value.deviceId == deviceId }
            ?: return send(exchange, 400, error(-400004, "No activation key was sent"))
        if (!checkCode(entry.key, entry.value, body.string("key"))) {
            return send(exchange, 400, error(-400005, "Wrong activation key"))
        }
        user.active = true
        user.devices += deviceId
        send(exchange, 200, ok(null))
    }

    /** Sets the password of an activated user, once, from a device that the user confirmed. */
    internal fun firstPassword(exchange: HttpExchange) {
        val body = read(exchange)
        val user = users[body.string("login")]
        if (user == null || !user.active || body.string("deviceToken") !in user.devices) {
            return send(exchange, 400, error(-400006, "User is not activated on this device"))
        }
        if (user.password != null) return send(exchange, 400, error(-400007, "Password is already set"))
        val password = body.string("password")
        if (password.length < 6) return send(exchange, 400, error(-400008, "Password is too short"))
        user.password = password
        send(exchange, 200, ok(null))
    }

    /** Sends a key by SMS to an activated user; finishResetPassword takes it with the new password. */
    internal fun resetPassword(exchange: HttpExchange) {
        val user = users[read(exchange).string("login")]
        if (user == null || !user.active) return send(exchange, 400, error(-400003, "Unknown user"))
        issueCode(user.phone, RESET)
        send(exchange, 200, ok(null))
    }

    internal fun finishResetPassword(exchange: HttpExchange) {
        val body = read(exchange)
        val user = users[body.string("login")] ?: return send(exchange, 400, error(-400003, "Unknown user"))
        val entry = pending.entries.firstOrNull { it.value.phone == user.phone && it.value.deviceId == RESET }
            ?: return send(exchange, 400, error(-400004, "No key was sent"))
        if (!checkCode(entry.key, entry.value, body.string("key"))) return send(exchange, 400, error(-400005, "Wrong key"))
        val password = body.string("newPassword")
        if (password.length < 6) return send(exchange, 400, error(-400008, "Password is too short"))
        user.password = password
        user.failures = 0
        send(exchange, 200, ok(null))
    }

    /** Blocks the account whose last sign-in gave this hash, as too many wrong passwords would. */
    internal fun blockAccount(exchange: HttpExchange) {
        val body = read(exchange)
        val user = users[body.string("username")]
        if (user?.hashForToken == null || !constantEquals(user.hashForToken!!, body.string("hashToken"))) {
            return send(exchange, 400, error(10039, "Invalid hash"))
        }
        user.failures = MAX_ATTEMPTS
        send(exchange, 200, ok(null))
    }

    internal fun clientRequestStatus(exchange: HttpExchange, phone: String) {
        val user = users[phone]
        val status = remoteRequestStatus(phone) ?: when {
            user == null -> "CANCELED"
            user.active -> "SUCCESSFULLY_FINISHED"
            else -> "WAITING"
        }
        send(exchange, 200, ok(JsonObject().apply {
            addProperty("requestStatus", status)
            addProperty("success", user != null)
        }))
    }

    internal fun deleteCard(exchange: HttpExchange, user: User) {
        val token = read(exchange).string("token")
        synchronized(this) {
            if (!user.cards.removeIf { it.token == token }) return send(exchange, 400, error(-400010, "Card not found"))
        }
        send(exchange, 200, ok(null))
    }

    /**
     * The catalogue with its hashcode in the "hashcode" header; a client that sends the hashcode
     * of the catalogue it holds gets empty lists.
     */
    internal fun recipients(exchange: HttpExchange) {
        val groups = categories.entries.sortedBy { it.key }.map { (id, name) ->
            JsonObject().apply {
                addProperty("id", id)
                addProperty("ord", id)
                add("names", names(name))
            }
        }
        val payees = recipients.values.sortedBy { it.id }.map { recipient ->
            JsonObject().apply {
                addProperty("id", recipient.id)
                addProperty("shortName", recipient.shortName)
                addProperty("amountRatio", 1)
                addProperty("minAmount", recipient.minAmount)
                addProperty("maxAmount", recipient.maxAmount)
                addProperty("ord", recipient.id)
                add("titles", names(recipient.shortName))
                add("fullNames", names(recipient.shortName))
                addProperty("categoryId", recipient.categoryId)
            }
        }
        val hash = (groups + payees).toString().hashCode()
        val known = exchange.requestURI.query.orEmpty().split('&').any { it == "hashcode=$hash" }
        val data = JsonObject().apply {
            add("categories", gson.toJsonTree(if (known) emptyList() else groups))
            add("recipients", gson.toJsonTree(if (known) emptyList() else payees))
            add("fields", gson.toJsonTree(emptyList<JsonObject>()))
            add("responseFields", gson.toJsonTree(emptyList<JsonObject>()))
        }
        exchange.responseHeaders.set("hashcode", hash.toString())
        send(exchange, 200, ok(data))
    }

    internal fun names(text: String) = JsonObject().apply {
        addProperty("en", text)
        addProperty("ru", text)
        addProperty("uz", text)
    }

    internal fun sendOtp(exchange: HttpExchange, user: User) {
        val hash = issueCode(user.phone, null)
        send(exchange, 200, ok(JsonObject().apply { addProperty("hashCode", hash) }))
    }

    internal fun checkOtp(exchange: HttpExchange, user: User) {
        val body = read(exchange)
        val hash = body.string("hashCode")
        val pendingCode = pending[hash]
        if (pendingCode == null || pendingCode.phone != user.phone) {
            return send(exchange, 400, error(10039, "Invalid hash"))
        }
        // The app sends the code as a number, so leading zeros are compared without.
        val given = body.string("code").toIntOrNull()
        if (given == null || !checkCode(hash, pendingCode, given.toString().padStart(pendingCode.code.length, '0'))) {
            return send(exchange, 400, error(-400009, "Wrong code"))
        }
        send(exchange, 200, ok(null))
    }

    /** Checks a code; the hash is spent when it matches or after too many wrong tries. */
    internal fun checkCode(hash: String, pendingCode: PendingCode, given: String): Boolean {
        if (constantEquals(pendingCode.code, given)) {
            pending.remove(hash)
            return true
        }
        if (++pendingCode.attempts >= MAX_ATTEMPTS) pending.remove(hash)
        return false
    }

    /** A new code replaces the one that the phone got before for the same device. */
    internal fun issueCode(phone: String, deviceId: String?): String {
        pending.entries.removeIf { it.value.phone == phone && it.value.deviceId == deviceId }
        val code = (100000 + random.nextInt(900000)).toString()
        val hash = UUID.randomUUID().toString()
        pending[hash] = PendingCode(phone, deviceId, code)
        sms[phone] = code
        println("SMS to $phone: $code")
        return hash
    }

    internal fun withUser(exchange: HttpExchange, handler: (User) -> Unit) {
        val header = exchange.requestHeaders.getFirst("Authorization").orEmpty()
        val phone = verify(header.removePrefix("Bearer ").trim())
        val user = phone?.let { users[it] }
        if (user == null) send(exchange, 401, error(401, "Unauthorized")) else handler(user)
    }

    internal fun token(user: User, deviceId: String): String {
        val header = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val claims = JsonObject().apply {
            addProperty("sub", user.phone)
            addProperty("auth", user.role)
            addProperty("device", deviceId)
            addProperty("exp", System.currentTimeMillis() / 1000 + TOKEN_SECONDS)
        }
        val payload = b64(gson.toJson(claims).toByteArray())
        return "$header.$payload.${b64(sign("$header.$payload"))}"
    }

    /** The phone of a valid, unexpired token, or null. */
    internal fun verify(token: String): String? {
        val parts = token.split('.')
        if (parts.size != 3) return null
        val expected = b64(sign("${parts[0]}.${parts[1]}"))
        if (!MessageDigest.isEqual(expected.toByteArray(), parts[2].toByteArray())) return null
        val claims = gson.fromJson(String(Base64.getUrlDecoder().decode(parts[1])), JsonObject::class.java)
        if (claims.get("exp").asLong < System.currentTimeMillis() / 1000) return null
        return claims.get("sub").asString
    }

    internal fun sign(text: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(text.toByteArray())

    internal fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    internal fun constantEquals(a: String, b: String) = MessageDigest.isEqual(a.toByteArray(), b.toByteArray())

    internal fun authData(token: String?, status: Int, hash: String?) = JsonObject().apply {
        addProperty("id_token", token)
        addProperty("status_code", status)
        addProperty("hash_for_token", hash)
    }

    internal fun cardJson(card: Card) = JsonObject().apply {
        addProperty("id", card.id)
        addProperty("token", card.token)
        addProperty("name", card.name)
        addProperty("maskedPan", card.maskedPan)
        addProperty("bin", card.maskedPan.take(6))
        addProperty("expireDate", card.expireDate)
        addProperty("cardBrand", card.cardBrand)
        addProperty("currency", card.currency)
        addProperty("currencyCode", currencyCode(card.currency))
        addProperty("balance", card.balance * 100)
        addProperty("cardHolder", card.cardHolder)
        addProperty("productType", "DEBIT")
        addProperty("status", card.status)
        addProperty("statusCode", card.statusCode)
    }

    internal fun accountJson(account: Account) = JsonObject().apply {
        addProperty("id", account.id)
        addProperty("account", account.account)
        addProperty("currency", account.currency)
        addProperty("name", account.name)
        addProperty("bal", (account.balance * 100).toString())
        addProperty("sout", account.balance * 100)
        addProperty("status", "APPROVED")
    }

    internal fun balanceJson(user: User, card: Card) = JsonObject().apply {
        addProperty("tokenOrPan", card.token)
        addProperty("balance", (card.balance * 100).toLong())
        addProperty("active", card.status == "VALID")
        addProperty("statusCode", card.statusCode)
        addProperty("phoneNumber", user.phone)
        addProperty("currencyCode", currencyCode(card.currency))
        // A multi-currency card has one account; its balance and currency travel as text.
        add("accounts", gson.toJsonTree(listOf(JsonObject().apply {
            addProperty("accountNumber", "ACC${card.id}")
            addProperty("balance", (card.balance * 100).toString())
            addProperty("currencyCode", currencyCode(card.currency).toString())
        })))
    }

    internal fun currencyCode(currency: String) = when (currency) {
        "USD" -> 840
        "EUR" -> 978
        else -> 860
    }

    internal fun ok(data: Any?): JsonObject = JsonObject().apply {
        addProperty("success", true)
        addProperty("code", 0)
        addProperty("message", "OK")
        add("data", gson.toJsonTree(data))
    }

    internal fun error(code: Int, message: String): JsonObject = JsonObject().apply {
        addProperty("success", false)
        addProperty("code", code)
        addProperty("message", message)
        add("details", JsonObject().apply {
            addProperty("en", message)
            addProperty("ru", message)
            addProperty("uz", message)
        })
    }

    internal fun read(exchange: HttpExchange): JsonObject {
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        return if (text.isBlank()) JsonObject() else gson.fromJson(text, JsonObject::class.java)
    }

    internal fun JsonObject.string(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

    internal fun send(exchange: HttpExchange, status: Int, body: JsonElement) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val MAX_ATTEMPTS = 3
        /** The pending code of a phone-number change is kept apart from the devices' codes under this key. */
        const val PHONE_CHANGE = "phone-change"
        const val TOKEN_SECONDS = 3600L
        /** Marks the pending key of a password reset, which belongs to no device. */
        private const val RESET = "reset-password"
        private val UZBEKISTAN = JsonObject().apply {
            addProperty("id", 1)
            addProperty("phonePrefix", 998)
            addProperty("countryCode", "UZ")
            addProperty("regEx", "^998[0-9]{9}$")
            addProperty("flagLink", "")
            addProperty("name", "Uzbekistan")
            addProperty("mask", "## ### ## ##")
        }

        /** Starts the server with one user (998901234567, password "Secret12"), their cards, a home and a recipient catalogue. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BankServer(args.firstOrNull()?.toInt() ?: 8080)
            server.addUser("998901234567", "Secret12")
            server.addCard("998901234567", "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
            server.addCard("998901234567", "Humo", "9860123412345678", "HUMO", 430_500.0)
            server.addAccount("998901234567", "20206000900123456001", "UZS", 3_000_000.0)
            server.addCard("998901234567", "Mastercard", "5477123412349012", "MASTER_CARD", 150.0)
            server.seedUsdWallet("998901234567", 100.0)
            server.addHome("998901234567", "Dacha")
            server.seedHomeService("998901234567", "Dacha", "Electricity", "1234567")
            server.addTakenCredit("998901234567", 12_000_000, 12, 3, "20206000900123456001")
            server.seedInstallment("998901234567")
            server.seedProfile("998901234567")
            server.addClient("998901234567", "Alisher", "Karimov", "Anvarovich", "31705900123456", "AA1234567", java.time.LocalDate.of(1990, 5, 17))
            server.addRecipient("Mobile operators", "Beeline", 1_000.0, 5_000_000.0)
            server.addRecipient("Mobile operators", "Ucell", 1_000.0, 5_000_000.0)
            server.addRecipient("Internet", "Uztelecom", 1_000.0, 10_000_000.0)
            server.seedSkiResort()
            server.seedWalkingTicket("998901234567", "Day ticket", "Adult", "Cable car", 120_000, "2026-12-01")
            server.seedVoucher("998901234567", "Alisher", "Karimov", "1990-05-17")
            server.addAstraSendTransfer("998901234567", "4812009377", 15_000, "USD", "John", "Smith", "US")
            server.start()
            println("Bank stand-in listening on ${server.baseUrl}")
        }
    }
}
