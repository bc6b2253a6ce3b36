/*
 * Animates one cricket player sprite as a per-tick state machine. update advances state, animNo,
 * frame and timer, and reads or writes Match fields such as shotState, pauseTicks, running and
 * runs; draw renders whatever update last set. A frame is found in two steps: frameIndices, or
 * frameIndicesAlt when Match.leftHanded, maps animNo and frame to a cell number, and that cell
 * indexes the sheetN X/Y/W/H tables chosen by imageIndex, while the offset tables shift the draw
 * point per frame. Mode 0 idles in state 1 and plays shots in state 2; mode 1 idles in state 3,
 * and its runs go 4→5→3 or 6→7→1.
 */
import javax.microedition.lcdui.Graphics;

public class Batsman {

	public Batsman(Match game, byte mode, byte strokeType, byte side) {
		state = 1;
		this.game = game;
		this.mode = mode;
		// Mode 0 starts idle in state 1 and mode 1 in state 3; any other mode keeps state 1.
		if (mode == 0)
			state = 1;
		else if (mode == 1)
			state = 3;
		this.strokeType = strokeType;
		this.side = side;
	}

	public void update() {
		try {
			switch (state) {
			case 1:
				animNo = 0;
				imageIndex = 0;
				timer++;
				// The idle cycle counts timer from 1: ticks 1-9 show frame 0, 10-11 frame 1, 12-13
				// frame 2, 14-15 frame 3, 16-17 frame 2 and 18-19 frame 3, after which frame stays
				// unchanged until the reset below.
				if (timer < 10)
					frame = 0;
				else if (timer < 12)
					frame = 1;
				else if (timer < 14)
					frame = 2;
				else if (timer < 16)
					frame = 3;
				else if (timer < 18)
					frame = 2;
				else if (timer < 20)
					frame = 3;
				// Restarts the idle cycle at tick 54, but not while shotState is 4 or 5, nor while
				// both ballDelivered and wicketFallen are set.
				if (timer >= 54 && game.shotState != 4 && game.shotState != 5
						&& (!game.ballDelivered || !game.wicketFallen)) {
					timer = 0;
					frame = 0;
				}
				// While shotState is 4 or 5, frame flips between 3 and 2 on every fifth tick,
				// counted in Match.pauseTicks, which is shared with the game.
				if (game.shotState == 4 || game.shotState == 5) {
					game.pauseTicks++;
					if (game.pauseTicks > 4) {
						frame = (byte) (frame != 3 ? 3 : 2);
						game.pauseTicks = 0;
					}
				}
				// Checked last, so a delivered ball or a fallen wicket overrides every frame
				// chosen above.
				if (game.ballDelivered || game.wicketFallen)
					frame = 0;
				break;

			case 2:
				// animNo comes straight from shotType and indexes rows 0-10 of the frame tables;
				// the left-handed tables order those rows differently, so each hand has its own
				// hitFrame mapping. For example, shot 7 hits on frame 5 right-handed but on frame
				// 3 left-handed.
				animNo = (byte) game.shotType;
				if (!Match.leftHanded) {
					if (animNo == 3 || animNo == 4 || animNo == 5 || animNo == 6)
						hitFrame = 4;
					if (animNo == 1 || animNo == 8 || animNo == 9 || animNo == 10)
						hitFrame = 3;
					if (animNo == 7)
						hitFrame = 5;
				} else {
					if (animNo == 1 || animNo == 4 || animNo == 5 || animNo == 6)
						hitFrame = 4;
					if (animNo == 3 || animNo == 8 || animNo == 7 || animNo == 10)
						hitFrame = 3;
					if (animNo == 9)
						hitFrame = 5;
				}
				// imageIndex picks the sprite sheet, and with it which sheetN tables frameIndices
				// points into; shots 4 and 6 use sheet 0 for both hands, while shot 3 (right) and
				// shot 1 (left) also use sheet 0.
				if (Match.leftHanded) {
					if (animNo == 1 || animNo == 4 || animNo == 6)
						imageIndex = 0;
					else
						imageIndex = 1;
				} else if (animNo == 3 || animNo == 4 || animNo == 6)
					imageIndex = 0;
				else
					imageIndex = 1;
				// Plays one frame per tick up to the row's last index, then holds it for six ticks
				// (timer > 5) before returning to idle with timer and frame cleared.
				if (Match.leftHanded) {
					if (frame < frameIndicesAlt[animNo].length - 1) {
						frame++;
					} else {
						timer++;
						if (timer > 5) {
							state = 1;
							timer = 0;
							frame = 0;
						}
					}
				} else if (frame < frameIndices[animNo].length - 1) {
					frame++;
				} else {
					timer++;
					if (timer > 5) {
						state = 1;
						timer = 0;
						frame = 0;
					}
				}
				break;

			case 3:
				animNo = 11;
				imageIndex = 2;
				// pausing is static, so setting it plays row 11 once on every Batsman in state 3,
				// then holds the last frame for sixteen ticks before clearing it.
				if (pausing) {
					if (frame < frameIndices[animNo].length - 1) {
						frame++;
					} else {
						timer++;
						if (timer > 15) {
							timer = 0;
							frame = 0;
							pausing = false;
						}
					}
				} else {
					frame = 0;
				}
				break;

			case 4:
				animNo = 14;
				imageIndex = 2;
				shiftX = 30;
				// posY moves 4 pixels up each tick, and travel sums the steps. With speed 4,
				// travel reaches 98 after 25 ticks (24 × 4 = 96, 25 × 4 = 100), which ends the
				// run.
				if (posY <= 128) {
					speed = 4;
					posY -= speed;
				}
				travel += speed;
				// The run row loops back to frame 0 for as long as the run lasts.
				if (frame < frameIndices[animNo].length - 1) {
					frame++;
				} else {
					timer = 0;
					frame = 0;
				}
				if (travel >= 98) {
					frame = 0;
					state = 5;
				}
				break;

			case 5:
				animNo = 15;
				imageIndex = 2;
				if (frame < frameIndices[animNo].length - 1) {
					frame++;
				} else {
					timer++;
					if (timer > 5) {
						timer = 0;
						frame = 0;
						// Clears the run's position, travel, speed and shift so that the next run
						// starts from zero.
						posY = 0;
						travel = 0;
						speed = 0;
						shiftX = 0;
						// Ends this run in Match and returns to the mode-1 stance, state 3; unlike
						// the 6→7 path, this path does not add to runs.
						game.running = false;
						state = 3;
					}
				}
				break;

			case 6:
				animNo = 12;
				imageIndex = 2;
				shiftX = 30;
				// The mirror of state 4: posY grows by 4 each tick, and the same travel limit of
				// 98 hands over to state 7 after 25 ticks.
				if (posY <= 128) {
					speed = 4;
					posY += speed;
				}
				travel += speed;
				if (frame < frameIndices[animNo].length - 1) {
					frame++;
				} else {
					timer = 0;
					frame = 0;
				}
				if (travel >= 98) {
					frame = 0;
					state = 7;
				}
				break;

			case 7:
				animNo = 13;
				imageIndex = 2;
				if (frame < frameIndices[animNo].length - 1) {
					frame++;
				} else {
					timer++;
					if (timer > 5) {
						timer = 0;
						frame = 0;
						posY = 0;
						travel = 0;
						shiftX = 0;
						speed = 0;
						// This path adds one to Match.runs before it returns to idle state 1.
						game.runs++;
						game.running = false;
						state = 1;
					}
				}
				break;

			case 8:
				// Row 16 has four frames, so a larger frame left from an earlier row is cut back
				// to 0 before it is used as an index.
				if (frame > 3)
					frame = 0;
				animNo = 16;
				imageIndex = 0;
				hitFrame = 0;
				if (Match.leftHanded) {
					if (frame < frameIndicesAlt[animNo].length - 1) {
						frame++;
					} else {
						timer++;
						if (timer > 5) {
							state = 1;
							// When this animation finishes, it also sets Match.shotState back to 0
							// as it returns to idle.
							game.shotState = 0;
							timer = 0;
							frame = 0;
						}
					}
				} else if (frame < frameIndices[animNo].length - 1) {
					frame++;
				} else {
					timer++;
					if (timer > 5) {
						state = 1;
						game.shotState = 0;
						timer = 0;
						frame = 0;
					}
				}
				break;
			}
		} catch (Exception ex) {
			// Any exception, such as a table index out of range, is printed and ends only this
			// tick; the state stays as it was.
			System.out.println("err in batsman update>>" + ex);
		}
	}

