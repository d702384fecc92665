// Stand-in for Play Games' achievements: steps and states kept in the client; a load needs a connection.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;

public final class Achievements
{
	public static final class LoadAchievementsResult
	{
		private final Status status;
		private final AchievementBuffer achievements;

		LoadAchievementsResult(Status status, AchievementBuffer achievements) {
			this.status = status;
			this.achievements = achievements;
		}

		public Status getStatus() { return status; }

		public AchievementBuffer getAchievements() { return achievements; }

		public void release() {}
	}

	/**
	 * Any id is created on first use and the connection is not checked. Play Games needs a
	 * connected client.
	 */
	public void increment(GoogleApiClient client, String id, int numSteps) {
		achievement(client, id).currentSteps += numSteps;
	}

	public void unlock(GoogleApiClient client, String id) {
		achievement(client, id).state = Achievement.STATE_UNLOCKED;
	}

	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
		Status status = new Status(client.isConnected() ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED);
		return new PendingResult<>(new LoadAchievementsResult(status, new AchievementBuffer(new ArrayList<>(client.achievements.values()))));
	}

	private static Achievement achievement(GoogleApiClient client, String id) {
		return client.achievements.computeIfAbsent(id, Achievement::new);
	}
}
