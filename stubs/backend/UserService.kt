/*
 * Keeps users, bearer tokens and password-reset requests in concurrent maps. Each public handler
 * takes a parsed JSON body, checks it, changes a UserRow and returns a map, or throws ApiException
 * with an HTTP status, a message and an error number when the input is bad. Verification and
 * account merging share one pending code per user, so starting either one replaces the other's
 * code, and processUserConsent must then be called with that code. Bookmark changes are appended
 * to a per-user log whose length serves as the sync token, and sync reports only the keys touched
 * after a given token.
 */
package backend

import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random

class UserRow(val id: Long, var email: String, var phone: String, var password: String) {
    var name = ""
    var surname = ""
    var registered = true
    var emailVerified = false
    var phoneVerified = false
    var notifToken: String? = null
    var pendingCode: Pair<String, String>? = null // type, code
    var pendingMerge: Pair<UserRow, JsonObject>? = null // account to move in, merge request
    val bookmarks = LinkedHashSet<String>()
    val bookmarkLog = mutableListOf<Pair<String, Boolean>>() // key, added; position + 1 = sync token
}

/**
 * user/... and user-data/...: a plain sign-in service with an in-memory store. Answers carry a token
 * and never a subscription. Codes (password reset, verification) go to the server's log.
 */
class UserService(private val log: (String) -> Unit) {
    private val ids = AtomicLong(1000)
    private val users = ConcurrentHashMap<Long, UserRow>()
    private val tokens = ConcurrentHashMap<String, Long>()
    private val resets = ConcurrentHashMap<String, Pair<Long, String>>() // requestToken -> user, code

    private fun JsonObject.str(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asString?.trim() ?: ""

    private fun newToken(u: UserRow) = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = u.id }

    private fun code() = "%06d".format(Random.nextInt(1_000_000))

    private fun find(email: String, phone: String): UserRow? = users.values.firstOrNull {
        (email.isNotEmpty() && it.email.equals(email, true)) || (phone.isNotEmpty() && it.phone == phone)
    }

    fun userFor(bearer: String?): UserRow? =
        bearer?.removePrefix("Bearer ")?.trim()?.let { tokens[it] }?.let { users[it] }

    fun userJson(u: UserRow) = mapOf(
        "id" to u.id, "registered" to u.registered,
        "detail" to mapOf("email" to u.email, "phone" to u.phone, "name" to u.name, "surname" to u.surname,
            "emailVerified" to u.emailVerified, "phoneVerified" to u.phoneVerified)
    )

    private fun login(u: UserRow, token: String = newToken(u)) = mapOf("user" to userJson(u), "token" to token)

    fun register(b: JsonObject): Any {
        val email = b.str("email")
        val phone = b.str("phone")
        if (email.isEmpty() && phone.isEmpty()) throw ApiException(400, "E-posta veya telefon gerekli", 1000)
        if (b.str("password").length < 6) throw ApiException(400, "Şifre en az 6 karakter olmalı", 1000)
        if (find(email, phone) != null) throw ApiException(409, "Bu hesap zaten kayıtlı", 1001)
        val u = UserRow(ids.incrementAndGet(), email, phone, b.str("password"))
        users[u.id] = u
        log("registered user ${u.id}")
        return login(u)
    }

    fun login(b: JsonObject): Any {
        val u = find(b.str("email"), b.str("phone"))
        if (u == null || u.password != b.str("password")) throw ApiException(400, "E-posta, telefon veya şifre hatalı", 1002)
        return login(u)
    }

    fun profile(u: UserRow, verify: Map<String, String>? = null): Any =
        mapOf("user" to userJson(u), "subscriptions" to emptyList<Any>(), "verify" to verify).filterValues { it != null }

    fun updateProfile(u: UserRow, b: JsonObject): Any {
        val email = b.str("email")
        val phone = b.str("phone")
        users.values.firstOrNull { it !== u && email.isNotEmpty() && it.email.equals(email, true) }
            ?.let { throw ApiException(409, "Bu e-posta başka bir hesapta kayıtlı; hesapları birleştirebilirsiniz", 1028) }
        users.values.firstOrNull { it !== u && phone.isNotEmpty() && it.phone == phone }
            ?.let { throw ApiException(409, "Bu telefon başka bir hesapta kayıtlı; hesapları birleştirebilirsiniz", 1029) }
        if (!email.equals(u.email, true)) u.emailVerified = false
        if (phone != u.phone) u.phoneVerified = false
        u.email = email; u.phone = phone; u.name = b.str("name"); u.surname = b.str("surname")
        return profile(u, if (b.get("verify")?.asBoolean == true) startVerify(u, null) else null)
    }

    /** Starts a verification; the code goes to the log. */
    private fun startVerify(u: UserRow, type: String?): Map<String, String> {
        val t = type ?: if (u.email.isNotEmpty() && !u.emailVerified) "email" else "phone"
        val c = code()
        u.pendingCode = t to c
        log("verification code for user ${u.id} ($t): $c")
        return mapOf("type" to t, "message" to if (t == "email") "Doğrulama e-postası gönderildi" else "Telefonunuza gönderilen kodu girin")
    }

    fun verify(u: UserRow, type: String?): Any = mapOf("message" to startVerify(u, type)["message"])

    fun processUserConsent(u: UserRow, b: JsonObject, token: String): Any {
        val pending = u.pendingCode
        if (pending == null || pending.second != b.str("code")) throw ApiException(400, "Kod hatalı", 1030)
        if (pending.first == "merge") u.pendingMerge?.let { (other, req) -> merge(u, other, req) }
        else if (pending.first == "email") u.emailVerified = true else u.phoneVerified = true
        u.pendingCode = null
        return mapOf("message" to "Doğrulandı", "payload" to mapOf("login" to login(u, token)))
    }