	public void draw(Graphics g) {
		try {
			// Mode 0 draws right-handed frames unmirrored and left-handed frames with transform 2
			// (a horizontal mirror), then drops each frame by groundY. Mode 1 always uses sheet 2
			// and the right-handed tables, shifted 50 right and 55 down.
			if (mode == 0) {
				if (!Match.leftHanded) {
					// For example, idle animNo 0 frame 0 maps to cell 0, the region 30,1 of size
					// 21×71 on sheet 0, drawn at x = posX + 0 + shiftX − 5 and y = posY + 0 − 75.
					if (imageIndex == 0)
						g.drawRegion(Match.batImages[imageIndex], sheet0X[frameIndices[animNo][frame]],
								sheet0Y[frameIndices[animNo][frame]], sheet0W[frameIndices[animNo][frame]],
								sheet0H[frameIndices[animNo][frame]], 0, posX + offsetX[animNo][frame] + shiftX - adjustX,
								(posY + offsetY[animNo][frame]) - groundY, 0);
					else if (imageIndex == 1)
						g.drawRegion(Match.batImages[imageIndex], sheet1X[frameIndices[animNo][frame]],
								sheet1Y[frameIndices[animNo][frame]], sheet1W[frameIndices[animNo][frame]],
								sheet1H[frameIndices[animNo][frame]], 0, posX + offsetX[animNo][frame] + shiftX - adjustX,
								(posY + offsetY[animNo][frame]) - groundY, 0);
					else if (imageIndex == 2)
						g.drawRegion(Match.batImages[imageIndex], sheet2X[frameIndices[animNo][frame]],
								sheet2Y[frameIndices[animNo][frame]], sheet2W[frameIndices[animNo][frame]],
								sheet2H[frameIndices[animNo][frame]], 0, posX + offsetX[animNo][frame] + shiftX,
								(posY + offsetY[animNo][frame]) - groundY, 0);
				} else if (imageIndex == 0)
					g.drawRegion(Match.batImages[imageIndex], sheet0X[frameIndicesAlt[animNo][frame]],
							sheet0Y[frameIndicesAlt[animNo][frame]], sheet0W[frameIndicesAlt[animNo][frame]],
							sheet0H[frameIndicesAlt[animNo][frame]], 2,
							(posX + offsetXAlt[animNo][frame] + shiftX) - facingOffset,
							(posY + offsetYAlt[animNo][frame]) - groundY, 0);
				else if (imageIndex == 1)
					g.drawRegion(Match.batImages[imageIndex], sheet1X[frameIndicesAlt[animNo][frame]],
							sheet1Y[frameIndicesAlt[animNo][frame]], sheet1W[frameIndicesAlt[animNo][frame]],
							sheet1H[frameIndicesAlt[animNo][frame]], 2,
							(posX + offsetXAlt[animNo][frame] + shiftX) - facingOffset,
							(posY + offsetYAlt[animNo][frame]) - groundY, 0);
				else if (imageIndex == 2)
					g.drawRegion(Match.batImages[imageIndex], sheet2X[frameIndicesAlt[animNo][frame]],
							sheet2Y[frameIndicesAlt[animNo][frame]], sheet2W[frameIndicesAlt[animNo][frame]],
							sheet2H[frameIndicesAlt[animNo][frame]], 2, posX + offsetXAlt[animNo][frame] + shiftX,
							(posY + offsetYAlt[animNo][frame]) - groundY, 0);
				// The effect tables have 11 rows, so this needs animNo, which comes from shotType,
				// to stay between 0 and 10.
				if (state == 2 && frame == hitFrame && game.showEffect) {
					// The hit spark is the 34×32 region at the left edge of shotEffect, placed by
					// the effect tables and 65 pixels above posY.
					if (!Match.leftHanded)
						g.drawRegion(Match.shotEffect, 0, 0, 34, 32, 0, posX + effectX[animNo][frame] + shiftX,
								(posY + effectY[animNo][frame]) - 65, 0);
					else
						g.drawRegion(Match.shotEffect, 0, 0, 34, 32, 0, posX + effectXAlt[animNo][frame] + shiftX,
								(posY + effectYAlt[animNo][frame]) - 65, 0);
				}
				// State 8 uses the 34×32 region at x 70 of shotEffect, 75 pixels above posY, with
				// the right-handed offsets even when Match.leftHanded is set.
				if (state == 8)
					g.drawRegion(Match.shotEffect, 70, 0, 34, 32, 0, posX + offsetX[animNo][frame],
							(posY + offsetY[animNo][frame]) - 75, 0);
			} else if (mode == 1)
				g.drawRegion(Match.batImages[2], sheet2X[frameIndices[animNo][frame]],
						sheet2Y[frameIndices[animNo][frame]], sheet2W[frameIndices[animNo][frame]],
						sheet2H[frameIndices[animNo][frame]], 0, posX + offsetX[animNo][frame] + 50 + shiftX,
						posY + offsetY[animNo][frame] + 55, 0);
		} catch (Exception ex) {
			// The logged mode, animNo, frame, state and imageIndex identify which table lookup
			// failed.
			System.out.println("err in draw " + mode + " animNo " + animNo + " frame>>" + frame + " batsmen >" + ex);
			System.out.println("action" + state + "imageNo" + imageIndex);
		}
	}

