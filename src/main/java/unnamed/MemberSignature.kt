/*
 * Builds string keys for members: fields join name and descriptor with #, methods concatenate
 * them, and an index can be appended after @.
 */
package unnamed

/**
 * Values come only from the factories, so every string has one of their formats, and data class
 * equality compares that string.
 */
data class MemberSignature private constructor(val signature: String) {

    companion object {

        fun fromNameAndDesc(name: String, desc: String): MemberSignature =
            MemberSignature("$name#$desc")

        fun fromSignature(signature: JvmMemberSignature): MemberSignature =
            when (signature) {
                is JvmMemberSignature.Method -> fromResolvedNameAndDesc(signature.name, signature.desc)
                is JvmMemberSignature.Field -> fromNameAndDesc(signature.name, signature.desc)
            }

        fun fromProto(nameResolver: NameResolver, signature: SignatureProto.MethodSignature): MemberSignature =
            fromResolvedNameAndDesc(nameResolver.getString(signature.getName()), nameResolver.getString(signature.getDesc()))

        fun fromResolvedNameAndDesc(name: String, desc: String): MemberSignature =
            MemberSignature("$name$desc")

        /**
         * For example, foo()V with index 2 becomes foo()V@2.
         */
        fun withIndex(signature: MemberSignature, index: Int): MemberSignature =
            MemberSignature("${signature.signature}@$index")
    }
}
