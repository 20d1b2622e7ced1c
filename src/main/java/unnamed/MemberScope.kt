/*
 * Declares lookups of a scope's functions and variables by ClassKey, along with the sets of
 * function, variable and classifier names the scope holds.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.p0
import kotlin.reflect.jvm.internal.impl.descriptors.u0

/**
 * Represents a member scope
 *
 * @see ContributedDescriptorProvider
 */
interface MemberScope : ContributedDescriptorProvider {
    val functionNames: Set<ClassKey>

    val classifierNames: Set<ClassKey>
    
    fun getContributedVariables(name: ClassKey, location: LookupLocation): Collection<out u0>
    
    fun getContributedFunctions(name: ClassKey, location: LookupLocation): Collection<out p0>

    val variableNames: Set<ClassKey>

    /**
     * A scope whose three name sets are always empty; its other members come from MemberScopeBase.
     */
    object EmptyMemberScope : MemberScopeBase() {
        override val functionNames: Set<ClassKey>
            get() = emptySet()

        override val variableNames: Set<ClassKey>
            get() = emptySet()
    
        override val classifierNames: Set<ClassKey>
            get() = emptySet()
    }

    companion object {
        /**
         * A name filter that accepts every ClassKey.
         */
        val acceptAll: (ClassKey) -> Boolean = { true }

    }
}
