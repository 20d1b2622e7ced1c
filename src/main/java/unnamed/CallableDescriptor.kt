/*
 * Describes a callable by its class id, arguments and return type, with inline and suspend
 * defaulting to false.
 */
package unnamed

interface CallableDescriptor : Annotated {

    val isInline: Boolean
        get() = false

    val classId: ClassId
    val isSuspend: Boolean
        get() = false

    val arguments: Collection<CallableArgument>

    val returnType: ClassMetadata
}
