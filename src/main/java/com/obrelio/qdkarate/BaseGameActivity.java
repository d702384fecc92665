/*
 * Keeps one Play Games client tied to the activity's life and reports its sign-in outcome to a
 * subclass. The client is built in onCreate, connected in onStart and again by
 * beginUserInitiatedSignIn, and disconnected in onStop. This activity is both the success and the
 * failure listener, and it forwards each to one of two abstract hooks. A failed connection goes
 * straight to onSignInFailed; the ConnectionResult is not used for any resolution.
 */
package com.obrelio.qdkarate;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.cocos2dx.lib.Cocos2dxActivity;

// Signs the player in to Play Games when the activity starts and on the player's request.
public abstract class BaseGameActivity extends Cocos2dxActivity
	implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	private GoogleApiClient mApiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The client is built before super.onCreate, so it is already set while the superclass's
		// create steps run.
		mApiClient = new GoogleApiClient.Builder(this, this, this).addApi(Games.API).build();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mApiClient.connect();
	}

	@Override
	protected void onStop() {
		mApiClient.disconnect();
		super.onStop();
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public void beginUserInitiatedSignIn() {
		mApiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		onSignInFailed();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
