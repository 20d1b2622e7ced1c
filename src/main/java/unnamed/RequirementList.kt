/*
 * Wraps requirements for lookup by index; an index out of range, such as -1, yields null.
 */
package unnamed

public class RequirementList private constructor(
  private val requirements: List<Requirement>,
) {
  public fun getRequirement(i: Int): Requirement? = requirements.getOrNull(i)

  public companion object {
    private val EMPTY: RequirementList = RequirementList(emptyList())

    public fun empty(): RequirementList = EMPTY

    public fun from(table: RequirementTable): RequirementList {
      // A table with zero requirements reuses the shared EMPTY instance instead of allocating a
      // new one.
      if (table.getRequirementCount() == 0) {
        return empty()
      }
      return RequirementList(table.getRequirementList())
    }
  }
}
