/* Stand-in routes of the bank's API for payments, my home and QR: a recipient's fields, the payment with its cheque, saved payments, home groups, merchants, QR, cashback, government services; joined to BankServer's routing. */
package bank

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.time.LocalDateTime
import java.util.concurrent.ConcurrentHashMap

/** A check made before a payment: the service, the account it was made for and its amount in tiyin (null: the payer types it). */
internal class PaymentCheck(val id: Long, val phone: String, val recipient: BankServer.Recipient, val account: String, val amount: Long?) {
    var paid = false

    /** The app's own id of the check (the cheque service's agentTranId), if it sent one. */
    var agentTranId: String? = null
}

/** The saved payments of each server: each service payment paid, with its payer's phone (SavedPaymentsData). */
internal val BankServer.paidPayments: MutableList<Pair<String, JsonObject>>
    get() = savedState.getOrPut(this) { java.util.Collections.synchronizedList(mutableListOf()) }

private val savedState = java.util.Collections.synchronizedMap(java.util.WeakHashMap<BankServer, MutableList<Pair<String, JsonObject>>>())

/** The checks made, by id, for each server. */
internal val BankServer.checks: MutableMap<Long, PaymentCheck>
    get() = paymentState.getOrPut(this) { ConcurrentHashMap() }

private val paymentState = java.util.Collections.synchronizedMap(java.util.WeakHashMap<BankServer, MutableMap<Long, PaymentCheck>>())

