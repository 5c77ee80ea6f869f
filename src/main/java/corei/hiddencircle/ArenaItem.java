/*
 * A circular arena target whose position, radius, colour, opacity and speed change over time. One
 * of the assignItemAs methods first sets the motion kind, radius and bounds, and places the item
 * at a random free spot when targetX is still 0. After that, tick(diff) is called with the elapsed
 * seconds: it advances every timer, runs the colour, radius, fade, speed, angle and scale steps,
 * and moves the item last. Fractional positions live in movingX/movingY, while targetX/targetY
 * hold the integer position that placement checks compare against the shared static Arena.targets
 * list.
 */
package corei.hiddencircle;

public class ArenaItem {

	public enum ItemType {
		itemStatic, itemMoving
	}
	
	public enum MovingType {
		linear, elips, sinus, vertical, random
	}
	
	public Arena currentArena;
	/**
	 * Set by tick and read by the linear, vertical and random moves to turn speeds in pixels per
	 * second into a step.
	 */
	public double timeDiff = 0; // in seconds
	
	/**
	 * Unrounded position for linear, vertical and random motion; targetX/targetY receive truncated
	 * copies.
	 */
	public double movingX  = 0;
	public double movingY  = 0;
	/**
	 * Centre of the sinus or ellipse path, fixed when the item is assigned.
	 */
	public double angleStartX  = 0;
	public double angleStartY  = 0;
	
	public int targetX = 0;
	public int targetY = 0;
	
	public int targetRadius     = 0;
	public int targetPreviousRadius = 0;
	
	public ItemType itemType    = ItemType.itemStatic;
	public boolean isHit        = false;
	public boolean mustBeHit    = false;
	public long tickTime        = 0;
	public int movingSpeedX     = 0;
	public int movingSpeedY     = 0;
	
	public MovingType movingType = MovingType.linear;
	public int limitXMin           = 0; 
	public int limitYMin           = 0; 
	public int limitXMax           = 0; 
	public int limitYMax           = 0;   
		
	/**
	 * When jumpingPeriod is above 0, the shown position is refreshed only once this timer passes
	 * it, and the timer then drops by one period, so the item hops instead of gliding.
	 */
	public double jumpingTimer = 0;
	public double jumpingPeriod = 0;
	
	/**
	 * 0 or 1; tickColor toggles it and setAsBlackCircle sets 1.
	 */
	public int currentColor = 0;
	public int previousColor = 0;
	
	public double colorTimer = 0;
	public double colorPeriod = 0;

	public int radiusMin           = 0;
	public int radiusMax           = 0;
	public double radiusPeriod           = 0;	
	public double radiusCounter          = 0;
	/**
	 * 1 shrinks from radiusMax toward radiusMin, -1 grows back; tickRadius flips it at each period
	 * end.
	 */
	public int radiusChangeDirection     = 1;
	
	public double fadeCounter = 0;
	public double fadePeriod = 0;
	
	/**
	 * Opacity on a 0 to 1000 scale, written by tickFade.
	 */
	public int currentAlpha = 1000;
	
	/**
	 * Bounds that isXYOK checks, separate from the limit fields that findNewXY draws from.
	 */
	public int targetMaxY = 500;
	public int targetMinY = 0;
	public int targetMaxX = Gamer.width;
	public int targetMinX = 0;
	
	/**
	 * Time along the sinus or ellipse path, kept between angleMinTime and angleMaxTime by
	 * tickAngle.
	 */
	public double angleCounter = 0;
	public double anglePeriod = 0;
	public double angleMinTime = 0;
	public double angleMaxTime = 0;
	public int angleDirection = 1;
	public int angleRadiusX = 0;
	public int angleRadiusY = 0;
	/**
	 * True bounces the counter back at a bound; false wraps it to the opposite bound.
	 */
	public boolean angleReflecting = false;

	/**
	 * Time within the current period, and how many whole periods have passed; sinus uses the count
	 * to keep travelling sideways.
	 */
	public double currentAngle = 0;
	public int currentAngleTimes = 0;
	
	public int movingAngle = 0;
	
