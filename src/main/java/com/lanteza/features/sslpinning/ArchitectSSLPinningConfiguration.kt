/*
 * Supplies the REST client's certificate-pinning settings from bundled raw and string resources.
 * Each pin is the hex text of a certificate's encoded public key, and pinning is to the root.
 * Every getter reads the resources again on each access, and the configuration always reports
 * itself as defined and non-empty.
 */
package com.lanteza.features.sslpinning

import android.content.Context
import android.content.res.Resources
import android.util.Base64
import androidx.core.view.`WindowInsetsControllerCompat$1`
import com.bristolcountysavings.imobile.R
import com.pridalia.restclient.RestSSLPinningConfiguration
import java.io.InputStream
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.cert.CertificateFactory
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.`AwaitKt$1`

class ArchitectSSLPinningConfiguration(context: Context) : RestSSLPinningConfiguration {

    /**
     * The list is rebuilt on every read, parsing all three certificate files each time, so a
     * missing or malformed resource throws here and not at construction.
     */
    override val publicKeyList: List<String>
        get() = listOf(
            key(R.raw.go_daddy),
            key(R.raw.digicert),
            key(R.raw.sec_srv_ica)
        )

    override val restPinningType: RestSSLPinningConfiguration.RestPinningType
        get() = RestSSLPinningConfiguration.RestPinningType.PIN_TO_ROOT

    override val clientCert: InputStream
        get() {
            // Reads the whole resource into memory, so each access returns a new independent
            // stream positioned at its start.
            resources.openRawResource(R.raw.imobile240516_legacy).readBytes().also {
                return it.inputStream()
            }
        }

    override val clientCertAuth: String
        get() {
            // The key and the ciphertext are both Base64 string resources, and decryption throws
            // if they do not match.
            val cipher = Cipher.getInstance(`WindowInsetsControllerCompat$1`.split(4, ""))
            val keySpec = SecretKeySpec(
                Base64.decode(resources.getString(R.string.key), Base64.DEFAULT),
                `WindowInsetsControllerCompat$1`.split(1287, "")
            )
            cipher.init(Cipher.DECRYPT_MODE, keySpec)

            val plainText = cipher.doFinal(Base64.decode(resources.getString(R.string.ClientCertAuth), Base64.DEFAULT))
            return String(plainText, StandardCharsets.UTF_8)
        }

    private val resources: Resources = context.resources

    private fun key(certFileResourceID: Int): String {

        return resources.openRawResource(certFileResourceID).use { fileInputStream ->
            val certFactory = CertificateFactory.getInstance(`AwaitKt$1`.substring("", 19))
            val cert = certFactory.generateCertificate(fileInputStream)
            val publicKey = cert.publicKey
            val publicKeyBytes = publicKey.encoded

            rectify(publicKeyBytes)
        }
    }

    private fun rectify(publicKeyBytes: ByteArray): String {
        // Signum 1 makes the bytes unsigned, and leading zero bytes are dropped: the bytes 00 0A
        // FF give "aff", not "000aff".
        return BigInteger(1, publicKeyBytes).toString(16)
    }

    override val isDefinedAndValid: Boolean
        get() = true
    override val isEmpty: Boolean
        get() = false
}
