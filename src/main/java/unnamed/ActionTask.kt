/*
 * Runs the stored lambda once when executed and always returns -1.
 */
package unnamed

class ActionTask(
        val action: () -> Unit,
        val taskName: String,
        val taskFlag: Boolean,
        name: String,
        enabled: Boolean
) : BaseTask(name, enabled) {
    override fun execute(): Long {
        action()
        return -1
    }
}