/** The input field of a recipient: the payer's phone number for mobile operators, an account number for the others. */
private fun BankServer.Recipient.phoneField(server: BankServer) = server.categories[categoryId] == "Mobile operators"

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.paymentRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean {
    when {
        // A category's recipients (PaymentCategoryApi.filterRecipients), a page at a time, without the envelope
        path.startsWith("/services/category-ms/api/v1/recipients/category/") && path.endsWith("/filter") -> withUser(exchange) {
            val categoryId = path.removePrefix("/services/category-ms/api/v1/recipients/category/").substringBefore('/').toLongOrNull()
            val search = query(exchange, "search")?.let { java.net.URLDecoder.decode(it, "UTF-8") }.orEmpty()
            val page = query(exchange, "page")?.toIntOrNull() ?: 0
            val size = query(exchange, "size")?.toIntOrNull() ?: 20
            val found = recipients.values.sortedBy { it.id }
                .filter { it.categoryId == categoryId && it.shortName.contains(search, ignoreCase = true) }
            send(exchange, 200, JsonObject().apply {
                add("content", JsonArray().apply { found.drop(page * size).take(size).forEach { add(recipientJson(it)) } })
            })
        }
        // The my-home merchant search (RecipientService): the payer's recent recipients (those of the checks made, the latest
        // first), and recipients found by name, in all or in one category, a page at a time, in the envelope
        path == "/services/category-ms/api/v1/recipients/recent" -> withUser(exchange) { user ->
            val recent = checks.values.filter { it.phone == user.phone }.sortedByDescending { it.id }.map { it.recipient }.distinct()
            send(exchange, 200, ok(JsonArray().apply { recent.forEach { add(JsonObject().apply { add("recipient", searchRecipientJson(it)) }) } }))
        }
        path == "/services/category-ms/api/v1/recipients/search" ||
            path.startsWith("/services/category-ms/api/v1/recipients/category/") && path.endsWith("/search") -> withUser(exchange) {
            val categoryId = path.removePrefix("/services/category-ms/api/v1/recipients/category/").substringBefore('/').toLongOrNull()
            val search = query(exchange, "search")?.let { java.net.URLDecoder.decode(it, "UTF-8") }.orEmpty()
            val page = query(exchange, "page")?.toIntOrNull() ?: 0
            val size = query(exchange, "size")?.toIntOrNull() ?: 40
            val found = recipients.values.sortedBy { it.id }
                .filter { (categoryId == null || it.categoryId == categoryId) && it.shortName.contains(search, ignoreCase = true) }
            send(exchange, 200, ok(JsonObject().apply {
                add("items", JsonArray().apply { found.drop(page * size).take(size).forEach { add(searchRecipientJson(it)) } })
            }))
        }
        // The payment service's categories (PaymentApi.loadCategories), with the partners' cashback, in the envelope
        path == "/services/category-ms/api/v1/parent-categories" -> withUser(exchange) { send(exchange, 200, ok(paymentCategories())) }
        // Government services (MyGovApi): the catalogue, a service's reference, its form, the requests sent
        path.startsWith("/services/my-gov-ms/api/my-gov/") -> withUser(exchange) { myGov(exchange, it, path.removePrefix("/services/my-gov-ms/api/my-gov/")) }
        // A recipient's input fields and the fields of its check's answer (PaymentApi.loadRecipientFields)
        path.startsWith("/services/category-ms/api/v1/recipient/") && path.endsWith("/fields") -> withUser(exchange) {
            val id = path.removePrefix("/services/category-ms/api/v1/recipient/").substringBefore('/').toLongOrNull()
            val recipient = recipients[id] ?: return@withUser send(exchange, 404, error(404, "Recipient not found"))
            send(exchange, 200, ok(fieldsJson(recipient)))
        }
        // A recipient by its id (PaymentApi.getRecipientById), as a service link names it, in the envelope
        path.startsWith("/services/category-ms/api/v1/recipient/legacy/") -> withUser(exchange) {
            val recipient = recipients[path.removePrefix("/services/category-ms/api/v1/recipient/legacy/").toLongOrNull()]
                ?: return@withUser send(exchange, 404, error(404, "Recipient not found"))
            send(exchange, 200, ok(serviceJson(recipient)))
        }
        // One payment of a home (MyHomePaymentApi): its details, or deleted from its home; without the envelope
        path.startsWith("/services/myhome/api/v1/payments/") -> withUser(exchange) { user ->
            val id = path.removePrefix("/services/myhome/api/v1/payments/")
            val payment = user.savedPayments.firstOrNull { it.first.isNotEmpty() && it.second.string("id") == id }
                ?: return@withUser send(exchange, 404, error(404, "Payment not found"))
            if (exchange.requestMethod == "DELETE") {
                user.savedPayments.remove(payment)
                send(exchange, 200, com.google.gson.JsonPrimitive(true))
            } else {
                send(exchange, 200, payment.second)
            }
        }
        // A payment's fiscal receipt (OFD) by its id, the payer's only (TinkoffApi.getOfdStatus), in the envelope
        !post && path.startsWith("/services/mbms/api/ofd-status/") -> withUser(exchange) { user ->
            val receipt = ofdReceipts.values.firstOrNull { it.id.toString() == path.substringAfterLast('/') && it.phone == user.phone }
                ?: return@withUser send(exchange, 404, error(404, "Receipt not found"))
            send(exchange, 200, ok(JsonObject().apply {
                addProperty("id", receipt.id); addProperty("fiscalSign", receipt.fiscalSign)
                addProperty("qRCodeUrl", receipt.qrCodeUrl); addProperty("terminalId", OFD_TERMINAL)
            }))
        }
        post && path == "/services/mbms/api/bm-tran/check" -> withUser(exchange) { user -> check(exchange, user) }
        post && path == "/services/mbms/api/bm-tran/pay" -> withUser(exchange) { user -> pay(exchange, user) }
        // A TezQR code's payment (QrPayApi.payQr): from the card named, once
        post && path == "/services/anor-go-mobile-ms/api/v1/qr/pay" -> withUser(exchange) { user -> payTezQr(exchange, user) }
        // A scanned code checked with the bank (CardQrApi.verifyQr): a TezQR code (its payment's id) names its payment
        !post && path == "/services/anor-go-mobile-ms/api/v1/verify-qr" -> withUser(exchange) { verifyQr(exchange) }
        // The user's own QR code of one of their cards (CardQrApi.generateCardQr, the Anor check tab)
        post && path == "/services/anor-go-mobile-ms/api/v1/generate-card-qr" -> withUser(exchange) { user -> generateCardQr(exchange, user) }
        // The card that a check made by the cheque service is paid from: the payer's first card.
        post && path == "/services/mbms/api/bm-tran/shared-card" -> withUser(exchange) { user ->
            val agentTranId = read(exchange).string("agentTranId")
            val check = checks.values.firstOrNull { it.phone == user.phone && it.agentTranId == agentTranId }
                ?: return@withUser send(exchange, 400, error(400, "Unknown check"))
            send(exchange, 200, ok(checkJson(check, "Checked").apply { addProperty("shared_card", user.cards.firstOrNull()?.maskedPan) }))
        }
        // The payer's accounts at a service: the account of each check made there, with no debt.
        path.startsWith("/services/mbms/api/bm-tran/recipients/") && path.endsWith("/accounts") -> withUser(exchange) { user ->
            val id = path.removePrefix("/services/mbms/api/bm-tran/recipients/").substringBefore('/').toLongOrNull()
            val accounts = checks.values.filter { it.phone == user.phone && it.recipient.id == id }.map { it.account }.distinct()
            send(exchange, 200, ok(JsonArray().apply {
                accounts.forEach { add(JsonObject().apply { addProperty("name", it); addProperty("value", it); addProperty("balance", "0") }) }
            }))
        }
        // The saved payments that a home can be made of (the my-home service's favourites), without the envelope.
        path == "/services/myhome/api/v1/favourites" -> withUser(exchange) { user ->
            send(exchange, 200, JsonArray().apply { paidPayments.filter { it.first == user.phone }.forEach { add(it.second) } })
        }
        path == "/services/mbms/api/saved-payments" -> withUser(exchange) { user ->
            send(exchange, 200, ok(JsonArray().apply { paidPayments.filter { it.first == user.phone }.forEach { add(it.second) } }))
        }
        path.startsWith("/services/mbms/api/saved-payments/") && exchange.requestMethod == "DELETE" -> withUser(exchange) { user ->
            val id = path.substringAfterLast('/').toLongOrNull()
            paidPayments.removeIf { it.first == user.phone && it.second.get("id").asLong == id }
            send(exchange, 200, ok(null))
        }
        // Payments by bank details (PaymentApi3): the payer's past ones, newest first, a page at a time (from 0)
        path == "/services/paymentpropsms/api/v1/username" -> withUser(exchange) { user ->
            val page = query(exchange, "page")?.toIntOrNull() ?: 0
            val size = query(exchange, "size")?.toIntOrNull() ?: 10
            val mine = requisitePayments.filter { it.string("username") == user.phone }.reversed()
            send(exchange, 200, ok(JsonArray().apply { mine.drop(page * size).take(size).forEach { add(it) } }))
        }
        // An account's holder, looked up before paying to it: one of the bank's accounts, else refused (success false)
        !post && path.startsWith("/services/paymentpropsms/api/v1/account/") -> withUser(exchange) {
            val account = users.values.flatMap { it.accounts }.firstOrNull { it.account == path.substringAfterLast('/') }
            send(exchange, 200, if (account != null) ok(JsonObject().apply { addProperty("name", account.name) })
                // the refusal carries its text in data only, as the form reads it
                else JsonObject().apply { addProperty("success", false); add("data", JsonObject().apply { addProperty("message", "Account not found") }) })
        }
        // The commission of a payment by bank details (the sender's, in percent), not in the envelope: refused when
        // the card or account is not the payer's or its balance does not cover the amount and commission
        post && path == "/services/paymentpropsms/api/v1/calc" -> withUser(exchange) { user -> requisiteCalc(exchange, user) }
        post && path == "/services/paymentpropsms/api/v1/pay" -> withUser(exchange) { user -> requisitePay(exchange, user) }
        else -> return false
    }
    return true
}

