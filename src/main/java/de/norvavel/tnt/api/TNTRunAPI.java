package de.norvavel.tnt.api;

public class TNTRunAPI {

	/**
	 * Starts at 0 (LOBBYSTATE). The lobby countdown sets it to 1 when the game begins.
	 */
	public static int currentGameState = 0;
	
}
