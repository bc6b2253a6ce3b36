/*
 * Bowls single deliveries on a seeded Match through Play and checks how the pitch point and the
 * key pressed decide each ball. Play.bowl fixes the pitch and a pace of 5 before release, and
 * Play.signals plays the ball out and returns the umpire's signals in order: 1 wide, 2 no-ball, 3
 * out, 4 appeal turned down, 5 counted.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Bowling and batting, one ball at a time, through a Match of the test's own. */
public class BowlingTest {

    @Test
    public void bowlerDeliversToTheStriker() throws Exception {
        Match m = Play.match();
        assertTrue(Batsman.pausing);
        assertEquals(3, m.nonStriker.state);
        Play.bowl(m, -20, 20, 0, 130);
        assertEquals(5, m.fielders[1].state);
        assertTrue(m.ballDelivered);
        // Falling 5 a tick from 130, the ball lands exactly on 20, where moveDelivery gives ballX
        // = -10 + (-20 + 10) * 110 / 110 = -20 and a height of 0.
        Play.until(m, () -> m.ballY == 20);
        assertEquals(-20, m.ballX);
        assertEquals(0, m.ballHeight);
        Set<String> pitches = new HashSet<String>();
        for (int i = 0; i < 5; i++) {
            m.nextBall();
            pitches.add(m.bounceX + "," + m.bounceY);
        }
        assertTrue(pitches.size() > 1);
    }

    @Test
    public void strokeOnTimeLeavesTheBatOnItsLine() throws Exception {
        Match m = Play.match();
        Play.bowl(m, -20, 20, Canvas.KEY_NUM8, 50);
        Play.until(m, () -> m.gameState != 2);
        assertEquals(3, m.gameState);
        assertEquals(8, m.shotType);
        assertEquals(90, m.ballAngle);
        assertTrue(m.showEffect);
        assertEquals(m.striker.hitFrame, m.striker.frame);
        // Along 90 degrees, cos truncates to 0 in fixed point, so ballX stays 0 and ballY equals
        // the distance run.
        Play.until(m, () -> m.ballDistance > 100);
        assertEquals(0, m.ballX);
        assertEquals(m.ballDistance, m.ballY);
    }

    @Test
    public void strokeTooLateIsBeatenAndTheKeeperTakesIt() throws Exception {
        Match m = Play.match();
        Play.bowl(m, 6, 20, Canvas.KEY_NUM8, 10);
        Play.until(m, () -> m.gameState != 2);
        // Pitched at 6, the ball crosses 0 at ballX = -10 + 16 * 130 / 110 = 8, which is 18 off
        // the stumps, so it goes through to the keeper.
        assertEquals(5, m.gameState);
        assertEquals(4, m.fielders[0].state);
        assertEquals("5", Play.signals(m));
        assertEquals("0/0  Overs 0.1", m.score());
    }

    @Test
    public void leftHandedStrokesSwapSides() throws Exception {
        Match m = Play.match();
        m.keyPressed(Canvas.KEY_STAR);
        Play.bowl(m, -20, 20, Canvas.KEY_NUM9, 60);
        assertTrue(Match.leftHanded);
        Play.until(m, () -> m.gameState != 2);
        assertEquals(5, m.striker.hitFrame);
        // Stroke 9 is 45 degrees for a right-hander; left-handed it becomes (540 - 45) % 360 =
        // 135.
        assertEquals(135, m.ballAngle);
        assertEquals("0/0  Overs 0.0  LH", m.score());
        m.keyPressed(Canvas.KEY_STAR);
        Play.until(m, () -> m.gameState != 3);
        assertTrue(Match.leftHanded);
    }

    @Test
    public void widesAndNoBallsScoreOneAndAreNotCounted() throws Exception {
        Match m = Play.match();
        Play.bowl(m, -34, 20, 0, 130);
        assertEquals("1", Play.signals(m));
        Play.bowl(m, 13, 20, 0, 130);
        assertEquals("1", Play.signals(m));
        Play.bowl(m, 6, 47, 0, 130);
        assertEquals("2", Play.signals(m));
        // -31 and 45 sit just inside the wide and no-ball limits, so this ball is fair and
        // counted.
        Play.bowl(m, -31, 45, 0, 130);
        assertEquals("5", Play.signals(m));
        assertEquals("3/0  Overs 0.1", m.score());
    }

    @Test
    public void ballOnTheStumpsBowlsTheStrikerAndOnTheBatsmanIsTurnedDown() throws Exception {
        Match m = Play.match();
        Play.bowl(m, -10, 20, 0, 130);
        Play.until(m, () -> m.gameState != 2);
        assertTrue(m.wicketFallen);
        assertEquals(8, m.striker.state);
        assertEquals("35", Play.signals(m));
        assertEquals("0/1  Overs 0.1", m.score());
        // At -3 the ball crosses at ballX -2, 8 off the stumps: it is beyond 4, so not bowled, but
        // within 10, so it hits the batsman.
        Play.bowl(m, -3, 20, 0, 130);
        assertEquals("45", Play.signals(m));
        assertFalse(m.wicketFallen);
        assertEquals("0/1  Overs 0.2", m.score());
    }
}
