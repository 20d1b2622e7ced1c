package unnamed

import javax.net.ssl.SSLSocket

interface TlsPlatform {

    /** check that this SSLSocket implementation is supported */
    fun isSupported(sslSocket: SSLSocket): Boolean

    fun supportsAlpn(): Boolean

    /** Returns the negotiated protocol, if a protocol was negotiated. */
    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    /**
     * Configure TLS extensions on `sslSocket`. For example, server names and protocols.
     */
    fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    )


}
