package unnamed

/**
 * A gate keeper entry: a name with its boolean value.
 *
 * @param name
 *  Gate keeper name
 * @param value:Boolean
 *  Gate keeper value
 */
data class GateKeeper(
  val name: String,
  val value: Boolean
)
