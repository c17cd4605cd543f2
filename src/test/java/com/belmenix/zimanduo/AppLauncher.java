/*
 * Drives the app interactively under Robolectric through one AppDriver. It may first switch the
 * driver to deny permissions, then launches the app and prints the screen. It then reads command
 * lines from standard input or from the file named by app.input and dispatches each on its first
 * word to one driver call. The screen is printed again after every command. A RuntimeException
 * from a command is printed and the loop goes on; quit or the end of input ends the test.
 */
package com.belmenix.zimanduo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The start: `mvn -q test -Dtest=AppLauncher` runs the app under Robolectric against the stand-in server
 * (or -Dapp.host=URL) and reads one command a line from standard input (or from -Dapp.input=FILE):
 * screen, tap ID|TEXT, type ID TEXT, swipe ID [back], back, pick [FILE], wait MS, shot NAME, restart,
 * link URI, open ACTIVITY ID, quit. With -Dapp.deny=true the user denies the permissions the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppLauncher {

    @Test
    public void run() throws Exception {
        AppDriver d = new AppDriver();
        // Boolean.getBoolean is true only when the system property app.deny holds the string true,
        // ignoring case; deny is called before launch, so it is in place from the start.
        if (Boolean.getBoolean("app.deny")) {
            d.deny();
        }
        System.out.println("app.host = " + AppDriver.host());
        d.launch();
        System.out.print(d.screen());
        String file = System.getProperty("app.input");
        InputStream in = file == null ? System.in : new FileInputStream(file);
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = r.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped with no echo and no screen print,
            // so an input file can carry notes.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // A limit of 3 keeps everything after the second space in w[2], so the TEXT of type ID
            // TEXT may contain spaces; tap and pick take the rest of the line instead, so their
            // text or path may contain spaces too.
            String[] w = line.split(" ", 3);
            try {
                switch (w[0]) {
                    case "quit":
                        return;
                    case "screen":
                        break;
                    case "tap":
                        d.tap(line.substring(4).trim());
                        break;
                    case "swipe":
                        d.swipe(w[1], w.length > 2 && w[2].equals("back"));
                        break;
                    case "type":
                        d.type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "back":
                        d.back();
                        break;
                    case "pick":
                        // Without an argument pick hands null to the driver; substring(5) drops
                        // the word pick and its space.
                        d.pick(w.length > 1 ? new File(line.substring(5).trim()) : null);
                        break;
                    case "restart":
                        d.restart();
                        break;
                    case "link":
                        d.link(w[1]);
                        break;
                    case "open":
                        d.open(w[1], w[2]);
                        break;
                    case "wait":
                        // A non-numeric MS throws NumberFormatException, which the catch below
                        // reports like any other failing command.
                        d.waitFor(Long.parseLong(w[1]));
                        break;
                    case "shot":
                        System.out.println("  saved " + d.shot(w[1]));
                        break;
                    default:
                        System.out.println("  commands: screen, tap ID|TEXT, type ID TEXT, swipe ID [back], back, pick [FILE], wait MS, shot NAME, restart, link URI, open ACTIVITY ID, quit");
                }
            } catch (RuntimeException e) {
                // Missing words, such as open with only one argument, fail with an array index
                // exception; only this line is printed and the screen still follows.
                System.out.println("  ! " + e);
            }
            // Printed after every command that did not quit, including unknown and failed ones, so
            // the output shows the state each command left behind.
            System.out.print(d.screen());
            System.out.flush();
        }
    }
}
