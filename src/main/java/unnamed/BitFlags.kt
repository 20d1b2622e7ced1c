/*
 * Two fixed flag sets: AllFlags is allKinds minus the classifier and object bits, and NoFlags is
 * zero.
 */
package unnamed

sealed class BitFlags {
	abstract val flags: Int

	final object AllFlags : BitFlags() {
		override val flags: Int = KindMasks.allKinds.and((KindMasks.classifierKinds or KindMasks.objectKinds).inv())
	}

	final object NoFlags : BitFlags() {
		override val flags: Int = 0
	}

	override fun toString() = this::class.java.simpleName
}
