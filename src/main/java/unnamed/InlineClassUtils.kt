/*
 * Helpers that test declarations and types for value-class traits and fetch a wrapped type with
 * the outer type's substitution applied.
 */
package unnamed

private val JVM_INLINE_FQ_NAME = FqName("kotlin.jvm.JvmInline")

/**
 * True only for a q0 whose T() passes isUnderlyingPropertyOf().
 */
val kotlin.reflect.jvm.internal.impl.descriptors.a.isValueClassAccessor: Boolean
    get() {
        if (this is kotlin.reflect.jvm.internal.impl.descriptors.q0) {
            val property = T()
            if (property.isUnderlyingPropertyOf()) {
                return true
            }
        }
        return false
    }

val kotlin.reflect.jvm.internal.impl.descriptors.m.isValueClassDescriptor: Boolean
    get() = this is kotlin.reflect.jvm.internal.impl.descriptors.e && (this.isInline || this.g0())

val KotlinType.isValueClassType: Boolean
    get() = (getConstructor().getDeclarationDescriptor()?.isValueClassDescriptor == true)

/**
 * Needs O() to be null and name to equal s()?.a() of b_4() as e; any null in that chain gives
 * false.
 */
fun kotlin.reflect.jvm.internal.impl.descriptors.e1.isUnderlyingPropertyOf(): Boolean {
    return O() == null && (b_4() as? kotlin.reflect.jvm.internal.impl.descriptors.e)?.s()?.a() == name
}

fun KotlinType.getUnderlyingRepresentationType(): KotlinType? {
    // A type with no underlying property type yields null.
    val underlyingPropertyType = getUnderlyingPropertyType() ?: return null
    return TypeSubstitutors.forType(this).substitute(underlyingPropertyType, Variance.INVARIANT)
}

fun KotlinType.getUnderlyingPropertyType(): KotlinType? =
    (getConstructor().getDeclarationDescriptor() as? kotlin.reflect.jvm.internal.impl.descriptors.e)?.s()?.b()