	public boolean isHidden = false;
	public boolean isHiddenWhenBlack = false;
	public boolean isVisible = true;
	
	public double slowDownBy = 3;
	
	public double speedChangeCounter = 0;
	public double speedChangePeriod = 0;
	public double speedChange = 0;
	public double speedChangeCurrent = 0;
	
	public boolean reScaleTo1 = false;
	public boolean isHittable = true;
	public boolean hitOnce    = false;
	
	public double scaleTo      = 1;
	public double scaleTime    = 0;
	public double scaleCounter = 0;
	/**
	 * -1 means not yet captured; tickScale records the radius the first time it runs with
	 * scaleTime above 0.
	 */
	public int originalTargetRadius = -1; 
	
	/**
	 * Rejects a point that lies under 50 away on both axes from any listed target (a square box,
	 * not a circle), or that lies outside the targetMin/Max bounds.
	 */
	public boolean isXYOK(Arena arena, int X, int Y)
	{
		boolean okay=true;
		
		if(Arena.numberOfTargets>0)
		{
	        // Example: with a target at (300,200), the point (340,240) has diffs 40 and 40 and is
	        // rejected; (340,260) passes because diffY is 60.
	        for(int counter=1;counter<=Arena.numberOfTargets;counter++)
	        {
	            int diffX=Math.abs(X-Arena.targets[counter-1].targetX);
	            int diffY=Math.abs(Y-Arena.targets[counter-1].targetY);
	            
	            if(diffX<50 && diffY<50)
	            	okay=false;
	        }
		}
        
        if(Y>targetMaxY)
        	okay=false;
        
        if(Y<targetMinY)
        	okay=false;
        
        if(X>targetMaxX)
        	okay=false;
        
        if(X<targetMinX)
        	okay=false;
        
        return okay;
	}
	
	public void setXY(int X, int Y)
	{
		targetX = X;
		targetY = Y;
	}
	
	public void setLimitX(int min, int max)
	{
		limitXMin = min;
		limitXMax = max;
	}
	
	public void assignItemAsStatic(Arena arena, int radius)
	{
		itemType = ItemType.itemStatic;

		mustBeHit = true;

		targetRadius = radius;
		targetPreviousRadius = radius;
		
		currentArena = arena;
		
		// Keeps the whole circle inside x 0 to Gamer.width and y 40 to 450; radius 30 gives x 30
		// to width-30 and y 70 to 420.
		limitXMax = Gamer.width-targetRadius;
		limitXMin = targetRadius;
		
		limitYMax = 450 - targetRadius;
		limitYMin = targetRadius + 40;

		// A nonzero targetX means setXY already chose a spot, so that spot is kept. currentArena
		// is set first because placement runs after it.
		if(targetX == 0)
			findNewXY();
	}
	
	public void assignItemAsLinearMoving(Arena arena, int speed, int radius)
	{
		// The default X range keeps the whole circle inside the width.
		assignItemAsLinearMoving( arena,  speed, radius, radius, Gamer.width - radius);
	}
	public void assignItemAsLinearMoving(Arena arena, int speed, int radius, int limitXMin, int limitXMax)
	{
		itemType = ItemType.itemMoving;

		mustBeHit = true;

		targetRadius = radius;
		targetPreviousRadius = radius;
		
		movingSpeedX = speed;
		movingType = MovingType.linear;
		this.limitXMax = limitXMax;
		this.limitXMin = limitXMin;
		
		limitYMax = 450 - targetRadius;
		limitYMin = targetRadius + 40;
		
		// Half of the time the item starts moving toward the lower limit.
		if(Misc.getRandomBetween(0, 100)<50)
			movingSpeedX *= -1; 	
		
		currentArena = arena;

		if(targetX == 0)
			findNewXY();
		
		movingX = targetX;
		movingY = targetY;
		
		// The assignment moment in nanoseconds; refreshTickTime resets it.
		tickTime = System.nanoTime(); 
	}
	
