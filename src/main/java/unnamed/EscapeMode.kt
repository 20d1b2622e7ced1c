package unnamed

enum class EscapeMode {
    /**
     * Returns the string unchanged.
     */
    PLAIN {
        override fun escape(string: String): String = string
    },
    /**
     * Escapes angle brackets with HTML entities: < becomes &lt;
     */
    HTML {
        // Only < and > are replaced; & and quotes stay as they are.
        override fun escape(string: String): String =
            string
                .replace("<", "&lt;")
                .replace(">", "&gt;")
    };

    abstract fun escape(string: String): String
}
