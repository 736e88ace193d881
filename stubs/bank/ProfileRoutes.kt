/* Stand-in routes of the bank's API for the profile and settings: notifications, news, the main screen's product statuses, the code word, the PIN and devices, signing out; joined to BankServer's routing. */
package bank

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap

/** A client's personal data, as the bank's client service keeps it. */
class Profile(val firstName: String, val family: String, val patronymic: String, val pinfl: String, val passport: String) {
    /** The client's photo as uploaded (its bytes), and the path the account gives for it. */
    var image: ByteArray? = null
    var imageUrl: String? = null
    /** When the passport data was last read from the registry. */
    var passportRead: String? = null
}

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

/** A push sent to a user about a campaign (a notification); [read] once the user opened the campaign. */
class Push(val campaign: Long, val title: String, val text: String, val sent: String) {
    var read = false
}

/** Each server's pushes, by phone, newest last. */
private val pushes = WeakHashMap<BankServer, MutableMap<String, MutableList<Push>>>()

private fun BankServer.pushes(phone: String): MutableList<Push> = synchronized(pushes) {
    pushes.getOrPut(this) { HashMap() }.getOrPut(phone) { mutableListOf() }
}

/** Sends [phone]'s user a push about a new campaign with this title and text (the same in each language). */
fun BankServer.addPush(phone: String, title: String, text: String): Push {
    val id = synchronized(this) { ids++ }
    val push = Push(id, title, text, LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
    synchronized(pushes) { pushes(phone) += push }
    return push
}

/** A news item the bank publishes to all its clients; [views] grows each time a page holding it is read. */
class News(val id: Int, val title: String, val content: String, val createdDate: String) {
    var views = 0
    var likes = 0
}

/** Each server's published news, oldest first. */
private val news = WeakHashMap<BankServer, MutableList<News>>()

private fun BankServer.news(): MutableList<News> = synchronized(news) { news.getOrPut(this) { mutableListOf() } }

/** Publishes a news item with this title and HTML text. */
fun BankServer.addNews(title: String, content: String): News = synchronized(news) {
    News(news().size + 1, title, content, LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
        .also { news() += it }
}

/** The seeded user's two pushes (BankServer.main; their client data comes with addClient), and the bank's first news. */
fun BankServer.seedProfile(phone: String) {
    addPush(phone, "Cashback 5%", "Pay by Humo cards and get 5% back this month")
    addPush(phone, "New deposit", "The Savings deposit now pays 22% a year")
    if (news().isEmpty()) addNews("Humo Pay", "Pay by phone at any contactless terminal. <a href=\"https://example.org\">More</a>")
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
        // A new code word (AuthApi.changeCodeword): for the client's own PINFL only, typed the same twice; it is the
        // password of the next sign-in
        post && path == "/api/mobile/account/change-codeword" -> withUser(exchange) { user ->
            val body = read(exchange)
            val profile = synchronized(profiles) { profiles()[user.phone] }
            val codeword = body.string("codeword")
            when {
                profile == null || profile.pinfl != body.string("pinfl") ->
                    send(exchange, 400, error(-400010, "The PINFL is not the client's"))
                codeword != body.string("confirmCodeword") -> send(exchange, 400, error(-400011, "The code words do not match"))
                codeword.length < 6 -> send(exchange, 400, error(-400008, "Password is too short"))
                else -> {
                    user.password = codeword
                    user.failures = 0
                    send(exchange, 200, ok(null))
                }
            }
        }
        // The bank's news, newest first, a page at a time (NewsApi); each item read counts a view
        path == "/services/news-ms/api/news" -> withUser(exchange) { _ ->
            val page = query(exchange, "page")?.toIntOrNull() ?: 0
            val size = query(exchange, "size")?.toIntOrNull() ?: 20
            if (page < 0 || size <= 0) return@withUser send(exchange, 400, error(400, "Invalid page"))
            val all = synchronized(news) { news().reversed() }
            val list = all.drop(page * size).take(size).onEach { synchronized(news) { it.views++ } }
            send(exchange, 200, ok(JsonObject().apply {
                addProperty("totalCount", all.size.toString())
                add("response", JsonArray().apply {
                    list.forEach { item ->
                        add(JsonObject().apply {
                            addProperty("id", item.id)
                            addProperty("title", item.title)
                            addProperty("content", item.content)
                            addProperty("published", true)
                            addProperty("createdDate", item.createdDate)
                            addProperty("views", item.views.toString())
                            addProperty("likes", item.likes.toString())
                            addProperty("liked", false)
                        })
                    }
                })
            }))
        }
        // The pushes sent to the user's phone, newest first, a page at a time (PushApi)
        path.startsWith("/services/campaign/api/notifications/pushes/") -> withUser(exchange) { user ->
            val page = query(exchange, "page")?.toIntOrNull() ?: 0
            val size = query(exchange, "size")?.toIntOrNull() ?: 20
            if (page < 0 || size <= 0) return@withUser send(exchange, 400, error(400, "Invalid page"))
            val list = synchronized(pushes) { pushes(user.phone).reversed() }.drop(page * size).take(size)
            send(exchange, 200, JsonObject().apply {
                add("content", JsonArray().apply {
                    list.forEach { push ->
                        add(JsonObject().apply {
                            addProperty("title", push.title)
                            addProperty("text", push.text)
                            addProperty("state", if (push.read) 1 else 0)
                            addProperty("phone", user.phone)
                            addProperty("campaign", push.campaign.toString())
                            addProperty("sent", push.sent)
                        })
                    }
                })
            })
        }
        // How many of the user's pushes are not read yet (MainApiService.getUnreadPushesCount)
        path.startsWith("/services/campaign/api/notifications/unread-count/") -> withUser(exchange) { user ->
            send(exchange, 200, JsonPrimitive(synchronized(pushes) { pushes(user.phone).count { !it.read } }))
        }
        // One campaign (MainApiService.getNotification); opening it reads the user's pushes about it
        path.startsWith("/services/campaign/api/notifications/") -> withUser(exchange) { user ->
            val id = path.substringAfterLast('/').toLongOrNull()
            val push = synchronized(pushes) { pushes(user.phone).filter { it.campaign == id }.onEach { it.read = true }.firstOrNull() }
                ?: return@withUser send(exchange, 404, error(404, "The notification is not found"))
            send(exchange, 200, JsonObject().apply {
                addProperty("id", push.campaign.toString())
                addProperty("name", push.title)
                listOf("uz", "ru", "en").forEach { lang ->
                    addProperty("${lang}Title", push.title)
                    addProperty("${lang}Message", push.text)
                }
                addProperty("startDate", push.sent)
                listOf("Uz", "Ru", "En").forEach { addProperty("imageUrl$it", "") }
            })
        }
        // The user's applications and their states, the main screen's product status rows (FormAgentsApi.getFormAgentStatus)
        !post && path == "/services/dynamicformms/api/form-agents/status" -> withUser(exchange) { user ->
            send(exchange, 200, productStatuses(user.phone))
        }
        // The passport data read from the registry again (MainApiService.requestPassportData)
        post && path == "/api/mobile/update-passport-data" -> withUser(exchange) { user ->
            val profile = synchronized(profiles) { profiles()[user.phone] }
                ?: return@withUser send(exchange, 404, error(404, "The client is not found"))
            profile.passportRead = LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            send(exchange, 200, JsonObject().apply {
                addProperty("success", true)
                add("details", JsonObject().apply {
                    addProperty("uz", "Pasport ma’lumotlari yangilandi")
                    addProperty("ru", "Паспортные данные обновлены")
                    addProperty("en", "The passport data is updated")
                })
            })
        }
        // The client's photo (ProfileImageApi): kept as sent; the account gives its path from then on
        post && path == "/api/mobile/account/image" -> withUser(exchange) { user ->
            val profile = synchronized(profiles) { profiles()[user.phone] }
                ?: return@withUser send(exchange, 404, error(404, "The client is not found"))
            val body = exchange.requestBody.readBytes()
            if (body.isEmpty()) return@withUser send(exchange, 400, error(400, "No image"))
            profile.image = body
            profile.imageUrl = "/api/mobile/account/image/${user.phone}"
            send(exchange, 200, ok(null))
        }
        else -> return false
    }
    return true
}

/**
 * [phone]'s applications as the main screen lists them: each installment card ordered is being issued (IN_PROCESS), each
 * installment application the bank approved waits for the user's amount (SUCCESS) until the user confirms one.
 */
private fun BankServer.productStatuses(phone: String) = JsonArray().apply {
    fun row(id: Long, product: String, description: String, status: String, statusDescription: String) = add(JsonObject().apply {
        addProperty("id", id)
        addProperty("product", product)
        addProperty("productDescription", description)
        addProperty("productLogoUrl", "")
        addProperty("status", status)
        addProperty("statusDescription", statusDescription)
    })
    synchronized(installmentApplications) { installmentApplications.filter { it.phone == phone } }.forEach {
        row(it.id, "INSTALLMENT_CARD", "Installment card (${it.cardType.lowercase()})", "IN_PROCESS", "The card is being issued")
    }
    synchronized(installmentReviews) { installmentReviews.filter { it.phone == phone } }.forEach {
        if (it.status == "SUCCESS") row(it.id, "INSTALLMENT", "Installment up to ${it.approvedAmount} sums", "SUCCESS", "Approved: choose the amount")
        else row(it.id, "INSTALLMENT", "Installment of ${it.confirmedAmount} sums", "SUCCESS", "Confirmed")
    }
}

private fun BankServer.account(exchange: HttpExchange, user: BankServer.User) {
    val profile = synchronized(profiles) { profiles()[user.phone] }
        ?: return send(exchange, 404, error(404, "The client is not found"))
    send(exchange, 200, JsonObject().apply {
        addProperty("id", user.phone.takeLast(9).toLong())
        addProperty("userId", user.phone.takeLast(9).toLong())
        addProperty("passportSeries", profile.passport)
        addProperty("pinfl", profile.pinfl)
        addProperty("imageUrl", profile.imageUrl)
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
