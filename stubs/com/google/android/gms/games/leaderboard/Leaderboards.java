// Stand-in for Play Games' leaderboards: keeps the player's best score per leaderboard in the client.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Leaderboards
{
	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		// Always keeps the higher score, whatever the board's sort order.
		client.scores.merge(leaderboardId, score, Math::max);
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
	}
}
