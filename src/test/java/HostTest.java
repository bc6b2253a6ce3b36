/*
 * Runs the whole MIDlet in the headless emulator and checks its lifecycle against the game loop.
 * The tests run in name order and share one host started once: the first reads the drawn screen,
 * the second pauses and resumes, and the third exits. gameLoops counts the threads with Match.run
 * on their stack, and progress snapshots state that changes on every tick of play.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;

/** The MIDlet in MicroEmulator: start, pause and resume, exit, in that order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HostTest {
    @BeforeClass
    public static void start() throws InterruptedException {
        Play.host();
        // Gives the loop time to run some ticks and paint a frame before the screen is read.
        Thread.sleep(500);
    }

    static int gameLoops() {
        int loops = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : stack)
                if (frame.getClassName().equals("Match") && frame.getMethodName().equals("run"))
                    loops++;
        return loops;
    }

    static String progress(Match m) {
        return m.gameState + " " + m.fielders[1].animationFrame + " " + m.ballY + " " + m.nonStriker.frame;
    }

    @Test
    public void a_startShowsTheMatch() {
        assertSame(CricketT20.gameCanvas, Display.getDisplay(CricketT20.instance).getCurrent());
        assertEquals(1, gameLoops());
        int[] screen = new int[176 * 220];
        DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage().getRGB(screen, 0, 176, 0, 0, 176, 220);
        Set<Integer> colours = new HashSet<Integer>();
        // The alpha byte is masked off so the colours compare as plain RGB.
        for (int pixel : screen)
            colours.add(pixel & 0xFFFFFF);
        // ground, pitch, batsmen, keeper, bowler and fielders, umpire, score bar and its text
        int[] match = { 0x2E8B2E, 0xC8B47A, 0xF0F0F0, 0x1E3CC8, 0x141414, 0x000000, 0xFFFFFF };
        for (int colour : match)
            assertTrue(Integer.toHexString(colour), colours.contains(colour));
    }

    @Test
    public void b_pauseStopsPlayAndResumeGoesOn() throws Exception {
        Match m = CricketT20.gameCanvas;
        MIDletBridge.getMIDletAccess().pauseApp();
        // Lets any tick already under way finish before the snapshot is taken.
        Thread.sleep(100);
        String paused = progress(m);
        Thread.sleep(500);
        assertEquals(paused, progress(m));
        MIDletBridge.getMIDletAccess().startApp();
        Thread.sleep(500);
        assertNotEquals(paused, progress(m));
        assertSame(m, CricketT20.gameCanvas);
        // Resuming must carry on with the same canvas on its single loop, not start a second one.
        assertEquals(1, gameLoops());
    }

    @Test
    public void c_exitEndsTheMidletAndTheLoop() throws Exception {
        MIDletBridge.getMIDletAccess().destroyApp(true);
        // run checks CricketT20.gameCanvas after each 50 ms sleep, so 300 ms is enough for the
        // loop to see it cleared and return.
        Thread.sleep(300);
        assertNull(CricketT20.gameCanvas);
        assertEquals(0, gameLoops());
    }
}
