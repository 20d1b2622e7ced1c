/*
 * Describes a callable's suspend flag, value parameters, return type and dispatch receiver;
 * definesUninhabitedType is true exactly when a dispatch receiver exists.
 */
package unnamed

interface CallableMemberDescriptor : TypeParameterOwner, NullableTypeInfo {
    val isSuspend: Boolean

    val valueParameters: List<ValueParameter>

    val returnType: TypeKind?

    val dispatchReceiverParameter: CallableArgument?

    override val definesUninhabitedType: Boolean
        get() = dispatchReceiverParameter != null
}
