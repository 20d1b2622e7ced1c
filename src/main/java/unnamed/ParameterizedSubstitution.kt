/*
 * Pairs the parameters array with the arguments array by position and looks up the argument for a
 * key; the secondary constructor copies lists into arrays.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.a1

class ParameterizedSubstitution(
    val parameters: Array<a1>,
    val arguments: Array<xx2>,
    private val forceApproximationOfItsArguments: Boolean = false
) : ay2() {

    constructor(parameters: List<a1>, argumentsList: List<xx2>) : this(
        parameters.toTypedArray(),
        argumentsList.toTypedArray()
    )

    /**
     * An empty arguments array reports true here, whatever the parameters hold.
     */
    override fun f(): Boolean = arguments.isEmpty()

    // Returns the argument at the parameter's index when the key's classifier is that parameter.
    override fun e(key: cx2): xx2? {
        val parameterDescriptor = key.J0().d() as? a1
                ?: return null
        val index = parameterDescriptor.index
        // Both checks must pass before indexing: with two parameters, a key whose index is 2
        // returns null instead of throwing, and a same-index parameter whose h() differs also
        // returns null.
        if (index >= parameters.size || parameters[index].h() != parameterDescriptor.h()) {
            return null
        }
        return arguments[index]
    }

    override fun b() = forceApproximationOfItsArguments
}
