import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The match: the game canvas, its loop, and all match state that the sprites read and write.
 * World coordinates put the striker's end at the origin and the bowler's end down the screen
 * (positive y); the boundary rope is 900 from the origin. Angles are degrees, 0 along +x and 90
 * along +y.
 */
public class Match extends Canvas implements Runnable {

    public Match() {
        setFullScreenMode(true);
        batImages = new Image[3];
        for (int i = 0; i < 3; i++)
            batImages[i] = loadImage("/bat" + i + ".png");
        shotEffect = loadImage("/effect.png");
        fielderImages = new Image[] { loadImage("/keeper.png"), loadImage("/fielder.png") };
        directionImages = new Image[8];
        directionFrames = new int[8][22 * 4];
        for (int d = 0; d < 8; d++) {
            directionImages[d] = loadImage("/run" + d + ".png");
            // The running sheets are placeholders: 22 frames of 24 x 48 side by side.
            for (int f = 0; f < 22; f++) {
                directionFrames[d][f * 4] = f * 24;
                directionFrames[d][f * 4 + 2] = 24;
                directionFrames[d][f * 4 + 3] = 48;
            }
        }
        striker = new Batsman(this, (byte) 0, (byte) 0, (byte) 0);
        nonStriker = new Batsman(this, (byte) 1, (byte) 0, (byte) 0);
        striker.posX = nonStriker.posX = -25;
        fielders = new Fielder[homeX.length];
        for (int i = 0; i < fielders.length; i++)
            fielders[i] = new Fielder((byte) i, homeX[i], homeY[i], this);
        umpire = new Umpire(this, -75, -5, 0, 0, (byte) 0, (byte) 0);
        nextBall();
    }

