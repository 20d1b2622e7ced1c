package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.a1
import kotlin.reflect.jvm.internal.impl.descriptors.d0

class IntegerValueType : KotlinType3 {
    override val supertypes: Collection<KotlinType>
        get() = supertypeField
    private var supertypeField: ArrayList<KotlinType> = ArrayList()
    private lateinit var descriptor: d0
    override val parameters: List<a1>
        get() = listOf()
    override val declarationDescriptor: Nothing?
        get() = null
    override val isDenotable: Boolean
        get() = false
    /**
     * Reads the lateinit descriptor, so accessing this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override val memberScope: MemberScope
        get() {
            return descriptor.k()
        }

    /**
     * Always returns this instance unchanged, whatever refiner is passed.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType3 {
        return this
    }

    override fun toString(): String {
        return "IntegerValueType($value)"
    }

    private var value: Long = 0
}