/** A recipient as the category service lists it (RecipientResponse); its service has the recipient's id, amounts in tiyin. */
internal fun BankServer.recipientJson(recipient: BankServer.Recipient) = JsonObject().apply {
    addProperty("id", recipient.id)
    addProperty("categoryId", recipient.categoryId)
    add("name", names(recipient.shortName))
    add("categoryName", names(categories[recipient.categoryId].orEmpty()))
    addProperty("isParent", false)
    add("logo", logoJson("recipient-${recipient.id}.png"))
    add("recipientInfo", JsonObject().apply {
        addProperty("id", recipient.id)
        addProperty("shortName", recipient.shortName)
        addProperty("amountRatio", 1)
        addProperty("categoryId", recipient.categoryId)
        add("title", names(recipient.shortName))
        add("fullName", names(recipient.shortName))
        addProperty("minAmount", (recipient.minAmount * 100).toLong())
        addProperty("maxAmount", (recipient.maxAmount * 100).toLong())
        addProperty("type", "DEFAULT")
    })
}

/** A recipient as the service's own record gives it (the payment inputs' Recipient): its names, logo address and service, amounts in tiyin. */
internal fun BankServer.serviceJson(recipient: BankServer.Recipient) = JsonObject().apply {
    addProperty("id", recipient.id)
    addProperty("categoryId", recipient.categoryId)
    add("categoryName", names(categories[recipient.categoryId].orEmpty()))
    addProperty("isParentRecipient", false)
    addProperty("isInstalment", false)
    addProperty("logo", "$baseUrl/logos/recipient-${recipient.id}.png")
    add("name", names(recipient.shortName))
    add("workTime", JsonObject())
    add("jsonContent", JsonObject().apply {
        addProperty("id", recipient.id)
        addProperty("categoryId", recipient.categoryId)
        addProperty("amountRatio", 1)
        addProperty("shortName", recipient.shortName)
        add("titles", names(recipient.shortName))
        add("fullNames", names(recipient.shortName))
        addProperty("type", "DEFAULT")
        addProperty("maxAmount", (recipient.maxAmount * 100).toLong())
        addProperty("minAmount", (recipient.minAmount * 100).toLong())
        addProperty("ord", 0)
    })
}

/** A logo kept by the category service: its address and file name. */
internal fun BankServer.logoJson(file: String) = JsonObject().apply {
    addProperty("iconUrl", "$baseUrl/logos/$file")
    addProperty("origin", file)
}

