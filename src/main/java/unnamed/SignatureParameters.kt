/*
 * Holds an optional receiver type and a parameter info list, both empty by default.
 */
package unnamed

class SignatureParameters (
    val receiverType: ParameterInfo? = null,
    val parametersInfo: List<ParameterInfo> = listOf()
)
