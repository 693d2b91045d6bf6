// Stand-in for the leaderboard service's score (a game's server, not reachable here): submitted scores stay in memory, per leaderboard id.
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Score {
	public interface SubmitToCB {
		void onSuccess(boolean newHighScore);
		void onFailure(String exceptionMessage);
	}

	private static final HashMap<String, List<Score>> sSubmitted = new HashMap<String, List<Score>>();

	public final long score;
	public final String displayText;

	public Score(final long score, final String displayText) {
		this.score = score;
		this.displayText = displayText;
	}

	/** The scores submitted to the board with this id, oldest first. */
	public static List<Score> submitted(final String leaderboardID) {
		if(!sSubmitted.containsKey(leaderboardID)) {
			sSubmitted.put(leaderboardID, new ArrayList<Score>());
		}
		return sSubmitted.get(leaderboardID);
	}

	/**
	 * Keeps the score in memory and calls onSuccess at once, never onFailure, unlike OpenFeint,
	 * which sends it to its server.
	 */
	public void submitTo(final Leaderboard leaderboard, final SubmitToCB cb) {
		final List<Score> board = submitted(leaderboard.resourceID);
		boolean newHighScore = true;
		for(final Score other : board) {
			newHighScore &= this.score > other.score;
		}
		board.add(this);
		cb.onSuccess(newHighScore);
	}
}
