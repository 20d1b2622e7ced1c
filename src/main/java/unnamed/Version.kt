/*
 * A version made of int parts, with a check against 1.0.7 and a reader for a count-prefixed list
 * of ints.
 */
package unnamed

import java.io.DataInputStream
import java.io.InputStream

class Version(vararg numbers: Int) : AppVersion(*numbers) {

	val isAtLeastVersion107: Boolean
		get() = isCompatibleWith(VERSION_1_0_7)

	companion object {
		val EMPTY = Version()
		val VERSION_1_0_7 = Version(1, 0, 7)

		// Reads a count, then that many ints; a count of zero or less gives a version with no
		// parts.
		fun read(stream: InputStream): Version {
			val dataInputStream = DataInputStream(stream)
			val arr = mutableListOf<Int>()
			var n = dataInputStream.readInt()
			while (n > 0) {
				arr.add(dataInputStream.readInt())
				n--
			}

			return Version(*arr.toIntArray())
		}
	}
}
