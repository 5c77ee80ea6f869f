/*
 * Runs a pool of up to 20 circle targets for a tapping game. Each ArenaItem in targets holds one
 * target's game state, and the MyImage at the same index in targetImages draws it; only the first
 * numberOfTargets slots are live. initImages must run first because it fills both arrays.
 * refreshImages sets each image's texture, spin and size from the target's color code. Each frame,
 * tickArena advances the targets, applies the color-change rules and syncs the images. checkHit
 * turns a touch into a hit or a miss and triggers the effect of the hit target's color.
 */
package corei.hiddencircle;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Scaling;

public class Arena {

	/**
	 * Static, so these arrays are shared by every Arena instance; targetImages[i] always draws
	 * targets[i].
	 */
	public static MyImage targetImages[] = new MyImage[20];
	public static ArenaItem targets[] = new ArenaItem[20];
	/**
	 * Slots at or above this index keep their old objects, but every loop here skips them.
	 */
	public static int numberOfTargets = 0;

	/**
	 * Set by refreshTickTime and never read in this class.
	 */
	public long tickTime = 0;
	
	private Texture whiteBallTexture;
	private Texture blackBallTexture;
	private Texture redBallTexture;
	private Texture greenBallTexture;
	private Texture blueBallTexture;
	private Texture yellowBallTexture;
	private Texture emptyWhiteTexture;
	private Texture emptyBlackTexture;
	private Texture circleBombTexture;
	private Texture circleBombExpTexture;
	private Texture purpleTexture;
	private Texture purpleHitTexture;
	
	/**
	 * libGDX Texture loads and uploads the image at once, so this needs a live GL context.
	 */
	public Arena() {
		whiteBallTexture = new Texture("white3d.png");
		blackBallTexture = new Texture("black3d-1.png");
		redBallTexture = new Texture("red3d.png");
		greenBallTexture = new Texture("green3d.png");
		blueBallTexture = new Texture("blue3d.png");
		yellowBallTexture = new Texture("missilewofire.png");
		emptyWhiteTexture = new Texture("emptywhitecircle.png");
		emptyBlackTexture = new Texture("emptyblackcircle.png");
		circleBombTexture = new Texture("circlebomb.png");
		circleBombExpTexture = new Texture("circlebombexp.png");
		purpleTexture = new Texture("purple.png");
		purpleHitTexture = new Texture("purplehit.png");
	}


	/**
	 * After this call no image may draw with these textures, so call it only once the images are
	 * gone or no longer rendered.
	 */
	public void deInit() {
		whiteBallTexture.dispose();
		blackBallTexture.dispose();
		redBallTexture.dispose();
		greenBallTexture.dispose();
		blueBallTexture.dispose();
		yellowBallTexture.dispose();
		emptyWhiteTexture.dispose();
		emptyBlackTexture.dispose();
		circleBombTexture.dispose();
		circleBombExpTexture.dispose();
		purpleTexture.dispose();
		purpleHitTexture.dispose();
	}
	

	/**
	 * Only the count is reset. The objects stay in place for reuse, and the images keep their
	 * current visibility.
	 */
	public void removeAll() {
		numberOfTargets = 0;
	}

	/**
	 * Stores i at index numberOfTargets and advances the count, but only if that slot already
	 * holds an object, which initImages ensures for all 20. When the count is already 20, the slot
	 * read throws ArrayIndexOutOfBoundsException.
	 */
	public void addItem(ArenaItem i) {
		if (targets[numberOfTargets] != null) {
			targets[numberOfTargets] = null;
			targets[numberOfTargets++] = i;
		}
	}

	/**
	 * Each image starts hidden with the white texture at 10x10 and is attached to parentGroup.
	 */
	public void initImages(Group parentGroup) {
		for (int counter = 1; counter <= 20; counter++) {
			targetImages[counter - 1] = new MyImage(parentGroup,
					whiteBallTexture, 10, 10, 0, 0, Scaling.stretch);
			targetImages[counter - 1].image.setVisible(false);
			targets[counter - 1] = new ArenaItem();
		}
	}

