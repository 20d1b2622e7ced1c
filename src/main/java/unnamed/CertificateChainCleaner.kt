/*
 * Defines a strategy that checks a certificate chain against a hostname and returns a certificate
 * list. The current TLS platform supplies the concrete strategy.
 */
package unnamed

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

abstract class CertificateChainCleaner {
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun check(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        fun create(trustManager: X509TrustManager): CertificateChainCleaner {
            // Each call asks TlsPlatform.current() again, so the result follows whichever platform
            // it reports.
            return TlsPlatform.current().createChainCleaner(trustManager)
        }
    }
}
