/*
 * Pairs an optional token with the application id it was issued for, and serializes through a
 * nested proxy: writing substitutes the proxy, and reading the proxy calls the primary constructor
 * again, so the token rule applied at construction also holds for deserialized pairs.
 */
package unnamed

import androidx.annotation.RestrictTo
import com.facebook.AccessToken
import com.facebook.internal.b0
import com.facebook.n
import java.io.ObjectStreamException
import java.io.Serializable

/**
 * Contains a pair of Access Token and ApplicationId for which it is issued.
 *
 * This object is immutable.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class AccessTokenAppIdPair(token: String?, val applicationId: String) : Serializable {
    /**
     * Stored as null whenever b0.W(token) is true, so equals and hashCode treat all such tokens
     * alike.
     */
    val token: String? = if (b0.W(token)) null else token

    @Throws(ObjectStreamException::class)
    private fun writeReplace(): Any {
        return AccessTokenAppIdPairProxy(token, applicationId)
    }

    constructor(accessToken: AccessToken) : this(
        accessToken.n(),
        n.h()
    )

    class AccessTokenAppIdPairProxy(private val token: String?, private val appId: String) : Serializable {
        @Throws(ObjectStreamException::class)
        private fun readResolve(): Any {
            return AccessTokenAppIdPair(token, appId)
        }

        companion object {
            private const val serialVersionUID = -2488473066578201069L
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AccessTokenAppIdPair) {
            return false
        }
        return (b0.c(other.token, token) && b0.c(other.applicationId, applicationId))
    }

    override fun hashCode(): Int {
        // A null token contributes 0, so the hash is then just the hash of applicationId.
        return (if ((token == null)) 0 else token.hashCode()) xor applicationId.hashCode()
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
