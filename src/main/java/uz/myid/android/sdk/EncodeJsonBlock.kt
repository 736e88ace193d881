package uz.myid.android.sdk

import android.util.Base64
import io.jsonwebtoken.Jwts
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import uz.myid.android.sdk.data.request.EncryptDataRequest

/**
 * Builds the encrypted request for this content; any exception raised while building is
 * passed on to the caller.
 */
class EncodeJsonBlock(
    private val content: String
) {
    fun encode(): EncryptDataRequest {
        return try {
            // A null key here comes from a missing or malformed client hash; encryptWith then
            // fails, and the outer catch passes that failure on.
            val publicKey: RSAPublicKey? = try {
                // The client hash is read as a Base64 X.509 public key, so it must decode to RSA
                // key bytes.
                val publicBytes: ByteArray =
                    Base64.decode(MyIdConfig.clientHash, Base64.DEFAULT)
                val keyFactory = KeyFactory.getInstance("RSA")
                val keySpec = X509EncodedKeySpec(publicBytes)
                keyFactory.generatePublic(keySpec) as RSAPublicKey
            } catch (e: NoSuchAlgorithmException) {
                null
            } catch (e: InvalidKeySpecException) {
                null
            } catch (e: NullPointerException) {
                null
            }

            // The token carries clientHashId as its key id, encrypts the key with RSA-OAEP-256 and
            // the content with A256CBC-HS512.
            val jwt = Jwts.builder()
                .content(content)
                .header()
                .keyId(MyIdConfig.clientHashId)
                .and()
                .encryptWith(
                    publicKey,
                    Jwts.KEY.RSA_OAEP_256,
                    Jwts.ENC.A256CBC_HS512
                )
                .compact()

            EncryptDataRequest(data = jwt)
        } catch (e: Exception) {
            // On failure the exception is passed on instead of building a request.
            throw e
        }
    }
}
