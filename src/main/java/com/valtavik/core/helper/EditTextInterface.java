/*
 * Static front end that forwards each call, keyed by an integer tag, to one shared
 * EditTextManager. init must run before any other method, because every other method dereferences
 * the static manager. Most calls only post a message that the manager handles later on its handler
 * thread. getTextContentByTag instead reads the current text at once on the caller's thread.
 */
package com.valtavik.core.helper;

import android.content.Context;

public class EditTextInterface {

    private static EditTextManager etm = null;

    /**
     * Builds a fresh manager each time it is called, replacing any earlier one, and its init
     * creates the handler and tag map.
     */
    public static void init(Context context) {
        etm = new EditTextManager(context);
        etm.init();

    }

    /**
     * Re-runs init on the existing manager, which does nothing once that manager has completed its
     * first init.
     */
    public static void initEditText() {
        etm.init();

    }

    public static void addEditText(int edit_tag) {
        etm.notifyShowEditText(edit_tag);
    }

    public static void removeEditText(int edit_tag) {
        etm.notifyRemoveEditText(edit_tag);
    }

    public static String getTextContentByTag(int edit_tag) {
        return etm.getTextContentByTag(edit_tag);
    }

    public static void clearTextContentByTag(int edit_tag) {
        etm.notifyClearTextContent(edit_tag);
    }

    public static void requestFocus(int edit_tag) {
        etm.notifyRequestFocus(edit_tag);
    }

    public static void removeAllEditText() {
        etm.notifyRemoveAll();
    }

    public static void setEditTextVisible(int edit_tag) {
        etm.notifySetVisible(edit_tag);
    }

    public static void setEditTextInvisible(int edit_tag) {
        etm.notifySetInvisible(edit_tag);
    }

    public static void setTextContentByTag(int edit_tag, String content) {
        etm.notifySetContentByTag(edit_tag, content);
    }

    public static void setHintContentByTag(int edit_tag, String content) {
        etm.notifySetHintContentByTag(edit_tag, content);
    }
}
