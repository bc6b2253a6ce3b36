/*
 * Runs one on-field figure per instance through a state machine in update() and draws it in
 * draw(). Position 0 is the keeper, position 1 a standing fielder and any higher position a
 * running fielder. update() reads and writes shared Match fields: the two chaser slots,
 * ballActive, gameState, runs and the signals, plus the static ballHeld flag common to all
 * instances. approach() only computes the facing octant and the per-tick velocity xVel/yVel, and
 * update() applies that velocity itself. draw() uses the octant, animationId and animationFrame
 * that update() leaves, and both methods catch and print any exception.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Represents a fielder or wicketkeeper in the cricket game with state machine behavior, animations, and interactions.
 */
public class Fielder {
    /**
     * Owner of ball position, game state, trig, distance and random helpers that every state
     * reads. It is set once in the constructor.
     */
    private Match match;
    /**
     * This class only ever sets it to true. Once it is set, a chasing fielder moves on from the
     * intercept point to the ball-travel point.
     */
    public static boolean ballHeld; // Shared by all fielders: set once one has reached the ball's path
    int maxRange = 995;
    int x, y; // Current position coordinates
    /**
     * Hit tests centre a bodyRadius-wide box on (x, y) by shifting it by bodyRadius >> 1. For
     * example, 35 >> 1 = 17, so the box spans x-17 to x+18.
     */
    int bodyRadius = 35; // Size of the box used for ball collisions
    /**
     * Compared with -match.ballHeight, so the ball counts as reachable only while that negated
     * height is below 70.
     */
    int armReach = 70; // Highest ball the fielder can reach
    /**
     * draw() picks its path from this: above 1 uses Match's per-octant sheets, 0 uses the keeper
     * tables and 1 uses the fielder tables.
     */
    byte position; // 0 = wicketkeeper, 1-n = fielders
    byte animationId; // Current animation ID
    byte animationFrame; // Current animation frame index
    /**
     * Counts ticks on the current frame; the frame advances once it exceeds animationSpeed, so a
     * speed of 2 gives one frame per 3 ticks.
     */
    byte animationTimer; // Timer for animation sequencing
    byte imageIndex; // Index into the fielder image set
    byte direction; // Sprite transform used when drawing
    /**
     * Written only by approach(); draw() uses it to choose Match.directionImages and
     * directionFrames for running fielders.
     */
    byte octant; // Facing octant (0-7) from the last movement
    /**
     * 0 waits (and the keeper checks for a take), 1 chases, 2 picks up and returns the ball, 3
     * catches under it, 4 plays the keeper's reaction and 5 plays a pose.
     */
    public byte state = 0;
    /**
     * Refreshed only in state 1 after the release check, so that check reads the value from the
     * previous tick.
     */
    public int distance; // Distance from the origin
    /**
     * Passed to approach() as the step length; with the >> 14 scaling, a tick moves about 10
     * units.
     */
    private byte runSpeed = 10; // Running speed
    private byte animationSpeed; // Animation delay control (frames)
    /**
     * Sheet rectangles for standing fielders. frameRegions entries index all four tables together, so they
     * must stay the same length (22).
     */
    final short[] fielderX = {1, 34, 67, 105, 145, 178, 1, 210, 32, 71, 107, 153, 185, 1, 32, 63, 107, 140, 172, 206, 1, 47};
    final short[] fielderY = {1, 1, 1, 1, 1, 1, 87, 1, 91, 91, 96, 93, 86, 179, 170, 176, 172, 172, 172, 170, 264, 261};
    final short[] fielderW = {32, 32, 37, 40, 33, 32, 30, 28, 37, 36, 45, 31, 36, 30, 30, 43, 32, 31, 33, 30, 45, 72};
    final short[] fielderH = {85, 82, 89, 94, 91, 84, 91, 79, 78, 84, 75, 78, 83, 84, 84, 84, 89, 102, 87, 105, 79, 80};
    /**
     * The same kind of rectangles for the wicketkeeper. With 19 entries, any frameRegions row the keeper
     * plays may hold only indices 0 to 18.
     */
    final short[] keeperX = {1, 28, 50, 78, 107, 141, 171, 1, 45, 100, 167, 100, 168, 1, 31, 58, 97, 132, 170};
    final short[] keeperY = {1, 1, 1, 1, 1, 1, 1, 67, 65, 46, 45, 79, 65, 104, 108, 108, 108, 108, 98};
    final short[] keeperW = {26, 21, 27, 28, 33, 29, 34, 43, 54, 67, 72, 67, 48, 29, 26, 38, 34, 37, 31};
    final short[] keeperH = {65, 63, 58, 44, 37, 38, 43, 36, 42, 32, 19, 28, 32, 57, 59, 52, 41, 49, 76};
    /**
     * One row per animation id. Each entry is a sprite index into the fielderX or keeperX tables, and
     * animationFrame picks the entry.
     */
    final byte[][] frameRegions = {{0, 1, 2, 3, 4}, {0, 5, 2, 1}, {0, 6, 2, 1}, {0, 7, 6, 2, 1}, {0, 5, 8, 9, 10, 11, 12}
            , {0, 5, 2, 1}, {0, 6, 2, 1}, {0, 7, 6, 2, 1}, {0, 5, 8, 9, 10, 11, 12}, {0, 2, 6, 16, 17, 18}
            , {0, 13, 14, 15, 17, 18}, {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0}, {0, 13, 14, 15, 16, 17, 18, 19, 20, 21, 9, 11, 12, 0}};
    /**
     * Per-frame draw offsets, read with the same [animation][frame] pair as frameRegions, so each row used
     * must be at least as long as its frameRegions row.
     */
    final byte[][] frameOffsetX = {{0, 5, 1, 0, -1}, {0, 1, 5, 0}, {0, -1, 1, 5}, {0, -11, -1, 1, 5}, {0, 0, -18, -40, -54, -52, -32},
            {0, -3, -2, -1}, {0, -7, -2, -1}, {0, -7, -7, -2, -1}, {0, -3, -11, -1, 7, 10, 9}
            , {0, 1, -2, -1, -1, 2}, {0, 0, 1, 8, 8, 11}, {0, 3, 2, 1, 19, 23, 27, 23, 16, 16, 18, 23, 16, 20}
            , {0, 15, 18, 8, 17, 23, 18, 20, 14, 3, 23, 34, 26, 32}, {0, -2, -5, -5, 1, -2, -3, -4, -6, -8, 1, -2, 0, -11, -6, -1, 0}
            , {0, -9, -8, -11, -12, -17, -12, -5, -15, -30, -6, -13, -8, -10}};
    /**
     * Declared as int rather than byte because row 11 holds values such as -137 and -163, which
     * lie outside the byte range.
     */
    final int[][] frameOffsetY = {{0, 4, 11, 24, 30}, {0, 29, 11, 4}, {0, 25, 11, 4}, {0, 33, 25, 11, 4}, {0, 29, 28, 39, 51, 45, 41}
            , {0, 29, 11, 4}, {0, 25, 11, 4}, {0, 33, 25, 11, 4}, {0, 29, 28, 39, 51, 45, 41}, {0, 10, 24, 27, 19, -8}
            , {0, 0, -3, 4, 7, -20}, {-55, -60, -67, -71, -123, -124, -137, -133, -140, -152, -149, -156, -163, -163}, {0, -4, -10, -23, -33, -48, -34, -58, -41, -43, -49, -46, -53, -57}
            , {0, 3, 0, -5, 3, 0, -5, -10, -9, -16, -4, -2, -11, -1, -8, -16, -17}, {0, 1, 0, -2, -11, -21, -8, -27, -6, -6, -11, -5, -12, -13}};
    int xDiff;
    int yDiff;
    /**
     * Holds the last step from approach(). The next approach() call uses its size as the arrival
     * tolerance, and state 1 adds it to x and y.
     */
    int xVel;
    int yVel;

