package com.amap.location.support.app;

public interface IModule {

    void init();

    void start();

    void stop();

    void release();

    boolean isRunning();
}
