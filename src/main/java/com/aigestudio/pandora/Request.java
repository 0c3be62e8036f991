/*
 * Request fixes, at construction, which kind of result a request produces by sorting its target
 * class into a type code, and leaves execute to subclasses. Every instance shares one background
 * thread pool and a main-thread Handler, both created once when the class loads.
 */
package com.aigestudio.pandora;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络请求实体传递<p>Delivered network request entity</p>
 *
 * @param <Target> 请求目标 Bitmap, File, Object, String
 *                 The target of request to a Bitmap, File, Object, String
 */
public abstract class Request<Target> {

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * Sizes scale with the core count: with 4 cores the pool keeps 5 threads and grows to at most
     * 9.
     */
    private static final int corePoolSize = cpuCount + 1;

    private static final int maxPoolSize = cpuCount * 2 + 1;

    /**
     * With a bounded queue of 64, threads beyond the core size start only once the queue is full.
     */
    private static final BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(64);

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "PANDORA_JSON #" + threadCount.getAndIncrement()) {
                @Override
                public void run() {
                    // setThreadPriority acts on the calling thread, so it runs inside run() to
                    // lower the worker's own priority.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    super.run();
                }
            };
        }
    };

    private static final RejectedExecutionHandler rejectedHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            try {
                // A task rejected by a full pool blocks the submitting thread until the queue has
                // room; if that thread is interrupted, the task is dropped after the stack trace
                // prints.
                executor.getQueue().put(runnable);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    private static final ExecutorService executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1800, TimeUnit.SECONDS, workQueue, threadFactory, rejectedHandler);

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 1 Bitmap, 2 File, 3 JSON model, 4 String; subclasses switch on this code.
     */
    int type;
    final Class<Target> targetClass;

    Request(Class<Target> targetClass) {
        this.targetClass = targetClass;
        resolveType();
    }

    /**
     * 分析请求类型<p/>Type of analysis request
     */
    private void resolveType() {
        // The JsonClass annotation is checked first; a class matching no case makes the
        // constructor throw.
        if (targetClass.getAnnotation(JsonClass.class) != null)
            type = 3;
        else if (File.class.isAssignableFrom(targetClass))
            type = 2;
        else if (Bitmap.class.isAssignableFrom(targetClass))
            type = 1;
        else if (String.class.isAssignableFrom(targetClass))
            type = 4;
        else
            throw new UnsupportedOperationException("Can not support class: " + targetClass.getSimpleName());
    }

    /**
     * 执行网络请求<p>Executes network request</p>
     */
    public abstract Target execute();
}
