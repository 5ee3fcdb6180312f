package de.norvavel.tnt.api;

public class TNTRunAPI {

	/**
	 * Starts at LOBBYSTATE. The lobby countdown sets it to INGAMESTATE when the game begins.
	 */
	public static int currentGameState = GameState.LOBBYSTATE;
	
}