	public void assignItemAsRandomMoving(Arena arena, int speed, int radius, int limitXMin, int limitYMin, int limitXMax, int limitYMax)
	{
		itemType = ItemType.itemMoving;

		mustBeHit = true;

		targetRadius = radius;
		targetPreviousRadius = radius;
		
		movingSpeedX = speed;
		movingType = MovingType.random;
		this.limitXMax = limitXMax;
		this.limitXMin = limitXMin;
		
		this.limitYMax = limitYMax;
		this.limitYMin = limitYMin;
		
		// Random starting heading in degrees, used by tickRandom.
		movingAngle = Misc.getRandomBetween(0, 360);		
		
		currentArena = arena;

		if(targetX == 0)
			findNewXY();
		
		movingX = targetX;
		movingY = targetY;
		
		tickTime = System.nanoTime(); 
	}
	
	public void assignItemAsVerticalMoving(Arena arena, int speed, int radius)
	{
		// Same Y range as the static layout: radius+40 up to 450-radius.
		assignItemAsVerticalMoving(arena, speed, radius, radius + 40, 450 - radius);
	}
	public void assignItemAsVerticalMoving(Arena arena, int speed, int radius, int limitYMin, int limitYMax)
	{
		itemType = ItemType.itemMoving;

		mustBeHit = true;

		targetRadius = radius;
		targetPreviousRadius = radius;
		
		movingSpeedY = speed;
		movingType = MovingType.vertical;
		this.limitYMax = limitYMax;
		this.limitYMin = limitYMin;
		
		limitXMax = Gamer.width - targetRadius;
		limitXMin = targetRadius;

		if(Misc.getRandomBetween(0, 100)<50)
			movingSpeedY *= -1; 	
		
		currentArena = arena;

		if(targetX == 0)
			findNewXY();
		
		movingX = targetX;
		movingY = targetY;
		
		tickTime = System.nanoTime(); 
	}
	
	public void assignItemAsSinusMoving(Arena arena, double period, int radius, int elipseX, int elipseY, double minTime, double maxTime)
	{
		itemType = ItemType.itemMoving;

		mustBeHit = true;

		targetRadius = radius;
		targetPreviousRadius = radius;
		
		anglePeriod = period;
		movingType = MovingType.sinus;
		angleRadiusX = elipseX;
		angleRadiusY = elipseY;
		
		angleMinTime = minTime;
		angleMaxTime = maxTime;
		
		limitXMax = Gamer.width - targetRadius;
		limitXMin = targetRadius;
		
		limitYMax = 450 - targetRadius;
		limitYMin = targetRadius + 40;
		
		if(Misc.getRandomBetween(0, 100)<50)
			angleDirection *= -1; 	
		
		currentArena = arena;

		if(targetX == 0)
			findNewXY();
		
		movingX = targetX;
		movingY = targetY;
		
		angleStartX = targetX;
		angleStartY = targetY;
		
		// Scales the times by 1000 so the integer random call can pick a start time; 0.5 to 2.0 s
		// becomes 500 to 2000, and a draw of 1234 gives 1.234 s.
		angleCounter = Misc.getRandomBetween((int)(1000*minTime), (int)(1000*maxTime))/1000d;
		
		tickTime = System.nanoTime();
		
		// tickAngle(0) only clamps and splits angleCounter, so when jumpingPeriod is 0 this places
		// the item on its path before the first tick.
		tickAngle(0);
		tickSinus();
	}
	
	public void assignItemAsElipseMoving(Arena arena, double period, int radius, int elipseX, int elipseY, double minTime, double maxTime)
	{
		itemType = ItemType.itemMoving;

		mustBeHit = true;

		targetRadius = radius;
		targetPreviousRadius = radius;
		
		anglePeriod = period;
		movingType = MovingType.elips;
		angleRadiusX = elipseX;
		angleRadiusY = elipseY;
		
		angleMinTime = minTime;
		angleMaxTime = maxTime;
		
		limitXMax = Gamer.width - targetRadius;
		limitXMin = targetRadius;
		
		limitYMax = 450 - targetRadius;
		limitYMin = targetRadius + 40;
		
		if(Misc.getRandomBetween(0, 100)<50)
			angleDirection *= -1; 	
		
		currentArena = arena;

		if(targetX == 0)
			findNewXY();
		
		movingX = targetX;
		movingY = targetY;
		
		angleStartX = targetX;
		angleStartY = targetY;
		
		// Random start time along the path, as in the sinus setup.
		angleCounter = Misc.getRandomBetween((int)(1000*minTime), (int)(1000*maxTime))/1000d;
		
		tickTime = System.nanoTime(); 

		tickAngle(0);
		tickElipse();
	}
	
