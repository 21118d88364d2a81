package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** An error answer: HTTP status plus the {message, code} body the app reads as ApiError. */
class ApiException(val status: Int, message: String, val code: Int) : Exception(message)

/**
 * Stands in for the app's REST backend (https://backend.app.example/): serves every endpoint of
 * network/ApiService on 127.0.0.1. Answers travel as {"data": ...}; errors as {"message", "code"}.
 * subscription/..., inventory/... and migration/migrate-me are a licence server that always refuses.
 */
class BackendServer(port: Int = 0, private val log: (String) -> Unit = { System.err.println("[backend] $it") }) {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val users = UserService(log)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { ex -> handle(ex) }
    }

    fun start(): BackendServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val (status, body) = try {
            200 to mapOf("data" to route(ex))
        } catch (e: ApiException) {
            e.status to mapOf("message" to e.message, "code" to e.code)
        } catch (e: Exception) {
            log("error on ${ex.requestURI}: $e")
            500 to mapOf("message" to (e.message ?: e.toString()), "code" to 500)
        }
        val bytes = gson.toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(ex: HttpExchange): Any? {
        val path = ex.requestURI.path.trim('/')
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        fun int(name: String) = query[name]?.toIntOrNull() ?: throw ApiException(400, "$name is required", 400)
        val auth = ex.requestHeaders.getFirst("Authorization")
        val token = auth?.removePrefix("Bearer ")?.trim().orEmpty()
        val lang = BackendData.languages[ex.requestHeaders.getFirst("Accept-Language")] ?: 1
        log("${ex.requestMethod} /$path")
        if (path.startsWith("user") && path !in open || path == "subscription") {
            val user = users.userFor(auth) ?: throw ApiException(401, "Oturum geçersiz", 401)
            return when (path) {
                "user/logout" -> users.logout(token)
                "user/process-user-consent" -> users.processUserConsent(user, body, token)
                "user/delete" -> users.delete(user)
                "user/verify" -> users.verify(user, query["type"])
                "user/password-change" -> users.changePassword(user, body)
                "user/become-member" -> users.becomeMember(user, body, token)
                "user/merge-user" -> users.mergeUser(user, body)
                "user/profile" -> if (ex.requestMethod == "POST") users.updateProfile(user, body) else users.profile(user)
                "user/update-notif-token" -> users.updateNotifToken(user, body)
                "user/refresh-token" -> users.refreshToken(user, token)
                "user-data/sync" -> users.sync(user, body)
                "user-data/bookmark/add" -> users.addBookmarks(user, body)
                "user-data/bookmark/remove" -> users.removeBookmarks(user, body)
                "subscription" -> mapOf("subscriptions" to emptyList<Any>(), "token" to token)
                else -> throw ApiException(404, "Not found: /$path", 404)
            }
        }
        return when (path) {
            "user/register" -> users.register(body)
            "user/login" -> users.login(body)
            "user/password-forgot" -> users.forgotPassword(body)
            "user/password-forgot-set" -> users.setForgotPassword(body, ex.requestHeaders.getFirst("requestToken"))
            "subscription/should-purchase" -> mapOf("subscription" to null)
            "subscription/trial-eligibility" -> false
            "subscription/start-trial", "subscription/purchase-google", "subscription/restore-google",
            "subscription/redeem", "inventory/gifts", "inventory/use-redeem-credit", "migration/migrate-me" ->
                throw ApiException(403, "Bu sunucu abonelik, deneme, hediye ya da kod tanımlamaz", 4030)
            "content/times" -> ContentService.yearTimes(ContentService.district(int("districtId")), int("year"))
            "content/times-by-location" -> ContentService.nearest(body).let { (d, _) ->
                mapOf("bolge" to ContentService.districtJson(d),
                    "vakitler" to ContentService.yearTimes(d, java.time.LocalDate.now(java.time.ZoneId.of(d.timeZone)).year))
            }
            "content/location/nearest" -> ContentService.nearest(body).let { (d, km) -> ContentService.districtJson(d, km) }
            "content/location/search-district" -> ContentService.search(body)
            "content/greg-hijri" -> ContentService.gregHijri(int("year"))
            "content/front-content" -> ContentService.frontContent(int("year"), lang)
            "content/back-content" -> ContentService.backContent(int("year"))
            "content/today-history" -> ContentService.todayHistory(lang)
            "content/knowledgebase" -> ContentService.knowledgeBase(lang)
            "content/holy-days" -> ContentService.holyDays()
            "content/featured-days" -> ContentService.featuredDays(lang)
            "content/whatsnew" -> ContentService.whatsNew(body)
            "content/update-checker" -> ContentService.updateChecker(int("districtId"))
            else -> throw ApiException(404, "Not found: /$path", 404)
        }
    }

    private companion object {
        val open = setOf("user/register", "user/login", "user/password-forgot", "user/password-forgot-set")
    }
}

/** Starts the replacement alone: port from the first argument (default 8080). */
fun main(args: Array<String>) {
    val server = BackendServer(args.firstOrNull()?.toInt() ?: 8080).start()
    println("backend listening on ${server.url} (start the app with -Dbackend.url=${server.url})")
}
