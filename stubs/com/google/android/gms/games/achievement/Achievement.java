// Stand-in for a Play Games achievement: its id, steps and state.
package com.google.android.gms.games.achievement;

public final class Achievement
{
	public static final int STATE_UNLOCKED = 0;

	private final String achievementId;
	int state = 1;
	int currentSteps;

	Achievement(String achievementId) { this.achievementId = achievementId; }

	public String getAchievementId() { return achievementId; }

	public int getState() { return state; }

	public int getCurrentSteps() { return currentSteps; }
}