	/**
	 * Draws random points inside the limits until isXYOK accepts one, with no limit on retries.
	 */
	public void findNewXY()
	{
		int newX = 0, newY = 0;
		
		do
		{
			newX = Misc.getRandomBetween(limitXMin, limitXMax);
			newY = Misc.getRandomBetween(limitYMin, limitYMax);		
		}
		while(!(isXYOK(currentArena, newX, newY)));
		 
		targetX = newX;
		targetY = newY;
	}
	
	public void setRadiusChange(int min, int max, double period)
	{
		radiusMin    = min;
		radiusMax    = max;
		radiusPeriod = period;		
	}
	
	public void setAsBlackCircle()
	{
		// Colour 1, and the item no longer has to be hit.
		currentColor = 1;
		previousColor = currentColor;
		
		mustBeHit = false;
	}
	
	/**
	 * Starting fadeCounter at fadePeriod makes tickFade begin at full alpha. It fades out over 1.5
	 * s, then holds alpha at 0 instead of relocating.
	 */
	public void setAsHidden()
	{
		fadePeriod   = 1.5d;
		fadeCounter  = 1.5d;
		isHidden = true;
	}
	
	/**
	 * A step that would reach or pass a limit is not taken; the speed is reversed instead. In
	 * jumping mode it looks one jump ahead and reverses early. Example: speed 100 and diff 0.02
	 * give a 2 px step.
	 */
	public void tickLinear()
	{
		double newX = movingX + movingSpeedX * timeDiff;
		
		if(newX < limitXMax && newX > limitXMin)
		{
			movingX = newX;
			
			if(jumpingPeriod == 0)
				targetX = (int)movingX;
			else
			if(jumpingTimer > jumpingPeriod)
			{
				targetX = (int)movingX;
				jumpingTimer -= jumpingPeriod;
				
				double nextX = movingX + movingSpeedX * jumpingPeriod;
				
				if(nextX > limitXMax || nextX < limitXMin)
					movingSpeedX *= (-1);
			}
		}
		else
			movingSpeedX *= (-1);
	}
	
	/**
	 * Moves along movingAngle at movingSpeedX pixels per second. Heading 90 gives cos 0 and sin 1,
	 * so only Y changes. Crossing any limit clamps the position and picks a new heading.
	 */
	public void tickRandom()
	{
		movingX += movingSpeedX * timeDiff*Math.cos((movingAngle*Math.PI)/180.0d);
		movingY += movingSpeedX * timeDiff*Math.sin((movingAngle*Math.PI)/180.0d);
		
		if(movingX<limitXMin) { movingX=limitXMin; movingAngle = Misc.getRandomBetween(0, 360);}
		if(movingX>limitXMax) { movingX=limitXMax; movingAngle = Misc.getRandomBetween(0, 360);}
		
		if(movingY<limitYMin) { movingY=limitYMin; movingAngle = Misc.getRandomBetween(0, 360);}
		if(movingY>limitYMax) { movingY=limitYMax; movingAngle = Misc.getRandomBetween(0, 360);}
		
		targetX = (int)movingX;
		targetY = (int)movingY;
	}
	
	/**
	 * Same bounce rule as tickLinear, applied to Y.
	 */
	public void tickVertical()
	{
		double newY = movingY + movingSpeedY * timeDiff;
		
		if(newY < limitYMax && newY > limitYMin)
		{
			movingY = newY;

			if(jumpingPeriod == 0)
				targetY = (int)movingY;
			else
			if(jumpingTimer > jumpingPeriod)
			{
				targetY = (int)movingY;
				jumpingTimer -= jumpingPeriod;

				double nextY = movingY + movingSpeedY * jumpingPeriod;
				
				if(nextY > limitYMax || nextY < limitYMin)
					movingSpeedY *= (-1);
			}
		}
		else
			movingSpeedY *= (-1);
	}
	
