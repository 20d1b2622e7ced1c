/*
 * Pairs a result with an optional filter of enhancement annotations.
 */
package unnamed

data class EnhancementResult<out T>(val result: T, val enhancementAnnotations: FqNameFilter?)
