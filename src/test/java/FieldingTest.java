/*
 * Plays balls on past the stroke on a seeded Match: the chase and the throw back, runs, a catch,
 * boundaries, and the end of an over and of the innings. Most tests start from pulled, a ground
 * stroke along 0 degrees, and then check the umpire's signals and the score line.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Fielding, running and scoring after the stroke, through a Match of the test's own. */
public class FieldingTest {

    /** The striker pulls square (stroke 6), where square leg stands. */
    static Match pulled() throws Exception {
        Match m = Play.match();
        Play.bowl(m, -20, 20, Canvas.KEY_NUM6, 55);
        Play.until(m, () -> m.gameState != 2);
        assertEquals(3, m.gameState);
        return m;
    }

    @Test
    public void chaserStopsTheBallAndThrowsItToTheKeeper() throws Exception {
        Match m = pulled();
        // Of the outfielders, fielder 4 at (300, 30) has a heading of 5 degrees, the nearest to
        // the stroke's 0 line, so chooseChasers makes him the first chaser.
        assertEquals(4, m.firstChaser);
        Play.until(m, () -> m.fielders[4].state == 2);
        Play.until(m, () -> m.gameState == 7);
        Play.until(m, () -> m.fielders[0].state == 4);
        assertEquals("5", Play.signals(m));
        assertEquals("0/0  Overs 0.1", m.score());
        assertFalse(Fielder.ballHeld);
    }

    @Test
    public void runsBetweenTheWicketsCountOnce() throws Exception {
        Match m = pulled();
        // The pound key starts a run only in game states 3 or 7, while the keeper's state is 0 and
        // no run is under way.
        m.keyPressed(Canvas.KEY_POUND);
        Play.until(m, () -> m.running);
        assertEquals(6, m.striker.state);
        assertEquals(4, m.nonStriker.state);
        Play.until(m, () -> m.runs == 1);
        assertEquals("5", Play.signals(m));
        assertEquals("1/0  Overs 0.1", m.score());
    }

    @Test
    public void keeperTakingTheThrowMidRunRunsTheStrikerOut() throws Exception {
        Match m = pulled();
        Play.until(m, () -> m.gameState == 7);
        // Running is set while the throw is on its way, so update copies it into keeperMode as
        // soon as the keeper's state is 0, and the striker is run out.
        m.keyPressed(Canvas.KEY_POUND);
        assertEquals("35", Play.signals(m));
        assertEquals(1, m.wickets);
    }

    @Test
    public void chaserUnderALoftedBallCatchesIt() throws Exception {
        Match m = Play.match();
        for (int ball = 0; ball < 10 && m.wickets == 0; ball++) {
            Play.bowl(m, -20, 20, Canvas.KEY_NUM0, 50);
            // ballTravel is ballSpeed * (2 * liftSpeed + 1), the point where the height climbs and
            // falls back to 0; for example, speed 14 and lift 12 bring the ball down 350 out.
            Play.until(m, () -> m.gameState != 2);
            // deep midwicket waits where the stroke comes down
            m.fielders[6].x = (m.ballTravel * m.cos(m.ballAngle)) >> 14;
            m.fielders[6].y = (m.ballTravel * m.sin(m.ballAngle)) >> 14;
            Play.signals(m);
        }
        assertTrue(m.caughtFlag);
        assertEquals(1, m.wickets);
    }

    @Test
    public void ropeScoresFourAlongTheGroundAndSixInTheAir() throws Exception {
        Match m = pulled();
        // Any stroke speed carries the ball from 890 past 900 on the next tick, and along the
        // ground that scores 4: signal 6, then 5.
        m.ballDistance = 890;
        assertEquals("65", Play.signals(m));
        assertEquals("4/0  Overs 0.1", m.score());
        Play.bowl(m, -20, 20, Canvas.KEY_NUM5, 50);
        // Stroke 5 is lofted, so waiting for a negative height catches the ball in the air, where
        // crossing the rope is worth 6.
        Play.until(m, () -> m.gameState == 3 && m.ballHeight < 0);
        m.ballDistance = 890;
        assertEquals("65", Play.signals(m));
        assertEquals("10/0  Overs 0.2", m.score());
        // a chaser out at 1000 is stood down when the ball passes 900, though he reaches it then
        Play.bowl(m, -20, 20, Canvas.KEY_NUM6, 55);
        Fielder chaser = m.fielders[4];
        Play.until(m, () -> chaser.state == 1);
        chaser.x = m.ballX = (1000 * m.cos(m.ballAngle)) >> 14;
        chaser.y = m.ballY = (1000 * m.sin(m.ballAngle)) >> 14;
        chaser.distance = m.ballDistance = 1000;
        Play.tick(m);
        assertEquals(0, chaser.state);
        Play.signals(m);
        assertEquals("14/0  Overs 0.3", m.score());
    }

    @Test
    public void overEndsAfterSixBallsAndTheInningsAfterFiveOvers() throws Exception {
        Match m = Play.match();
        m.ballsBowled = 5;
        Play.bowl(m, 6, 20, 0, 130);
        assertEquals("5", Play.signals(m));
        assertTrue(m.poseFlag);
        // nextBall flips poseFlag after overEnded is set, so the next over's bowler runs up with
        // animation 11.
        Play.until(m, () -> m.fielders[1].animationId == 11);
        // After 29 balls this is the thirtieth, completing 5 overs of 6, so nextBall ends the
        // innings with state 9.
        m.ballsBowled = 29;
        Play.bowl(m, 6, 20, 0, 130);
        Play.signals(m);
        assertEquals(9, m.gameState);
        assertEquals("0/0  Overs 5.0", m.score());
    }

    @Test
    public void tenthWicketEndsTheInnings() throws Exception {
        Match m = Play.match();
        m.wickets = 9;
        Play.bowl(m, -10, 20, 0, 130);
        assertEquals("35", Play.signals(m));
        assertEquals(9, m.gameState);
        assertEquals("0/10  Overs 0.1", m.score());
    }
}
