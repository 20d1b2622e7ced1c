/*
 * Builds a TARGET annotation's arguments lazily on first access, through the context's components.
 * An array argument or a single argument becomes an array value under TARGET_ANNOTATION. Any other
 * argument yields an empty map.
 */
package unnamed

class LazyAnnotationDescriptor(annotation: JavaAnnotation, c: JavaContext) : AnnotationDescriptorBase(c, annotation, BuiltinNames.FqNames.TARGET) {
    override val allValueArguments: Map<ClassKey, ConstantValue2<*>> by c.components.createLazyValue {
        val argument = firstArgument

        val targetArgument: ConstantValue2<*>? = when (argument) {
            is ArrayArgument -> ConstantValueFactory.createArrayValue(argument.elements)
            is SingleArgument -> ConstantValueFactory.createArrayValue(listOf(argument))
            else -> null
        }
        if (targetArgument != null) mapOf(StandardNames.TARGET_ANNOTATION to targetArgument) else emptyMap()

    }
}
