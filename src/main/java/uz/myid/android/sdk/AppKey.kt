/*
 * Wraps an optional token and an application id as a value key whose equality and hash cover both
 * fields. For Java serialization it writes a SerializedAppKey in its place, and reading that back
 * builds a new AppKey, so the constructor's token rule runs again on every deserialized key.
 */
package uz.myid.android.sdk

import java.io.ObjectStreamException
import java.io.Serializable

class AppKey(
    token: String?,
    applicationId: String,
) : Serializable {
    private val token: String?
    private val applicationId: String

    init {
        // The token is kept as null whenever AppSettings.isNullOrEmpty reports it, so equals and
        // hashCode only ever see the stored form.
        this.token = if (AppSettings.isNullOrEmpty(token)) null else token
        this.applicationId = applicationId
    }

    @Throws(ObjectStreamException::class)
    private fun writeReplace(): Any {
        // The serialization proxy pattern: the stream holds a SerializedAppKey, never an AppKey.
        return SerializedAppKey(token, applicationId)
    }

    override fun equals(o: Any?): Boolean {
        if (o !is AppKey) {
            return false
        }
        return AppSettings.areEqual(o.token, token) && o.applicationId == applicationId
    }

    override fun hashCode(): Int {
        var result = 0
        if (token != null) {
            result = token.hashCode()
        }
        // With a null token the left side stays 0, so the hash is just applicationId's hash.
        return result xor applicationId.hashCode()
    }

    class SerializedAppKey(
        private val token: String?,
        private val appId: String,
    ) : Serializable {
        @Throws(ObjectStreamException::class)
        private fun readResolve(): Any {
            // Runs the AppKey constructor, so a deserialized key gets the same token handling as a
            // new one.
            return AppKey(token, appId)
        }

        companion object {
            private const val serialVersionUID = -2488473066578201069L
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
