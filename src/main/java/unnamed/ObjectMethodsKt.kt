/*
 * Recognises members shaped like Object's equals, hashCode or toString, and flags one as a
 * built-in Object method only when its typeInfo is nullable.
 */
package unnamed

private fun isEqualsWithObjectParam(method: CallableMemberDescriptor): Boolean {
    // Uses the first parameter's type; a missing parameter, or a type that is not
    // NullableTypeInfo, yields false.
    val parameterType = method.valueParameters.firstOrNull()?.type as? NullableTypeInfo
        ?: return false
    val classifier = parameterType.parent as? ClassMetadata ?: return false
    return classifier.fqName?.asString() == "java.lang.Object"
}

/**
 * hashCode and toString match only with no parameters, and any other name yields false.
 */
private fun isEqualsHashCodeOrToString(method: CallableMemberDescriptor): Boolean =
    when (method.name.asString()) {
        "equals" -> isEqualsWithObjectParam(method)
        "hashCode", "toString" -> method.valueParameters.isEmpty()
        else -> false
    }

internal fun MemberInfo.isBuiltinObjectMethod(): Boolean =
    this.typeInfo.isNullableType() && this is CallableMemberDescriptor && isEqualsHashCodeOrToString(this)