	public void showTargets(boolean show) {
		if (numberOfTargets > 0) {
			for (int counter = 1; counter <= numberOfTargets; counter++) {
				targetImages[counter - 1].image.setVisible(show);
			}
		}
	}

	/**
	 * Positions each image in a 50x50 box with its corner at center minus 25, then scales by
	 * radius/50. For example, radius 30 gives scale 0.6, so the circle draws 30 wide. A hit target
	 * is marked invisible here, which hides its image on the same pass.
	 */
	public void refreshTargets() {
		if (numberOfTargets > 0) {
			for (int counter = 1; counter <= numberOfTargets; counter++) {
				Positioner1x1.setPositionImage(targetImages[counter - 1], 50,
						50, targets[counter - 1].targetX - 25,
						targets[counter - 1].targetY - 25);
				targetImages[counter - 1].image
						.setScale((float) targets[counter - 1].targetRadius
								/ 50);
				if (targets[counter - 1].isHit) {
					targets[counter - 1].isVisible = false;
				}
				targetImages[counter - 1].image
						.setVisible(targets[counter - 1].isVisible);
				// The texture is swapped only when the color changed since the last sync: color 0
				// gets the white texture and any other code gets the black one. Storing
				// previousColor stops the swap from repeating each frame.
				if (targets[counter - 1].currentColor != targets[counter - 1].previousColor) {
					targetImages[counter - 1].setImage((targets[counter - 1].currentColor == 0 ? whiteBallTexture
							: blackBallTexture));
					targets[counter - 1].previousColor = targets[counter - 1].currentColor;
				}
				// currentAlpha is in thousandths, so 500 gives alpha 0.5. The value 1000 leaves
				// alpha alone, so running fade actions keep control of it.
				if (targets[counter - 1].currentAlpha != 1000) {
					targetImages[counter - 1].image.getColor().a = (float) targets[counter - 1].currentAlpha
							/ 1000;
				}
			}
		}
	}

	/**
	 * Resets each live image from its target: clears actions, picks a spin of 30 to 70 tenths of a
	 * degree per frame, and flips its direction when the second random draw exceeds 50.
	 */
	public void refreshImages() {
		if (numberOfTargets > 0) {
			for (int counter = 1; counter <= numberOfTargets; counter++) {
				targetImages[counter - 1].image.clearActions();
				targetImages[counter - 1].image.setScale(1);
				float rotate = (float) Misc.getRandomBetween(30, 70) / 10f;
				if (Misc.getRandomBetween(0, 100) > 50) {
					rotate *= -1;
				}
				// Purple (9) targets do not spin and are set upright.
				if (targets[counter - 1].currentColor != 9) {
					targetImages[counter - 1].image
							.addAction(Actions.forever(Actions
									.rotateBy(rotate)));
				} else
					targetImages[counter - 1].image.setRotation(0f);
				// Codes 0 to 9 pick a texture. Any other code keeps the image's current texture.
				switch (targets[counter - 1].currentColor) {
				case 0:
					targetImages[counter - 1]
							.setImage(whiteBallTexture);
					break;
				case 1:
					targetImages[counter - 1]
							.setImage(blackBallTexture);
					break;
				case 2:
					targetImages[counter - 1].setImage(redBallTexture);
					break;
				case 3:
					targetImages[counter - 1]
							.setImage(greenBallTexture);
					break;
				case 4:
					targetImages[counter - 1].setImage(blueBallTexture);
					break;
				case 5:
					targetImages[counter - 1].setImage(yellowBallTexture);
					break;
				case 6:
					targetImages[counter - 1].setImage(emptyWhiteTexture);
					break;
				case 7:
					targetImages[counter - 1].setImage(emptyBlackTexture);
					break;
				case 8:
					targetImages[counter - 1].setImage(circleBombTexture);
					break;
				case 9:
					targetImages[counter - 1].setImage(purpleTexture);
					break;
				}
				// Targets with a fade period start fully transparent; the rest start opaque.
				targetImages[counter - 1].image
						.getColor().a = targets[counter - 1].fadePeriod > 0 ? 0
						: 1;
				// The box here is targetRadius square with its corner at center minus radius/2, so
				// targetRadius acts as the diameter. For example, radius 40 centered at (100,200)
				// spans 80 to 120 across.
				Positioner1x1.setPositionImage(targetImages[counter - 1],
						targets[counter - 1].targetRadius,
						targets[counter - 1].targetRadius,
						targets[counter - 1].targetX
								- (targets[counter - 1].targetRadius / 2),
						targets[counter - 1].targetY
								- (targets[counter - 1].targetRadius / 2));
			}
		}
	}

