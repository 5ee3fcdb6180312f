/*
 * Drives the TNT Run plug-in end to end: each test builds an arena or a game with the private
 * helpers, acts as players through commands, clicks, moves and quits, then advances the scheduler
 * with tick and checks chat lines, inventories, blocks, sidebar packets and plugin messages. The
 * helpers must run in order: setConfig before arena, because only the reload inside arena makes
 * the plug-in read the edited files, and arena before any join that should land in a lobby. A
 * countdown of twenty announced seconds runs out after tick(400), and the game starts one tick
 * later.
 */
package de.norvavel.tnt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each test starts the stand-in server on a fresh plugins folder and loads the plug-in from the build's classes
 * through its plugin.yml; the first tests follow the jobs, the later ones the rules they rest on.
 */
class TNTRunTest {

	/**
	 * Chat lines are compared whole, colour codes included, so any change to a message's text or
	 * colours breaks the assertions that use these constants.
	 */
	private static final String WON = "§a§lYou won!!";
	private static final String FELL = "§cYou fell! You are now a spectator.";

	/**
	 * A new server is built before each test, so no players, world blocks or scheduled tasks carry
	 * over between tests.
	 */
	private CraftServer server;

	@BeforeEach
	void start() throws IOException {
		Path plugins = Paths.get("plugins");
		if (Files.exists(plugins)) {
			// Sorting in reverse puts a child path before its parent, since
			// plugins/tntrun/config.yml sorts after plugins/tntrun, so each folder is already
			// empty when delete reaches it.
			Files.walk(plugins).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		}
		server = new CraftServer();
		// The path is relative to the working directory, so the tests must run from a folder whose
		// parent holds the compiled classes.
		server.loadPlugin(new File("../classes"));
	}

	@Test
	void enableWritesItsFilesAndRefreshesTheScoreboardOfThePickedArena() {
		assertTrue(new File("plugins/tntrun/config.yml").exists());
		// Only the raw default is checked here, with & codes and the %map% placeholder still in
		// it; the sidebar check below sees the filled-in form.
		assertEquals("&fMap: &a%map%", YamlConfiguration.loadConfiguration(new File("plugins/tntrun/scoreboard.yml")).getString("Scoreboard.waiting.line10"));
		arena();
		CraftPlayer a = join("A");
		// Clearing first leaves only the packets the refresh sends, so the result can only pass if
		// "&fMap: &a%map%" was turned into "§fMap: §aa1" within the 20 ticks.
		a.getHandle().playerConnection.getPackets().clear();
		tick(20);
		assertTrue(sidebar(a).contains("§fMap: §aa1"));
	}

	@Test
	void tntrunShowsTheHelpToAdminsAndNoPermsToOthers() {
		// The second argument marks an operator; the join helper passes false, which is why P gets
		// the no-permission line.
		CraftPlayer admin = server.join("Admin", true);
		CraftPlayer player = join("P");
		admin.performCommand("tntrun");
		player.performCommand("tntrun");
		assertTrue(admin.getMessages().contains("§e/tntrun §7- Shows you this help."));
		assertTrue(player.getMessages().contains("§cYou do not have permission to do this."));
		assertFalse(player.getMessages().contains("§e/tntrun §7- Shows you this help."));
	}

	@Test
	void arenaSetupSavesTheIndexAndEachPosition() {
		CraftPlayer helper = server.join("Helper", true);
		// Without a subcommand, /arena is expected to answer with its help lines.
		helper.performCommand("arena");
		assertTrue(helper.getMessages().contains("§e/arena list §7- Shows you all arenas."));
		CraftPlayer admin = arena();
		assertTrue(admin.getMessages().contains("§6§lArena is now playable!"));
		assertEquals(Arrays.asList("a1"), YamlConfiguration.loadConfiguration(new File("plugins/tntrun/arenas.yml")).getStringList("Arenas"));
		YamlConfiguration a1 = YamlConfiguration.loadConfiguration(new File("plugins/tntrun/arenas/a1.yml"));
		// These heights come from the moves in arena(): lobby at 70, death at 40 and spectator
		// point at 90.
		assertEquals(70, a1.getDouble("Arena.lobby.y"));
		assertEquals("world", a1.getString("Arena.lobby.world"));
		assertEquals(40, a1.getDouble("Arena.death.y"));
		assertEquals(90, a1.getDouble("Arena.spec.y"));
	}