	Match game;
	public byte mode;
	int posX;
	int posY;
	int speed;
	byte strokeType;
	byte side;
	byte animNo;
	byte frame;
	/**
	 * Static, so it is shared by every Batsman; other code sets it to start the stance animation
	 * of state 3.
	 */
	public static boolean pausing = false;
	byte hitFrame;
	/**
	 * Idle resets it at 54 unless shotState 4/5, or a delivered ball and a fallen wicket, hold it
	 * counting; the other states reset it after a few ticks.
	 */
	int timer;
	final int baseX = 0;
	final int baseY = 0;
	byte state;
	public byte imageIndex;
	/**
	 * Set to 30 for the length of a run and cleared at its end; a byte, so shifts must stay within
	 * −128 to 127.
	 */
	public byte shiftX;
	/**
	 * Subtracted from Y in mode 0 so that frame offsets measured from the sprite's feet lift it
	 * above posY.
	 */
	public byte groundY = 75;
	final short[] sheet0X = { 30, 52, 77, 107, 140, 169, 1, 198, 1, 29, 54, 77, 100, 130, 159, 196, 1, 35, 71, 112,
			153 };
	final short[] sheet0Y = { 1, 1, 1, 1, 1, 1, 1, 1, 65, 73, 73, 66, 62, 66, 65, 65, 131, 133, 137, 148, 148 };
	final byte[] sheet0W = { 21, 24, 29, 32, 28, 29, 28, 37, 27, 24, 22, 22, 29, 28, 36, 39, 33, 35, 40, 40, 33 };
	final short[] sheet0H = { 71, 71, 64, 60, 64, 63, 63, 63, 58, 57, 59, 70, 73, 81, 69, 74, 75, 71, 57, 53, 69 };
	final short[] sheet1X = { 1, 30, 60, 110, 142, 171, 204, 0, 37, 66, 103, 154, 0, 208, 44, 80, 119, 152, 178, 209, 1,
			31, 62 };
	final short[] sheet1Y = { 1, 1, 1, 1, 1, 1, 1, 75, 74, 62, 79, 103, 141, 74, 146, 147, 148, 173, 173, 162, 211, 211,
			211 };
	final byte[] sheet1W = { 28, 30, 50, 32, 29, 32, 34, 37, 29, 37, 50, 53, 43, 30, 36, 38, 32, 26, 30, 31, 29, 30,
			29 };
	final short[] sheet1H = { 63, 73, 59, 62, 78, 102, 72, 65, 71, 73, 68, 69, 69, 87, 61, 63, 91, 65, 64, 67, 74, 67,
			63 };
	final short[] sheet2X = { 1, 40, 76, 115, 164, 192, 1, 2, 34, 71, 111, 151, 196, 33, 67, 105, 140, 179, 1, 44, 79 };
	final short[] sheet2Y = { 82, 81, 79, 76, 76, 77, 151, 1, 1, 1, 1, 1, 1, 148, 150, 150, 147, 152, 227, 227, 219 };
	final byte[] sheet2W = { 39, 34, 39, 43, 28, 37, 31, 31, 36, 39, 39, 44, 40, 33, 37, 34, 38, 45, 42, 34, 29 };
	final short[] sheet2H = { 68, 66, 70, 69, 70, 74, 75, 80, 79, 77, 75, 74, 75, 78, 68, 61, 61, 58, 78, 65, 75 };
	/**
	 * One row per animNo: 0-10 shots, 11 the mode-1 stance, 12-15 run phases and 16 the state-8
	 * animation. Each entry is a cell number in the sheet tables chosen by imageIndex, so a row
	 * must only hold cells that exist on its sheet.
	 */
	final byte[][] frameIndices = {
			{ 0, 1, 2, 3, 4, 3 }, { 22, 0, 1, 2, 3 }, { 22, 0, 4, 5 }, { 5, 6, 17, 18, 19, 20 },
			{ 5, 6, 12, 13, 14, 15, 16 }, { 22, 0, 17, 18, 19, 19, 21 }, { 5, 6, 7, 8, 9, 10, 11 },
			{ 22, 0, 17, 18, 19, 19, 20, 21 }, { 22, 0, 13, 14, 15, 16 }, { 22, 0, 6, 7, 8 }, { 22, 0, 9, 10, 11, 12 },
			{ 7, 8, 9, 10, 11 }, { 0, 1, 2, 3 }, { 3, 4, 5, 6 }, { 12, 13, 14, 18 }, { 15, 17, 16, 19 },
			{ 6, 16, 16, 1 } };
	/**
	 * Must have the same row and column shape as frameIndices, because draw indexes both with the
	 * same animNo and frame.
	 */
	final byte[][] offsetX = { { 0, -1, 0, -2, 1, -2 }, { 1, -2, -2, -24, -4 }, { 1, -2, -8, -9 },
			{ 1, -2, -9, -16, -1, -1 }, { 1, -2, -6, -7, -24, -27, -18 }, { 1, -2, 0, -5, -7, -7, -8 },
			{ 1, -2, -7, 0, 1, 1, -1 }, { 1, -2, 0, -5, -7, -7, -5, -8 }, { 1, -2, -6, -13, -12, -10 },
			{ 1, -2, -1, -1, 9 }, { 1, -2, -12, -30, -5, -25 }, { 0, -4, -9, -11, -15 }, { -15, -6, -13, -17 },
			{ -4, -17, -12, -14 }, { -4, -8, -5, -4 }, { -9, -12, -16, -7 }, { -2, -3, -3, 2 } };
	final byte[][] offsetY = { { 0, 0, 7, 11, 7, 11 }, { 7, 6, -1, 12, 8 }, { 7, 6, -9, -35 },
			{ 7, 6, -1, 16, 20, 6 }, { 7, 6, -4, -12, -3, -7, -8 }, { 7, 6, 4, 1, -2, 1, 1 },
			{ 7, 6, 6, 11, 12, 10, 0 }, { 7, 6, 4, 1, -2, 1, -7, 1 }, { 7, 6, -16, 13, 12, -16 }, { 7, 6, -1, 6, 0 },
			{ 7, 6, -4, 0, 0, -2 }, { 0, 1, 1, 1, -6 }, { 17, 17, 17, 15 }, { 32, 39, 47, 39 }, { -5, -6, -3, -6 },
			{ 6, -2, -10, -18 }, { 8, -3, -3, 0 } };
	/**
	 * The left-handed counterpart: shot rows are ordered differently from frameIndices, and rows
	 * 11-16 give the shared stance, run and state-8 frames.
	 */
	final byte[][] frameIndicesAlt = {
			{ 0, 1, 2, 3, 4, 3 }, { 5, 6, 17, 18, 19, 20 }, { 22, 0, 4, 5 }, { 22, 0, 1, 2, 3 },
			{ 5, 6, 7, 8, 9, 10, 11 }, { 22, 0, 17, 18, 19, 19, 21 }, { 5, 6, 12, 13, 14, 15, 16 },
			{ 22, 0, 6, 7, 8 }, { 22, 0, 13, 14, 15, 16 }, { 22, 0, 17, 18, 19, 19, 20, 21 },
			{ 22, 0, 9, 10, 11, 12 }, { 7, 8, 9, 10, 11 }, { 0, 1, 2, 3 }, { 3, 4, 5, 6 }, { 12, 13, 14, 15 },
			{ 12, 14, 13, 16 }, { 6, 16, 16, 1 } };
	final byte[][] offsetXAlt = { { 0, -1, -6, -8, -7, -8 }, { -7, -5, -5, -3, -17, -11 }, { -7, -5, 0, -2 },
			{ -7, -5, -6, -4, -6 }, { -7, -5, -8, -6, -4, -2, -1 }, { -7, -5, -5, -4, -3, -3, -1 },
			{ -7, -5, -2, -1, 9, 10, 6 }, { -7, -5, -12, -14, -17 }, { -7, -5, -2, -3, -5, -1 },
			{ -7, -5, -5, -4, -3, -3, -3, -1 }, { -7, -5, -4, 1, -26, 3 }, { 0, -1, 0, 2, -2 }, { -15, -6, -13, -17 },
			{ -4, -17, -12, -14 }, { -4, -8, -5, -4 }, { -9, -12, -16, -7 }, { -2, -3, -3, 2 } };
	final byte[][] offsetYAlt = { { 0, 0, 7, 11, 7, 11 }, { 7, 6, -1, 16, 20, 6 }, { 7, 6, -9, -35 },
			{ 7, 6, -1, 12, 8 }, { 7, 6, 6, 11, 12, 10, 0 }, { 7, 6, 4, 1, -2, 1, 1 }, { 7, 6, -4, -12, -3, -7, -8 },
			{ 7, 6, -1, 6, 0 }, { 7, 6, -16, 13, 12, -16 }, { 7, 6, 4, 1, -2, 1, -7, 1 }, { 7, 6, -4, 0, 0, -2 },
			{ 0, 1, 1, 1, -1 }, { 17, 17, 17, 15 }, { 32, 39, 47, 39 }, { -5, -6, -3, -6 }, { 6, -2, -10, -18 },
			{ 8, -3, -3, 0 } };
	/**
	 * Per-frame position of the hit spark, read only at hitFrame; rows follow the right-handed
	 * shot order.
	 */
	final byte[][] effectX = { { 0, -1, 0, -2, 1, -2 }, { 1, -2, -2, -34, -34 }, { 1, -2, -8, -9 },
			{ 1, -2, -9, 21, 21, 21 }, { 1, -2, -6, -7, -34, -34, -18 }, { 1, -2, 0, -5, -23, -23, -8 },
			{ 1, -2, -7, 0, 3, 3, -1 }, { 1, -2, 0, -5, -7, -18, -18, -8 }, { 1, -2, -6, -23, -23, -10 },
			{ 1, -2, -1, -10, -10 }, { 1, -2, -12, -36, -36, -25 } };
	final byte[][] effectY = { { 0, 0, 7, 11, 7, 11 }, { 7, 6, -1, 27, 27 }, { 7, 6, -9, -35 },
			{ 7, 6, -1, 40, 40, 40 }, { 7, 6, -4, -12, 23, 23, -8 }, { 7, 6, 4, 1, 47, 47, 1 },
			{ 7, 6, 6, 11, 59, 59, 0 }, { 7, 6, 4, 1, -2, 27, 27, 1 }, { 7, 6, -16, 47, 47, -16 },
			{ 7, 6, -1, 44, 44 }, { 7, 6, -4, 6, 6, -2 } };
	final byte[][] effectXAlt = { { 0, -1, -6, -8, -7, -8 }, { -7, -5, -5, -34, -34, -11 }, { -7, -5, 0, -2 },
			{ -7, -5, -6, 18, -6 }, { -7, -5, -8, -6, -16, -2, -1 }, { -7, -5, -5, -4, -10, -3, -1 },
			{ -7, -5, -2, -1, 14, 10, 6 }, { -7, -5, -12, -3, -17 }, { -7, -5, -2, 9, -5, -1 },
			{ -7, -5, -5, -4, -3, -10, -3, -1 }, { -7, -5, -4, 23, -26, 3 } };
	final byte[][] effectYAlt = { { 0, 0, 7, 11, 7, 11 }, { 7, 6, -1, 40, 40, 6 }, { 7, 6, -9, -35 },
			{ 7, 6, -1, 27, 8 }, { 7, 6, 6, 11, 44, 10, 0 }, { 7, 6, 4, 1, 26, 1, 1 }, { 7, 6, -4, -12, 20, -7, -8 },
			{ 7, 6, -1, 44, 0 }, { 7, 6, -16, 47, 12, -16 }, { 7, 6, 4, 1, -2, 26, -7, 1 }, { 7, 6, -4, 6, 0, -2 } };
	/**
	 * Taken off X for mirrored sheet 0 and sheet 1 frames, balancing the change of edge that the
	 * mirror makes.
	 */
	public byte facingOffset = 20;
	/**
	 * Taken off X only for unmirrored sheet 0 and sheet 1 frames; sheet 2 frames are not shifted.
	 */
	public byte adjustX = 5;

	/**
	 * The distance covered so far in the current run, cleared in states 5 and 7.
	 */
	public short travel;
}
