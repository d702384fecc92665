// Stand-in for Play services' API client: connects at once, keeps the player's scores and achievements.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.achievement.Achievement;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GoogleApiClient
{
	public interface ConnectionCallbacks { void onConnected(Bundle connectionHint); }

	public interface OnConnectionFailedListener { void onConnectionFailed(ConnectionResult result); }

	public static final class Builder
	{
		private final ConnectionCallbacks callbacks;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) { this.callbacks = callbacks; }

		public Builder addApi(Object api) { return this; }

		public GoogleApiClient build() { return new GoogleApiClient(callbacks); }
	}

	public final Map<String, Long> scores = new HashMap<>();
	public final Map<String, Achievement> achievements = new LinkedHashMap<>();
	private final ConnectionCallbacks callbacks;
	private boolean connected;

	private GoogleApiClient(ConnectionCallbacks callbacks) { this.callbacks = callbacks; }

	/**
	 * Connects synchronously and always succeeds. In Play services, connect() returns at once and
	 * reports onConnected or onConnectionFailed later.
	 */
	public void connect() {
		connected = true;
		callbacks.onConnected(null);
	}

	public void disconnect() { connected = false; }

	public boolean isConnected() { return connected; }
}
