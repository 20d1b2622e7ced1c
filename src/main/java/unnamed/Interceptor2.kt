/*
 * Declares an intercept hook that takes a chain and a response; NONE always returns null, and
 * DEFAULT is a DefaultInterceptor.
 */
package unnamed

import java.io.IOException

interface Interceptor2 {
    @Throws(IOException::class)
    fun intercept(chain: Chain?, response: Response): InterceptedResponse?

    companion object {
        private class NullInterceptor : Interceptor2 {
            override fun intercept(chain: Chain?, response: Response): InterceptedResponse? = null
        }

        @JvmField
        val NONE: Interceptor2 = NullInterceptor()

        @JvmField
        val DEFAULT: Interceptor2 = DefaultInterceptor()
    }
}
