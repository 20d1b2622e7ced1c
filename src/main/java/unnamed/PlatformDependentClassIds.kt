/*
 * Shares the fully qualified name kotlin.internal.PlatformDependent as one constant.
 */
@file:JvmName("PlatformDependentClassIds")

package unnamed

val platformDependentId: FqName = FqName("kotlin.internal.PlatformDependent")
