/*
 * Fixed set of two annotation names, kotlin.internal.NoInfer and kotlin.internal.Exact.
 */
package unnamed

object NoInferExactAnnotations {
    val annotations: Set<FqName> = setOf(FqName("kotlin.internal.NoInfer"), FqName("kotlin.internal.Exact"))
}
