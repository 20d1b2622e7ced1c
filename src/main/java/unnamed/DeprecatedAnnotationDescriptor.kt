/*
 * Describes a deprecated annotation whose one message argument, "Deprecated in Java", is built
 * lazily through the context's storage manager.
 */
package unnamed

class DeprecatedAnnotationDescriptor(
    descriptor: CallableDescriptor?,
    context: JavaContext
) : AnnotationDescriptorBase(context, descriptor, BuiltInNames.FqNames.deprecated) {
    override val allValueArguments: Map<ClassKey, ConstantValue2<*>> by context.storageManager.createLazyValue {
        mapOf(JavaAnnotationNames.messageName to StringValue("Deprecated in Java"))
    }
}
