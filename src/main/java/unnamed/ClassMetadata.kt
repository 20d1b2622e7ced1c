/*
 * Describes a class declaration through read-only properties: constructors, modifier flags such as
 * data, sealed, fun, expect and actual, companion, nested classes, members and supertype names.
 * Declares nothing else; implementers supply every value.
 */
package unnamed

interface ClassMetadata : ClassifierDescriptor, DeclarationDescriptor, TypeParameterOwner {

    val constructors: Collection<CategoryNode>
    val isInline: Boolean
    val visibility: Visibility
    val companionConstructors: Collection<CategoryNode>
    val fqName: FqName
    val companion: ClassMetadata?
    val nestedClasses: Collection<ProductSource>
    val typeParameters2: Collection<AuthorizedUserDetails>
    val isData: Boolean
    val isSealed: Boolean
    val isFun: Boolean
    val isExpect: Boolean
    val propertyDescriptors: Collection<PropertyDescriptor>
    val isActual: Boolean
    val supertypeNames: Collection<ClassKey>
    val declaredMembers: Collection<CallableMemberDescriptor>

}
