package unnamed

import java.io.Serializable

/** The event-sales summary; FetchEventSalesTask only passes it to its listeners. */
class OrderSummary : Serializable
