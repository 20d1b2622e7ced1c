/*
 * Lazy scope base with fixed answers to three LazyScope hooks: method signatures pass through, no
 * non-declared functions are added, and no default constructor is produced.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.a1
import kotlin.reflect.jvm.internal.impl.descriptors.d1
import kotlin.reflect.jvm.internal.impl.descriptors.p0
import kotlin.reflect.jvm.internal.impl.descriptors.s0

internal abstract class AbstractLazyMemberScope(c: JavaContext) : LazyScope(c) {

    /**
     * Builds the signature data from the given return type, value parameters and type parameters
     * unchanged, filling the remaining slots with null, false and an empty list.
     */
    override fun resolveMethodSignature(
        method: CallableMemberDescriptor,
        methodTypeParameters: List<a1>,
        returnType: KotlinType,
        valueParameters: List<d1>
    ): LazyScope.MethodSignatureData =
        LazyScope.MethodSignatureData(returnType, null, valueParameters, methodTypeParameters, false, emptyList())

    override fun computeNonDeclaredFunctions(name: ClassKey, result: MutableCollection<p0>) {
        // do nothing
    }

    override fun computeDefaultConstructor(): s0? =
        null
}
