/*
 * Helpers for Java types: a java.lang.Class name constant, a choice of type argument for a type
 * parameter, and a JavaTypeAttributes factory.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.a1

val javaLangClass =
  FqName("java.lang.Class")

fun projectTypeParameter(typeParameter: a1, attr: JavaTypeAttributes): TypeArgument {
  // Supertype usage yields an ExplicitTypeArgument from projectedTypeOf; any other usage yields a
  // TypeParameterProjection.
  if (attr.howThisTypeIsUsed == TypeUsage.SUPERTYPE)
    return ExplicitTypeArgument(projectedTypeOf(typeParameter))
  return TypeParameterProjection(typeParameter)
}

/**
 * A given type parameter becomes a one-element visitedTypeParameters set; without one it stays
 * null.
 */
fun createTypeAttributes(
        howThisTypeIsUsed: TypeUsage,
        isForAnnotationParameter: Boolean = false,
        typeParameter: a1? = null): JavaTypeAttributes =
        JavaTypeAttributes(
                howThisTypeIsUsed,
                isForAnnotationParameter = isForAnnotationParameter,
                visitedTypeParameters = typeParameter?.let { setOf(it) })
