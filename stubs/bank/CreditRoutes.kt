/* Stand-in routes of the bank's API for credits and microloans: applying, the applications, the microloan order, a taken credit's graph, status and repayment; joined to BankServer's routing. */
package bank

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.time.LocalDate
import java.util.WeakHashMap

/**
 * A credit that a user has taken: [amount] lent for [months] months from [start] at [rate] percent a year,
 * [debt] still owed (sum); its repayments are kept as operations, newest last.
 */
class TakenCredit(val id: String, val name: String, val amount: Long, val rate: Int, val months: Int, val start: LocalDate, val account: String) {
    var debt = amount
    /** The credit's type at the central bank (kredIdCB): 35 and 60 are repaid by the amount page, from a card. */
    var kredIdCB = "10"
    val repayments = mutableListOf<Pair<LocalDate, Long>>()

    /** What the monthly shares due by today ask more than has been repaid. */
    val overdue: Long
        get() {
            val due = (1..months).count { !start.plusMonths(it.toLong()).isAfter(LocalDate.now()) } * (amount / months)
            return (due - (amount - debt)).coerceAtLeast(0)
        }
}

/** The device id under which a card's link code is issued, apart from the user's sign-in codes. */
private const val CARD_LINK_CODE = "credit-card-link"

/** Each server's card waiting for its link code by the user's phone: the code's hash and the card number. */
private val cardsToLink = WeakHashMap<BankServer, MutableMap<String, Pair<String, String>>>()

/** Seed: the credit product [id] links a card (its manual's process [processName]), so applying goes through the add-card screen. */
fun BankServer.linkCardToCreditProduct(id: Long, processName: String) {
    val product = creditProducts.first { it.get("id").asLong == id }
    product.add("productManual", JsonObject().apply {
        addProperty("productName", product.get("nameEn").asString)
        addProperty("processName", processName)
        addProperty("hasPackage", false)
        addProperty("linkCard", true)
    })
}

/** Each server's taken credits by the user's phone (weakly held, so a stopped server's go with it). */
private val takenCredits = WeakHashMap<BankServer, MutableMap<String, MutableList<TakenCredit>>>()

private fun BankServer.credits(phone: String): MutableList<TakenCredit> =
    synchronized(takenCredits) { takenCredits.getOrPut(this) { HashMap() }.getOrPut(phone) { mutableListOf() } }

/** Gives user [phone] a consumer credit of [amount] sum for [months] months, taken [monthsAgo] months ago, repaid from their [account]. */
@Synchronized
fun BankServer.addTakenCredit(phone: String, amount: Long, months: Int, monthsAgo: Long, account: String): TakenCredit =
    TakenCredit((ids++).toString(), "Consumer credit", amount, 24, months, LocalDate.now().minusMonths(monthsAgo), account)
        .also { credits(phone) += it }

/** A client's data as the bank's client service gives it with the account: the client id ([transId]) that the credits and deposits are kept under. */
class Client(val transId: String, val firstName: String, val family: String, val patronymic: String, val pinfl: String, val passport: String, val birthday: LocalDate)

/** Each server's clients by the user's phone. */
private val clients = WeakHashMap<BankServer, MutableMap<String, Client>>()

private fun BankServer.clients(): MutableMap<String, Client> = synchronized(clients) { clients.getOrPut(this) { HashMap() } }

/**
 * Makes user [phone] a client of the bank with this personal data (passport "AA1234567") and a new client id;
 * the same data answers the profile's make-me-client (addProfile).
 */
@Synchronized
fun BankServer.addClient(phone: String, firstName: String, family: String, patronymic: String, pinfl: String, passport: String, birthday: LocalDate): Client =
    Client("${ids++}", firstName, family, patronymic, pinfl, passport, birthday).also {
        synchronized(clients) { clients()[phone] = it }
        addProfile(phone, firstName, family, patronymic, pinfl, passport)
    }

/** The insurances that an approved credit may be taken with (key, name). */
private val CREDIT_INSURANCES = listOf("LIFE" to "Life insurance", "JOB" to "Job loss insurance")

/** Each server's answers to its offers (accepted with the amount, or declined) by the offer's id. */
private val offerDecisions = WeakHashMap<BankServer, MutableMap<String, String>>()