	@Test
	void arenaListNamesEveryArena() {
		CraftPlayer first = server.join("First", true);
		// Two operators are needed because a player already in setup may not create a second
		// arena, as the refusal test further down expects.
		server.join("Second", true).performCommand("arena create a2");
		first.performCommand("arena create a1");
		first.performCommand("arena list");
		List<String> messages = first.getMessages();
		int header = messages.indexOf("§8§l§m-------§8[§f§lArenas§8]§8§l§m-------");
		// The names are expected two lines below the header, in creation order, so a2, created
		// first, comes before a1.
		assertEquals(Arrays.asList("§ea2", "§ea1"), messages.subList(header + 2, header + 4));
	}

	@Test
	void joinGreetsThePlayerAndSendsThemToTheLobby() {
		arena();
		CraftPlayer a = join("A");
		// The 12 is the player limit from the default config.yml; the joinKicks test lowers it to
		// 2 with setConfig.
		assertTrue(a.getMessages().contains("§7A §ehas joined (§b1§e/§b12§e)!"));
		assertEquals(70, a.getLocation().getY());
		assertTrue(a.getMessages().contains("§eThe last player standing wins."));
		assertEquals(Material.BED, a.getInventory().getItem(8).getType());
		assertEquals(GameMode.ADVENTURE, a.getGameMode());
		// One player waiting for one more means two players are needed to start.
		assertTrue(a.getMessages().contains("§eWaiting for §b1 §emore player."));
		CraftPlayer b = join("B");
		// The countdown announcement comes from a scheduled task, so it appears only after a tick
		// has run.
		tick(1);
		assertTrue(b.getMessages().contains("§eThe game starts in §620 §eseconds!"));
	}

	@Test
	void countdownAnnouncesTheSecondsThenStartsTheGame() {
		arena();
		World world = server.getWorld("world");
		// Time and storm are set away from their defaults so that the start can be seen resetting
		// them to 0 and clear weather.
		world.setTime(6000);
		world.setStorm(true);
		CraftPlayer a = join("A");
		join("B");
		// Moving away from x = 10 lets the check below prove that the start teleports the player
		// back to the lobby point.
		a.move(0, 64, 0);
		tick(400);
		List<String> announced = new ArrayList<String>();
		for (String message : a.getMessages()) {
			if (message.startsWith("§eThe game starts in ")) {
				announced.add(message.replace("§eThe game starts in ", "").replace(" §eseconds!", ""));
			}
		}
		// After 400 ticks every announcement from 20 down to 1 is in, but the start line has not
		// been sent yet.
		assertEquals(Arrays.asList("§620", "§610", "§c5", "§c4", "§c3", "§c2", "§c1"), announced);
		assertFalse(a.getMessages().contains("§a§lThe Game has started!"));
		tick(1);
		assertTrue(a.getMessages().contains("§a§lThe Game has started!"));
		// The count covers every sound the player got since joining, so a new sound at join or
		// start changes it.
		assertEquals(8, a.getSounds().size());
		assertEquals(10, a.getLocation().getX());
		assertEquals(Material.FEATHER, a.getInventory().getItem(0).getType());
		assertEquals(0, world.getTime());
		assertFalse(world.hasStorm());
	}

	@Test
	void floorUnderPlayersFallsOnceTheGameIsThreeSecondsOld() {
		CraftPlayer[] players = startGame("A", "B");
		players[1].move(12, 70, 10);
		// The sand sits at y 69, the block under A at the lobby point 10 70 10, and the TNT below
		// it is expected to go too.
		Block sand = block(10, 69, 10, Material.SAND);
		Block tnt = block(10, 68, 10, Material.TNT);
		Block gravel = block(12, 69, 10, Material.GRAVEL);
		// 40 ticks take the game to two seconds, so the sand still stands; another 60 reach five
		// seconds and the floor is gone.
		tick(40);
		assertEquals(Material.SAND, sand.getType());
		tick(60);
		assertEquals(Material.AIR, sand.getType());
		assertEquals(Material.AIR, tnt.getType());
		assertEquals(Material.AIR, gravel.getType());
	}