/** One required account field (a phone number of nine digits, or an account of five to twenty), the amount typed at payment, and the check's answer fields. */
internal fun BankServer.fieldsJson(recipient: BankServer.Recipient) = JsonObject().apply {
    val phone = recipient.phoneField(this@fieldsJson)
    fun field(id: Long, name: String, type: String, title: String, ord: Int, requestType: String?) = JsonObject().apply {
        addProperty("bmId", id)
        addProperty("recipientBmId", recipient.id)
        addProperty("isActive", true)
        add("jsonContent", JsonObject().apply {
            addProperty("id", id)
            addProperty("name", name)
            addProperty("type", type)
            addProperty("optional", false)
            addProperty("ord", ord)
            addProperty("recipientId", recipient.id)
            addProperty("requestType", requestType)
            if (type == "ACCOUNT") {
                addProperty("lengthMin", if (phone) 9 else 5)
                addProperty("lengthMax", if (phone) 9 else 20)
            }
            add("titles", names(title))
            add("descriptions", names(title))
        })
    }
    add("fields", JsonArray().apply {
        add(field(recipient.id * 10 + 1, if (phone) "phone" else "account", "ACCOUNT", if (phone) "Phone number" else "Account", 1, null))
        add(field(recipient.id * 10 + 2, "amount", "AMOUNT", "Amount", 2, "PAY"))
    })
    add("responseFields", JsonArray().apply {
        add(JsonObject().apply {
            addProperty("bmId", recipient.id * 10 + 3)
            addProperty("recipientBmId", recipient.id.toString())
            addProperty("isActive", true)
            add("jsonContent", JsonObject().apply {
                addProperty("id", recipient.id * 10 + 3)
                addProperty("name", "client_name")
                addProperty("ord", 1)
                addProperty("recipientId", recipient.id)
                addProperty("requestType", "CHECK")
                add("labels", names("Client"))
            })
        })
    })
}

/** Checks an account at its service before a payment: the service must exist and the account fit its field. */
internal fun BankServer.check(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val recipient = body.string("recipientId").toLongOrNull()?.let { recipients[it] }
        ?: return send(exchange, 400, error(400, "Unknown service"))
    val account = body.string("account").filter { it.isDigit() }
    val phone = recipient.phoneField(this)
    if (if (phone) account.length != 9 else account.length !in 5..20) {
        return send(exchange, 400, error(400, if (phone) "Wrong phone number" else "Wrong account"))
    }
    val amount = body.get("amount")?.takeUnless { it.isJsonNull }?.asLong
    val check = synchronized(this) { PaymentCheck(ids++, user.phone, recipient, account, amount) }
    check.agentTranId = body.string("agentTranId").ifEmpty { null }
    checks[check.id] = check
    send(exchange, 200, ok(checkJson(check, "Checked")))
}

/**
 * Pays a check from one of the user's cards (by its token) or accounts: the amount (in sums) must
 * lie in the service's limits and within the balance, which drops by it. The paid check, with its
 * sender and its receiver (the service), is the cheque.
 */
internal fun BankServer.pay(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    // The pay screen names the check by its id as agentTranId, the card by its token and the amount in sums; the cheque
    // service's screen names it as billId, the card in params.token and the amount in tiyin.
    val cheque = body.has("billId")
    val check = body.string(if (cheque) "billId" else "agentTranId").toLongOrNull()?.let { checks[it] }?.takeIf { it.phone == user.phone }
        ?: return send(exchange, 400, error(400, "Unknown check"))
    if (check.paid) return send(exchange, 400, error(400, "The check is already paid"))
    val from = body.getAsJsonObject("from") ?: JsonObject()
    val token = if (cheque) body.getAsJsonObject("params")?.string("token").orEmpty() else from.getAsJsonObject("details")?.string("pan").orEmpty()
    val card = user.cards.firstOrNull { it.token == token }
    val account = user.accounts.firstOrNull { it.account == from.string("accountId") }
    if (card == null && account == null) return send(exchange, 400, error(400, "Unknown card"))
    val amount = (body.get("amount")?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0) / if (cheque) 100 else 1
    if (amount < check.recipient.minAmount || amount > check.recipient.maxAmount) {
        return send(exchange, 400, error(400, "The amount is out of the service's limits"))
    }
    // Service payments carry no commission here (the check's answer names none).
    val total = amount
    if ((card?.balance ?: account!!.balance) < total) return send(exchange, 400, error(400, "Not enough funds"))
    if (card != null) {
        card.balance -= total
        addOperation(user.phone, card, -(total * 100).toLong(), check.recipient.shortName, LocalDateTime.now())
    } else {
        account!!.balance -= total
    }
    check.paid = true
    // The bank keeps each service payment paid among the payer's saved payments (one for a service and account), to be paid again.
    paidPayments.removeIf { it.first == user.phone && it.second.string("recipientId") == check.recipient.id.toString() && it.second.string("account") == check.account }
    paidPayments += user.phone to JsonObject().apply {
        addProperty("id", check.id)
        addProperty("name", check.recipient.shortName)
        add("params", JsonObject().apply {
            addProperty("currency", 860)
            addProperty("service_type", "SERVICE")
            addProperty("body", JsonObject().apply {
                addProperty("account", check.account)
                addProperty("recipientId", check.recipient.id.toString())
                addProperty("amount", amount.toLong())
                addProperty("currency", "860")
            }.toString())
        })
        addProperty("amount", amount)
        addProperty("account", check.account)
        addProperty("recipientId", check.recipient.id.toString())
        addProperty("recipientType", "SERVICE")
    }
    val paid = PaymentCheck(check.id, check.phone, check.recipient, check.account, (amount * 100).toLong())
    send(exchange, 200, ok(checkJson(paid, "Paid").apply {
        addProperty("transactionId", check.id.toString())
        add("sender", JsonObject().apply {
            addProperty("name", card?.name ?: account!!.name)
            add("data", JsonObject().apply { addProperty("account", card?.maskedPan ?: account!!.account) })
        })
        add("receiver", JsonObject().apply { addProperty("name", check.recipient.shortName) })
    }))
}

