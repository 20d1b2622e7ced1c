/*
 * Abstract base with hooks for a member added, overridden or replaced; bindOverridden's default
 * passes the overridden collection to the member's A0.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.b

internal abstract class MemberOverrideBinder {
  open fun bindOverridden(
      member: b,
      overridden: Collection<b?>,
  ) {
    member.A0(overridden)
  }

  abstract fun onMemberAdded(member: b)

  abstract fun onMemberOverridden(
      member: b,
      overridden: b
  )

  abstract fun onMemberReplaced(
      oldMember: b,
      newMember: b
  )
}