/** Each server's deliveries of approved applications (card type and address) by the application's id. */
private val deliveries = WeakHashMap<BankServer, MutableMap<String, JsonObject>>()

/** The purposes that a credit of any product may be taken for. */
private val CREDIT_PURPOSES = listOf("Consumer goods", "Education", "Medical treatment")

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.creditRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean {
    // The signed-in user's account (MainApiService.getAccount): the client's data with the client id; no content for a
    // user who is no client of the bank yet
    if (path == "/api/mobile/account" && !post) {
        withUser(exchange) { user -> account(exchange, user) }
        return true
    }
    // The user's applications, a page at a time (MainApiService.getClientForms): each credit the user has taken is an
    // application of its product that the bank granted ("SUCCESS"), newest first
    if (path == "/services/dynamicformms/api/form-agents/forms" && !post) {
        withUser(exchange) { user ->
            val size = query(exchange, "size")?.toIntOrNull()?.coerceAtLeast(1) ?: 15
            val page = query(exchange, "page")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            val list = credits(user.phone).reversed().drop(page * size).take(size)
            val clientId = synchronized(clients) { clients()[user.phone]?.transId } ?: ""
            send(exchange, 200, JsonArray().apply { list.forEach { add(applicationJson(it, clientId)) } })
        }
        return true
    }
    val rest = path.removePrefix("/services/creditms/api/v1/")
    if (rest == path) return false
    val product = Regex("products/(\\d+)/(pop-up|purposes)").matchEntire(rest)
    when {
        // The checks that an application of the product must pass first (CreditsApiService.getShowCredit): the debt
        // check when one of the user's credits is overdue; no salary or app version check
        product != null && !post -> withUser(exchange) { user ->
            val id = product.groupValues[1].toLong()
            if (creditProducts.none { it.get("id").asLong == id }) return@withUser send(exchange, 404, error(404, "Product not found"))
            if (product.groupValues[2] == "purposes") return@withUser send(exchange, 200, purposes(id))
            send(exchange, 200, ok(JsonObject().apply {
                addProperty("id", id)
                addProperty("showOfficialSalary", false)
                addProperty("showVersionControl", false)
                addProperty("showHasActiveProduct", false)
                addProperty("showDebt", credits(user.phone).any { it.overdue > 0 })
            }))
        }
        // The calculator's plan (CreditCalculatorScreenService.calculate): the product asked for (0: the product of the
        // term asked, else the last), an amount within its limits and a term of at least a month; equal monthly payments
        // (an annuity at the yearly rate given), and the role the user signs in with
        rest == "calculate" && post -> withUser(exchange) { user ->
            val body = read(exchange)
            val amount = body.get("amount")?.asLong ?: 0
            val term = body.get("term")?.asLong ?: 0
            val rate = body.get("rate")?.asString.orEmpty().trim().removeSuffix("%").replace(',', '.').ifBlank { "0" }.toDoubleOrNull()
            val productId = body.get("productId")?.asLong ?: 0
            val product = creditProducts.firstOrNull { it.get("id").asLong == productId }
                ?: creditProducts.firstOrNull { productId == 0L && it.get("term").asString == term.toString() }
                ?: creditProducts.last().takeIf { productId == 0L }
                ?: return@withUser send(exchange, 404, error(404, "Product not found"))
            if (amount !in product.get("minAmount").asLong..product.get("maxAmount").asLong || term < 1 || rate == null || rate < 0)
                return@withUser send(exchange, 400, error(400, "Amount, term or rate out of the product's limits"))
            val r = rate / 12 / 100
            val payment = if (r == 0.0) amount.toDouble() / term else amount * r / (1 - Math.pow(1 + r, -term.toDouble()))
            send(exchange, 200, JsonObject().apply {
                addProperty("productId", product.get("id").asLong)
                addProperty("userRole", user.role)
                addProperty("dateTitle", "Date")
                addProperty("amountTitle", "Payment")
                add("paymentPlans", JsonArray().apply {
                    for (month in 1..term) add(JsonObject().apply {
                        addProperty("date", LocalDate.now().plusMonths(month).toString())
                        addProperty("amount", "%d UZS".format(Math.round(payment)))
                    })
                })
            })
        }
        // The user's taken credits (MainApiService.getTakenCredits), whatever client id the app sends
        rest.startsWith("taken-credits/") && rest.count { it == '/' } == 1 && !post -> withUser(exchange) { user ->
            val list = credits(user.phone).toList()
            send(exchange, 200, ok(JsonObject().apply {
                addProperty("id", 0)
                addProperty("count", list.size)
                addProperty("summaUZS", list.sumOf { it.amount }.toDouble())
                addProperty("summaUZSPay", list.sumOf { it.amount - it.debt }.toDouble())
                add("creditList", JsonArray().apply { list.forEach { add(takenCreditJson(it)) } })
            }))
        }
        // A taken credit's payment schedule (MainApiService.getCreditGraph): equal monthly shares of the principal
        // An application's (offer's) status (OfferStatusApi.getOfferStatus): each credit the user has taken is an
        // application that the bank granted
        rest.startsWith("get-offer-status/") && !post -> withUser(exchange) { user ->
            val credit = credits(user.phone).firstOrNull { it.id == rest.substringAfterLast('/') }
                ?: return@withUser send(exchange, 404, error(404, "Application not found"))
            send(exchange, 200, JsonObject().apply {
                addProperty("id", credit.id.toLong())
                addProperty("status", "ELMA_OFFERED")
                addProperty("statusName", "Approved")
                addProperty("message", "${credit.name}: ${credit.amount} sum for ${credit.months} months")
            })
        }
        // The approved offer's form (CreditApprovedFormService.getApprovedForm): the granted credit's amount, the smaller
        // amounts it may be taken for, the agreement to accept and the insurances to choose from
        rest.startsWith("get-approved-form/") && !post -> withUser(exchange) { user ->
            val credit = credits(user.phone).firstOrNull { it.id == rest.substringAfterLast('/') }
                ?: return@withUser send(exchange, 404, error(404, "Offer not found"))
            send(exchange, 200, JsonObject().apply {
                addProperty("offerId", credit.id.toLong())
                addProperty("title", credit.name)
                addProperty("text", "${credit.amount} sum for ${credit.months} months at ${credit.rate}%")
                addProperty("amount", credit.amount)
                add("amounts", JsonArray().apply { for (share in 4 downTo 1) add(credit.amount * share / 4) })
                addProperty("phone", user.phone)
                addProperty("agreementTitle", "I accept the credit agreement")
                addProperty("agreementKeyword", "credit agreement")
                addProperty("agreementUrl", "https://bank.test/offers/${credit.id}/agreement.pdf")
                addProperty("insuranceTitle", "Insurance")
                add("insurances", JsonArray().apply {
                    CREDIT_INSURANCES.forEach { (key, value) -> add(JsonObject().apply { addProperty("key", key); addProperty("value", value) }) }
                })
            })
        }
        // Accepting or refusing the offer (acceptOffer/declineOffer): once only; an accepted one for an amount up to the
        // granted one, with one of the insurances
        (rest == "accept-offer" || rest == "decline-offer") && post -> withUser(exchange) { user ->
            val body = read(exchange)
            val credit = credits(user.phone).firstOrNull { it.id == body.get("offerId")?.asString }
                ?: return@withUser send(exchange, 404, error(404, "Offer not found"))
            val decisions = synchronized(offerDecisions) { offerDecisions.getOrPut(this) { HashMap() } }
            if (decisions.containsKey(credit.id)) return@withUser send(exchange, 400, error(400, "The offer was already answered"))
            val accept = rest == "accept-offer"
            val amount = body.get("amount")?.asLong ?: 0
            if (accept && (amount !in 1..credit.amount || CREDIT_INSURANCES.none { it.first == body.get("insurance")?.takeIf { i -> !i.isJsonNull }?.asString }))
                return@withUser send(exchange, 400, error(400, "Amount over the granted one or no insurance chosen"))
            decisions[credit.id] = if (accept) "ACCEPTED:$amount" else "DECLINED"
            send(exchange, 200, JsonObject().apply {
                addProperty("offerId", credit.id.toLong())
                addProperty("amount", amount)
                addProperty("status", if (accept) "ACCEPTED" else "DECLINED")
            })
        }
        // An approved application's card type, delivery address and location (CreditsViewModel.updateCredit): kept for
        // the application, which is answered as it now stands
        rest == "credit/update" && post -> withUser(exchange) { user ->
            val body = read(exchange)
            val credit = credits(user.phone).firstOrNull { it.id == body.get("id")?.asString }
                ?: return@withUser send(exchange, 404, error(404, "Application not found"))
            synchronized(deliveries) { deliveries.getOrPut(this) { HashMap() }[credit.id] = body }
            val clientId = synchronized(clients) { clients()[user.phone]?.transId } ?: ""
            send(exchange, 200, ok(applicationJson(credit, clientId)))
        }
        // The credit's add-card check: a 16-digit card with a four-digit expiry that the user has not added yet; a card
        // that passes is sent a code by SMS, which links it (card/check-otp)
        rest == "card/check" && post -> withUser(exchange) { user ->
            val body = read(exchange)
            val pan = body.get("pan")?.asString.orEmpty().filter { it.isDigit() }
            val expiry = body.get("expiry")?.asString.orEmpty().filter { it.isDigit() }
            val known = user.cards.any { it.maskedPan.take(6) == pan.take(6) && it.maskedPan.takeLast(4) == pan.takeLast(4) }
            val refusal = when {
                pan.length != 16 || expiry.length != 4 -> "Wrong card number or expiry"
                known -> "The card is already added"
                else -> null
            }
            if (refusal == null) synchronized(cardsToLink) {
                cardsToLink.getOrPut(this) { HashMap() }[user.phone] = issueCode(user.phone, CARD_LINK_CODE) to pan
            }
            send(exchange, 200, JsonObject().apply {
                addProperty("success", refusal == null)
                if (refusal != null) add("details", JsonObject().apply { addProperty("uz", refusal); addProperty("ru", refusal); addProperty("en", refusal) })
            })
        }
        // The code of the card being linked (CreditsApiService.checkCardAddOTP): the code sent by card/check, for the
        // user's last checked card (the app sends no hash); the right code links the card to the user, a wrong one is
        // refused (three wrong ones spend it)
        rest == "card/check-otp" && post -> withUser(exchange) { user ->
            val given = read(exchange).string("code")
            val (hash, pan) = synchronized(cardsToLink) { cardsToLink[this]?.get(user.phone) }
                ?: return@withUser send(exchange, 400, error(400, "No card is waiting for a code"))
            val code = pending[hash] ?: return@withUser send(exchange, 400, error(400, "The code has expired"))
            val refusal = if (checkCode(hash, code, given)) null else "Wrong code"
            if (refusal == null) {
                synchronized(cardsToLink) { cardsToLink[this]?.remove(user.phone) }
                addCard(user.phone, "Credit card", pan, if (pan.startsWith("9860")) "HUMO" else "UZCARD", 0.0)
            }
            send(exchange, 200, JsonObject().apply {
                addProperty("success", refusal == null)
                if (refusal != null) add("details", JsonObject().apply { addProperty("uz", refusal); addProperty("ru", refusal); addProperty("en", refusal) })
            })
        }
        rest.startsWith("taken-credits/graph/") && !post -> withUser(exchange) { user ->
            val credit = credits(user.phone).firstOrNull { it.id == rest.substringAfterLast('/') }
                ?: return@withUser send(exchange, 404, error(404, "Credit not found"))
            send(exchange, 200, ok(graphJson(credit)))
        }
        // The credit's operations between two dates (MainApiService.getCreditMonitoring): its issue and repayments
        rest == "taken-credits/monitoring" && post -> withUser(exchange) { user ->
            val body = read(exchange)
            val credit = credits(user.phone).firstOrNull { it.id == body.string("transId") }
                ?: return@withUser send(exchange, 404, error(404, "Credit not found"))
            val from = runCatching { LocalDate.parse(body.string("bDate")) }.getOrDefault(LocalDate.MIN)
            val to = runCatching { LocalDate.parse(body.string("eDate")) }.getOrDefault(LocalDate.MAX)
            val operations = listOf(credit.start to -credit.amount) + credit.repayments
            send(exchange, 200, ok(JsonArray().apply {
                operations.filter { it.first in from..to }.forEachIndexed { i, (date, sum) ->
                    add(JsonObject().apply {
                        addProperty("id", i + 1)
                        addProperty("account", credit.account)
                        addProperty("currency", "UZS")
                        addProperty("summa", Math.abs(sum).toString())
                        addProperty("opSign", if (sum < 0) "-" else "+")
                        addProperty("purpose", if (sum < 0) "Credit issued" else "Credit repaid")
                        addProperty("vdate", date.toString())
                    })
                }
            }))
        }
        // Repayment from the credit's account (MainApiService.repayCreditFromAccount): the account pays the sum asked,
        // at most the debt; an unknown account or too small a balance is refused
        rest == "taken-credits/repay-account" && post -> withUser(exchange) { user ->
            val body = read(exchange)
            val credit = credits(user.phone).firstOrNull { it.id == body.string("loanId") }
                ?: return@withUser send(exchange, 404, error(404, "Credit not found"))
            val account = user.accounts.firstOrNull { it.account == body.string("account") }
                ?: return@withUser send(exchange, 400, error(400, "Unknown account"))
            val sum = body.string("amount").toDoubleOrNull()?.toLong()?.coerceAtMost(credit.debt) ?: 0L
            if (sum <= 0) return@withUser send(exchange, 400, error(400, "Nothing to repay"))
            synchronized(this) {
                if (account.balance < sum) return@withUser send(exchange, 400, error(400, "Insufficient funds"))
                account.balance -= sum
                credit.debt -= sum
                credit.repayments += LocalDate.now() to sum
            }
            send(exchange, 200, ok(null))
        }
        // Repayment from a card or a wallet (MainApiService.repayCredit, AmountFragment's pay): the card of the token
        // (UZCARD, HUMO) or the account (ACCOUNT) pays the amount (sum), at most the debt; an unknown credit 404, an
        // unknown source, a missing amount or too small a balance refused
        rest == "taken-credits/repay" && post -> withUser(exchange) { user ->
            val body = read(exchange)
            val credit = credits(user.phone).firstOrNull { it.id == body.string("creditNo") }
                ?: return@withUser send(exchange, 404, error(404, "Credit not found"))
            val sum = body.string("amount").toDoubleOrNull()?.toLong()?.coerceAtMost(credit.debt) ?: 0L
            if (sum <= 0) return@withUser send(exchange, 400, error(400, "Nothing to repay"))
            val token = body.string("token")
            synchronized(this) {
                if (body.string("paymentType") == "ACCOUNT") {
                    val account = user.accounts.firstOrNull { it.account == token }
                        ?: return@withUser send(exchange, 400, error(400, "Unknown account"))
                    if (account.balance < sum) return@withUser send(exchange, 400, error(400, "Insufficient funds"))
                    account.balance -= sum
                } else {
                    val card = user.cards.firstOrNull { it.token == token }
                        ?: return@withUser send(exchange, 400, error(400, "Unknown card"))
                    if (card.balance < sum) return@withUser send(exchange, 400, error(400, "Insufficient funds"))
                    card.balance -= sum
                }
                credit.debt -= sum
                credit.repayments += LocalDate.now() to sum
            }
            send(exchange, 200, ok(null))
        }
        // A questionnaire form of an application (QuestionnaireFormService.getForms): the user's form of that questionnaire
        // with the answers saved so far, or a new one (a new application's id)
        rest == "get-forms" && post -> withUser(exchange) { user ->
            val questionnaireId = read(exchange).string("questionnaireId")
            val form = synchronized(this) {
                forms(user.phone).firstOrNull { it.questionnaireId == questionnaireId }
                    ?: CreditQuestionnaireForm(microloanApplicationId(user.phone, questionnaireId) ?: ids++, questionnaireId).also { forms(user.phone) += it }
            }
            send(exchange, 200, formJson(form))
        }
        // The answers of a form saved (QuestionnaireFormService.saveForms): known questions only, a number where the
        // question asks one, an option of the question's; when every required question is answered, the card is checked next
        rest == "save-forms" && post -> withUser(exchange) { user ->
            val body = read(exchange)
            val form = synchronized(questionnaireForms) { forms(user.phone).firstOrNull { it.requestId.toString() == body.string("requestId") } }
                ?: return@withUser send(exchange, 404, error(404, "Application not found"))
            val answers = body.getAsJsonObject("answers")?.entrySet().orEmpty().associate { it.key to it.value.asString }
            for ((key, value) in answers) {
                val question = QUESTIONS.firstOrNull { it.key == key }
                    ?: return@withUser send(exchange, 400, error(400, "Unknown question $key"))
                val valid = when (question.type) {
                    "NUMBER_INPUT" -> value.toLongOrNull()?.let { it >= 0 } == true
                    "TEXT_INPUT" -> true
                    else -> question.options.any { it.first == value }
                }
                if (!valid) return@withUser send(exchange, 400, error(400, "Wrong answer to ${question.label}"))
            }
            synchronized(questionnaireForms) { form.answers.clear(); form.answers += answers.filterValues { it.isNotBlank() } }
            send(exchange, 200, formJson(form))
        }
        else -> return false
    }
    return true
}

