package ad.network;

/**
 * 任务执行器接口。
 */
public interface TaskExecutor {

    /**
     * 执行立即任务。
     *
     * @param runnable 任务。
     */
    boolean execute(Runnable runnable);

    /**
     * 执行延迟任务。
     *
     * @param runnable 任务。
     * @param delayMS 延迟。
     */
    boolean executeDelayed(Runnable runnable, long delayMS);
}
