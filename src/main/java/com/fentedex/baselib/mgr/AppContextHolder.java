/*
 * Process-wide holder for the Application object, created on first request with double-checked
 * locking. appContext is a public field that must be assigned before callers such as
 * CropImageCache use it to open the database.
 */
package com.fentedex.baselib.mgr;

import android.app.Application;

// 全局上下文持有者（单例模式，存储Application级别上下文，避免内存泄漏）
public final class AppContextHolder {
    // 单例实例
    public static volatile AppContextHolder instance;
    // 全局ApplicationContext（无Activity引用，避免内存泄漏）
    public Application appContext;

    // 单例获取方法
    public static AppContextHolder getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }
}
