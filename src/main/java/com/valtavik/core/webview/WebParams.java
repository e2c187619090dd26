package com.valtavik.core.webview;

/**
 * What AppActivityHandler.showWebView packs for one page: the URL, its place and size in
 * pixels, and the Lua function handles for close and back.
 */
public class WebParams {
    public int type;
    public String url;
    public int x;
    public int y;
    public int width;
    public int height;
    public int closeFunc;
    public int gobackFunc;
}
