package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.internal.connection.RealConnectionPool

class ConnectionPoolHolder(val delegate: RealConnectionPool) {
    /**
     * All pools built this way share ConnectionTaskRunner.INSTANCE for their tasks.
     */
    constructor(maxIdleConnections: Int, keepAliveDuration: Long, timeUnit: TimeUnit): this(RealConnectionPool(
            ConnectionTaskRunner.INSTANCE, maxIdleConnections, keepAliveDuration, timeUnit))

    /**
     * Create a new connection pool with keep-alive for 5 minutes and a maximum of 5 idle
     * connections.
     */
    constructor(): this(5, 5L, TimeUnit.MINUTES)


}
