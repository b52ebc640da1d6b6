/*
 * Runs the EasyHeal plug-in end to end and checks whole transcripts. Each test passes lines to
 * run, which starts a fresh StandInServer on target/classes, feeds it join lines, player slash
 * commands and console commands, and returns everything printed with colour codes removed. Players
 * are kept in join order, so a line for each healed player appears in that order. One test instead
 * captures the "Minecraft" logger to see the enable and disable messages.
 */
package me.norvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Path;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.Test;

import standin.StandInServer;

/**
 * Loads the plug-in from the built classes through its plugin.yml, types console and player lines
 * and reads the transcript, colour codes left out.
 */
public class EasyHealTest {
	private static final String TAG = "[EasyHeal] ";

	/**
	 * The plug-in is loaded from target/classes, so the classes and plugin.yml must be built
	 * before the tests run.
	 */
	private static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new StandInServer(new PrintStream(out, true, "UTF-8")).run(Path.of("target/classes"), new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString("UTF-8").replaceAll("\u00a7.", "");
	}

	@Test
	public void consoleHealsNamedPlayer() throws Exception {
		assertEquals("Bob's health: 20.0\nYou healed Bob!\nto Bob: " + TAG + "Console has healed you!\n",
				run("join Bob 5", "heal Bob"));
	}

	@Test
	public void playerHealsSelf() throws Exception {
		assertEquals("Ann's health: 20.0\nto Ann: " + TAG + "You healed yourself!\n",
				run("join Ann 5 easyheal.heal", "Ann /heal"));
	}

	@Test
	public void playerHealsOther() throws Exception {
		assertEquals("Bob's health: 20.0\nto Bob: " + TAG + "Ann has healed you!\nto Ann: " + TAG + "You healed Bob!\n",
				run("join Ann 5 easyheal.heal.others", "join Bob 5", "Ann /heal Bob"));
	}

	@Test
	public void playerHealsAllOthers() throws Exception {
		assertEquals("Bob's health: 20.0\nto Bob: " + TAG + "Ann has healed you!\nCat's health: 20.0\nto Cat: " + TAG + "Ann has healed you!\n"
				+ "to Ann: " + TAG + "You heal everyone on the server!\n",
				run("join Bob 5", "join Ann 5 easyheal.healall", "join Cat 7", "Ann /healall"));
	}

	@Test
	public void consoleHealsAll() throws Exception {
		assertEquals("Bob's health: 20.0\nto Bob: " + TAG + "Console has healed you!\nCat's health: 20.0\nto Cat: " + TAG + "Console has healed you!\n"
				+ "You healed all of the players on the server!\n",
				run("join Bob 5", "join Cat 7", "healall"));
	}

	@Test
	public void enablesOnLoadAndDisablesOnStop() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		Logger.getLogger("Minecraft").addHandler(handler);
		run("stop");
		// StreamHandler buffers its output, so it is flushed before the log is read, and it is
		// removed so later tests are not captured.
		handler.flush();
		Logger.getLogger("Minecraft").removeHandler(handler);
		assertTrue(log.toString().matches("(?s).*\\[EasyHeal\\] has been enabled!.*\\[EasyHeal\\] has been disabled!.*"));
	}

	@Test
	public void withoutPermissionNobodyIsHealed() throws Exception {
		String denied = "to Ann: You do not have permission to do that!\n";
		// No health line appears, so none of the three commands may change anyone's health.
		assertEquals(denied + denied + denied, run("join Ann 5", "join Bob 5", "Ann /heal", "Ann /heal Bob", "Ann /healall"));
	}

	@Test
	public void nameNotOnline() throws Exception {
		// "Bo" does not match the online "Bob", because the lookup needs the exact name. The
		// console's reply has no "to" prefix.
		assertEquals("to Ann: That player could not be found!\nThat player could not be found!\n",
				run("join Ann 5 easyheal.heal.others", "Ann /heal Bo", "heal Bo"));
	}

	@Test
	public void wrongNumberOfNames() throws Exception {
		// The console's bare "heal" gets the usage text from plugin.yml, which is sent only when
		// onCommand returns false.
		assertEquals("to Ann: Invalid amount of arguments!\n/heal [player]\n",
				run("join Ann 5 easyheal.heal.others", "join Bob 5", "Ann /heal Bob Ann", "heal"));
	}
}
