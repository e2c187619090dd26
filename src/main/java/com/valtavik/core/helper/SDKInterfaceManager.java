/*
 * Holds one process-wide IActivityAdapter, plus a flag recording that setup was attempted.
 */
package com.valtavik.core.helper;

import com.valtavik.core.interfaces.IActivityAdapter;

public class SDKInterfaceManager {
    private static IActivityAdapter sdkInterfaceImpl;

    private static Boolean isSetup = false;

    public static void setInterfaceImpl(IActivityAdapter impl) {
        // Only the first implementation is kept while none is stored; later calls are ignored but
        // still set the flag.
        if (sdkInterfaceImpl == null) {
            sdkInterfaceImpl = impl;
        }

        isSetup = true;

    }

    public static IActivityAdapter getInterfaceImpl() {
        return sdkInterfaceImpl;
    }

    /**
     * Clears the implementation so a new one can be set; isSetup stays true.
     */
    public static void destory() {
        sdkInterfaceImpl = null;
    }

    public static Boolean getSetup() {
        return isSetup;
    }
}
