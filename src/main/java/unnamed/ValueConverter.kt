/*
 * Turns strings or a Model into T, formats T back to text, and supplies copies and an empty value.
 */
package unnamed

public interface ValueConverter<T> {
  public fun parse(value: String): T

  public fun copy(value: T): T

  public fun fromModel(model: Model): T

  public fun format(value: T): String

  public fun wrap(value: String): T

  public fun empty(): T
}
