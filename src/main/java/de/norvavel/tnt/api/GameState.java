package de.norvavel.tnt.api;

/**
 * Numeric game states, held in TNTRunAPI.currentGameState.
 */
public abstract class GameState {

	public static int LOBBYSTATE = 0;
	public static int INGAMESTATE = 1;
	public static int ENDINGSTATE = 2;
	
}
