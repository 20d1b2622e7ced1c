/*
 * Unions every scope's classifier names; a null from any scope makes the result null.
 */
package unnamed

fun Iterable<MemberScope>.mergeSets(): MutableSet<ClassKey>? {
    var map: MutableSet<ClassKey>? = HashSet()
    for (scope in this) {
        map = scope.getClassifierNames()?.let { map?.apply { addAll(it) } }
        if (map == null) break
    }
    return map
}
