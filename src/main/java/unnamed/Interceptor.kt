/*
 * intercept receives a Chain offering the request, the call and proceed, which yields a Response
 * or throws IOException.
 */
package unnamed

import java.io.IOException

interface Interceptor {
    @Throws(IOException::class)
    fun intercept(chain: Chain): Response

    interface Chain {
        fun request(): Request

        @Throws(IOException::class)
        fun proceed(request: Request): Response
        fun call(): Call

    }
    companion object

}
