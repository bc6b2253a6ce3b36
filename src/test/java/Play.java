import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/** Starts the MIDlet in MicroEmulator's headless host, and plays a Match tick by tick. */
class Play {
    static Graphics screen;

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
        return new Match();
    }

    /** One tick of the game loop: update, then paint, which also moves the umpire on. */
    static void until(Match m, BooleanSupplier done) {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            m.update();
            m.paint(screen);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Bowls a ball pitching at (x, y), and presses key (if not 0) when the ball is at ballY == at. */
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
            m.update();
            m.paint(screen);
            char s = (char) ('0' + m.umpire.stateIndex);
            if (s != '0' && (seen.length() == 0 || seen.charAt(seen.length() - 1) != s))
                seen.append(s);
        }
        return seen.toString();
    }
}
