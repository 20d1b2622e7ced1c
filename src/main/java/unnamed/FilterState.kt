/*
 * Holds an immutable filter selection: an optional model and model instance plus two origin flags,
 * where fromVendor defaults to false.
 */
package unnamed

public class FilterState {
  internal constructor(
    model: NullabilityQualifier?,
    modelInstance: AccessMode?,
    fromCategory: Boolean,
    fromVendor: Boolean = false,
  ) {
    this.model = model
    this.modelInstance = modelInstance
    this.fromCategory = fromCategory
    this.fromVendor = fromVendor
  }

  public val model: NullabilityQualifier?

  public val modelInstance: AccessMode?

  public val fromCategory: Boolean

  public val fromVendor: Boolean

  public companion object {
    /**
     * One shared empty state is reused, so empty() returns the same instance on every call.
     */
    private val EMPTY: FilterState = FilterState(null, null, false)

    public fun empty(): FilterState {
      return EMPTY
    }
  }
}