	/**
	 * A target still blocks completion when it is required, is white, black or purple, and is not
	 * yet hit. With no live targets this returns true.
	 */
	public boolean isAllHit() {
		if (numberOfTargets > 0) {
			for (int counter = 1; counter <= numberOfTargets; counter++) {
				if ((targets[counter - 1].mustBeHit
						&& ((targets[counter - 1].currentColor < 2) || targets[counter - 1].currentColor == 9) && (!targets[counter - 1].isHit))) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Uses the same test as isAllHit and returns the first matching slot index, or -1.
	 */
	public int findFirstBallToHit() {
		if (numberOfTargets > 0) {
			for (int counter = 1; counter <= numberOfTargets; counter++) {
				if ((targets[counter - 1].mustBeHit
						&& ((targets[counter - 1].currentColor < 2) || targets[counter - 1].currentColor == 9) && (!targets[counter - 1].isHit))) {
					return counter - 1;
				}
			}
		}
		return -1;
	}

	public boolean isThereAnyHidden() {
		if (numberOfTargets > 0) {
			for (int counter = 1; counter <= numberOfTargets; counter++) {
				if ((targets[counter - 1].isHidden)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Makes every hittable target opaque again; checkHit calls this on every miss.
	 */
	public void refreshAlpha() {
		if (numberOfTargets > 0) {
			for (int counter = 1; counter <= numberOfTargets; counter++) {
				if (targets[counter - 1].isHittable) {
					targetImages[counter - 1].image.getColor().a = 1f;
				}
			}
		}
	}

	/**
	 * Returns true when a visible black target lies above y (y < targetY) and x falls strictly
	 * inside its half-width plus 2. For targetX 100 and radius 40, x must be between 78 and 122.
	 * Here y is compared as passed, while checkHit compares 500 - ypos.
	 */
	public boolean checkBlackBalls(int x, int y) {
		boolean ret = true;
		if (numberOfTargets > 0) {
			for (int counter = 1; counter <= numberOfTargets; counter++) {
				if ((targets[counter - 1].isVisible)
						&& (targets[counter - 1].currentColor == 1)
						&& (y < targets[counter - 1].targetY)) {
					if ((x > targets[counter - 1].targetX
							- (targets[counter - 1].targetRadius / 2) - 2)
							&& (x < targets[counter - 1].targetX
									+ (targets[counter - 1].targetRadius / 2)
									+ 2)) {
						ret = true;
						refreshAlpha();
						return ret;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Skips invisible, empty-circle (6, 7) and non-hittable targets. A touch within radius/2 + 10
	 * of a required, non-black target records it as the candidate, and a later matching unhit
	 * target replaces it. A touch inside any other target, or inside a black target's miss band,
	 * returns false at once.
	 */
	public boolean checkHit(int xpos, int ypos) {
		boolean ret = true;
		int hitCounter = -1;
		if (numberOfTargets > 0) {
			for (int counter = 1; counter <= numberOfTargets; counter++) {
				if ((targets[counter - 1].isVisible)
						&& (targets[counter - 1].currentColor != 6)
						&& (targets[counter - 1].currentColor != 7)
						&& (targets[counter - 1].isHittable)) {
					int circleRadius = targets[counter - 1].targetRadius;
					int circleX = targets[counter - 1].targetX;
					int circleY = targets[counter - 1].targetY;
					int diffX = circleX - xpos;
					// The touch y is flipped against 500 to match target coordinates. A touch at
					// (105,195) becomes (105,305); against a center of (100,300) that is a
					// distance of about 7.1.
					int diffY = circleY - (500 - ypos);
					double distance = Math.sqrt(diffX * diffX + diffY * diffY);
					// radius/2 is integer division, so radius 45 gives a reach of 22 + 10 = 32.
					if (distance < (circleRadius / 2) + 10) {
						if ((targets[counter - 1].mustBeHit)
								&& (targets[counter - 1].currentColor != 1)) {
							if (!targets[counter - 1].isHit) {
								hitCounter = counter - 1;
							}
						} else {
							ret = false;
							refreshAlpha();
							return ret;
						}

					}
					// A touch in a black target's column, with flipped y below its center and
					// within half-width plus 2 inclusive, counts as a miss even far from the
					// circle.
					if (targets[counter - 1].currentColor == 1) {
						if ((500 - ypos) < targets[counter - 1].targetY) {
							if ((xpos >= targets[counter - 1].targetX
									- (targets[counter - 1].targetRadius / 2)
									- 2)
									&& (xpos <= targets[counter - 1].targetX
											+ (targets[counter - 1].targetRadius / 2)
											+ 2)) {
								ret = false;
								refreshAlpha();
								return ret;
							}
						}
					}

				}
			}
		}
		if (hitCounter != -1) {
			// Purple needs two hits. The first hit shrinks the radius by 10, marks hitOnce and
			// spins faster; it is no miss, so ret stays true, but isHit waits for the second.
			if (targets[hitCounter].currentColor == 9
					&& !targets[hitCounter].hitOnce) {
				targetImages[hitCounter].setImage(purpleHitTexture);
				targetImages[hitCounter].image.addAction(Actions
						.forever(Actions.rotateBy(5f)));
				targets[hitCounter].targetRadius -= 10;
				targets[hitCounter].hitOnce = true;
			} else {
				// This is the final hit: the color effect is applied, then a bomb explodes or any
				// other target grows to 2.5x while fading over one second.
				targets[hitCounter].isHit = true;
				targetImages[hitCounter].image.getColor().a = 1f;
				checkColor(hitCounter);
				if (targets[hitCounter].currentColor == 8) {
					bombAnimation(hitCounter);
				} else
					targetImages[hitCounter].image.addAction(Actions
							.sequence(Actions.parallel(
									Actions.scaleTo(2.5f, 2.5f, 1f),
									Actions.fadeOut(1f)),
									Actions.scaleTo(1f, 1f)));
				ret = true;
			}
		} else {
			// No candidate was found, so the touch is a miss.
			refreshAlpha();
			ret = false;
		}
		return ret;
	}
	
	/**
	 * Any other visible, required white or black target whose center is closer than (its radius +
	 * bomb radius)/2 is hit too. With a bomb of radius 40 and a target of radius 30, the reach is
	 * 35. The bomb then pulses around its base scale for one second while fading out over its
	 * second half.
	 */
	private void bombAnimation(int hitCounter) {
		targetImages[hitCounter].image.clearActions();
		targetImages[hitCounter].setImage(circleBombExpTexture);
		// This matches the radius/50 scale that refreshTargets applies, so the pulse starts from
		// the on-screen size.
		float scale = (float) targets[hitCounter].targetRadius / 50;
		int x, y, radius;
		x = targets[hitCounter].targetX;
		y = targets[hitCounter].targetY;
		radius = targets[hitCounter].targetRadius;
		for (int counter = 0; counter < numberOfTargets; counter++) {
			if (targets[counter].isVisible
					&& targets[counter].currentColor < 2
					&& counter != hitCounter
					&& targets[counter].mustBeHit) {
				int circleRadius = targets[counter].targetRadius;
				int circleX = targets[counter].targetX;
				int circleY = targets[counter].targetY;
				int diffX = circleX - x;
				int diffY = circleY - y;
				double distance = Math.sqrt(diffX * diffX + diffY * diffY);
				if (distance < (circleRadius + radius) / 2) {
					targets[counter].isHit = true;
					targetImages[counter].image.getColor().a = 1f;
					targetImages[counter].image
							.addAction(Actions.sequence(Actions
									.parallel(Actions.scaleTo(2.5f, 2.5f, 1f),
											Actions.fadeOut(1f)), Actions
									.scaleTo(1f, 1f)));
				}

			}
		}
		if (MainMenu.isSoundEnabled())
			Gamer.grenadeSound.play();
		targetImages[hitCounter].image.addAction(Actions.sequence(Actions
				.parallel(Actions.sequence(
						Actions.scaleTo(scale * 1.5f, scale * 1.5f, .2f),
						Actions.scaleTo(scale, scale, .2f),
						Actions.scaleTo(scale * 1.3f, scale * 1.3f, .2f),
						Actions.scaleTo(scale * 1.1f, scale * 1.1f, .2f),
						Actions.scaleTo(scale * 1.2f, scale * 1.2f, .2f)),
						Actions.sequence(Actions.delay(.5f),
								Actions.fadeOut(.5f))), new Action() {
					// Runs after the pulse and fade finish. Returning true ends this action after
					// one call.
					@Override
					public boolean act(float delta) {
						targetImages[hitCounter].image
								.setVisible(false);
						Gamer.grenadeSound.stop();
						return true;
					}
				}));
	}

	/**
	 * Applies the hit target's color effect. Red (2) hides every black target. Green (3) grows
	 * each unhit required white or black target. Blue (4) slows every target. Yellow (5) adds a
	 * star hit. Any other code does nothing.
	 */
	public void checkColor(int hit) {

		if (targets[hit].currentColor == 2) {
			if (numberOfTargets > 0) {
				for (int counter = 1; counter <= numberOfTargets; counter++) {
					if ((targets[counter - 1].currentColor == 1)) {
						targets[counter - 1].isVisible = false;
						targetImages[counter - 1].image
								.addAction(Actions
										.sequence(Actions
												.parallel(Actions.scaleTo(2.5f,
														2.5f, 1f),
														Actions.fadeOut(1f)),
												Actions.scaleTo(1f, 1f)));
					}
				}
			}

		} else if (targets[hit].currentColor == 3) {
			if (numberOfTargets > 0) {
				for (int counter = 1; counter <= numberOfTargets; counter++) {
					if ((((targets[counter - 1].currentColor < 2)) && (targets[counter - 1].mustBeHit))
							&& (targets[counter - 1].isHit == false)) {
						// Grows the radius by 20, capped at 60, so 30 becomes 50 and 50 becomes
						// 60. The flag is left set for code elsewhere.
						targets[counter - 1].targetRadius += 20;
						if (targets[counter - 1].targetRadius > 60)
							targets[counter - 1].targetRadius = 60;
						float newScale = (float) targets[counter - 1].targetRadius
								/ 50;
						targetImages[counter - 1].image
								.addAction(Actions.scaleTo(newScale, newScale,
										1f));
						targets[counter - 1].reScaleTo1 = true;
					}
				}
			}

		} else if (targets[hit].currentColor == 4) {
			if (numberOfTargets > 0) {
				for (int counter = 1; counter <= numberOfTargets; counter++) {
					// Speeds are divided by slowDownBy truncated to int, and timers are multiplied
					// by it. With slowDownBy 2, a speed of 6 becomes 3 and an anglePeriod of 100
					// becomes 200.
					targets[counter - 1].movingSpeedX /= (int) targets[counter - 1].slowDownBy;
					targets[counter - 1].movingSpeedY /= (int) targets[counter - 1].slowDownBy;
					targets[counter - 1].angleCounter *= targets[counter - 1].slowDownBy;
					targets[counter - 1].anglePeriod *= targets[counter - 1].slowDownBy;
					targets[counter - 1].angleMinTime *= targets[counter - 1].slowDownBy;
					targets[counter - 1].angleMaxTime *= targets[counter - 1].slowDownBy;
					targets[counter - 1].fadePeriod *= targets[counter - 1].slowDownBy;
					targets[counter - 1].fadeCounter *= targets[counter - 1].slowDownBy;
				}
			}
		} else if (targets[hit].currentColor == 5) {
			Gamer.increaseStarHit();
		}

	}

	/**
	 * Counts hit targets among the live slots only.
	 */
	public int getNumberOfHit() {
		int count = 0;
		if (numberOfTargets > 0) {
			for (int counter = 0; counter < numberOfTargets; counter++) {
				if (targets[counter].isHit)
					count++;
			}
		}
		return count;
	}

	/**
	 * The first empty circle found (6 or 7) sets every white or black target to the opposite base:
	 * all black for 6, all white for 7. Each empty circle then gives its own color to the white or
	 * black targets it overlaps. For example, a circle of radius 100 at (200,200) and a target of
	 * radius 40 at (250,200) are 50 apart, below 50 + 20, so they overlap. This runs each tick, so
	 * colors are rebuilt every frame.
	 */
	public void checkInside() {
		boolean firstTime = false;
		if (numberOfTargets > 0) {
			for (int counter = 1; counter <= numberOfTargets; counter++) {
				if (targets[counter - 1].currentColor == 6
						|| targets[counter - 1].currentColor == 7) {
					if (!firstTime) {
						firstTime = true;
						for (int count = 1; count <= numberOfTargets; count++) {
							if (targets[count - 1].currentColor < 2) {
								targets[count - 1].currentColor = targets[counter - 1].currentColor == 6 ? 1
										: 0;
							}
						}
					}
					int circleRadius = targets[counter - 1].targetRadius;
					int circleX = targets[counter - 1].targetX;
					int circleY = targets[counter - 1].targetY;
					for (int count = 1; count <= numberOfTargets; count++) {
						if (targets[count - 1].mustBeHit
								&& targets[count - 1].isVisible
								&& targets[count - 1].currentColor < 2) {
							int diffX = circleX - targets[count - 1].targetX;
							int diffY = circleY - targets[count - 1].targetY;
							double distance = Math.sqrt(diffX * diffX + diffY
									* diffY);
							if (distance < (circleRadius / 2)
									+ (targets[count - 1].targetRadius / 2)) {
								targets[count - 1].currentColor = targets[counter - 1].currentColor == 6 ? 0
										: 1;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Each unhit purple target turns every unhit, required white or black target closer than (r1 +
	 * r2)/2 into purple. Setting previousColor to 9 stops refreshTargets from swapping the purple
	 * texture to black. The roar restarts once for each conversion.
	 */
	private void checkMonster() {
		for (int counter = 0; counter < numberOfTargets; counter++) {
			if (targets[counter].currentColor == 9 && !targets[counter].isHit) {
				int x, y, radius;
				x = targets[counter].targetX;
				y = targets[counter].targetY;
				radius = targets[counter].targetRadius;
				for (int count = 0; count < numberOfTargets; count++) {
					if (count != counter && targets[count].currentColor < 2
							&& targets[count].mustBeHit
							&& !targets[count].isHit) {
						int diffX = x - targets[count].targetX;
						int diffY = y - targets[count].targetY;
						double distance = Math.sqrt(diffX * diffX + diffY
								* diffY);
						if (distance < (targets[count].targetRadius + radius)
								/ 2) {
							targets[count].currentColor = 9;
							targets[count].previousColor = 9;
							targets[count].colorPeriod=0;
							targetImages[count].setImage(purpleTexture);
							targetImages[count].image.clearActions();
							targetImages[count].image.setRotation(0f);
							if (MainMenu.isSoundEnabled()) {
								Gamer.roarSound.stop();
								Gamer.roarSound.play();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The order matters: items move first, then the color rules act on their new positions, and
	 * then refreshTargets draws the same frame's state. Nothing runs when there are no live
	 * targets.
	 */
	public void tickArena(float dt) {
		if (numberOfTargets > 0) {
			for (int counter = 1; counter <= numberOfTargets; counter++) {
				targets[counter - 1].tick(dt);
			}
			checkInside();
			checkMonster();
			refreshTargets();
		}
	}

	/**
	 * Records System.nanoTime into tickTime.
	 */
	public void refreshTickTime() {
		tickTime = System.nanoTime();
	}

}
