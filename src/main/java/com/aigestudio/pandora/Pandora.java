package com.aigestudio.pandora;

/**
 * 聚类入口类<p>Clustering entrance class</p>
 */
public final class Pandora {
    /**
     * 调试模式开关<p>Debug mode</p>
     */
    static boolean debug;

    /**
     * 获取工厂实例<p>Get the factory instance</p>
     */
    public static RequestFactory getFactory() {
        // Debug is off by default, so all PANDORA log output stays suppressed.
        return RequestFactory.getInstance();
    }
}
