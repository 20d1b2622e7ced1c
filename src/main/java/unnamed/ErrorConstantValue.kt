/*
 * Stands in for a constant that could not be evaluated. Its type is an error type carrying the
 * message, and its value can never be read.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

abstract class ErrorConstantValue : ConstantValue<Unit>(Unit) {

    class MessageErrorValue(private val message: String) : ErrorConstantValue() {
        override fun createType(module: ModuleDescriptor): SimpleType {
            return ErrorUtils.createErrorType(message)
        }

        override fun toString() = message
    }

    /**
     * Reading the value always throws, so callers must not call getValue on this type.
     */
    override fun getValue(): Unit = throw UnsupportedOperationException()

    companion object {
        fun create(message: String): ErrorConstantValue = MessageErrorValue(message)
    }
}
