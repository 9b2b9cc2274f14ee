/*
 * Holds one process-wide fixed thread pool, created eagerly when the class loads, and runs
 * submitted tasks on it.
 */
package com.prinenex.plus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static final ThreadPoolManager manager = new ThreadPoolManager();
    private ExecutorService service;

    private ThreadPoolManager(){
        // The pool has 20 threads per available processor, e.g. 160 on an 8-core device, and extra
        // tasks wait in the executor's unbounded queue.
        service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 20);
    }

    /**
     * 获取线程池管理器对象
     * @return 对象
     */
    public static ThreadPoolManager getInstance(){
        return manager;
    }

    /**
     * 执行任务
     * @param runnable runnable
     */
    public void executeTask(Runnable runnable){
        service.execute(runnable);
    }
}