internal fun BankServer.checkJson(check: PaymentCheck, text: String) = JsonObject().apply {
    addProperty("id", check.id)
    addProperty("recipientShortName", check.recipient.shortName)
    addProperty("sessionId", check.id.toString())
    check.amount?.let { addProperty("amount", it) }
    addProperty("account", check.account)
    addProperty("currency", 860)
    addProperty("responseTime", LocalDateTime.now().toString())
    addProperty("responseText", text)
    addProperty("agentTranId", check.agentTranId)
    add("data", JsonObject().apply { addProperty("client_name", "Client ${check.account.takeLast(4)}") })
}

/** The payments a new home is made of (CreateHomeRequest.payments), kept as the home's payments (MyHomePaymentResponse). */
internal fun BankServer.addHomePayments(user: BankServer.User, home: BankServer.Home, body: JsonObject) {
    body.getAsJsonArray("payments")?.forEach { element ->
        val payment = element.asJsonObject
        val recipient = payment.string("recipientId").toLongOrNull()?.let { recipients[it] }
        user.savedPayments += home.id to JsonObject().apply {
            addProperty("id", synchronized(this@addHomePayments) { ids++ }.toString())
            addProperty("homeId", home.id)
            addProperty("name", recipient?.shortName ?: payment.string("account"))
            addProperty("recipientId", payment.string("recipientId"))
            addProperty("amount", payment.get("amount")?.takeUnless { it.isJsonNull }?.asLong ?: 0L)
            addProperty("account", payment.string("account"))
            add("params", payment.get("params")?.takeUnless { it.isJsonNull } ?: JsonObject())
        }
    }
}

/** The categories whose payments give cashback (the bank's partners), with their percentage, for each server. */
internal val BankServer.cashbackPartners: MutableMap<Long, Double>
    get() = cashbackState.getOrPut(this) { ConcurrentHashMap() }

private val cashbackState = java.util.Collections.synchronizedMap(java.util.WeakHashMap<BankServer, MutableMap<Long, Double>>())

/** Makes [category] a cashback partner giving [percentage] percent: the catalogue lists it among the partners. */
internal fun BankServer.addCashbackPartner(category: String, percentage: Double) {
    cashbackPartners[categories.entries.first { it.value == category }.key] = percentage
}

/** Opens [phone]'s cashback wallet holding [balance] sums: the account of the cashback ledger (22616, ending in 100). */
internal fun BankServer.addCashbackWallet(phone: String, balance: Double): BankServer.Account =
    addAccount(phone, "22616000" + phone.takeLast(9) + "100", "UZS", balance)

/** A partner category's cashback in the catalogue's answer: its percentage, and listed among the partners. */
internal fun BankServer.cashbackOf(id: Long, category: JsonObject) {
    val percentage = cashbackPartners[id] ?: return
    category.addProperty("percentage", percentage)
    category.addProperty("headCategory", "PARTNERS")
}

/** A government service: its form's parameters (label to field) and the requests sent to it, each the payer's phone and the fields' values. */
internal class MyGovService(val id: Long, val name: String, val method: String, val parameters: List<Pair<String, String>>) {
    val requests = java.util.Collections.synchronizedList(mutableListOf<Pair<String, Map<String, String>>>())
}

/** The government services of each server. */
internal val BankServer.myGovServices: MutableList<MyGovService>
    get() = myGovState.getOrPut(this) { java.util.Collections.synchronizedList(mutableListOf()) }

private val myGovState = java.util.Collections.synchronizedMap(java.util.WeakHashMap<BankServer, MutableList<MyGovService>>())

/** Adds the government service [name], called by [method], whose form asks for [parameters] (label to field). */
internal fun BankServer.addMyGovService(name: String, method: String, parameters: List<Pair<String, String>>): MyGovService =
    MyGovService(myGovServices.size + 1L, name, method, parameters).also { myGovServices += it }