private fun BankServer.account(exchange: HttpExchange, user: BankServer.User) {
    val client = synchronized(clients) { clients()[user.phone] }
        ?: return exchange.sendResponseHeaders(204, -1).also { exchange.close() }
    send(exchange, 200, JsonObject().apply {
        addProperty("id", client.transId.toLong())
        addProperty("userId", client.transId.toLong())
        addProperty("passportSeries", client.passport)
        addProperty("pinfl", client.pinfl)
        addProperty("address", "Tashkent")
        addProperty("isClient", true)
        addProperty("success", true)
        add("additionalInfo", JsonObject().apply {
            addProperty("name", "${client.family} ${client.firstName} ${client.patronymic}")
            addProperty("passportSerial", client.passport.take(2))
            addProperty("passportNumber", client.passport.drop(2))
            addProperty("transId", client.transId)
            addProperty("family", client.family)
            addProperty("firstName", client.firstName)
            addProperty("patronymic", client.patronymic)
            addProperty("pinFl", client.pinfl)
            addProperty("typeDocument", "0")
            addProperty("birthday", "${client.birthday}T00:00:00.000")
            addProperty("passportDateExpiration", client.birthday.plusYears(40).toString())
            addProperty("passportType", "ID")
            addProperty("passportPlaceRegistration", "Tashkent")
            addProperty("passportDateRegistration", client.birthday.plusYears(30).toString())
            addProperty("postAddress", "Tashkent")
            addProperty("codeResident", "1")
        })
    })
}

