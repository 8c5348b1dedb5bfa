/*
 * Holds mutable global settings for the reporting SDK: order ID, version and name, a User-Agent
 * header, and a server base address that the change2 methods switch between environments.
 */
package com.amap.collisionDetection;

public class ConfigurableInfo {
    /**
     * Stays null until the host sets it; its current value is copied into every accident report.
     */
    public static String ORDER_ID;                      //订单信息
    public static String SDK_VERSION = "1.0.0";         //SDK版本信息
    public static String SDK_NAME = "CollisionDetection";                     //SDK名称

    //请求头User-Agent
    public static String HTTP_HEADER_USER_AGENT = ("AMAP_SDK_" + SDK_NAME + "_" + SDK_VERSION);

    public static boolean FOR_TEST = false;

    //上报接口
    public static String test_url_tsapi = "http://tsapi.example/";
    public static final String URL_TSAPI = "http://tsapi.example/";
    /**
     * 切换服务器环境为daily环境
     */
    public static void change2Daily() {
        test_url_tsapi = "https://ts-cheetah.example/";
    }
    /**
     * 切换服务器环境为线上环境
     */
    public static void change2Online() {
        test_url_tsapi = URL_TSAPI;
    }

    /**
     * 切换服务器环境为预发环境
     */
    public static void change2Pre() {
        test_url_tsapi = "https://pre-els-tsapi.example/";
    }
}
