package com.amap.location.support.util;

import java.lang.reflect.Method;

/**
 * 反射调用
 */
public class ReflectUtils {

    /**
     * 调用 target 上名为 name、参数个数与 args 相同的方法
     */
    public static Object invokeMethod(Object target, String name, Object... args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                method.setAccessible(true);
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * 调用 target 上无参、返回 int 的方法
     */
    public static int invokeIntMethod(Object target, String name) throws Exception {
        Method method = target.getClass().getMethod(name);
        method.setAccessible(true);
        return ((Number) method.invoke(target)).intValue();
    }

    public static Object invokeStaticMethod(String className, String name, Object[] args, Class[] types)
            throws Exception {
        Method method = Class.forName(className).getMethod(name, types);
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    public static Object invokeVoidParameterStaticMethod(String className, String name) throws Exception {
        Method method = Class.forName(className).getMethod(name);
        method.setAccessible(true);
        return method.invoke(null);
    }
}