	/**
	 * X advances angleRadiusX per full period while Y traces one sine wave of amplitude
	 * angleRadiusY. Example: period 2, radiusX 100, angleCounter 3 gives times 1 and angle 1, so X
	 * = start+150 and Y = start, because sin(pi) is 0.
	 */
	public void tickSinus()
	{
		double newX = angleStartX + currentAngle * angleRadiusX/anglePeriod + currentAngleTimes * angleRadiusX;
		double newY = angleStartY - Math.sin(2*currentAngle*Math.PI/anglePeriod) * angleRadiusY ;
			
		if(jumpingPeriod == 0)
		{
			targetX = (int)newX;
			targetY = (int)newY;
		}
		else
		if(jumpingTimer > jumpingPeriod)
		{
			targetX = (int)newX;
			targetY = (int)newY;
			jumpingTimer -= jumpingPeriod;
		}
	}
	
	/**
	 * One lap of the ellipse around the start point per anglePeriod; a quarter period gives cos 0
	 * and sin 1, so the point is (startX, startY-radiusY).
	 */
	public void tickElipse()
	{
		double newX = angleStartX + Math.cos(2*currentAngle*Math.PI/anglePeriod) * angleRadiusX;
		double newY = angleStartY - Math.sin(2*currentAngle*Math.PI/anglePeriod) * angleRadiusY;
			
		if(jumpingPeriod == 0)
		{
			targetX = (int)newX;
			targetY = (int)newY;
		}
		else
		if(jumpingTimer > jumpingPeriod)
		{
			targetX = (int)newX;
			targetY = (int)newY;
			jumpingTimer -= jumpingPeriod;
		}
	}
	
	/**
	 * Every colorPeriod seconds the colour toggles. A toggle makes an item that has not been hit
	 * visible again, unless it just turned 1 and isHiddenWhenBlack is set.
	 */
	public void tickColor()
	{
		if(colorPeriod>0 && colorTimer > colorPeriod)
		{
			currentColor = (currentColor==0)?1:0;
			colorTimer   -= colorPeriod;	
			
			if(!isHit)
				isVisible = true;
			
			if(currentColor==1 && isHiddenWhenBlack)
				isVisible = false;
		}
	}
	
	/**
	 * Interpolates the radius linearly across each period. Example: min 20, max 40, period 2,
	 * counter 0.5, shrinking gives 40 - 20*0.25 = 35. On the tick where the period ends, the
	 * radius is left as it is.
	 */
	public void tickRadius()
	{
		if(radiusPeriod>0)
		{
			if(radiusCounter < radiusPeriod)
			{
				if(radiusChangeDirection==1)
					targetRadius = (int)(radiusMax - (radiusMax-radiusMin)*radiusCounter/radiusPeriod);
				else
					targetRadius = (int)(radiusMin + (radiusMax-radiusMin)*radiusCounter/radiusPeriod);
			}
			else
			{
				radiusCounter -= radiusPeriod;
				radiusChangeDirection *= (-1); 
			}
		}		
	}
	
	/**
	 * The first period fades in from 0 to 1000 and the second fades out. Example: period 1,
	 * counter 1.25 gives 1000 - 250 = 750. After two periods the item relocates and restarts, or,
	 * if hidden, stays at 0.
	 */
	public void tickFade()
	{
		if(fadePeriod > 0)
		{
			if(fadeCounter < fadePeriod)
				currentAlpha = (int)((1000*(fadeCounter))/fadePeriod);
			else
			if(fadeCounter < 2*fadePeriod)
				currentAlpha = 1000 - (int)((1000*(fadeCounter-fadePeriod))/fadePeriod);
			else
				if(!isHidden)
				{
					findNewXY();
					fadeCounter -= 2*fadePeriod;
				}
				else
					currentAlpha = 0;
		}
	}
	