/**
 * The my-gov service: the catalogue, a service's reference and its requests' history, the form (the parameters in the
 * default data's service body, with the user's data) and a request, refused while a parameter is empty.
 */
private fun BankServer.myGov(exchange: HttpExchange, user: BankServer.User, path: String) {
    fun service(key: String) = myGovServices.firstOrNull { it.method == key || it.id.toString() == key }
    when {
        path == "services/getAllServices" -> send(exchange, 200, ok(myGovServices.map {
            mapOf("categoryId" to 1, "serviceName" to it.name, "methodName" to it.method)
        }))
        path.startsWith("services/getServiceReference/") -> {
            val service = service(path.substringAfterLast('/')) ?: return send(exchange, 404, error(404, "Service not found"))
            send(exchange, 200, ok(mapOf("organization" to "Public services agency", "contact" to "1184",
                "synchronizationDate" to LocalDateTime.now().toLocalDate().toString(), "servicePrice" to "0", "serviceName" to service.name)))
        }
        path.startsWith("services/getPdfRequestHistory/") -> {
            val service = service(path.substringAfterLast('/')) ?: return send(exchange, 404, error(404, "Service not found"))
            send(exchange, 200, ok(service.requests.filter { it.first == user.phone }.mapIndexed { index, _ ->
                mapOf("createdAt" to LocalDateTime.now().toString(), "downloadPdfUrl" to "${service.method}-$index.pdf", "methodName" to service.method)
            }))
        }
        path == "getDefaultData" -> {
            val service = service(read(exchange).string("methodName")) ?: return send(exchange, 404, error(404, "Service not found"))
            val parameters = JsonArray().apply {
                add(JsonArray().apply { service.parameters.forEach { (name, field) -> add(JsonObject().apply { addProperty("name", name); addProperty("field", field) }) } })
            }
            send(exchange, 200, ok(mapOf("pinfl" to "3" + user.phone.takeLast(13).padStart(13, '0'), "birthDay" to "1990-01-01",
                "passportSerialNumber" to "AA1234567", "service" to mapOf("body" to JsonObject().apply { add("parameters", parameters) }.toString()))))
        }
        path == "end-point/serviceRequest" -> {
            val body = read(exchange)
            val service = service(body.string("methodName")) ?: return send(exchange, 404, error(404, "Service not found"))
            val data = body.getAsJsonObject("baseRequest")?.getAsJsonObject("data")
            val values = service.parameters.associate { (_, field) -> field to data?.get(field)?.takeUnless { it.isJsonNull }?.asString.orEmpty() }
            if (values.values.any { it.isBlank() }) {
                val text = "Fill in every field"
                return send(exchange, 200, ok(null).apply {
                    addProperty("success", false)
                    add("details", JsonObject().apply { addProperty("ru", text); addProperty("uz", text); addProperty("en", text) })
                })
            }
            service.requests += user.phone to values
            send(exchange, 200, ok(mapOf("requestId" to body.getAsJsonObject("baseRequest")?.get("requestId")?.asString)))
        }
        else -> send(exchange, 404, error(404, "Not found"))
    }
}

/** A recipient as the my-home merchant search gets it: its name and its category's in each language, its category's cashback. */
internal fun BankServer.searchRecipientJson(recipient: BankServer.Recipient) = JsonObject().apply {
    addProperty("id", recipient.id)
    fun names(text: String?) = JsonObject().apply { listOf("en", "ru", "uz").forEach { addProperty(it, text) } }
    add("name", names(recipient.shortName))
    add("categoryName", names(categories[recipient.categoryId]))
    cashbackPartners[recipient.categoryId]?.let { addProperty("cashback", it) }
}

/** A payment that a TezQR code names: the merchant, its amount in tiyin, whether it is paid. */
internal class TezQrCodePayment(val id: String, val merchant: String, val amount: Long) {
    var paid = false
}

/** The TezQR payments, by id, for each server. */
internal val BankServer.tezQrPayments: MutableMap<String, TezQrCodePayment>
    get() = tezQrState.getOrPut(this) { ConcurrentHashMap() }

private val tezQrState = java.util.Collections.synchronizedMap(java.util.WeakHashMap<BankServer, MutableMap<String, TezQrCodePayment>>())

/** A merchant's TezQR payment of [amount] tiyin, as its code names it; returns the payment's id. */
internal fun BankServer.addTezQrPayment(merchant: String, amount: Long): String =
    java.util.UUID.randomUUID().toString().also { tezQrPayments[it] = TezQrCodePayment(it, merchant, amount) }

/** A payment's fiscal receipt (OFD): its id, the payer, the fiscal sign and the tax service's link to the receipt. */
internal class OfdReceipt(val id: Long, val phone: String, val fiscalSign: String, val qrCodeUrl: String)

/** The fiscal receipts, by the reference of the payment each is of, for each server. */
internal val BankServer.ofdReceipts: MutableMap<String, OfdReceipt>
    get() = ofdState.getOrPut(this) { ConcurrentHashMap() }

