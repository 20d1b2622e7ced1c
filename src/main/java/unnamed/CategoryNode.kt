/*
 * Adds a nullable parent() link to TypeKind, so category nodes can be walked up as well as down.
 */
package unnamed

public interface CategoryNode : TypeKind {
  public override fun code(): String

  public override fun title(): String

  public fun parent(): ParentNode?

  public override fun isLeaf(): Boolean

  public override fun children(): List<TypeKind>
}