    fun changePassword(u: UserRow, b: JsonObject): Any {
        if (u.password != b.str("oldPassword")) throw ApiException(400, "Mevcut şifre hatalı", 1010)
        if (b.str("newPassword").length < 6) throw ApiException(400, "Şifre en az 6 karakter olmalı", 1000)
        u.password = b.str("newPassword")
        return mapOf("success" to true)
    }

    fun forgotPassword(b: JsonObject): Any {
        val u = find(b.str("email"), b.str("phone")) ?: throw ApiException(404, "Hesap bulunamadı", 1011)
        val requestToken = UUID.randomUUID().toString()
        val c = code()
        resets[requestToken] = u.id to c
        log("password reset code for user ${u.id}: $c")
        return mapOf("requestToken" to requestToken)
    }

    fun setForgotPassword(b: JsonObject, requestToken: String?): Any {
        val pending = requestToken?.let { resets[it] }
        if (pending == null || pending.second != b.str("code")) throw ApiException(400, "Kod hatalı", 1012)
        if (b.str("newPassword").length < 6) throw ApiException(400, "Şifre en az 6 karakter olmalı", 1000)
        users[pending.first]?.password = b.str("newPassword")
        resets.remove(requestToken)
        return mapOf("requestToken" to requestToken)
    }

    fun becomeMember(u: UserRow, b: JsonObject, token: String): Any {
        find(b.str("email"), "")?.takeIf { it !== u }
            ?.let { throw ApiException(409, "Bu e-posta başka bir hesapta kayıtlı; hesapları birleştirebilirsiniz", 1003) }
        find("", b.str("phone"))?.takeIf { it !== u }
            ?.let { throw ApiException(409, "Bu telefon başka bir hesapta kayıtlı; hesapları birleştirebilirsiniz", 1004) }
        u.email = b.str("email"); u.phone = b.str("phone"); u.password = b.str("password"); u.registered = true
        val verify = if (b.get("verify")?.asBoolean == true) startVerify(u, null) else null
        return mapOf("id" to u.id, "registered" to true, "detail" to userJson(u)["detail"], "token" to token, "verify" to verify)
            .filterValues { it != null }
    }

    /** Sends a code; process-user-consent with it moves the account holding the e-mail or phone into this one. */
    fun mergeUser(u: UserRow, b: JsonObject): Any {
        val other = find(b.str("email"), b.str("phone"))?.takeIf { it !== u }
            ?: throw ApiException(404, "Birleştirilecek hesap bulunamadı", 1013)
        val c = code()
        u.pendingCode = "merge" to c
        u.pendingMerge = other to b
        log("merge code for user ${u.id}: $c")
        return mapOf("message" to "Hesapları birleştirmek için gönderilen kodu girin")
    }

    private fun merge(u: UserRow, other: UserRow, b: JsonObject) {
        u.pendingMerge = null
        if (!u.registered) { u.password = other.password; u.registered = true }
        addBookmarks(u, other.bookmarks.toList())
        delete(other)
        if (b.str("email").isNotEmpty()) u.email = b.str("email")
        if (b.str("phone").isNotEmpty()) u.phone = b.str("phone")
    }

    fun delete(u: UserRow): Any {
        users.remove(u.id)
        tokens.values.removeIf { it == u.id }
        return mapOf("success" to true)
    }

    fun logout(token: String): Any { tokens.remove(token); return emptyMap<String, Any>() }

    fun refreshToken(u: UserRow, token: String): Any { tokens.remove(token); return mapOf("token" to newToken(u)) }

    fun updateNotifToken(u: UserRow, b: JsonObject): Any { u.notifToken = b.str("fcmToken"); return emptyMap<String, Any>() }

    private fun keys(b: JsonObject) = b.getAsJsonArray("items")?.map {
        val o = it.asJsonObject
        o.str("day").replace("-", "") + o.get("type").asInt
    } ?: emptyList()

    private fun addBookmarks(u: UserRow, keys: List<String>) = synchronized(u) {
        keys.filter { u.bookmarks.add(it) }.forEach { u.bookmarkLog.add(it to true) }
    }

    fun addBookmarks(u: UserRow, b: JsonObject): Any { addBookmarks(u, keys(b)); return emptyMap<String, Any>() }

    fun removeBookmarks(u: UserRow, b: JsonObject): Any = synchronized(u) {
        keys(b).filter { u.bookmarks.remove(it) }.forEach { u.bookmarkLog.add(it to false) }
        emptyMap<String, Any>()
    }

    /** Changes since lastSync (a sync token from an earlier answer); none or unknown gives all. */
    fun sync(u: UserRow, b: JsonObject): Any = synchronized(u) {
        val since = b.str("lastSync").toIntOrNull()?.takeIf { it in 0..u.bookmarkLog.size } ?: 0
        val touched = if (since == 0) u.bookmarks.toList() else u.bookmarkLog.drop(since).map { it.first }.distinct()
        val (added, removed) = touched.partition { it in u.bookmarks }
        fun change(items: List<String>) = if (items.isEmpty()) emptyList() else listOf(mapOf("listId" to 0, "items" to items))
        mapOf(
            "syncToken" to u.bookmarkLog.size.toString(),
            "delta" to mapOf("bookmarks" to mapOf("add" to change(added), "remove" to change(removed)))
        )
    }
}