private val ofdState = java.util.Collections.synchronizedMap(java.util.WeakHashMap<BankServer, MutableMap<String, OfdReceipt>>())

/** The virtual cash register that signs the receipts. */
private const val OFD_TERMINAL = "EP000000000001"

/** The id of the fiscal receipt of [phone]'s payment [reference] of [amount] tiyin (a cheque's ofdId), made at its first asking. */
internal fun BankServer.ofdReceiptId(phone: String, reference: String, amount: Long): String = ofdReceipts.getOrPut(reference) {
    val id = synchronized(this) { ids++ }
    val sign = (reference + amount).hashCode().toLong().and(0xFFFFFFFFL).toString().padStart(12, '0')
    OfdReceipt(id, phone, sign, "https://ofd.example/check?t=$OFD_TERMINAL&r=$id&s=$sign&a=$amount")
}.id.toString()

/** The card of each own QR code made, by code, for each server. */
internal val BankServer.cardQrCodes: MutableMap<String, Long>
    get() = cardQrState.getOrPut(this) { ConcurrentHashMap() }

private val cardQrState = java.util.Collections.synchronizedMap(java.util.WeakHashMap<BankServer, MutableMap<String, Long>>())

/** A new own QR code of the user's card `card_id`, valid for 60 seconds (`{qrContent, expireTime}` in seconds); another's card: refused. */
internal fun BankServer.generateCardQr(exchange: HttpExchange, user: BankServer.User) {
    val cardId = read(exchange).string("card_id")
    val card = user.cards.firstOrNull { it.id.toString() == cardId }
        ?: return send(exchange, 400, error(400, "Unknown card"))
    val code = "ANORCHECK" + java.util.UUID.randomUUID().toString().replace("-", "").take(16).uppercase()
    cardQrCodes[code] = card.id
    send(exchange, 200, JsonObject().apply {
        addProperty("qrContent", code)
        addProperty("expireTime", 60)
    })
}

/** A scanned code: a recipient's code is answered as RECIPIENT with the recipient, a TezQR payment's code (its id) as TEZ_QR with the payment's details; any other is refused. */
internal fun BankServer.verifyQr(exchange: HttpExchange) {
    val code = query(exchange, "qrContent")?.let { java.net.URLDecoder.decode(it, "UTF-8") }
    // A recipient's code, in the form the app's older scanner read ({"type":"SERVICE","rid":ID}): the recipient
    val rid = runCatching { com.google.gson.JsonParser.parseString(code).asJsonObject.takeIf { it.string("type") == "SERVICE" }?.get("rid")?.asLong }.getOrNull()
    rid?.let { recipients[it] }?.let { recipient ->
        return send(exchange, 200, JsonObject().apply { addProperty("type", "RECIPIENT"); add("content", recipientJson(recipient)) })
    }
    val payment = tezQrPayments[code] ?: return send(exchange, 400, error(400, "Unknown QR code"))
    if (payment.paid) return send(exchange, 400, error(400, "The payment is already paid"))
    send(exchange, 200, JsonObject().apply {
        addProperty("type", "TEZ_QR")
        add("content", JsonObject().apply {
            add("transactionDetails", JsonObject().apply {
                addProperty("paymentId", payment.id)
                addProperty("merchantName", payment.merchant)
                addProperty("amount", payment.amount)
            })
            add("details", JsonObject().apply { addProperty("Merchant", payment.merchant) })
        })
    })
}

/** Pays a TezQR payment once from one of the user's cards (by id): its balance drops by the amount; the cheque is the answer. */
internal fun BankServer.payTezQr(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val payment = tezQrPayments[body.string("paymentId")] ?: return send(exchange, 400, error(400, "Unknown payment"))
    if (payment.paid) return send(exchange, 400, error(400, "The payment is already paid"))
    val card = user.cards.firstOrNull { it.id.toString() == body.string("cardId") } ?: return send(exchange, 400, error(400, "Unknown card"))
    val amount = payment.amount / 100.0
    if (card.balance < amount) return send(exchange, 400, error(400, "Not enough funds"))
    card.balance -= amount
    payment.paid = true
    addOperation(user.phone, card, -payment.amount, payment.merchant, LocalDateTime.now())
    val id = synchronized(this) { ids++ }
    send(exchange, 200, ok(JsonObject().apply {
        addProperty("id", id)
        addProperty("recipientShortName", payment.merchant)
        addProperty("sessionId", payment.id)
        addProperty("amount", payment.amount)
        addProperty("currency", 860)
        addProperty("responseTime", LocalDateTime.now().toString())
        addProperty("responseText", "Paid")
        addProperty("transactionId", id.toString())
        add("sender", JsonObject().apply {
            addProperty("name", card.name)
            add("data", JsonObject().apply { addProperty("account", card.maskedPan) })
        })
        add("receiver", JsonObject().apply { addProperty("name", payment.merchant) })
    }))
}

