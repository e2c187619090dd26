/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what
 * com.facebook.interfaces.FacebookInterfaces calls.
 * The current token is the one the last successful login made.
 */
package com.facebook;

import java.util.Set;

public class AccessToken {

    private static AccessToken current = null;

    private final String token;
    private final Set<String> permissions;

    public AccessToken(String token, Set<String> permissions) {
        this.token = token;
        this.permissions = permissions;
    }

    public String getToken() {
        return token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
