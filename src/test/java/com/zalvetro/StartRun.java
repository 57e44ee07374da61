/*
 * Reads the whole script named by the system property script, then runs its lines in order on one
 * Host, which close() shuts even when a step throws. Each line splits into a command word and the
 * rest, which is passed on as text or split again into numbers. Blank lines, lines starting with
 * #, and every line after the app has exited are skipped. An unknown command fails the run.
 */
package com.zalvetro;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the app on the Robolectric host and follows a user's script, one step a line
 * (wait MS, tap X Y, drag X1 Y1 X2 Y2, back, type TEXT, press positive|negative, click NAME, shot NAME).
 * Run with: mvn test -Dtest=StartRun -Dscript=FILE. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartRun {
	@Test
	public void run() throws Exception {
		Host host = new Host(true).start();
		try {
			steps(host);
		} finally {
			host.close();
		}
	}

	private void steps(Host host) throws Exception {
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")), StandardCharsets.UTF_8)) {
			String[] w = line.trim().split("\\s+", 2);
			String arg = w.length > 1 ? w[1] : "";
			// For "tap 100 200", w is {"tap", "100 200"} and n is {"100", "200"}; a step with too
			// few numbers throws on the missing index.
			String[] n = arg.split("\\s+");
			if (host.exited || w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			switch (w[0]) {
			case "wait":
				host.waitMs(Long.parseLong(arg));
				break;
			case "tap":
				host.tap(Float.parseFloat(n[0]), Float.parseFloat(n[1]));
				break;
			case "drag":
				host.drag(Float.parseFloat(n[0]), Float.parseFloat(n[1]), Float.parseFloat(n[2]), Float.parseFloat(n[3]));
				break;
			case "back":
				host.back();
				break;
			case "type":
				host.type(arg);
				break;
			case "press":
				host.press(arg.equals("positive"));
				break;
			case "click":
				host.click(arg);
				break;
			case "shot":
				host.shot(arg);
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + line);
			}
		}
	}
}
