// Stand-in for the leaderboard service's leaderboard (a game's server, not reachable here): a board by its id.
package com.openfeint.api.resource;

public class Leaderboard {
	public final String resourceID;

	public Leaderboard(final String resourceID) {
		this.resourceID = resourceID;
	}
}