/** The commission of a payment by bank details, in percent of its amount. */
private const val REQUISITE_COMMISSION = 1.0

/** The payments by bank details made on each server (RequisiteData, the payer's phone as username). */
internal val BankServer.requisitePayments: MutableList<JsonObject>
    get() = requisiteState.getOrPut(this) { java.util.Collections.synchronizedList(mutableListOf()) }

private val requisiteState = java.util.Collections.synchronizedMap(java.util.WeakHashMap<BankServer, MutableList<JsonObject>>())

/** The payer's card (by id, or by token) or account that [from] names; null when it is none of theirs. */
private fun requisiteSource(user: BankServer.User, type: String, id: String): Pair<BankServer.Card?, BankServer.Account?>? = when (type) {
    "CARD" -> user.cards.firstOrNull { it.id.toString() == id }?.let { it to null }
    "TOKEN" -> user.cards.firstOrNull { it.token == id }?.let { it to null }
    else -> user.accounts.firstOrNull { it.account == id }?.let { null to it }
}

/** The calculation (CalculateCommissionModel): amounts in tiyin, the commission in percent. */
private fun BankServer.requisiteCalc(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val from = body.getAsJsonObject("from") ?: JsonObject()
    val amount = body.get("amount")?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
    val source = requisiteSource(user, from.string("type"), from.string("id"))
    val balance = source?.let { (card, account) -> card?.balance ?: account!!.balance } ?: 0.0
    val message = when {
        source == null -> "Unknown card"
        amount <= 0 -> "Wrong amount"
        amount * (1 + REQUISITE_COMMISSION / 100) / 100 > balance -> "Not enough funds"
        else -> null
    }
    fun side() = JsonObject().apply {
        addProperty("commissionAmount", amount * REQUISITE_COMMISSION / 100)
        addProperty("commission", REQUISITE_COMMISSION)
        addProperty("currency", 860)
    }
    send(exchange, if (message == null) 200 else 400, JsonObject().apply {
        addProperty("amount", amount)
        addProperty("agentTranId", body.string("agentTranId"))
        addProperty("authorized", true)
        add("sender", side())
        add("recipient", side())
        addProperty("success", message == null)
        addProperty("message", message)
    })
}

/**
 * Pays by bank details (RequestRequisite, the amount in tiyin) from the payer's card (by its token) or account: the
 * balance drops by the amount and its commission, a recipient account of this bank gets the amount, and the payment
 * joins the payer's past ones.
 */
private fun BankServer.requisitePay(exchange: HttpExchange, user: BankServer.User) {
    val body = read(exchange)
    val from = body.getAsJsonObject("from") ?: JsonObject()
    val fromParams = from.getAsJsonObject("params") ?: JsonObject()
    val to = body.getAsJsonObject("to")?.getAsJsonObject("params") ?: JsonObject()
    val (card, account) = requisiteSource(user, from.string("type"), fromParams.string(if (from.string("type") == "TOKEN") "token" else "account"))
        ?: return send(exchange, 400, error(400, "Unknown card"))
    val recipientAccount = to.string("account")
    if (recipientAccount.length != 20 || !recipientAccount.all { it.isDigit() }) return send(exchange, 400, error(400, "Wrong account"))
    val amount = body.get("amount")?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
    if (amount <= 0) return send(exchange, 400, error(400, "Wrong amount"))
    val total = amount * (1 + REQUISITE_COMMISSION / 100) / 100
    if ((card?.balance ?: account!!.balance) < total) return send(exchange, 400, error(400, "Not enough funds"))
    val id = synchronized(this) {
        if (card != null) card.balance -= total else account!!.balance -= total
        ids++
    }
    if (card != null) addOperation(user.phone, card, -(total * 100).toLong(), to.string("name"), LocalDateTime.now())
    users.values.flatMap { it.accounts }.firstOrNull { it.account == recipientAccount }?.let { it.balance += amount / 100 }
    requisitePayments += JsonObject().apply {
        addProperty("id", id)
        addProperty("username", user.phone)
        addProperty("senderName", fromParams.string("name"))
        addProperty("recipientName", to.string("name"))
        addProperty("senderAccount", card?.maskedPan ?: account!!.account)
        addProperty("recipientAccount", recipientAccount)
        addProperty("status", "SUCCESS")
        addProperty("senderAmount", amount.toLong().toString())
        addProperty("recipientAmount", amount.toLong().toString())
        addProperty("commission", amount * REQUISITE_COMMISSION / 100)
        addProperty("clientTranId", body.string("agentTranId"))
        addProperty("date", java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")))
        addProperty("comment", to.string("comment"))
        addProperty("type", from.string("type"))
    }
    send(exchange, 200, ok(JsonObject().apply { addProperty("id", id) }))
}
