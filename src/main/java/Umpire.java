import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Represents an umpire in the game, handling animations and state transitions.
 */
public class Umpire {
    private Match match; // Reference to parent Match instance
    public static Image[] imageBank; // Array of umpire images
    int x, y; // Position coordinates
    int layer;
    int priority;
    public byte animFrameIdx; // Current frame index within animation
    public byte animImgIdx; // Index of the current umpire image to use
    public byte animFrameTick; // Timer for animation frame rate
    public byte poseIdx; // Index for pose animation
    public byte stateIndex; // Current umpire state
    public boolean isAnimating; // Flag indicating if an animation is in progress

    // Source X coordinates in the umpire sprite sheet for each pose
    final int[] sheetX = {2, 27, 66, 95, 137, 177, 208, 291, 327, 384, 412, 448};

    // Source Y coordinates in the umpire sprite sheet for each pose
    final int[] sheetY = {9, 9, 6, 5, 9, 9, 9, 9, 9, 9, 9, 2};

    // Width of each pose in the umpire sprite sheet
    final int[] sheetW = {24, 38, 28, 40, 38, 30, 82, 34, 55, 26, 35, 29};

    // Height of each pose in the umpire sprite sheet
    final int[] sheetH = {86, 86, 89, 90, 86, 86, 86, 86, 86, 86, 86, 93};

    // Mapping of animation frames to pose indices
    final byte[][] poseFrames = {{0}, {1, 2, 3, 4, 5}, {5, 4, 6}, {5, 7, 8},
            {5, 9, 10, 8, 10, 9, 10, 8, 10, 9, 5}, {5, 4, 3}, {5, 7, 10, 11}};

    // X offsets for each pose frame
    final byte[][] poseOffsetX = {{0}, {-7, -2, -8, -7, -3}, {-3, -7, -29}, {-3, -3, -3},
            {-3, -3, -3, -3, -3, -3, -3, -3, -3, -3, -3}, {-3, -7, -8}, {-3, -3, -3, -3}};

    // Y offsets for each pose frame
    final byte[][] poseOffsetY = {{0}, {0, -3, -4, 0, 0}, {0, 0, 0}, {0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, -4}, {0, 0, 0, -7}};

    /**
     * Constructor for the Umpire class
     * @param m Reference to the parent Match instance
     * @param x Initial X position
     * @param y Initial Y position
     * @param layer Stored layer value
     * @param priority Stored priority value
     * @param p1 Unused parameter
     * @param p2 Unused parameter
     */
    public Umpire(Match m, int x, int y, int layer, int priority, byte p1, byte p2) {
        this.match = m;
        this.x = x;
        this.y = y;
        this.layer = layer;
        this.priority = priority;
        // imageBank is static and rebuilt by every constructor, so all umpires share the image
        // loaded last.
        imageBank = new Image[1];
        imageBank[0] = m.loadImage("/umpire.png"); // Load umpire image
    }

