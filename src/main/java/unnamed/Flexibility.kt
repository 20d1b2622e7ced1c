/*
 * Lists three cases: flexible lower bound, flexible upper bound, or inflexible.
 */
package unnamed

enum class Flexibility {
    FLEXIBLE_LOWER,
    FLEXIBLE_UPPER,
    INFLEXIBLE;
}
