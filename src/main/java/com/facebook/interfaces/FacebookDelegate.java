/*
 * Receives Facebook login, publish and invite outcomes as a result code plus string.
 */
package com.facebook.interfaces;

public interface FacebookDelegate {

	public void onFacebookLoginResult(int nResult, String nAccessToken);
	public void onFacebookPublishResult(int nResult, String nContent);
	public void onFacebookInviteResult(int nResult, String nRequestId);
}