    /**
     * Updates the umpire animation based on current state
     * @param g Graphics context for rendering
     */
    public void updateAnimation(Graphics g) {
        // Select the appropriate image
        animImgIdx = 0;

        // States 1-6 each play one poseFrames row, advancing a frame every 3 calls (the tick must exceed
        // 2). State 0 is the single idle frame.
        switch (stateIndex) {
            case 0:
                // Reset to idle pose
                poseIdx = 0;
                animFrameIdx = 0;
                break;

            case 1:
                isAnimating = true;
                poseIdx = 2;
                if (animFrameIdx < poseFrames[poseIdx].length - 1) {
                    animFrameTick++;
                    if (animFrameTick > 2) {
                        animFrameIdx++;
                        animFrameTick = 0;
                    }
                } else {
                    // Animation finished
                    match.waitCounter++;
                    // On the last frame, animFrameTick rises only every third call, and the state
                    // ends once it passes 5, so that frame holds for 18 calls.
                    if (match.waitCounter >= 3) {
                        animFrameTick++;
                        if (animFrameTick > 5) {
                            animFrameTick = 0;
                            animFrameIdx = 0;
                            stateIndex = 0;
                            // Signals 1 and 2 both end by adding one run and returning gameState
                            // to 0.
                            match.gameState = 0;
                            isAnimating = false;
                            match.runs++;
                        }
                        // Reset each time it reaches 3, so waitCounter cycles 1 to 3 while the
                        // hold runs.
                        match.waitCounter = 0;
                    }
                }
                break;

            case 2:
                isAnimating = true;
                poseIdx = 3;
                if (animFrameIdx < poseFrames[poseIdx].length - 1) {
                    animFrameTick++;
                    if (animFrameTick > 2) {
                        animFrameIdx++;
                        animFrameTick = 0;
                    }
                } else {
                    // Animation finished
                    match.waitCounter++;
                    if (match.waitCounter >= 3) {
                        animFrameTick++;
                        if (animFrameTick > 5) {
                            animFrameTick = 0;
                            animFrameIdx = 0;
                            stateIndex = 0;
                            match.gameState = 0;
                            isAnimating = false;
                            match.runs++;
                        }
                        match.waitCounter = 0;
                    }
                }
                break;

            case 3:
                // The ball is cleared and the chasers released on every call of this signal, not
                // just the first.
                match.clearBall();
                match.firstChaser = match.secondChaser = 0;
                isAnimating = true;
                match.outSignal = false;
                poseIdx = 4;
                if (animFrameIdx < poseFrames[poseIdx].length - 1) {
                    animFrameTick++;
                    if (animFrameTick > 2) {
                        animFrameIdx++;
                        animFrameTick = 0;
                    }
                } else {
                    // Animation finished
                    match.waitCounter++;
                    if (match.waitCounter >= 3) {
                        animFrameTick++;
                        if (animFrameTick > 5) {
                            animFrameTick = 0;
                            animFrameIdx = 0;
                            stateIndex = 0;
                            match.setState((byte) 3);
                            isAnimating = false;
                            match.queueState(3);
                        }
                        match.waitCounter = 0;
                    }
                }
                break;

            case 4:
                match.clearBall();
                match.firstChaser = match.secondChaser = 0;
                match.appealSignal = false;
                isAnimating = true;
                poseIdx = 5;
                if (animFrameIdx < poseFrames[poseIdx].length - 1) {
                    animFrameTick++;
                    if (animFrameTick > 2) {
                        animFrameIdx++;
                        animFrameTick = 0;
                    }
                } else {
                    // Animation finished
                    match.waitCounter++;
                    if (match.waitCounter >= 3) {
                        animFrameTick++;
                        if (animFrameTick > 5) {
                            animFrameTick = 0;
                            animFrameIdx = 0;
                            stateIndex = 0;
                            match.setState((byte) 3);
                            isAnimating = false;
                            match.queueState(3);
                        }
                        match.waitCounter = 0;
                    }
                }
                break;

            case 5:
                // ballDead is set on every call, which stops state 6 and the fielder's keeper
                // handling from adding runsThisBall.
                match.statusCode = 21;
                isAnimating = true;
                match.ballDead = true;
                match.outsideY = false;
                match.outsideX = false;
                poseIdx = 6;
                if (animFrameIdx < poseFrames[poseIdx].length - 1) {
                    animFrameTick++;
                    if (animFrameTick > 2) {
                        animFrameIdx++;
                        animFrameTick = 0;
                    }
                } else {
                    // Animation finished
                    match.waitCounter++;
                    if (match.waitCounter >= 3) {
                        animFrameTick++;
                        if (animFrameTick > 5) {
                            animFrameTick = 0;
                            animFrameIdx = 0;
                            stateIndex = 0;
                            match.setState((byte) 3);
                            isAnimating = false;
                            match.queueState(3);

                            match.ballsBowled++;

                            // A collected ball that scored adds runsThisBall less one, so 3 runs
                            // adds 2.
                            if (match.runsThisBall >= 1 && match.ballCollected) {
                                match.runs += match.runsThisBall - 1;
                            }

                            // Set on the 1st to 4th multiple of ballsPerOver
                            if (match.ballsBowled == match.ballsPerOver || match.ballsBowled == match.ballsPerOver * 2 ||
                                    match.ballsBowled == match.ballsPerOver * 3 || match.ballsBowled == match.ballsPerOver * 4) {
                                // With ballsPerOver 6, this is set at 6, 12, 18 and 24 balls and
                                // cleared on every other ball, including 30.
                                Match.overEnded = true;
                            } else {
                                Match.overEnded = false;
                            }
                        }
                        match.waitCounter = 0;
                    }
                }
                break;

            case 6:
                isAnimating = true;
                match.ballCollected = false;
                poseIdx = 1;
                if (animFrameIdx < poseFrames[poseIdx].length - 1) {
                    animFrameTick++;
                    if (animFrameTick > 2) {
                        animFrameIdx++;
                        animFrameTick = 0;
                    }
                } else {
                    // There is no waitCounter here, so the last frame holds for only 6 calls.
                    animFrameTick++;
                    if (animFrameTick > 5) { // Delay before returning to idle
                        animFrameTick = 0;
                        animFrameIdx = 0;
                        stateIndex = 0;
                        match.setState((byte) 3);
                        // Runs count only when there is no out, appeal or dead-ball signal.
                        if (!match.outSignal && !match.appealSignal && !match.ballDead) {
                            match.runs += match.runsThisBall;
                        }
                        isAnimating = false;
                        match.queueState(3);
                    }
                }
                break;
        }
    }

    /**
     * Renders the umpire to the screen
     * @param g Graphics context for rendering
     */
    public void draw(Graphics g) {
        // Animation, and the match state changes it drives, advance once per draw call, so their
        // timing follows the drawing rate.
        updateAnimation(g);

        // animFrameIdx must stay within poseFrames[poseIdx]. Every state resets it to 0 when returning to
        // idle, whose row has one entry.
        g.drawRegion(imageBank[animImgIdx],
                sheetX[poseFrames[poseIdx][animFrameIdx]],
                sheetY[poseFrames[poseIdx][animFrameIdx]],
                sheetW[poseFrames[poseIdx][animFrameIdx]],
                sheetH[poseFrames[poseIdx][animFrameIdx]],
                0, x + poseOffsetX[poseIdx][animFrameIdx] + 10,
                y + poseOffsetY[poseIdx][animFrameIdx] + 80, 0);
    }
}
