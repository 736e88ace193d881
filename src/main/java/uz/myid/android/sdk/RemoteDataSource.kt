package uz.myid.android.sdk

import java.io.Serializable

/**
 * Most calls return Any, so callers must cast the result themselves; only findSerializable is
 * typed and may yield null for an unknown key.
 */
interface RemoteDataSource {
    suspend fun refresh(): Any
    suspend fun getByName(name: String): Any
    suspend fun loadAll(): Any
    suspend fun loadById(id: String): Any
    suspend fun submit(first: String?, second: String?): Any
    suspend fun deleteById(id: String): Any
    suspend fun findSerializable(key: String): Serializable?
    fun getToken(): String
    fun setToken(token: String)
    fun setEnabled(enabled: Boolean)
    /**
     * Returns Unit?, so a caller can tell a null result apart from a completed clear.
     */
    fun clear(): Unit?
    suspend fun updateFields(id: String, name: String?, click: String?): Any
    suspend fun requestByCode(code: String?): Any
    suspend fun remove(id: String): Any
    suspend fun saveOptional(key: String, value: String?): Any
    suspend fun sync(): Any
    suspend fun saveWithDetails(id: String, name: String, checked: String): Any
    suspend fun verify(code: String): Any
    suspend fun reset(): Any
    suspend fun check(code: String): Any
}
