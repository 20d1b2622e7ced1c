package unnamed

interface ClassifierDescriptor2 : ClassifierElement, Annotated {

    val supertypes: Collection<ClassifierDescriptor2>

    /**
     * Returns fully qualified name of the class.
     */
    val fqName: FqName

    /**
     * Returns only descriptors whose key passes the predicate.
     */
    fun getContributedDescriptors(predicate: Function1<ClassKey, Boolean>): Collection<ClassMetadata>
}