/** The credit as the home tab and the credit screens read it: its debt in saldo8, the next payment (the first schedule date to come) and its dates. */
private fun takenCreditJson(credit: TakenCredit) = JsonObject().apply {
    addProperty("id", credit.id)
    addProperty("loanProdName", credit.name)
    addProperty("loanAmount", credit.amount.toString())
    addProperty("currency", "UZS")
    addProperty("rate", credit.rate.toString())
    addProperty("startDate", credit.start.toString())
    addProperty("expDate", credit.start.plusMonths(credit.months.toLong()).toString())
    val next = (1..credit.months).map { credit.start.plusMonths(it.toLong()) }.firstOrNull { it > LocalDate.now() }
    addProperty("nextLoanPaymentDate", (next ?: credit.start.plusMonths(credit.months.toLong())).toString())
    addProperty("nextLoanPaymentSum", minOf(credit.debt, credit.amount / credit.months).toString())
    addProperty("kredIdCB", credit.kredIdCB)
    addProperty("acc8", credit.account)
    addProperty("saldo8", credit.debt.toString())
    addProperty("balanceTotal", credit.debt.toDouble())
    addProperty("balanceOstatok", credit.debt.toDouble())
    addProperty("overdueDebt", credit.overdue.toDouble())
    addProperty("state", "ACTIVE")
}

