package unnamed

interface aw3 {
    fun b(url: hw3, cookies: List<zv3>)

    fun a(url: hw3): List<zv3>

    /**
     * The shared a ignores every b call, so calling a on it always returns an empty list.
     */
    companion object {
        /** Shared instance that keeps nothing and returns nothing. */
        @JvmField
        val a: aw3 = NoOp()

        /** Always returns an empty list and ignores what it is given. */
        private class NoOp : aw3 {
            override fun a(url: hw3): List<zv3> {
                return emptyList()
            }

            override fun b(url: hw3, cookies: List<zv3>) {
            }
        }
    }
}
