/*
 * Models a type built from a Long and a d0. It reports no supertypes, no parameters and no
 * declaration descriptor, and it is not denotable. Its member scope comes from the d0, and
 * refining it gives back the same instance.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.a1
import kotlin.reflect.jvm.internal.impl.descriptors.d0

class IntegerValueType(value: Long, descriptor: d0) : KotlinType3 {
    override val supertypes: Collection<KotlinType>
        get() = supertypeField
    /**
     * This list starts empty and nothing in this class adds to it, so supertypes is always empty.
     */
    private var supertypeField: ArrayList<KotlinType> = ArrayList()
    private var descriptor: d0 = descriptor
    override val parameters: List<a1>
        get() = listOf()
    override val declarationDescriptor: Nothing?
        get() = null
    override val isDenotable: Boolean
        get() = false
    /**
     * The member scope of the descriptor given at construction.
     */
    override val memberScope: MemberScope
        get() {
            return descriptor.k()
        }

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType3 {
        return this
    }

    override fun toString(): String {
        // Only the stored Long goes into the text, so a value of 5 prints as IntegerValueType(5).
        return "IntegerValueType($value)"
    }

    private var value: Long = value
}