/** The application that [credit] was granted on, as the applications list reads it (SingleCreditModel). */
private fun applicationJson(credit: TakenCredit, clientId: String) = JsonObject().apply {
    addProperty("id", credit.id.toLong())
    addProperty("clientId", clientId)
    addProperty("finalStatus", "SUCCESS")
    addProperty("productName", credit.name)
    addProperty("method", "CreditDbo")
    addProperty("createdAt", "${credit.start}T00:00:00")
    addProperty("updatedAt", "${credit.start}T00:00:00")
    addProperty("preOrder", false)
    addProperty("confirmed", true)
}

/** The schedule: one row a month, paid while the repaid sum covers it. */
private fun graphJson(credit: TakenCredit) = JsonObject().apply {
    val share = credit.amount / credit.months
    val paid = credit.amount - credit.debt
    addProperty("loanId", credit.id)
    addProperty("loanName", credit.name)
    addProperty("currency", "UZS")
    addProperty("loanAmount", credit.amount)
    addProperty("contractStartDate", credit.start.toString())
    addProperty("contractExpireDate", credit.start.plusMonths(credit.months.toLong()).toString())
    addProperty("debtAmount", credit.debt)
    addProperty("paidAmount", paid)
    addProperty("paidPercentAmount", 0)
    addProperty("nextPayMonthCount", (credit.months - paid / maxOf(share, 1)).coerceAtLeast(0))
    addProperty("graphCreatedDate", credit.start.toString())
    add("monthlyGraphs", JsonArray().apply {
        for (month in 1..credit.months) {
            add(JsonObject().apply {
                addProperty("status", if (paid >= share * month) "FULL_PAID" else "PREDICTIVE")
                addProperty("date", credit.start.plusMonths(month.toLong()).toString())
                addProperty("debtTotal", share)
                addProperty("debtMain", share)
                addProperty("debtPercentage", 0)
            })
        }
    })
}

