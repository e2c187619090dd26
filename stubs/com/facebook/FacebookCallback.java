/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what
 * com.facebook.interfaces.FacebookInterfaces calls.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
