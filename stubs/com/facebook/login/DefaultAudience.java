/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what
 * com.facebook.interfaces.FacebookInterfaces calls.
 */
package com.facebook.login;

public enum DefaultAudience {
    ONLY_ME, FRIENDS, EVERYONE
}