/** The purpose field of product [id]'s form (CreditsApiService.getPurposeField), without the envelope. */
private fun purposes(id: Long) = JsonObject().apply {
    addProperty("id", id)
    addProperty("productId", id)
    addProperty("fieldNameId", 1)
    addProperty("fieldType", "SELECT")
    addProperty("visible", true)
    add("settings", JsonArray().apply {
        CREDIT_PURPOSES.forEachIndexed { i, name ->
            add(JsonObject().apply {
                addProperty("id", i + 1)
                addProperty("fieldNameId", 1)
                addProperty("value", name)
                addProperty("visible", true)
            })
        }
    })
}

/** A question of the bank's microloan questionnaire: its kind, whether it must be answered, and its options (key, label). */
private class CreditQuestion(val key: String, val label: String, val type: String, val required: Boolean, val options: List<Pair<String, String>> = emptyList())

private val QUESTIONS = listOf(
    CreditQuestion("workplace", "Place of work", "TEXT_INPUT", true),
    CreditQuestion("monthlyIncome", "Monthly income, sum", "NUMBER_INPUT", true),
    CreditQuestion("maritalStatus", "Marital status", "RADIO_BUTTON", true, listOf("SINGLE" to "Single", "MARRIED" to "Married")),
    CreditQuestion("education", "Education", "DROPDOWN", false, listOf("SECONDARY" to "Secondary", "HIGHER" to "Higher")),
)