    public void run() {
        // destroyApp clears CricketT20.gameCanvas, which ends the loop.
        while (CricketT20.gameCanvas == this) {
            if (!paused) {
                update();
                repaint();
                serviceRepaints();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void hideNotify() {
        paused = true;
    }

    protected void showNotify() {
        paused = false;
    }

    protected void keyPressed(int keyCode) {
        pendingKey = keyCode;
    }

    /**
     * One tick of play: the key pressed since the last tick, the sprites, then the ball. The
     * umpire advances in paint, once per drawing.
     */
    void update() {
        if (pendingKey != 0)
            key(pendingKey);
        pendingKey = 0;
        striker.update();
        nonStriker.update();
        // keeperMode is the running flag at the moment the keeper takes the throw.
        if (gameState == 7 && fielders[0].state == 0)
            keeperMode = running;
        for (int i = 0; i < fielders.length; i++)
            fielders[i].update();
        // Once a chaser has the ball in his hands, the other stops chasing it.
        if (gameState == 3 && !ballActive && fielders[firstChaser].state == 1) {
            fielders[firstChaser].state = 0;
            firstChaser = secondChaser;
        } else if (gameState == 3 && !ballActive && fielders[secondChaser].state == 1) {
            fielders[secondChaser].state = 0;
            secondChaser = firstChaser;
        }
        if (gameState == 1 && fielders[1].animationFrame >= 10) {
            // The bowler lets go from the bowling crease, 130 down the pitch.
            ballX = stumpsX;
            ballY = 130;
            ballHeight = -60;
            ballActive = ballDelivered = true;
            shotState = 5;
            gameState = 2;
        } else if (gameState == 2) {
            bowl();
        } else if (gameState == 5 && ballActive) {
            moveDelivery();
            if (ballY <= homeY[0])
                ballActive = false;
        } else if (gameState == 3 && ballActive) {
            moveHit();
        } else if (gameState == 7 && ballActive) {
            int gap = distance(ballX, ballY, fielders[0].x, fielders[0].y);
            if (gap <= 25) {
                ballX = fielders[0].x;
                ballY = fielders[0].y;
            } else {
                ballX += (fielders[0].x - ballX) * 25 / gap;
                ballY += (fielders[0].y - ballY) * 25 / gap;
            }
        }
        if (queuedState == 3 && umpire.stateIndex == 0) {
            queuedState = 0;
            nextBall();
        } else if (gameState == 0 && umpire.stateIndex == 0) {
            // A wide or no-ball has been signalled and scored; any other ball is dead and counted.
            if (outsideX || outsideY)
                nextBall();
            else
                setState((byte) 0);
        }
    }

    void key(int keyCode) {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9 && (shotState == 4 || shotState == 5) && striker.state == 1) {
            // One stroke a ball: keys 1 to 9, and 0 for stroke 10.
            shotType = keyCode == KEY_NUM0 ? 10 : keyCode - KEY_NUM0;
            shotState = 0;
            play(striker, 2);
        } else if (keyCode == KEY_STAR && !ballDelivered && striker.state == 1) {
            leftHanded = !leftHanded;
        } else if (keyCode == KEY_POUND && (gameState == 3 || gameState == 7) && fielders[0].state == 0 && !running) {
            running = true;
            play(striker, 6);
            play(nonStriker, 4);
        }
    }

    void play(Batsman batsman, int state) {
        batsman.state = (byte) state;
        batsman.frame = 0;
        batsman.timer = 0;
    }

    /**
     * The delivery on its way: met by the stroke on its hit frame, or past the bat at the crease,
     * where it bowls the striker, hits him or goes through to the keeper.
     */
    void bowl() {
        if (striker.state == 2 && striker.frame == striker.hitFrame && ballY <= 40) {
            ballAngle = leftHanded ? (540 - shotAngle[shotType]) % 360 : shotAngle[shotType];
            ballSpeed = lofted[shotType] ? random(14, 30) : random(14, 26);
            liftSpeed = lofted[shotType] ? random(12, 16) : 0;
            ballDistance = ballHeight = rollTicks = 0;
            // Climbing by liftSpeed, one less each tick, the ball is down after 2 * liftSpeed + 1.
            ballTravel = liftSpeed > 0 ? ballSpeed * (2 * liftSpeed + 1) : rollEnd();
            showEffect = true;
            chooseChasers();
            gameState = 3;
            return;
        }
        moveDelivery();
        if (ballY > 0)
            return;
        shotState = 0;
        int offStumps = Math.abs(ballX - stumpsX);
        if (offStumps <= 4) {
            wicketFallen = true;
            play(striker, 8);
            clearBall();
            setState((byte) 11);
        } else if (offStumps <= 10) {
            // It hits the batsman and misses the stumps: the appeal is turned down.
            appealSignal = true;
            clearBall();
            umpire.stateIndex = 4;
            gameState = 0;
        } else {
            gameState = 5;
            fielders[0].state = 4;
        }
    }

    void moveDelivery() {
        ballY -= deliverySpeed;
        ballX = stumpsX + (bounceX - stumpsX) * (130 - ballY) / (130 - bounceY);
        ballHeight = ballY > bounceY ? (bounceY - ballY) * 60 / (130 - bounceY) : (ballY - bounceY) / 2;
    }

    /**
     * The hit ball runs out along ballAngle: a lofted one flies and lands, then it rolls to a stop
     * or over the rope. ballTravel is where on the line it comes down, or once down, where it stops.
     */
    void moveHit() {
        // A catch is taken before the ball bounces: once it has, a chaser waiting under it runs on.
        for (int i = 2; ballHeight == 0 && i < fielders.length; i++)
            if (fielders[i].state == 3)
                fielders[i].state = 0;
        ballDistance += ballSpeed;
        if (ballHeight < 0 || liftSpeed > 0) {
            ballHeight -= liftSpeed--;
            if (ballHeight >= 0) {
                ballHeight = liftSpeed = 0;
                ballSpeed /= 2;
                ballTravel = rollEnd();
            }
        } else if (ballSpeed > 0 && ++rollTicks % 3 == 0) {
            ballSpeed--;
        }
        ballX = (ballDistance * cos(ballAngle)) >> 14;
        ballY = (ballDistance * sin(ballAngle)) >> 14;
        if (ballDistance >= 900) {
            runsThisBall = ballHeight < 0 ? 6 : 4;
            clearBall();
            fielders[firstChaser].state = fielders[secondChaser].state = 0;
            firstChaser = secondChaser = 0;
            umpire.stateIndex = 6;
            gameState = 0;
        }
    }

    /** Rolling, the ball keeps each speed for three ticks. */
    int rollEnd() {
        return ballDistance + 3 * ballSpeed * (ballSpeed + 1) / 2;
    }

    /** The two outfielders whose heading from the origin is nearest the ball's line. */
    void chooseChasers() {
        int firstGap = 0;
        int secondGap = 0;
        firstChaser = secondChaser = 0;
        for (int i = 2; i < fielders.length; i++) {
            int gap = Math.abs(angle(fielders[i].x, fielders[i].y) - ballAngle);
            gap = Math.min(gap, 360 - gap);
            if (firstChaser == 0 || gap < firstGap) {
                secondChaser = firstChaser;
                secondGap = firstGap;
                firstChaser = i;
                firstGap = gap;
            } else if (secondChaser == 0 || gap < secondGap) {
                secondChaser = i;
                secondGap = gap;
            }
        }
    }

    void nextBall() {
        // Umpire marks the end of each of the first four overs; the fifth ends the innings.
        if (ballsBowled >= ballsPerOver * 5 || wickets >= 10) {
            gameState = 9;
            return;
        }
        // Each over the other bowler comes on, with the other action.
        if (overEnded) {
            poseFlag = !poseFlag;
            overEnded = false;
        }
        for (int i = 0; i < fielders.length; i++) {
            fielders[i].x = homeX[i];
            fielders[i].y = homeY[i];
            fielders[i].state = 0;
        }
        fielders[1].state = 5;
        fielders[1].animationFrame = fielders[1].animationTimer = 0;
        Fielder.ballHeld = false;
        firstChaser = secondChaser = runsThisBall = 0;
        ballActive = ballDelivered = wicketFallen = showEffect = appealSignal = ballDead = false;
        outsideX = outsideY = ballCollected = returnThrow = keeperMode = false;
        Batsman.pausing = true;
        shotState = 4;
        // Pitched at -32 or less, or 12 or more, across is a wide; 46 or more up the pitch, a no-ball.
        bounceX = random(-34, 13);
        bounceY = random(0, 47);
        deliverySpeed = random(5, 8);
        ballTargetX = stumpsX + (bounceX - stumpsX) * (130 - homeY[0]) / (130 - bounceY);
        gameState = 1;
    }

    /**
     * 0 a collected ball and 3 the end of an umpire signal: the umpire counts the ball unless he
     * has; 7 a wide, 8 a no-ball, 11 out.
     */
    void setState(byte state) {
        if (state == 7 || state == 8) {
            if (umpire.stateIndex == 0)
                umpire.stateIndex = (byte) (state - 6);
        } else if (state == 11) {
            outSignal = true;
            keeperMode = false;
            wickets++;
            umpire.stateIndex = 3;
            gameState = 0;
        } else if (!ballDead) {
            umpire.stateIndex = 5;
        }
    }

    /** 3: the next ball, once the umpire is idle. */
    void queueState(int state) {
        queuedState = state;
    }

    void clearBall() {
        ballActive = false;
        ballHeight = 0;
    }

    void placeBall(int x, int y) {
        ballX = x;
        ballY = y;
        ballHeight = 0;
    }

    protected void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        // The view follows a ball in the field; otherwise it shows the pitch.
        int camX = stumpsX - w / 2;
        int camY = -100;
        if (gameState == 3 || gameState == 7) {
            camX = ballX - w / 2;
            camY = ballY - h / 2;
        }
        g.setColor(0x2E8B2E);
        g.fillRect(0, 0, w, h);
        g.translate(-camX, -camY);
        g.setColor(0xFFFFFF);
        g.drawArc(-900, -900, 1800, 1800, 0, 360);
        g.setColor(0xC8B47A);
        g.fillRect(stumpsX - 20, -20, 40, 170);
        g.setColor(0xFFFFFF);
        g.drawLine(stumpsX - 20, 0, stumpsX + 20, 0);
        g.drawLine(stumpsX - 20, 130, stumpsX + 20, 130);
        g.setColor(0x8B5A2B);
        g.fillRect(stumpsX - 4, -14, 8, 14);
        g.fillRect(stumpsX - 4, 116, 8, 14);
        for (int i = 0; i < fielders.length; i++)
            fielders[i].draw(g);
        striker.draw(g);
        nonStriker.draw(g);
        umpire.draw(g);
        if (ballActive) {
            g.setColor(0x000000);
            g.fillArc(ballX - 3, ballY - 1, 6, 3, 0, 360);
            g.setColor(0xFFFFFF);
            g.fillArc(ballX - 3, ballY + ballHeight - 3, 6, 6, 0, 360);
        }
        g.translate(camX, camY);
        g.setColor(0x000000);
        g.fillRect(0, 0, w, 16);
        g.setColor(0xFFFFFF);
        g.drawString(score(), 2, 2, Graphics.TOP | Graphics.LEFT);
        if (gameState == 9)
            g.drawString("Innings over", w / 2, h / 2, Graphics.TOP | Graphics.HCENTER);
    }

    /** The score line: runs/wickets and overs.balls, and the batting hand when left. */
    String score() {
        return runs + "/" + wickets + "  Overs " + ballsBowled / ballsPerOver + "." + ballsBowled % ballsPerOver
                + (leftHanded ? "  LH" : "");
    }

    Image loadImage(String name) {
        try {
            return Image.createImage(name);
        } catch (IOException e) {
            System.out.println("err in loadImage " + name + " >" + e);
            return null;
        }
    }

    public static boolean hitTest(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    /** A random int from lo to hi, both included. */
    public static int random(int lo, int hi) {
        return lo + rnd.nextInt(hi - lo + 1);
    }

    /** Heading of (dx, dy) in degrees, 0 to 359, as cos and sin take it. */
    public static int angle(int dx, int dy) {
        return ((int) Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
    }

    /** Fixed point with 14 fraction bits: 16384 is 1.0. */
    int cos(int deg) {
        return (int) (Math.cos(Math.toRadians(deg)) * 16384);
    }

    int sin(int deg) {
        return (int) (Math.sin(Math.toRadians(deg)) * 16384);
    }

    int distance(int x1, int y1, int x2, int y2) {
        return (int) Math.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));
    }

    public static Image[] batImages;
    public static Image shotEffect;
    public static Image[] fielderImages;
    public static Image[] directionImages;
    public static boolean leftHanded;
    public static boolean overEnded;
    static Random rnd = new Random();

    Batsman striker;
    Batsman nonStriker;
    Fielder[] fielders;
    Umpire umpire;
    int[][] directionFrames;
    /** Stands: 0 the keeper, 1 the bowler at the top of his run, then the outfielders. */
    final int[] homeX = { -20, -25, -70, -300, 300, -520, 520, -200, 200, -400, 400 };
    final int[] homeY = { -25, 210, -60, 30, 30, 300, 300, 700, 700, -600, -600 };
    final int stumpsX = -10;
    /** Right-handed stroke lines by shotType, laid out as the keypad: 8 straight, 2 behind. */
    final int[] shotAngle = { 0, 225, 270, 315, 180, 90, 0, 135, 90, 45, 30 };
    final boolean[] lofted = { false, false, false, false, false, true, false, false, false, false, true };

    /**
     * 1 the bowler's run-up, 2 the delivery on its way, 3 the hit ball in the field, 5 past the
     * bat to the keeper, 7 thrown back, 0 the ball over, 9 the innings over.
     */
    int gameState;
    int queuedState;
    int pendingKey;
    boolean paused;
    int runs;
    int wickets;
    int runsThisBall;
    int ballsBowled;
    int ballsPerOver = 6;
    int shotState;
    int shotType;
    boolean showEffect;
    boolean ballDelivered;
    boolean wicketFallen;
    int pauseTicks;
    boolean running;
    int waitCounter;
    boolean outSignal;
    boolean appealSignal;
    boolean ballDead;
    boolean outsideX;
    boolean outsideY;
    boolean ballCollected;
    boolean returnThrow;
    boolean caughtFlag;
    boolean keeperMode;
    boolean resetPending;
    boolean poseFlag;
    int statusCode;
    int firstChaser;
    int secondChaser;
    int ballX;
    int ballY;
    int ballHeight;
    boolean ballActive;
    int ballAngle;
    int ballTravel;
    int ballDistance;
    int ballSpeed;
    int liftSpeed;
    int rollTicks;
    int deliverySpeed;
    int bounceX;
    int bounceY;
    int ballTargetX;
}
