/*
 * Hands calls from any thread to the thread that ran initHandler. Each public method packs its
 * arguments into a Message and posts it to one static Handler, whose handleMessage dispatches on
 * msg.what to the web view, image picker, edit dialog, vibration and logging helpers. initHandler
 * must run first, because handler is null until then and posting throws. The image methods also
 * store upload settings in ImagePickerHelper's static fields before posting, while open_url skips
 * the Handler and starts the browser directly on the caller's thread.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valtavik.core.helper.ImagePickerHelper;
import com.valtavik.core.helper.SystemHelper;
import com.valtavik.core.helper.WebViewHelper;
import com.valtavik.core.webview.WebParams;

public class AppActivityHandler {

    /**
     * Set by initHandler with a cast, so the Context passed there must be an AppActivity; the
     * image methods post only when it is non-null.
     */
    public static AppActivity Game;

    public static Handler handler;

    private static final int SHOW_WEB_VIEW = 1;
    private static final int WEB_VIEW_GO_BACK = 2;
    /**
     * A negative code, still distinct from the others; any code without a case falls to default
     * and is ignored.
     */
    private static final int CLOSE_WEB_VIEW = -1;
    private static final int HANDLER_PICK_IMG = 3;
    private static final int HANDLER_CAPTURE = 4;
    private static final int HANDLER_PAY = 5;
    private static final int HANDLER_SHOW_NEW_EDIT = 6;
    private static final int HANDLER_PLAY_VIBRATE = 7;
    private static final int HANDLER_LOG_STR = 8;
    public static void initHandler(Context context)
    {
        Game = (AppActivity) context;
        // No Looper is given, so the cases run on the Looper of the thread that called
        // initHandler.
        handler = new Handler(){
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case CLOSE_WEB_VIEW:
                    {
                        WebViewHelper.closeWeb();
                        break;
                    }
                    case SHOW_WEB_VIEW:
                    {
                        WebViewHelper.showWeb((WebParams) msg.obj);
                        break;
                    }
                    case WEB_VIEW_GO_BACK:
                    {
                        WebViewHelper.goBack();
                        break;
                    }
                    case HANDLER_PICK_IMG:
                    {
                        ImagePickerHelper.pickImg();
                        break;
                    }
                    case HANDLER_CAPTURE:
                    {
                        ImagePickerHelper.capture();
                        break;
                    }
                    case HANDLER_SHOW_NEW_EDIT:
                    {
                        // arg1 carries the callback value, arg2 the length cap, obj the text and
                        // the data the input type, all set by show_edit_text.
                        EditTextDialog dlg = new EditTextDialog(Game, (String)(msg.obj), msg.arg1, msg.getData().getInt("type"), msg.arg2);
                        dlg.show();
                        break;
                    }
                    case HANDLER_PLAY_VIBRATE:
                    {
                        SystemHelper.vibrate();
                        break;
                    }
                    case HANDLER_LOG_STR:
                    {
                        SystemHelper.logInfo((String)(msg.obj));
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Packs every argument into one WebParams and shows the web view on the handler thread.
     */
    public static void showWebView(int pageType, String url, int x,int y, int width, int height, int closeFunc, int gobackFunc) {

        Log.e("showWebView", "Url " + url);
        Message msg = new Message();
        msg.what = SHOW_WEB_VIEW;
        WebParams params = new WebParams();
        params.type = pageType;
        params.url = url;
        params.x = x;
        params.y = y;
        params.width = width;
        params.height = height;
        params.closeFunc = closeFunc;
        params.gobackFunc = gobackFunc;       
        // The WebParams object itself rides in obj and is cast back in the SHOW_WEB_VIEW case.
        msg.obj = params;
        AppActivityHandler.handler.sendMessage(msg);
    }

    public static void goBack() {
        Log.e("showWebView", "goBack");
        Message msg = new Message();
        msg.what = WEB_VIEW_GO_BACK;
        AppActivityHandler.handler.sendMessage(msg);
    }

    public static void closeWebView() {
        Log.e("showWebView", "closeWebView");
        // CLOSE_WEB_VIEW needs no payload, so an empty message is enough.
        AppActivityHandler.handler.sendEmptyMessage(CLOSE_WEB_VIEW);
    }

    public static void capture_img(int user_id, String file_path, String big_file_path, String upload_url, int photoIndex, int func)
    {
        // The settings are written before the message is posted, so they are already in place when
        // the HANDLER_CAPTURE case runs; they are stored even when Game is null and nothing is
        // posted.
        ImagePickerHelper._file_name = file_path;
        ImagePickerHelper._big_file_name = big_file_path;
        ImagePickerHelper._user_id = user_id;
        ImagePickerHelper._upload_url = upload_url;
        ImagePickerHelper._photo_index = photoIndex;
        ImagePickerHelper.upload_callback_func = func;

        Log.e("logdemo", "capture image " + user_id + ", file_path=" + file_path + ",upload_url = " +
            ImagePickerHelper._upload_url);

        if(Game != null)
        {
            Message msg = new Message();
            msg.what = HANDLER_CAPTURE;
            AppActivityHandler.handler.sendMessage(msg);
        }
    }

    public static void pick_img(int user_id, String file_path, String big_file_path, String upload_url, int photoIndex, int func)
    {
        // Stores the same settings as capture_img; only the posted code differs, HANDLER_PICK_IMG
        // instead of HANDLER_CAPTURE.
        ImagePickerHelper._file_name = file_path;
        ImagePickerHelper._big_file_name = big_file_path;
        ImagePickerHelper._user_id = user_id;
        ImagePickerHelper._upload_url = upload_url;
        ImagePickerHelper._photo_index = photoIndex;
        ImagePickerHelper.upload_callback_func = func;

        Log.e("logdemo", "capture image " + user_id + ", file_path=" + file_path + ",upload_url = " +
            ImagePickerHelper._upload_url);

        if(Game != null)
        {
            Message msg = new Message();
            msg.what = HANDLER_PICK_IMG;
            AppActivityHandler.handler.sendMessage(msg);
        }
    }

    public static void open_url(String url)
    {
        if(Game != null)
        {
            // Runs on the caller's thread with no Handler hop, and does nothing when Game is null.
            Uri uri = Uri.parse(url);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,uri);
            Game.startActivity(browserIntent);
        }
    }

    public static void show_edit_text(String text, int type, int maxLen, int callback)
    {
        Message msg = new Message();
        // The HANDLER_SHOW_NEW_EDIT case reads the text from obj, the callback from arg1, the
        // length cap from arg2 and the input type from the data.
        msg.obj = text;
        msg.arg1 = callback;
        msg.arg2 = maxLen;
        msg.getData().putInt("type", type);
        msg.what = HANDLER_SHOW_NEW_EDIT;
        // Posts without a Game check; the dialog is built with Game on the handler thread.
        AppActivityHandler.handler.sendMessage(msg);
    }

    public static void play_vibrate()
    {
        Message msg = new Message();
        // Carries no payload; the HANDLER_PLAY_VIBRATE case calls SystemHelper.vibrate on the
        // handler thread.
        msg.what = HANDLER_PLAY_VIBRATE;
        AppActivityHandler.handler.sendMessage(msg);
    }

    public static void log(String logStr)
    {
        Message msg = new Message();
        msg.what = HANDLER_LOG_STR;
        // Routes the text through the handler, so SystemHelper.logInfo runs on the handler's
        // thread rather than the caller's.
        msg.obj = logStr;
        AppActivityHandler.handler.sendMessage(msg);
    }
    
}
