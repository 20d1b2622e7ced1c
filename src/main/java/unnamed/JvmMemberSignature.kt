/*
 * Value types for a JVM member's name and descriptor. Method2 joins the two strings directly,
 * while Field2 puts a colon between them. Equality and hashing use only the name and descriptor,
 * and an instance of one subclass never equals the other, even when both strings match.
 */
package unnamed

sealed class JvmMemberSignature {
    abstract fun asString(): String
    abstract fun getName(): String
    abstract fun getDesc(): String

    /**
     * Marked final, so neither subclass can make toString differ from asString.
     */
    final override fun toString(): String =
        asString()

    class Method2 constructor(
        private val name: String,
        private val desc: String
    ) :
        JvmMemberSignature() {
        override fun getName(): String =
            name

        override fun getDesc(): String =
            desc

        // For example, name "foo" and desc "(I)V" give "foo(I)V".
        override fun asString(): String =
            getName() + getDesc()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Method2) return false

            if (getName() != other.getName()) return false
            if (getDesc() != other.getDesc()) return false

            return true
        }

        // Uses the same two strings that equals compares, so equal signatures produce equal
        // hashes.
        override fun hashCode(): Int =
            getName().hashCode() * 31 + getDesc().hashCode()
    }

    class Field2 constructor(
        private val name: String,
        private val desc: String
    ) :
        JvmMemberSignature() {
        override fun getName(): String =
            name

        override fun getDesc(): String =
            desc

        /**
         * These return the same values as getName and getDesc.
         */
        fun getFieldName(): String =
            getName()

        fun getFieldDesc(): String =
            getDesc()

        /**
         * For example, name "count" and desc "I" give "count:I".
         */
        override fun asString(): String =
            getName() + ":" + getDesc()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Field2) return false

            if (getName() != other.getName()) return false
            if (getDesc() != other.getDesc()) return false

            return true
        }

        override fun hashCode(): Int =
            getName().hashCode() * 31 + getDesc().hashCode()
    }
}