	@Test
	void reloadPutsTheBrokenFloorBack() {
		startGame("A", "B");
		Block sand = block(10, 69, 10, Material.SAND);
		Block tnt = block(10, 68, 10, Material.TNT);
		tick(100);
		// The rl command disables the plug-in, which must put each broken block back with its own
		// type, so sand and TNT are checked separately.
		reload();
		assertEquals(Material.SAND, sand.getType());
		assertEquals(Material.TNT, tnt.getType());
	}

	@Test
	void doubleJumpPushesThePlayerAndIsReArmedOnTheGround() {
		CraftPlayer a = startGame("A", "B")[0];
		block(10, 69, 10, Material.SAND);
		a.toggleFlight();
		assertFalse(a.isFlying());
		assertFalse(a.getAllowFlight());
		// The jump turns flight off and launches the player with a vertical speed of 1.
		assertEquals(1, a.getVelocity().getY(), 1e-9);
		// Standing at y 70 puts the sand at y 69 under the player, which is expected to re-arm the
		// jump.
		a.move(10, 70, 10);
		assertTrue(a.getAllowFlight());
		// The held slot is still 0, where the start put a feather, so this right-click uses the
		// feather.
		a.rightClick();
		assertEquals(0.3, a.getVelocity().getY(), 1e-9);
	}

