/*
 * Base for package fragments that build their own member scope. hasClassifierName answers from the
 * class-name set when the scope is a ClassNamesMemberScope and returns false for any other scope.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.d0

/**
 * A descriptor of a package in a specific module.
 */
abstract class PackageFragment(
    fqName: FqName,
    private val storageManager: StorageManager,
    module: d0
) : BasePackageFragment(
    module,
    fqName
) {
    abstract fun createMemberScope(): ClassResolver

    abstract fun initializeMemberScope(scope: MemberScopeComponents)

    open fun hasClassifierName(name: ClassKey): Boolean {
        val memberScope = getMemberScope()
        return memberScope is ClassNamesMemberScope && memberScope.classNames.contains(name)
    }
}
