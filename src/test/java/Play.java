import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/** Starts the MIDlet in MicroEmulator's headless host, and plays a Match tick by tick. */
class Play {
    static Graphics screen;
    /** What the game prints: the sprites' catch blocks print "err in" and the exception. */
    static ByteArrayOutputStream printed = new ByteArrayOutputStream();

    static void host() throws InterruptedException {
        Headless.main(new String[] { "--appclassloader", "system", "CricketT20" });
        for (int i = 0; i < 100 && CricketT20.gameCanvas == null; i++)
            Thread.sleep(50);
    }

    /** A match of the test's own, beside the host's, which is paused. */
    static Match match() throws InterruptedException {
        if (CricketT20.gameCanvas == null)
            host();
        CricketT20.gameCanvas.hideNotify();
        Thread.sleep(100);
        screen = Image.createImage(176, 220).getGraphics();
        Match.leftHanded = Match.overEnded = false;
        Match.rnd.setSeed(1);
        // The sheets are static: the host's own paint may meet them half loaded while this loads them.
        Match m = new Match();
        System.setOut(new PrintStream(printed, true));
        return m;
    }

    /** One tick of the game loop: update, then paint, which also moves the umpire on. */
    static void tick(Match m) {
        m.update();
        m.paint(screen);
        assertFalse(printed.toString(), printed.toString().contains("err in"));
    }

    static void until(Match m, BooleanSupplier done) {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++)
            tick(m);
        assertTrue(done.getAsBoolean());
    }

    /** Bowls a ball pitching at (x, y), and presses key (if not 0) once the ball has come to ballY at. */
    static void bowl(Match m, int x, int y, int key, int at) {
        m.bounceX = x;
        m.bounceY = y;
        m.deliverySpeed = 5;
        until(m, () -> m.gameState == 2 && m.ballY <= at);
        if (key != 0)
            m.keyPressed(key);
    }

    /** Plays the ball out to the start of the next one, or the end of the innings; the umpire's signals in order. */
    static String signals(Match m) {
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 3000 && (seen.length() == 0 || m.gameState != 1 && m.gameState != 9); i++) {
            tick(m);
            char s = (char) ('0' + m.umpire.stateIndex);
            if (s != '0' && (seen.length() == 0 || seen.charAt(seen.length() - 1) != s))
                seen.append(s);
        }
        return seen.toString();
    }
}
