/*
 * Delivers a string from Java to a Lua function. Each call is moved onto the main thread through
 * CrossThreadHelper first, so callers on other threads, such as the upload thread, can use it.
 */
package com.valtavik.core.helper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class JavaCallLUAHelper {

    public static void callLocalFunc(final int funcId, final String value, final Boolean needReleaseFunc) {
        CrossThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(funcId, value);
                // When true, the Lua function reference is freed after this one call, so the same
                // funcId must not be called again. A null Boolean fails when unboxed here.
                if (needReleaseFunc) {
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(funcId);
                }
            }
        });

    }

    public static void callGlobalFunc(final String funcName, final String value) {
        CrossThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(funcName, value);
            }
        });
    }
}