    /**
     * Constructor: initializes a fielder or wicketkeeper.
     * @param type Position type (0 = wicketkeeper, >0 = fielder)
     * @param x Starting X
     * @param y Starting Y
     * @param match Reference to main game
     */
    public Fielder(byte type, int x, int y, Match match) {
        this.match = match;
        position = type;
        this.x = x;
        this.y = y;
    }

    /**
     * Updates the fielder based on its role and the ball state.
     */
    public void update() {
        // An exception ends this tick early and is printed; any fields changed before it keep
        // their new values.
        try {
            switch (state) {
                case 0:
                    animationFrame = 0;
                    // The keeper takes the ball only while gameState is 7, the ball is low enough
                    // and a 12x12 ball box overlaps the body box. The ball then stops and the
                    // keeper goes to state 4.
                    if (position == 0) { // Wicketkeeper behavior
                        imageIndex = 0;
                        if (match.gameState == 7 && -match.ballHeight < armReach && Match.hitTest(this.x - (bodyRadius >> 1), this.y - (bodyRadius >> 1), bodyRadius, bodyRadius, match.ballX, match.ballY, 12, 12)) {
                            match.ballActive = false;
                            state = 4;
                        }
                    } else if (position == 1) {
                        // The standing fielder shows idle row 9 from image set 1, frame 0.
                        animationId = 9;
                        imageIndex = 1;
                        animationFrame = 0;
                    }
                    // && binds tighter than ||, so each slot must be above 1 and equal to this
                    // position. Slots 0 and 1 therefore never start a chase, which keeps the
                    // keeper and the standing fielder still.
                    if (match.firstChaser > 1 && match.firstChaser == this.position || match.secondChaser > 1 && match.secondChaser == this.position) {
                        state = 1;
                    }
                    break;
                case 1:
                    if (this.octant == 0) {
                        direction = 2;
                    }
                    // Release both chasers once far out and the ball is past 900 from the origin or a signal is pending
                    if (distance >= 1000) {
                        // Compares squares to avoid a square root; 900 * 900 = 810000 fits in an
                        // int. A ball at (600, 700) gives 850000, which is 810000 or more, so both
                        // chasers are released.
                        int ballDistanceSq = match.ballX * match.ballX + match.ballY * match.ballY;
                        if (ballDistanceSq >= 900 * 900 || match.outSignal || match.appealSignal) {
                            match.fielders[match.firstChaser].state = 0;
                            match.fielders[match.secondChaser].state = 0;
                            // Setting both slots to 0 also keeps state 0 from restarting the chase
                            // next tick; a released chaser takes no further step or pick-up.
                            match.firstChaser = match.secondChaser = 0;
                            break;
                        }
                    }
                    // Cycles 1, 2, 3, 4, 5, 1: values 1 to 4 step up, and 5 or any value outside
                    // that range restarts at 1.
                    animationFrame = (byte) ((animationFrame >= 1 && animationFrame <= 4) ? animationFrame + 1 : 1);
                    distance = match.distance(0, 0, this.x, this.y);
                    // The ball is nearer the origin than this fielder, so the fielder heads for
                    // points on the ball's line rather than the ball itself. With distance 500 and
                    // a cos of 16384, the first target x is 500.
                    if (match.ballDistance < distance) {
                        // Short-circuiting means at most one approach() call runs per tick, so
                        // xVel and yVel always come from a single target. The first arrival at the
                        // point on the fielder's own radius sets ballHeld.
                        if (!Fielder.ballHeld && approach(this.x, this.y, (distance * match.cos(match.ballAngle)) >> 14, (distance * match.sin(match.ballAngle)) >> 14, runSpeed)) {
                            Fielder.ballHeld = true;
                        } else if (Fielder.ballHeld && !match.returnThrow && approach(this.x, this.y, (match.ballTravel * match.cos(match.ballAngle)) >> 14, (match.ballTravel * match.sin(match.ballAngle)) >> 14, runSpeed)) {
                            if (Match.random(0, 2) > 1) {
                                match.returnThrow = true;
                            } else {
                                state = 3;
                            }
                        } else if (Fielder.ballHeld && match.returnThrow && approach(this.x, this.y, match.ballX, match.ballY, runSpeed)) {
                            state = 2;
                            match.ballActive = false;
                        }
                        // On arrival, approach() set xVel and yVel to the exact remaining offset,
                        // so this addition lands on the target.
                        x += xVel;
                        y += yVel;
                    } else {
                        // The ball is farther out than the fielder, so the fielder runs straight
                        // at it.
                        if (approach(this.x, this.y, match.ballX, match.ballY, runSpeed)) {
                            state = 2;
                            match.ballActive = false;
                        }
                        x += xVel;
                        y += yVel;
                    }
                    // Direct contact is checked after movement in either branch. A 6x6 ball box
                    // touching the body box sets state 2, even over a state 3 chosen earlier in
                    // this tick.
                    if (-match.ballHeight < armReach && Match.hitTest(this.x - (bodyRadius >> 1), this.y - (bodyRadius >> 1), bodyRadius, bodyRadius, match.ballX, match.ballY, 6, 6)) {
                        match.ballActive = false;
                        state = 2;
                    }
                    break;
                case 2:
                    if (octant == 0) {
                        direction = 0;
                    }
                    // Speed 0 gives a zero step. The call only turns octant toward the origin; x and
                    // y are never moved in this state.
                    approach(x, y, 0, 0, 0);
                    // Two phases: frames 5 to 7 wind up, then frames 8 and 9 release. Reaching 7
                    // jumps straight to 8.
                    if (animationFrame >= 7) {
                        animationFrame = (byte) (animationFrame < 8 ? 8 : animationFrame);
                        animationSpeed = 2;
                        animationTimer++;
                        if (animationTimer > animationSpeed) {
                            ++animationFrame;
                            animationTimer = 0;
                        }
                        // At frame 9 the ball is placed at this fielder and made live with
                        // gameState 7, the condition the keeper's state 0 take needs. Both chaser
                        // slots' fielders then go back to state 0 and the slots clear.
                        if (animationFrame == 9) {
                            match.placeBall(this.x, this.y);
                            match.gameState = 7;
                            match.ballActive = true;
                            match.fielders[match.firstChaser].state = 0;
                            match.fielders[match.secondChaser].state = 0;
                            match.firstChaser = match.secondChaser = 0;
                        }
                        break;
                    }
                    // Any frame outside 5 to 7 restarts the wind-up at 5.
                    animationFrame = (byte) ((animationFrame >= 5 && animationFrame <= 7) ? animationFrame : 5);
                    ++animationTimer;
                    animationSpeed = 2;
                    if (animationTimer > animationSpeed) {
                        ++animationFrame;
                        animationTimer = 0;
                    }
                    break;
                case 3:
                    // As in state 2, this only turns the octant toward the origin.
                    approach(x, y, 0, 0, 0);
                    if (-match.ballHeight < armReach && Match.hitTest(this.x - (bodyRadius >> 1), this.y - (bodyRadius >> 1), bodyRadius, bodyRadius, match.ballX, match.ballY, 2, 2)) {
                        match.ballActive = false;
                        // Height bands: under 34 plays frames 10 to 13, under 51 plays 14 to 17,
                        // and anything higher plays 18 to 21. For example, a negated height of 40
                        // starts at 14.
                        if (-match.ballHeight < 34) {
                            animationFrame = (byte) ((animationFrame > 10 && animationFrame <= 13) ? animationFrame : 10);
                        } else if (-match.ballHeight < 51) {
                            animationFrame = (byte) ((animationFrame > 14 && animationFrame <= 17) ? animationFrame : 14);
                        } else {
                            animationFrame = (byte) ((animationFrame > 18 && animationFrame <= 21) ? animationFrame : 18);
                        }
                        // The first and last frames of each band wait for the timer to pass 7; the
                        // middle frames wait for it to pass 1.
                        if (animationFrame == 10 || animationFrame == 14 || animationFrame == 18 || animationFrame == 13 || animationFrame == 17 || animationFrame == 21) {
                            animationSpeed = 7;
                        } else {
                            animationSpeed = 1;
                        }
                        ++animationTimer;
                        if (animationTimer > animationSpeed) {
                            ++animationFrame;
                            animationTimer = 0;
                        }
                        // If waitCounter starts at 0, it reaches 7 on the seventh tick at the
                        // final frame while the timer is only at 6. The final frame therefore
                        // holds until the catch completes with setState(11).
                        if (animationFrame == 13 || animationFrame == 17 || animationFrame == 21) {
                            match.waitCounter++;
                            if (match.waitCounter >= 7) {
                                match.statusCode = 5;
                                match.placeBall(this.x, this.y);
                                match.caughtFlag = true;
                                match.setState((byte) 11);
                                match.ballActive = true;
                                match.fielders[match.firstChaser].state = 0;
                                match.fielders[match.secondChaser].state = 0;
                                match.firstChaser = match.secondChaser = 0;
                                match.waitCounter = 0;
                            }
                        }
                    }
                    break;
                case 4:
                    // Plays keeper row 9 ({0, 2, 6, 16, 17, 18}, all within the 19 keeper entries)
                    // at one frame per tick. At the last frame it sets ballCollected and calls
                    // setState(11) once the timer passes 10.
                    if (match.keeperMode) {
                        imageIndex = 0;
                        animationId = 9;
                        if (animationFrame < frameRegions[animationId].length - 1) {
                            ++animationFrame;
                            animationTimer = 0;
                        } else {
                            match.ballCollected = true;
                            ++animationTimer;
                            if (animationTimer > 10) {
                                match.setState((byte) 11);
                            }
                        }
                    } else {
                        // After the ball is collected and is not dead, resetPending is set and
                        // setState(0) follows on the sixth such tick.
                        if (match.ballCollected && !match.ballDead && !match.keeperMode) {
                            match.resetPending = true;
                            ++animationTimer;
                            if (animationTimer > 5) {
                                match.setState((byte) 0);
                                animationTimer = 0;
                            }
                        }
                        // In gameState 5 the keeper picks a dive row from where ballTargetX falls
                        // against x in bodyRadius bands. Later matching tests override earlier
                        // ones, and if none match, the previous animationId stays. With x = 0 and
                        // a target of 20, only the test at 259 matches, giving mirrored row 6 or
                        // 7.
                        switch (match.gameState) {
                            case 5:
                                imageIndex = 0;
                                if (animationId == 5 || animationId == 6 || animationId == 7 || animationId == 8) {
                                    direction = 2;
                                } else {
                                    direction = 0;
                                }
                                if (match.ballTargetX >= x && match.ballTargetX < -(x + bodyRadius / 2)) {
                                    animationId = (byte) Match.random(1, 2);
                                }
                                if (match.ballTargetX < -(x + bodyRadius / 2) && match.ballTargetX > -(x + bodyRadius)) {
                                    animationId = (byte) Match.random(2, 3);
                                }
                                if (match.ballTargetX < -(x + bodyRadius) && match.ballTargetX > -(x + bodyRadius * 2)) {
                                    animationId = 4;
                                }
                                if (match.ballTargetX > x + bodyRadius / 2 && match.ballTargetX < x + bodyRadius) {
                                    direction = 2;
                                    animationId = (byte) Match.random(6, 7);
                                }
                                if (match.ballTargetX > x + bodyRadius + bodyRadius / 2 && match.ballTargetX < x + bodyRadius * 2) {
                                    direction = 2;
                                    animationId = 8;
                                }
                                // Once the row finishes, bounceX outside -32 to 11 calls
                                // setState(7) and bounceY of 46 or more calls setState(8). Both
                                // can fire, with the second call last.
                                if (animationFrame < frameRegions[animationId].length - 1) {
                                    ++animationFrame;
                                } else {
                                    animationFrame = 0;
                                    if (match.bounceX <= -32 || match.bounceX >= 12) {
                                        match.outsideX = true;
                                        match.setState((byte) 7);
                                    } else {
                                        match.outsideX = false;
                                    }
                                    if (match.bounceY >= 46) {
                                        match.outsideY = true;
                                        match.setState((byte) 8);
                                    } else {
                                        match.outsideY = false;
                                    }
                                    // gameState returns to 0 unless both outsideX and outsideY are
                                    // set.
                                    if (!match.outsideY || !match.outsideX) {
                                        match.gameState = 0;
                                    }
                                }
                                break;
                            // The keeper replays row 0 and, at its end, adds runsThisBall unless a
                            // signal is pending or the ball is dead. The same boundary checks then
                            // follow.
                            case 7:
                                imageIndex = 0;
                                animationId = 0;
                                if (animationFrame < frameRegions[animationId].length - 1) {
                                    ++animationFrame;
                                } else {
                                    animationFrame = 0;
                                    if (!(match.outSignal || match.appealSignal || match.ballDead)) {
                                        match.runs += match.runsThisBall;
                                    }
                                    if (match.bounceX <= -32 || match.bounceX >= 12) {
                                        match.outsideX = true;
                                        match.setState((byte) 7);
                                    } else {
                                        match.outsideX = false;
                                    }
                                    if (match.bounceY >= 46) {
                                        match.outsideY = true;
                                        match.setState((byte) 8);
                                    } else {
                                        match.outsideY = false;
                                    }
                                    if (!match.outsideY || !match.outsideX) {
                                        match.gameState = 0;
                                    }
                                }
                                break;
                        }
                    }
                    break;
                case 5:
                    imageIndex = 1;
                    // The length test reads the row of the animationId left from the previous
                    // tick, before this branch replaces it. Row 11 (poseFlag) moves at speed 1 and
                    // row 12 at speed 3, and the last frame then holds.
                    if (animationFrame < frameRegions[animationId].length - 1) {
                        if (match.poseFlag) {
                            animationId = 11;
                        } else {
                            animationId = 12;
                        }
                        if (match.poseFlag) {
                            animationSpeed = 1;
                        } else {
                            animationSpeed = 3;
                        }

                        ++animationTimer;
                        if (animationTimer > animationSpeed) {
                            ++animationFrame;
                            animationTimer = 0;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            System.out.println("err in update " + position + " fielder >" + e);
        }
    }

    /**
     * Renders the fielder to the screen with appropriate transformations and animations.
     * @param g The graphics context
     */
    public void draw(Graphics g) {
        try {
            // Running fielders draw from Match's per-octant sheets. Octants 4, 5 and 7 mirror and
            // octants 0 and 6 do not; other octants keep the current direction, including the
            // mirror set for x < 0.
            if (position > 1) {
                if (x < 0) {
                    direction = 2;
                }
                if (octant == 5) {
                    direction = 2;
                } else if (octant == 7) {
                    direction = 2;
                } else if (octant == 0) {
                    direction = 0;
                } else if (octant == 4) {
                    direction = 2;
                } else if (octant == 6) {
                    direction = 0;
                }
                // Frame f reads entries 4f to 4f+3 as x, y, width and height, so frame 9 from
                // state 2 reads entries 36 to 39. Subtracting the height puts the sprite's
                // bottom-left corner at (x, y), since anchor 0 means top-left.
                g.drawRegion(Match.directionImages[octant], match.directionFrames[octant][animationFrame * 4 + 0], match.directionFrames[octant][animationFrame * 4 + 1], match.directionFrames[octant][animationFrame * 4 + 2], match.directionFrames[octant][animationFrame * 4 + 3], direction, x, y - match.directionFrames[octant][animationFrame * 4 + 3], 0);
            } else if (position == 0) {
                // The keeper draws from the keeper tables, lifted 75.
                g.drawRegion(Match.fielderImages[imageIndex], keeperX[frameRegions[animationId][animationFrame]], keeperY[frameRegions[animationId][animationFrame]], keeperW[frameRegions[animationId][animationFrame]], keeperH[frameRegions[animationId][animationFrame]], direction, x + frameOffsetX[animationId][animationFrame], y + frameOffsetY[animationId][animationFrame] - 75, 0);
            } else if (match.poseFlag) {
                // Pose row 11 carries its lift in frameOffsetY and is drawn unmirrored.
                g.drawRegion(Match.fielderImages[imageIndex], fielderX[frameRegions[animationId][animationFrame]], fielderY[frameRegions[animationId][animationFrame]], fielderW[frameRegions[animationId][animationFrame]], fielderH[frameRegions[animationId][animationFrame]], 0, x + frameOffsetX[animationId][animationFrame], y + frameOffsetY[animationId][animationFrame], 0);
            } else {
                // The standing fielder draws from the fielder tables, lifted 100 and mirrored by
                // direction.
                g.drawRegion(Match.fielderImages[imageIndex], fielderX[frameRegions[animationId][animationFrame]], fielderY[frameRegions[animationId][animationFrame]], fielderW[frameRegions[animationId][animationFrame]], fielderH[frameRegions[animationId][animationFrame]], direction, x + frameOffsetX[animationId][animationFrame], y + frameOffsetY[animationId][animationFrame] - 100, 0);
            }
        } catch (Exception e) {
            System.out.println("err in draw " + position + "  dir " + octant + " animNo>>" + animationId + " fielder >" + e);
            System.out.println("frame" + animationFrame);
        }
    }

    /**
     * Moves the fielder toward a target position.
     * @param startX Current X
     * @param startY Current Y
     * @param targetX Target X
     * @param targetY Target Y
     * @param speed Speed of movement
     * @return true if the fielder is within one step of the target
     */
    public boolean approach(int startX, int startY, int targetX, int targetY, int speed) {
        // The tolerance is the previous step. With a zero velocity, only an exact match counts as
        // arrival.
        xDiff = Math.abs(startX - targetX);
        yDiff = Math.abs(startY - targetY);
        if (xDiff <= Math.abs(xVel) && yDiff <= Math.abs(yVel)) {
            xVel = targetX - startX;
            yVel = targetY - startY;
            return true;
        }
        int heading = Match.angle(targetX - startX, targetY - startY);
        // The degree heading is shifted before bucketing. For example, heading 0 gives 210 / 45 =
        // octant 4, and heading 150 gives 360 % 360 = 0, so octant 0.
        octant = (byte) ((heading + 210) % 360 / 45);
        // Speed 10 with a cos of 16384 gives a step of 10.
        xVel = (speed * match.cos(heading)) >> 14;
        // cos and sin are in 14-bit fixed point. The arithmetic shift floors, so a product of -100
        // gives -1 rather than 0.
        yVel = (speed * match.sin(heading)) >> 14;
        return false;
    }
}
