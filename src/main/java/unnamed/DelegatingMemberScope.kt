/*
 * Forwards every MemberScope query (names and contributed functions, variables, classifiers and
 * descriptors) to the scope returned by getWorkerScope(), so subclasses only supply that scope.
 */
package unnamed

/**
 * A base class for scopes that delegate their job to some "worker" scope holding all data.
 */
abstract class DelegatingMemberScope : MemberScope {
    /**
     * Invoked on every forwarded query rather than cached here.
     */
    protected abstract fun getWorkerScope(): MemberScope
    override fun getFunctionNames() = getWorkerScope().getFunctionNames()
    override fun getContributedVariables(name: ClassKey, location: LookupLocation) = getWorkerScope().getContributedVariables(name, location)
    override fun getContributedFunctions(name: ClassKey, location: LookupLocation) = getWorkerScope().getContributedFunctions(name, location)
    override fun getVariableNames() = getWorkerScope().getVariableNames()
    override fun getClassifierNames() = getWorkerScope().getClassifierNames()
    override fun getContributedClassifier(name: ClassKey, location: LookupLocation) = getWorkerScope().getContributedClassifier(name, location)
    override fun getContributedDescriptors(kindFilter: DescriptorKindFilter, nameFilter: Function1<ClassKey, Boolean>) = getWorkerScope().getContributedDescriptors(kindFilter, nameFilter)

    /**
     * Follows a chain of delegating scopes until it reaches a worker that does not delegate; for
     * example, A whose worker is B whose worker is C returns C. getWorkerScope() is called up to
     * twice per level.
     */
    fun unwrapScope(): MemberScope =
        if (getWorkerScope() is DelegatingMemberScope) {
            (getWorkerScope() as DelegatingMemberScope).unwrapScope()
        } else getWorkerScope()
}
