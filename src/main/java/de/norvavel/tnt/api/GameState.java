package de.norvavel.tnt.api;

/**
 * Numeric game states. LobbyCountDown sets TNTRunAPI.currentGameState to 1, which matches
 * INGAMESTATE.
 */
public abstract class GameState {

	public static int LOBBYSTATE = 0;
	public static int INGAMESTATE = 1;
	public static int ENDINGSTATE = 2;
	
}
