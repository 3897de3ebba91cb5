/*
 * JUnit tests that run the plugin inside the console Server, feed it scripted lines and match
 * everything it prints against a regex. Files written by one run persist into the next run of the
 * same test, which is how config edits take effect between runs.
 */
package me.priladex.IDSecurity;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.Server;
import org.junit.Test;

public class IDSecurityTest {
	
	/**
	 * Two distinct fixed UUIDs, one recorded for Bob and one to present as a mismatch.
	 */
	static final String A = new UUID(0, 10) + "", B = new UUID(0, 11) + "";
	/**
	 * FROZEN records Bob under A, then rejoins Bob under B and Amy under A; the tests using it
	 * expect Bob to end up frozen.
	 */
	static final String BOB = "join Bob " + A + "\n", FROZEN = BOB + "quit Bob\njoin Bob " + B + "\njoin Amy " + A + "\n";
	
	/**
	 * JUnit builds a new instance per test, so the nanoTime suffix gives each test its own plugins
	 * folder.
	 */
	final File plugins = new File("target/plugins" + System.nanoTime());
	
	void run(String lines, String regex) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Server(plugins, new PrintStream(out)).run(new Scanner(lines));
		// (?s) lets .* span newlines, and matches needs the whole output to fit, so an empty regex
		// asserts that nothing was printed.
		assertTrue(out.toString().matches("(?s)" + regex));
	}
	
	Path file(String name) {
		return plugins.toPath().resolve("IDSecurity/" + name);
	}
	
	@Test
	public void enableThenFirstLoginBindsNameAndGreetsUnlessNil() throws Exception {
		run("", "");
		assertTrue(Files.exists(file("players.yml")));
		run(BOB, "Bob <- Welcome!\n");
		assertTrue(Files.readString(file("players.yml")).equals("Bob: " + A + "\n"));
		Files.writeString(file("config.yml"), "JoinMessage: NIL");
		run(BOB, "");
	}
	
	@Test
	public void banKicksOtherUuid() throws Exception {
		run("", "");
		Files.writeString(file("config.yml"), "SecurityMethod: Ban\nBanMessage: Out\nJoinMessage: Hi");
		run(BOB + "join Bob " + B + "\n" + BOB, "Bob <- Hi\nBob was kicked: Out\nBob <- Hi\n");
	}
	
	@Test
	public void freezeHoldsOtherUuidInPlace() throws Exception {
		// The expected output shows Bob's move undone to the start location 0 0 0, while Amy's
		// move goes through.
		run(FROZEN + "move Bob 1 2 3\nmove Amy 1 2 3", ".*Bob <- .*frozen.*\nBob is at 0 0 0\nAmy is at 1 2 3\n");
	}
	
	@Test
	public void idShowsUuids() throws Exception {
		run(BOB + "join Amy " + B + "\nquit Amy\nBob /idsecurity:id\nBob /ID Amy\nop Bob\nBob /ID Amy\nBob /ID Zed\nBob /ID a b",
				".*is " + A + "\n.*permission.*Amy's UUID is " + B + "\n.*not played.*/ID <.*");
	}
	
	@Test
	public void idResetUnfreezesPlayer() throws Exception {
		run(FROZEN + "Amy /IDReset Bob\nop Amy\nAmy /IDReset Zed\nAmy /IDReset\nAmy /IDReset Bob\nmove Bob 1 2 3\nquit Bob\nAmy /IDReset Bob\n" + BOB,
				".*permission.*not exist.*/IDReset <.*Amy <- .*reset.*Bob <- .*updated\nBob is at 1 2 3\n.*Welcome!\n");
	}
	
	@Test
	public void idResetAllUnfreezesOnlinePlayers() throws Exception {
		run(FROZEN + "Amy /IDResetAll\nop Amy\nAmy /IDResetAll x\nAmy /IDResetAll\nmove Bob 1 2 3",
				".*permission.*/IDResetAll\nBob <- .*updated\nAmy <- .*updated\nAmy <- .*reset.*\nBob is at 1 2 3\n");
	}
}
