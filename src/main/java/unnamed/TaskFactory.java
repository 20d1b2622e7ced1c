/*
 * Creates typed task handles from a topic, a config and a byte converter.
 */
package unnamed;

public interface TaskFactory {
    <T> TaskHandle<T> createTask(String topic, Class<T> returnType, TaskConfig taskConfig, Converter<T, byte[]> converter);
}
