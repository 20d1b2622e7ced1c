/*
 * Holds a set of type-usage attributes; each with method and addTypeParameter return a changed
 * copy and leave the receiver as it was.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

data class JavaTypeAttributes(
        val howThisTypeIsUsed: TypeUsage,
        val flexibility: TypeFlexibility = TypeFlexibility.INFLEXIBLE,
        val isForAnnotationParameter: Boolean = false,
        val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
        val defaultType: SimpleType? = null) {
    fun withDefaultType(defaultType: SimpleType?) = copy(defaultType = defaultType)
    fun withFlexibility(flexibility: TypeFlexibility) = copy(flexibility = flexibility)
    /**
     * When visitedTypeParameters is null, the result is a one-element set; otherwise the parameter
     * is added to a new set.
     */
    fun addTypeParameter(typeParameter: TypeParameterDescriptor) = copy(visitedTypeParameters = visitedTypeParameters?.plus(typeParameter) ?: setOf(typeParameter))
}