	/**
	 * Each period toggles between the scaled state and the normal one. Dividing the periods and
	 * times makes the path and fade run faster along with the speeds.
	 */
	public void tickSpeedChange()
	{
		if(speedChangePeriod > 0)
		{
			if(speedChangeCounter > speedChangePeriod)
			{
				speedChangeCounter -= speedChangePeriod;
				
				// speedChangeCurrent equals speedChange only while the scaling is applied, so the
				// first expiry applies it and the next one undoes it.
				if(speedChange!=speedChangeCurrent)
				{
					movingSpeedX  = (int)(movingSpeedX  *speedChange);
					movingSpeedY  = (int)(movingSpeedY  *speedChange);
					angleCounter  /=  speedChange;
					anglePeriod   /=  speedChange;
					angleMinTime  /=  speedChange;
					angleMaxTime  /=  speedChange;
					fadePeriod    /=  speedChange;
					fadeCounter   /=  speedChange;
					speedChangeCurrent = speedChange;
				}
				else
				{
					// Speeds are ints, so a round trip can shift them: 35*1.5 becomes 52, and
					// 52/1.5 becomes 34.
					movingSpeedX  = (int)(movingSpeedX  / speedChange);
					movingSpeedY  = (int)(movingSpeedY  / speedChange);
					angleCounter  *=  speedChange;
					anglePeriod   *=  speedChange;
					angleMinTime  *=  speedChange;
					angleMaxTime  *=  speedChange;
					fadePeriod    *=  speedChange;
					fadeCounter   *=  speedChange;
					speedChangeCurrent = 0;
				}
				
			}
		}
	}
	
	/**
	 * Moves angleCounter by diff in the current direction, bounds it, then splits it. Example:
	 * period 2 and counter 5.5 give times 2 and angle 1.5.
	 */
	public void tickAngle(double diff)
	{
		if(anglePeriod > 0)
		{
			angleCounter += angleDirection*diff;
			
			if(angleCounter < angleMinTime) 
			{
				if(angleReflecting) { angleCounter = angleMinTime; angleDirection = 1; }
				else                angleCounter = angleMaxTime;
			}
			else
			if(angleCounter > angleMaxTime) 
			{
				if(angleReflecting) { angleCounter = angleMaxTime; angleDirection = -1; }
				else                angleCounter = angleMinTime;
			}
			
			currentAngleTimes = (int)(angleCounter/anglePeriod);
			currentAngle = angleCounter - currentAngleTimes*anglePeriod;
		}		
	}
	
	public void tickMove()
	{
		switch(movingType)
		{
			case linear:
				tickLinear();
				break;
			case elips:    
				tickElipse(); 
				break;
			case sinus:    
				tickSinus();  
				break;
			case vertical:
				tickVertical();
				break;
			case random:
				tickRandom();
				break;
		}
	}
	
	/**
	 * Over scaleTime, shrinks or grows linearly from the captured radius to radius*scaleTo, then
	 * holds. Example: 40, scaleTo 0.5, time 2, counter 1 gives 40*(1-0.25) = 30.
	 */
	public void tickScale()
	{
		if(scaleTime>0)
		{
			if(originalTargetRadius == -1)
				originalTargetRadius = targetRadius;
				
			if(scaleCounter < scaleTime)
			    targetRadius = (int)(originalTargetRadius*(1-(scaleCounter/scaleTime)*(1-scaleTo)));
			else
				targetRadius = (int) (originalTargetRadius * scaleTo);
		}
	}
	
	/**
	 * Timers advance first. tickSpeedChange runs before tickAngle so new speeds and periods apply
	 * within the same tick, and tickMove runs last so it uses the updated angle and speeds.
	 */
	public void tick(double diff)
	{
		timeDiff      = diff; // in seconds
		
		jumpingTimer += timeDiff;
		colorTimer   += timeDiff;
		radiusCounter+= timeDiff;
		fadeCounter  += timeDiff;
		speedChangeCounter+=timeDiff;
		scaleCounter += timeDiff;
		
		tickColor();
		tickRadius();
		tickFade();
		tickSpeedChange();
		tickAngle(timeDiff);
		tickScale();
		
		tickMove();
	}		
	
	/**
	 * Resets the stored timestamp to now.
	 */
	public void refreshTickTime()
	{
		tickTime = System.nanoTime(); // in nanoseconds
	}
	
	
}