	@Test
	void fallMakesASpectatorAndTheLastOneInGameWins() {
		CraftPlayer[] players = startGame("A", "B");
		CraftPlayer a = players[0];
		CraftPlayer b = players[1];
		// y 30 is below the death height 40 set by arena(); tick(5) lets the plug-in notice the
		// fall.
		a.move(10, 30, 10);
		tick(5);
		assertTrue(a.getMessages().contains(FELL));
		assertFalse(b.canSee(a));
		assertTrue(a.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertEquals(Material.COMPASS, a.getInventory().getItem(0).getType());
		assertEquals(90, a.getLocation().getY());
		assertTrue(a.getMessages().contains("§e1st Place §7- B"));
		assertTrue(a.getMessages().contains("§62nd Place §7- §7A"));
		assertTrue(b.getMessages().contains(WON));
		assertFalse(a.getMessages().contains(WON));
		tick(400);
		// Lobby-Server is not set here, so the end kicks players; the next test sets it and
		// expects a BungeeCord connect instead.
		assertEquals("§cThe Game is reloading.", b.getKickReason());
		assertFalse(a.isOnline());
	}

	@Test
	void quitInGameMakesThePlayerStillOnlineTheWinner() throws IOException {
		setConfig("Lobby-Server", "lobby");
		CraftPlayer[] players = startGame("A", "B");
		CraftPlayer b = players[1];
		players[0].quit();
		tick(5);
		assertTrue(b.getMessages().contains("§7A §ehas quit!"));
		assertTrue(b.getMessages().contains("§e1st Place §7- B"));
		assertTrue(b.getMessages().contains(WON));
		assertEquals(GameMode.SPECTATOR, b.getGameMode());
		// Slot 7 holds the paper whose right-click the playAgain test expects to send the player
		// to another server.
		assertEquals(Material.PAPER, b.getInventory().getItem(7).getType());
		tick(400);
		assertEquals(Arrays.asList("BungeeCord Connect lobby"), sent(b));
	}

	@Test
	void bedKicksOnlyItsUserAndASecondClickCancels() {
		arena();
		CraftPlayer a = join("A");
		CraftPlayer b = join("B");
		a.getInventory().setHeldItemSlot(8);
		a.rightClick();
		// A second right-click on the bed cancels the pending teleport, so the 60 ticks below must
		// pass without a kick.
		a.rightClick();
		assertTrue(a.getMessages().contains("§c§lTeleport cancelled!"));
		tick(60);
		assertTrue(a.isOnline());
		b.getInventory().setHeldItemSlot(8);
		b.rightClick();
		a.rightClick();
		// Trace: B starts a teleport, A starts one, B's second click cancels only B's, so after 41
		// ticks A alone is kicked.
		b.rightClick();
		tick(41);
		assertEquals("§cThe Game is reloading.", a.getKickReason());
		assertTrue(b.isOnline());
	}

	@Test
	void spectatorSettingsSetTheSpeedAndToggleNightVision() {
		CraftPlayer a = join("A");
		a.getInventory().setItem(0, new ItemStack(Material.REDSTONE_COMPARATOR, 1, (short) 0));
		a.rightClick();
		assertEquals("§8Spectator Settings", a.getOpenInventory().getName());
		// A click at slot -999 must print nothing to standard error, so the click handler must not
		// throw there.
		assertEquals("", errors(() -> a.click(-999, ClickType.LEFT)));
		a.click(15, ClickType.LEFT);
		// Slot 15 is expected to set a walk speed of 0.6 and a fly speed of 0.5, then close the
		// menu.
		assertEquals(0.6F, a.getWalkSpeed());
		assertEquals(0.5F, a.getFlySpeed());
		assertNull(a.getOpenInventory());
		// The menu closes after each click, so it is opened again before each night-vision toggle.
		a.rightClick();
		a.click(21, ClickType.LEFT);
		assertTrue(a.hasPotionEffect(PotionEffectType.NIGHT_VISION));
		a.rightClick();
		a.click(21, ClickType.LEFT);
		assertFalse(a.hasPotionEffect(PotionEffectType.NIGHT_VISION));
	}

	@Test
	void teleporterTeleportsToOrSpectatesAPlayerInGame() {
		CraftPlayer a = join("A");
		CraftPlayer b = join("B");
		b.move(5, 64, 5);
		a.getInventory().setItem(0, new ItemStack(Material.COMPASS, 1, (short) 0));
		a.rightClick();
		Inventory menu = a.getOpenInventory();
		assertEquals("§8Teleporter", menu.getName());
		assertEquals("", errors(() -> a.click(-999, ClickType.LEFT)));
		// The menu shows B's head in slot 3; a right-click teleports to B at x 5 and a left-click
		// spectates B.
		assertEquals("§7B", menu.getItem(3).getItemMeta().getDisplayName());
		a.click(3, ClickType.RIGHT);
		assertEquals(5, a.getLocation().getX());
		a.click(3, ClickType.LEFT);
		assertSame(b, a.getSpectatorTarget());
	}

	@Test
	void playAgainSendsThePlayerToThePlayAgainServer() throws IOException {
		CraftPlayer a = join("A");
		a.getInventory().setItem(0, new ItemStack(Material.PAPER, 1, (short) 0));
		a.rightClick();
		// No config change is made, so the target server here is the one from the default config.
		assertEquals(Arrays.asList("BungeeCord Connect tntrun"), sent(a));
	}

	@Test
	void adventurePlayersKeepTheirItemsAndTakeNoDamageOrHunger() {
		CraftPlayer a = join("A");
		// In adventure mode the click must leave the bed in place; in survival, below, it takes it
		// out of slot 8.
		a.click(8, ClickType.LEFT);
		assertEquals(Material.BED, a.getInventory().getItem(8).getType());
		a.damage(5);
		a.hunger(3);
		assertEquals(20, a.getHealth());
		assertEquals(20, a.getFoodLevel());
		a.setGameMode(GameMode.SURVIVAL);
		a.click(8, ClickType.LEFT);
		assertNull(a.getInventory().getItem(8));
	}

	@Test
	void scoreboardFillsTheWaitingAndTheIngameLinesFromScoreboardYml() throws IOException {
		File file = new File("plugins/tntrun/scoreboard.yml");
		YamlConfiguration scoreboard = YamlConfiguration.loadConfiguration(file);
		scoreboard.set("Scoreboard.waiting.line3", "&fEdited");
		// The edit is saved before startGame, whose reload in arena() makes the plug-in read the
		// changed line.
		scoreboard.save(file);
		CraftPlayer a = startGame("A", "B")[0];
		assertTrue(sidebar(a).containsAll(Arrays.asList("§fMap: §aa1", "§fPlayers: §a2/12", "§fEdited")));
		// The sidebar helper sees every score packet since the last clear, so clearing here keeps
		// the waiting lines out of the in-game check.
		a.getHandle().playerConnection.getPackets().clear();
		tick(20);
		assertTrue(sidebar(a).containsAll(Arrays.asList("§fPlayers Alive: §a2", "§fDouble Jump: §c0§7/5")));
	}

	@Test
	void arenaStepsAreRefusedBeforeCreateOutOfStepForTakenNamesAndForPlayers() {
		CraftPlayer admin = server.join("Admin", true);
		CraftPlayer other = server.join("Other", true);
		CraftPlayer player = join("P");
		// Trace: setlobby before create is refused, setdeath right after create is out of step,
		// and a second create while in setup is refused.
		admin.performCommand("arena setlobby");
		admin.performCommand("arena create a1");
		admin.performCommand("arena setdeath");
		admin.performCommand("arena create a2");
		// The name a1 is taken though its setup was never finished, so create is expected to
		// register the name at once, which arenas.yml confirms.
		other.performCommand("arena create a1");
		player.performCommand("arena create a3");
		assertTrue(admin.getMessages().containsAll(Arrays.asList("§cYou need to create an arena first.", "§cYou are not at this step yet.",
				"§cYou can't create a new arena because you are already in setup.")));
		assertTrue(other.getMessages().contains("§cThis arena name already exist."));
		assertTrue(player.getMessages().contains("§cYou do not have permission to do this."));
		assertEquals(Arrays.asList("a1"), YamlConfiguration.loadConfiguration(new File("plugins/tntrun/arenas.yml")).getStringList("Arenas"));
	}

	@Test
	void joinKicksWhenTheGameIsFullOrRunningExceptAdmins() throws IOException {
		setConfig("MaxPlayers", 2);
		arena();
		CraftPlayer a = join("A");
		CraftPlayer b = join("B");
		CraftPlayer full = join("C");
		CraftPlayer admin = server.join("D", true);
		assertNull(b.getKickReason());
		// With MaxPlayers at 2, the third player is kicked, but the operator D joins past the
		// limit.
		assertEquals("§cDas Spiel ist voll.", full.getKickReason());
		tick(401);
		assertTrue(a.getMessages().contains("§a§lThe Game has started!"));
		CraftPlayer late = join("E");
		CraftPlayer lateAdmin = server.join("F", true);
		// Once the game runs, a normal joiner is kicked and an operator is let in.
		assertEquals("§cDas Spiel läuft bereits.", late.getKickReason());
		assertTrue(admin.isOnline());
		assertTrue(lateAdmin.isOnline());
	}

	@Test
	void quitBelowMinPlayersCancelsTheCountdown() {
		arena();
		CraftPlayer a = join("A");
		CraftPlayer b = join("B");
		CraftPlayer c = join("C");
		// One tick lets the 20-second announcement go out once to each of the three.
		tick(1);
		for (CraftPlayer player : Arrays.asList(a, b, c)) {
			assertEquals(1, player.getMessages().stream().filter("§eThe game starts in §620 §eseconds!"::equals).count());
		}
		c.quit();
		// Two quits leave one player, below the two needed, so the countdown must stop and never
		// start the game.
		b.quit();
		tick(5);
		assertTrue(a.getMessages().contains("§7B §ehas quit!"));
		assertTrue(a.getMessages().contains("§cCancelled."));
		tick(400);
		assertFalse(a.getMessages().contains("§a§lThe Game has started!"));
	}

	@Test
	void aGameEveryoneLeftReloadsToTheLobby() {
		CraftPlayer[] players = startGame("A", "B");
		players[0].quit();
		players[1].quit();
		tick(5);
		// A game left by everyone is expected to reload, so a new joiner is not kicked as if the
		// game were still running.
		assertNull(join("C").getKickReason());
	}

	@Test
	void bedSendsOnlyItsUsersToLobbyServerOnce() throws IOException {
		setConfig("Lobby-Server", "lobby");
		arena();
		CraftPlayer a = join("A");
		CraftPlayer b = join("B");
		CraftPlayer c = join("C");
		a.getInventory().setHeldItemSlot(8);
		b.getInventory().setHeldItemSlot(8);
		a.rightClick();
		b.rightClick();
		tick(41);
		assertEquals(Arrays.asList("BungeeCord Connect lobby"), sent(a));
		// Equal one-element lists prove each bed user got exactly one connect message; C, who
		// never clicked, got none.
		assertEquals(Arrays.asList("BungeeCord Connect lobby"), sent(b));
		assertTrue(sent(c).isEmpty());
	}

	@Test
	void doubleJumpsRunOutAfterFive() {
		CraftPlayer a = startGame("A", "B")[0];
		block(10, 69, 10, Material.SAND);
		// Each pass lands on the sand to re-arm, then spends a jump, five in all; the last landing
		// must no longer re-arm flight.
		for (int jump = 0; jump < 5; jump++) {
			a.move(10, 70, 10);
			a.toggleFlight();
		}
		a.move(10, 70, 10);
		assertFalse(a.getAllowFlight());
		a.rightClick();
		assertTrue(a.getSounds().contains(Sound.ENDERMAN_TELEPORT));
	}

	@Test
	void onlyAFallBelowTheDeathHeightLeavesTheGame() {
		CraftPlayer[] players = startGame("A", "B", "C");
		// y 40 equals the death height and must not count; 39 must, so only a fall strictly below
		// 40 leaves the game.
		players[0].move(10, 40, 10);
		tick(5);
		assertFalse(players[0].getMessages().contains(FELL));
		players[0].move(10, 39, 10);
		tick(5);
		assertTrue(players[0].getMessages().contains(FELL));
		// Three players are used so one fall leaves two and the game goes on without a winner.
		assertTrue(players[1].getMessages().contains("§e2 players remaining."));
		assertFalse(players[1].getMessages().contains(WON));
	}

	/** An operator sets arena a1 up (lobby at 10 70 10, death height 40, spectators at 0 90 0); the reload picks it. */
	private CraftPlayer arena() {
		CraftPlayer admin = server.join("Admin", true);
		admin.performCommand("arena create a1");
		admin.move(10, 70, 10);
		admin.performCommand("arena setlobby");
		admin.move(10, 40, 10);
		admin.performCommand("arena setdeath");
		admin.move(0, 90, 0);
		admin.performCommand("arena setspec");
		admin.performCommand("arena finish");
		// The admin quits before the reload so that, once the arena is live, the admin is not
		// counted among the players; the returned player is offline but its messages can still be
		// read.
		admin.quit();
		reload();
		return admin;
	}

	/** The players join arena a1 and the lobby countdown runs out. */
	private CraftPlayer[] startGame(String... names) {
		arena();
		CraftPlayer[] players = new CraftPlayer[names.length];
		for (int i = 0; i < names.length; i++) {
			players[i] = join(names[i]);
		}
		// 400 ticks of countdown plus one for the start, as the countdown test shows; fewer than
		// two names never start it.
		tick(401);
		return players;
	}

	private CraftPlayer join(String name) {
		return server.join(name, false);
	}

	private void reload() {
		// rl runs as the console, the same route the plug-in's disable and re-enable take in the
		// reload tests.
		server.dispatchCommand(server.getConsoleSender(), "rl");
	}

	private void tick(int ticks) {
		// Runs every task that falls due within the given ticks, in order.
		server.getScheduler().tick(ticks);
	}

	private void setConfig(String path, Object value) throws IOException {
		File file = new File("plugins/tntrun/config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set(path, value);
		// Edits on disk only; the plug-in sees them at its next enable, so call this before
		// arena().
		config.save(file);
	}

	private Block block(int x, int y, int z, Material type) {
		// The world gives one Block per place, so the returned block shows any change the plug-in
		// makes there later.
		Block block = server.getWorld("world").getBlockAt(new Location(server.getWorld("world"), x, y, z, 0, 0));
		block.setType(type);
		return block;
	}

	private static List<String> sidebar(CraftPlayer player) {
		List<String> lines = new ArrayList<String>();
		for (Packet<?> packet : player.getHandle().playerConnection.getPackets()) {
			if (packet instanceof PacketPlayOutScoreboardScore) {
				// Names are collected in send order from every score packet since the list was
				// last cleared.
				lines.add(((PacketPlayOutScoreboardScore) packet).score.getPlayerName());
			}
		}
		return lines;
	}

	/** What the server printed as errors while the action ran. */
	private static String errors(Runnable action) {
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed));
		try {
			action.run();
		} finally {
			// System.err is restored in finally even when the action throws; the exception then
			// propagates and nothing is returned.
			System.setErr(err);
		}
		return printed.toString();
	}

	/** Each plugin message as its channel and the two texts of a BungeeCord Connect. */
	private static List<String> sent(CraftPlayer player) throws IOException {
		List<String> sent = new ArrayList<String>();
		for (Map.Entry<String, byte[]> message : player.getPluginMessages()) {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(message.getValue()));
			// Each message is read as two UTF strings, such as Connect and lobby, after the
			// channel name; a message holding fewer throws an EOFException.
			sent.add(message.getKey() + " " + in.readUTF() + " " + in.readUTF());
		}
		return sent;
	}
}
