/*
 * Combines several ScopeContributor instances into one, concatenating their name lists and passing
 * one shared result collection through each contributor so that all of them append to it.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.d
import kotlin.reflect.jvm.internal.impl.descriptors.e
import kotlin.reflect.jvm.internal.impl.descriptors.u0

/**
 * Delegates every call to each contributor in [inner], in order.
 */
class ChainedMemberScope(private val inner: List<ScopeContributor>) : ScopeContributor {

    /**
     * Names are concatenated without removing duplicates, so a name offered by two contributors
     * appears twice.
     */
    override fun getFunctionNames(thisDescriptor: e): List<ClassKey> =
        inner.flatMap { it.getFunctionNames(thisDescriptor) }


    /**
     * With an empty inner list the result collections stay untouched and both name queries return
     * empty lists.
     */
    override fun getContributedDescriptors(thisDescriptor: e, result: MutableList<d>) =
        inner.forEach { it.getContributedDescriptors(thisDescriptor, result) }

    override fun getContributedFunctions(
        thisDescriptor: e,
        name: ClassKey,
        result: MutableCollection<u0>
    ) = inner.forEach {
        it.getContributedFunctions(thisDescriptor, name, result)
    }

    /**
     * Variables are gathered into a collection of the same u0 element type used for functions.
     */
    override fun getContributedVariables(thisDescriptor: e, name: ClassKey, result: MutableCollection<u0>) =
        inner.forEach {
            it.getContributedVariables(thisDescriptor, name, result)
        }

    override fun getVariableNames(thisDescriptor: e): List<ClassKey> =
        inner.flatMap { it.getVariableNames(thisDescriptor) }
}
