package unnamed;

/**
 * Logging hooks whose bodies are empty.
 */
public final class DebugLogger {

    /**
     * Does nothing with the message.
     */
    public static void log(String message) {
    }

    /**
     * Does nothing with the message and argument.
     */
    public static void logWithArg(String message, Object arg) {
    }

    /**
     * Does nothing with the message and arguments.
     */
    public static void logWithArgs(String message, Object arg1, Object arg2, Object arg3) {
    }

    /**
     * Does nothing.
     */
    public static void flush() {
    }
}