/** A user's form of questionnaire [questionnaireId] under application [requestId], with its answers by question. */
private class CreditQuestionnaireForm(val requestId: Long, val questionnaireId: String) {
    val answers = LinkedHashMap<String, String>()
    val completed: Boolean get() = QUESTIONS.filter { it.required }.all { answers.containsKey(it.key) }
}

/** Each server's questionnaire forms by the user's phone. */
private val questionnaireForms = WeakHashMap<BankServer, MutableMap<String, MutableList<CreditQuestionnaireForm>>>()

private fun BankServer.forms(phone: String): MutableList<CreditQuestionnaireForm> =
    synchronized(questionnaireForms) { questionnaireForms.getOrPut(this) { HashMap() }.getOrPut(phone) { mutableListOf() } }

private fun formJson(form: CreditQuestionnaireForm) = JsonObject().apply {
    addProperty("requestId", form.requestId)
    addProperty("completed", form.completed)
    if (form.completed) addProperty("nextStep", "CHECK_CARD")
    add("questions", JsonArray().apply {
        QUESTIONS.forEach { question ->
            add(JsonObject().apply {
                addProperty("key", question.key)
                addProperty("label", question.label)
                addProperty("type", question.type)
                addProperty("required", question.required)
                addProperty("value", form.answers[question.key])
                add("options", JsonArray().apply {
                    question.options.forEach { (key, label) -> add(JsonObject().apply { addProperty("key", key); addProperty("label", label) }) }
                })
            })
        }
    })
}
