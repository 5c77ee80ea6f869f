/*
 * Builds the playfield for each level by clearing the shared static arena and filling it with
 * ArenaItem objects configured through their assign methods and public fields. reCreateLevel is
 * the entry point: it maps the play position currentLevel through levelIndex to one createLevelN
 * layout, or to the single demo layout when demoMode is set, then makes its three arena calls once
 * the items are in place. Every horizontal position, limit and speed is derived from the static
 * width, so arena and width must be set before the first call. Helper builders place rows, columns
 * or rings of items with computed spacing. The stored level, the highest level reached and the
 * counters for the periodic extra item persist through PrefManager.
 */
package corei.hiddencircle;

//===============================================================================
// level manager
//===============================================================================
public class LevelManager
{
	/**
	 * The arena every layout clears and fills. It is used without a null check, so it must be
	 * assigned before reCreateLevel runs.
	 */
	static Arena arena;
	/**
	 * Position in play order, used as an index into levelIndex. It must stay between 0 and 88, the
	 * last index of that table, or the lookup throws ArrayIndexOutOfBoundsException. checkForStar
	 * also compares it against the stored maximum level.
	 */
	static int currentLevel = 0;
	/**
	 * Horizontal extent that layouts divide to get positions, limits and speeds. While it is still
	 * 0, every such value (for example width/10) comes out as 0, so it has to be set before a
	 * layout is built.
	 */
	static int width = 0;

	/**
	 * Upper bound checked by increaseStoredLevel; it matches the highest index of levelIndex,
	 * which is 88.
	 */
	public static int MAX_LEVEL_NUMBER = 88;
	/**
	 * When true, reCreateLevel skips the level table and checkForStar and builds only
	 * createLevelDemo.
	 */
	public static boolean demoMode = false;
	
	// maps the play order (currentLevel) to the layout built by createLevelN
	private static int[] levelIndex = new int[]{ 0,
		1,2,3,4,5,6,7,8,9,10,
		11,12,13,14,15,16,17,18,19,20,
		21,22,23,24,25,26,27,28,29,30,
		31,32,33,34,81,35,36,61,37,38,
		63,39,40,41,64,42,82,43,66,44,
		45,72,46,47,73,48,49,50,51,52,
		74,53,83,84,54,55,85,56,57,86,
		58,59,60,62,87,65,67,88,68,69,
		70,71,75,76,77,78,79,80,
	};
	
	/**
	 * Rebuilds the current layout from scratch. Every createLevel method begins with
	 * arena.removeAll, so calling this again restarts the level instead of stacking items. The
	 * three arena calls at the end run after either branch, so they always follow the finished
	 * item setup.
	 */
	static void reCreateLevel(){

		if(demoMode == false)
		{
		// Play position 35 looks up 81 and builds createLevel81, and position 38 builds
		// createLevel61. Position 0 looks up 0, which has no case and falls to the default.
		switch(levelIndex[currentLevel]){
			case 1:
				createLevel1();
				break;
			case 2:
				createLevel2();
				break;
			case 3:
				createLevel3();
				break;
			case 4:
				createLevel4();
				break;
			case 5:
				createLevel5();
				break;
			case 6:
				createLevel6();
				break;
			case 7:
				createLevel7();
				break;
			case 8:
				createLevel8();
				break;
			case 9:
				createLevel9();
				break;
			case 10:
				createLevel10();
				break;
			case 11:
				createLevel11();
				break;
			case 12:
				createLevel12();
				break;
			case 13:
				createLevel13();
				break;
			case 14:
				createLevel14();
				break;
			case 15:
				createLevel15();
				break;
			case 16:
				createLevel16();
				break;
			case 17:
				createLevel17();
				break;
			case 18:
				createLevel18();
				break;
			case 19:
				createLevel19();
				break;
			case 20:
				createLevel20();
				break;
			case 21:
				createLevel21();
				break;
			case 22:
				createLevel22();
				break;
			case 23:
				createLevel23();
				break;
			case 24:
				createLevel24();
				break;
			case 25:
				createLevel25();
				break;
			case 26:
				createLevel26();
				break;
			case 27:
				createLevel27();
				break;
			case 28:
				createLevel28();
				break;
			case 29:
				createLevel29();
				break;
			case 30:
				createLevel30();
				break;
			case 31:
				createLevel31();
				break;
			case 32:
				createLevel32();
				break;
			case 33:
				createLevel33();
				break;
			case 34:
				createLevel34();
				break;
			case 35:
				createLevel35();
				break;
			case 36:
				createLevel36();
				break;
			case 37:
				createLevel37();
				break;
			case 38:
				createLevel38();
				break;
			case 39:
				createLevel39();
				break;
			case 40:
				createLevel40();
				break;
			case 41:
				createLevel41();
				break;
			case 42:
				createLevel42();
				break;
			case 43:
				createLevel43();
				break;
			case 44:
				createLevel44();
				break;
			case 45:
				createLevel45();
				break;
			case 46:
				createLevel46();
				break;
			case 47:
				createLevel47();
				break;
			case 48:
				createLevel48();
				break;
			case 49:
				createLevel49();
				break;
			case 50:
				createLevel50();
				break;
			case 51:
				createLevel51();
				break;
			case 52:
				createLevel52();
				break;
			case 53:
				createLevel53();
				break;
			case 54:
				createLevel54();
				break;
			case 55:
				createLevel55();
				break;
			case 56:
				createLevel56();
				break;
			case 57:
				createLevel57();
				break;
			case 58:
				createLevel58();
				break;
			case 59:
				createLevel59();
				break;
			case 60:
				createLevel60();
				break;
			case 61:
				createLevel61();
				break;
			case 62:
				createLevel62();
				break;
			case 63:
				createLevel63();
				break;
			case 64:
				createLevel64();
				break;
			case 65:
				createLevel65();
				break;
			case 66:
				createLevel66();
				break;
			case 67:
				createLevel67();
				break;
			case 68:
				createLevel68();
				break;
			case 69:
				createLevel69();
				break;
			case 70:
				createLevel70();
				break;
			case 71:
				createLevel71();
				break;
			case 72:
				createLevel72();
				break;
			case 73:
				createLevel73();
				break;
			case 74:
				createLevel74();
				break;
			case 75:
				createLevel75();
				break;
			case 76:
				createLevel76();
				break;
			case 77:
				createLevel77();
				break;
			case 78:
				createLevel78();
				break;
			case 79:
				createLevel79();
				break;
			case 80:
				createLevel80();
				break;
			case 81:
				createLevel81();
				break;
			case 82:
				createLevel82();
				break;
			case 83:
				createLevel83();
				break;
			case 84:
				createLevel84();
				break;
			case 85:
				createLevel85();
				break;
			case 86:
				createLevel86();
				break;
			case 87:
				createLevel87();
				break;
			case 88:
				createLevel88();
				break;
			case 89:
				createLevel89();
				break;
			case 90:
				createLevel90();
				break;
			case 91:
				createLevel91();
				break;
			case 92:
				createLevel92();
				break;
			case 93:
				createLevel93();
				break;
			case 94:
				createLevel94();
				break;
			case 95:
				createLevel95();
				break;
			case 96:
				createLevel96();
				break;
			case 97:
				createLevel97();
				break;
			case 98:
				createLevel98();
				break;
			case 99:
				createLevel99();
				break;
			case 100:
				createLevel100();
				break;
			// Any layout number without a case, including the 0 in the first slot of levelIndex,
			// builds the first layout.
			default:
				createLevel1();
				break;
		}
		// Runs only for real play, after the layout's items exist, so an item it adds is not wiped
		// by the removeAll inside the layout method.
		checkForStar();
		}else{
			createLevelDemo();
		}
		arena.checkInside();
		arena.refreshImages();
		arena.refreshTickTime();
	}
	
	/**
	 * Time of the last extra item, in milliseconds. It lives only in memory and starts at 0, so
	 * the first eligible call in a run always passes the 60-second gap check.
	 */
	static long lastStarTime=0;
	/**
	 * Acts only while the player is on or past the highest level that getMaxLevel reports. Each
	 * such rebuild counts one play in the stored playCount. Once playCount exceeds nextStar and at
	 * least 60000 ms have passed since the last one, the method adds an extra item, resets the
	 * count and draws a new threshold. With the defaults, the call that raises playCount to 16
	 * exceeds 15 and adds the item.
	 */
	static void checkForStar(){
		if(currentLevel >= getMaxLevel()){
			int playCount = PrefManager.GetPrefInt("playCount", 0);
			int nextStar = PrefManager.GetPrefInt("nextStar", 15);
			
			// The count is incremented before the comparison, so with nextStar at 15 the item
			// appears on the 16th counted play.
			playCount++;
			long time = System.currentTimeMillis();
			// If the time gap check fails, playCount keeps its raised value and is saved below.
			// The first call after the gap can then add the item without counting up again.
			if(playCount > nextStar){
				if(time - lastStarTime > 60000)
				{
					lastStarTime = time;
					
					ArenaItem item = new ArenaItem();
					// The bound is set before assignItemAsStatic, which is the order every layout
					// here keeps for target bounds.
					item.targetMaxY = 250;
					item.assignItemAsStatic(arena, 40);
					
					// Both color fields get the same value, as every layout here does when it
					// fixes an item's color.
					item.currentColor = 5;
					item.previousColor = 5;
					arena.addItem(item);
					
					playCount = 0;
					
					// The period grows by one per added item until it reaches 25. For example, a
					// stored 15 becomes 16, and the next threshold is drawn with
					// Misc.getRandomBetween(14, 18).
					int starPeriod = PrefManager.GetPrefInt("starPeriod", 15);
					if(starPeriod < 25)
					{
						starPeriod++;
						PrefManager.SetPrefInt("starPeriod", starPeriod);
					}
					
					PrefManager.SetPrefInt("nextStar", Misc.getRandomBetween(starPeriod-2, starPeriod+2));
				}
			}
			
			// Saved on every call in this branch, including the reset to 0, so the count survives
			// restarts.
			PrefManager.SetPrefInt("playCount", playCount);
		}
	}

	/**
	 * The simplest layout: one static item of 50 placed by assignItemAsStatic. It is also the
	 * fallback for unknown layout numbers.
	 */
	static void createLevel1(){
		arena.removeAll();	
		ArenaItem item1 = new ArenaItem();
		item1.assignItemAsStatic(arena, 50);
		arena.addItem(item1);
	}

	/**
	 * Two static items, each placed separately by its own assignItemAsStatic call.
	 */
	static void createLevel2(){
		arena.removeAll();
		
		ArenaItem item1 = new ArenaItem();
		item1.assignItemAsStatic(arena, 50);
		arena.addItem(item1);
		
		ArenaItem item2 = new ArenaItem();
		item2.assignItemAsStatic(arena, 50);
		arena.addItem(item2);
	}
	
	/**
	 * One item built with assignItemAsLinearMoving, with the arguments width/10 and 50.
	 */
	static void createLevel3(){
		arena.removeAll();
		
		ArenaItem item1 = new ArenaItem();
		item1.assignItemAsLinearMoving(arena, width/10, 50);
		arena.addItem(item1);
	}

	/**
	 * Two linear movers. movingSpeedX is written after each assign call, so item1 gets -width/10
	 * and item2 gets +width/8 (-48 and +60 for a width of 480), giving them opposite signs.
	 */
	static void createLevel4(){
		arena.removeAll();
		
		ArenaItem item1 = new ArenaItem();
		item1.assignItemAsLinearMoving(arena, width/10, 50);
		item1.movingSpeedX = -width/10;
		arena.addItem(item1);
		
		ArenaItem item2 = new ArenaItem();
		item2.assignItemAsLinearMoving(arena, width/8, 50);
		item2.movingSpeedX = width/8;
		arena.addItem(item2);
	}

	/**
	 * A linear mover kept within targetMaxY 300, plus a row of four static items marked with
	 * setAsBlackCircle near the bottom.
	 */
	static void createLevel5(){
		arena.removeAll();
		
		ArenaItem item1 = new ArenaItem();
		item1.targetMaxY = 300;
		item1.assignItemAsLinearMoving(arena, width/10, 50);
		arena.addItem(item1);
		
		for(int i=1; i<=4; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, width/10);
			// x = i*width/5 spreads the four items evenly. With a width of 480 they sit at x 96,
			// 192, 288 and 384, all at y 480-24 = 456.
			item2.setXY(i*width/5, 480-width/20);
			item2.setAsBlackCircle();
			arena.addItem(item2);
		}
	}
	
	/**
	 * The addMovingBlacks pattern written out for seven items. Item i starts at i*width/8 and is
	 * limited to one slot on either side, shrunk by width/40.
	 */
	static void createLevel10(){
		arena.removeAll();
		
		ArenaItem item1 = new ArenaItem();
		item1.targetMaxY = 300;
		item1.assignItemAsLinearMoving(arena, width/8, 50);
		arena.addItem(item1);
		
		for(int i=1; i<=7; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(i*width/8, 480-width/40);
			item2.assignItemAsLinearMoving(arena, width/10, width/20);
			item2.movingSpeedX = width/10;
			item2.setAsBlackCircle();
			// With a width of 480, item 1 starts at x 60 and is limited to 12..108. Neighbouring
			// ranges overlap: item 2 gets 72..168.
			item2.setLimitX(i*width/8-width/8+width/40, i*width/8+width/8-width/40);
			arena.addItem(item2);
		}	
	}
	
	/**
	 * Places count items, each with its own horizontal range centred on an evenly spaced start.
	 * The width is cut into count+1 slots. Item i starts at (i*width/div, Y-radius/2), and
	 * setLimitX gives it one slot on either side, shrunk by radius/2. The speed value goes both to
	 * assignItemAsLinearMoving and to movingSpeedX, and hidden adds setAsHidden.
	 */
	static void addMovingBlacks(Arena a, int count, int radius, int Y, int speed, boolean hidden)
	{
		int div = count+1;
		for(int i=1; i<=count; i++)
		{
			ArenaItem item2 = new ArenaItem();
			// With a width of 480, count 5, radius 30 and Y 480: div is 6 and a slot is 80. Item 1
			// starts at (80, 465) with limits 15..145, and item 2 starts at x 160 with limits
			// 95..225, so adjacent ranges overlap. i*width is computed before the division, so
			// only the final division truncates.
			item2.setXY(i*width/div, Y-radius/2);
			item2.assignItemAsLinearMoving(a, speed, radius);
			item2.movingSpeedX = speed;
			item2.setAsBlackCircle();
			item2.setLimitX(i*width/div-width/div+radius/2, i*width/div+width/div-radius/2);
			if(hidden)
				item2.setAsHidden();
			a.addItem(item2);
		}	
	}

	/**
	 * A linear mover at width/5, confined by targetMaxY 300, with jumpingPeriod 1.
	 */
	static void createLevel6(){
		arena.removeAll();
		
		ArenaItem item1 = new ArenaItem();
		item1.targetMaxY = 300;
		item1.assignItemAsLinearMoving(arena, width/5, 50);
		item1.jumpingPeriod = 1;
		arena.addItem(item1);
	}

	/**
	 * A static item at a fixed spot with colorPeriod 1, starting from color 1 in both color
	 * fields.
	 */
	static void createLevel7(){
		arena.removeAll();
		
		ArenaItem item = new ArenaItem();
		item.setXY(width/2, 200);
		item.assignItemAsStatic(arena, 50);
		item.colorPeriod = 1;
		item.currentColor = 1;
		item.previousColor = 1;
		arena.addItem(item);
	}

	/**
	 * A static item at a fixed spot with setRadiusChange(10, 50, 1).
	 */
	static void createLevel8(){
		arena.removeAll();

		ArenaItem item = new ArenaItem();
		item.setXY(width/2, 200);
		item.assignItemAsStatic(arena, 50);
		item.setRadiusChange(10, 50, 1);
		arena.addItem(item);
	}
	
	/**
	 * A static item in the upper area with fadePeriod 1.
	 */
	static void createLevel9(){
		arena.removeAll();

		ArenaItem item = new ArenaItem();
		item.targetMaxY = 300;
		item.assignItemAsStatic(arena, 50);
		item.fadePeriod = 1;
		arena.addItem(item);
	}
	
	/**
	 * One item from assignItemAsVerticalMoving with the arguments width/5 and 50 and the pair 100,
	 * 300.
	 */
	static void createLevel11(){
		arena.removeAll();
		
		ArenaItem item = new ArenaItem();
		item.assignItemAsVerticalMoving(arena, width/5, 50, 100, 300);
		arena.addItem(item);
	}

	/**
	 * A single sinus mover starting at (width/10, 250) with angleReflecting on.
	 */
	static void createLevel12(){
		arena.removeAll();
		
		ArenaItem item = new ArenaItem();
		item.setXY(width/10, 250);
		item.assignItemAsSinusMoving(arena, 4, 50, width*2/5, 100, 0, 8);
		item.angleReflecting = true;
		arena.addItem(item);
	}
	
	/**
	 * An ellipse mover around (width/2, 200) with angleReflecting off.
	 */
	static void createLevel13(){
		arena.removeAll();
		
		ArenaItem item = new ArenaItem();
		item.setXY(width/2, 200);
		item.assignItemAsElipseMoving(arena, 3, 50, width*2/5, 150, 0, 3);
		item.angleReflecting = false;
		arena.addItem(item);
	}
	
	/**
	 * The same ellipse mover as createLevel13, plus five items from addMovingBlacks along y 480.
	 */
	static void createLevel14(){
		arena.removeAll();
		
		ArenaItem item = new ArenaItem();
		item.setXY(width/2, 200);
		item.assignItemAsElipseMoving(arena, 3, 50, width*2/5, 150, 0, 3);
		item.angleReflecting = false;
		arena.addItem(item);
		
		addMovingBlacks(arena, 5, 30, 480, width/5, false);
	}
	
	/**
	 * A linear mover at width/3 that cycles color every 0.8, starting from color 1.
	 */
	static void createLevel15(){
		arena.removeAll();
		ArenaItem item = new ArenaItem();
		
		item.assignItemAsLinearMoving(arena, width/3, 50);
		item.colorPeriod = 0.8;
		item.currentColor = 1;
		item.previousColor = 1;
		arena.addItem(item);
	}

	/**
	 * Two static items with different fade periods, 1 and 1.2.
	 */
	static void createLevel16(){
		arena.removeAll();
		
		ArenaItem item1 = new ArenaItem();
		item1.assignItemAsStatic(arena, 50);
		item1.fadePeriod = 1;
		arena.addItem(item1);
		
		ArenaItem item2 = new ArenaItem();
		item2.assignItemAsStatic(arena, 50);
		item2.fadePeriod = 1.2;
		arena.addItem(item2);
	}
	
	/**
	 * A linear mover in the upper area with the second argument 40, jumpingPeriod 0.6 and
	 * colorPeriod 1.
	 */
	static void createLevel17(){
		arena.removeAll();

		ArenaItem item = new ArenaItem();
		item.targetMaxY = 300;
		item.assignItemAsLinearMoving(arena, width/5, 40);
		item.jumpingPeriod = 0.6;
		item.colorPeriod = 1;
		item.currentColor = 1;
		item.previousColor = 1;

		arena.addItem(item);
	}
	
	/**
	 * An ellipse item marked black is added first. A second ellipse item that changes radius
	 * between 10 and 40 follows it; both are centred near the middle.
	 */
	static void createLevel18(){
		arena.removeAll();

		ArenaItem item2 = new ArenaItem();
		item2.setXY(width/2, 250);
		item2.assignItemAsElipseMoving(arena, 2, 30, width/2-30, 200, 1, 2);
		item2.angleReflecting = true;
		item2.setAsBlackCircle();
		arena.addItem(item2);

		ArenaItem item1 = new ArenaItem();
		item1.setXY(width/2, 200);
		item1.assignItemAsElipseMoving(arena, 4, 50, width/3, 100, 0, 4);
		item1.angleReflecting = false;
		item1.setRadiusChange(10, 40, 1.3);
		arena.addItem(item1);
	}
	
	/**
	 * Two ellipse items sharing the centre (width/2, 200), with periods 1 and 3; the first is
	 * marked black.
	 */
	static void createLevel19(){
		arena.removeAll();

		ArenaItem item2 = new ArenaItem();
		item2.setXY(width/2, 200);
		item2.assignItemAsElipseMoving(arena, 1, 30, width/3, 150, 0, 1);
		item2.angleReflecting = false;
		item2.setAsBlackCircle();
		arena.addItem(item2);
		
		ArenaItem item1 = new ArenaItem();
		item1.setXY(width/2, 200);
		item1.assignItemAsElipseMoving(arena, 3, 40, width/4, 100, 0, 3);
		item1.angleReflecting = false;
		arena.addItem(item1);
	}	

	/**
	 * One fading static item and six items from addMovingBlacks at the bottom.
	 */
	static void createLevel20(){
		arena.removeAll();
		
		ArenaItem item1 = new ArenaItem();
		item1.assignItemAsStatic(arena, 50);
		item1.fadePeriod = 1;
		arena.addItem(item1);
		
		addMovingBlacks(arena, 6, 30, 480, width/5, false);
	}
	
	/**
	 * A sinus mover in the upper part, plus a linear mover held below y 300 by targetMinY and
	 * given width as its speed argument.
	 */
	static void createLevel21(){
		arena.removeAll();

		ArenaItem item2 = new ArenaItem();
		item2.setXY(width/10, 150);
		item2.assignItemAsSinusMoving(arena, 1, 40, width/5, 100, 0, 4);
		item2.angleReflecting = true;
		arena.addItem(item2);

		ArenaItem item1 = new ArenaItem();
		item1.targetMinY = 300;
		item1.assignItemAsLinearMoving(arena, width, 40);
		arena.addItem(item1);
	}

	/**
	 * Three static items with color periods 0.6, 0.9 and 1.1.
	 */
	static void createLevel22(){
		arena.removeAll();
		
		ArenaItem item1 = new ArenaItem();
		item1.assignItemAsStatic(arena, 40);
		item1.colorPeriod = 0.6;
		arena.addItem(item1);
		
		ArenaItem item2 = new ArenaItem();
		item2.assignItemAsStatic(arena, 40);
		item2.colorPeriod = 0.9;
		arena.addItem(item2);

		ArenaItem item3 = new ArenaItem();
		item3.assignItemAsStatic(arena, 30);
		item3.colorPeriod = 1.1;
		arena.addItem(item3);
	}
	
	/**
	 * Two static items with the argument 20, both above y 300.
	 */
	static void createLevel23(){
		arena.removeAll();
		
		for(int i=1; i<=2; i++)
		{
			ArenaItem item = new ArenaItem();
			item.targetMaxY = 300;
			item.assignItemAsStatic(arena, 20);
			arena.addItem(item);
		}
	}
	
	/**
	 * Three static items limited by targetMaxY 400, and two with fadePeriod 0.8 placed without
	 * bounds.
	 */
	static void createLevel24(){
		arena.removeAll();
		
		for(int i=1; i<=3; i++)
		{
			ArenaItem item = new ArenaItem();
			item.targetMaxY = 400;
			item.assignItemAsStatic(arena, 30);
			arena.addItem(item);
		}
		
		for(int i=1; i<=2; i++)
		{
			ArenaItem item = new ArenaItem();
			item.assignItemAsStatic(arena, 30);
			item.fadePeriod = 0.8;
			arena.addItem(item);
		}		
	}
	
	/**
	 * Four static items in the band up to y 200, and eight items marked black with fadePeriod 0.4
	 * placed without bounds.
	 */
	static void createLevel25(){
		arena.removeAll();
		
		for(int i=1; i<=4; i++)
		{
			ArenaItem item = new ArenaItem();
			item.targetMaxY = 200;
			item.assignItemAsStatic(arena, 40);
			arena.addItem(item);
		}
		
		for(int i=1; i<=8; i++)
		{
			ArenaItem item = new ArenaItem();
			item.assignItemAsStatic(arena, 30);
			item.fadePeriod = 0.4;
			item.setAsBlackCircle();
			arena.addItem(item);
		}
	}
	
	/**
	 * Two vertical movers with different ranges, 100..300 and 50..250, plus three items from
	 * addMovingBlacks at the bottom.
	 */
	static void createLevel26(){
		arena.removeAll();

		ArenaItem item2 = new ArenaItem();
		item2.assignItemAsVerticalMoving(arena, width/5, 50, 100, 300);
		arena.addItem(item2);
		
		ArenaItem item1 = new ArenaItem();
		item1.assignItemAsVerticalMoving(arena, width/8, 40, 50, 250);
		arena.addItem(item1);

		addMovingBlacks(arena, 3, 25, 480, width/5, false);
	}	
	
	/**
	 * Adds count ellipse movers that share one centre (X, Y) and the sizes elipseX, elipseY;
	 * period is passed both as the second and the last argument. Each item's angleCounter starts
	 * at (i-1)*period/count, which spreads the items evenly over one period: count 4 with period 1
	 * gives 0, 0.25, 0.5 and 0.75. direction goes to angleDirection, and black adds
	 * setAsBlackCircle.
	 */
	static void rotatingBalls(Arena a, int count, double period, int radius, int X, int Y, int elipseX, int elipseY, boolean black, int direction)
	{
		for(int i=1; i<=count; i++)
		{
			ArenaItem item = new ArenaItem();
			item.setXY(X, Y);
			item.assignItemAsElipseMoving(a, period, radius, elipseX, elipseY, 0, period);
			item.angleReflecting = false;
			if(black)
				item.setAsBlackCircle();
			
			item.angleDirection = direction;
			// The phase is computed in double arithmetic because period is a double, so a count
			// that does not divide the period still gives fractional phases.
			item.angleCounter = (i-1)*period/count;
			a.addItem(item);
		}
	}
	
	/**
	 * Two black ellipse movers on the same path start at angleCounter 0 and 0.5 with a period of
	 * 1, half a period apart. Two fading static items are limited to a box around the path's
	 * centre.
	 */
	static void createLevel27(){
		arena.removeAll();

		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/2, 250);
			item2.assignItemAsElipseMoving(arena, 1, 30, width*3/10, 200, 0, 1);
			item2.angleReflecting = false;
			item2.setAsBlackCircle();
			item2.angleDirection = -1;
			item2.angleCounter = 0;
			arena.addItem(item2);
		}

		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/2, 250);
			item2.assignItemAsElipseMoving(arena, 1, 30, width*3/10, 200, 0, 1);
			item2.angleReflecting = false;
			item2.setAsBlackCircle();
			item2.angleDirection = -1;
			item2.angleCounter = 0.5;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item1 = new ArenaItem();
			// With a width of 480, width/4 is 120, so the box is x 155..325 and y 165..335. That
			// is a square of half-size width/4 around (width/2, 250), inset by 35 on each side.
			item1.targetMinX = width/2-width/4 + 35;
			item1.targetMaxX = width/2+width/4 - 35;
			
			item1.targetMinY = 250-width/4 + 35;
			item1.targetMaxY = width/4+250 - 35;
			item1.assignItemAsStatic(arena, 40);
			item1.fadePeriod = 1;
			arena.addItem(item1);
		}
		
		{
			ArenaItem item1 = new ArenaItem();
			item1.targetMinX = width/2-width/4+35;
			item1.targetMaxX = width/2+width/4 - 35;
			
			item1.targetMinY = 250-width/4+35;
			item1.targetMaxY = width/4+250 - 35;
			item1.assignItemAsStatic(arena, 40);
			item1.fadePeriod = 1;
			arena.addItem(item1);
		}
	}
	/**
	 * Three ellipse movers at x width/4, width/2 and width*3/4, with periods 2.5, 3 and 3.5. Only
	 * the middle one changes radius.
	 */
	static void createLevel28(){
		arena.removeAll();

		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/2, 200);
			item2.assignItemAsElipseMoving(arena, 3 , 40, width*1/12, 100, 0, 3);
			item2.angleReflecting = false;
			item2.setRadiusChange(20, 40, 2);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/4, 200);
			item2.assignItemAsElipseMoving(arena, 2.5, 40, width*1/12, 100, 0, 2.5);
			item2.angleReflecting = false;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width*3/4, 200);
			item2.assignItemAsElipseMoving(arena, 3.5, 40, width*1/12, 100, 0, 3.5);
			item2.angleReflecting = false;
			arena.addItem(item2);
		}
	}

	/**
	 * Two sinus movers in the upper area, the second changing color every 1.5, and a black sinus
	 * mover lower down at y 400.
	 */
	static void createLevel29(){
		arena.removeAll();

		ArenaItem item2 = new ArenaItem();
		item2.setXY(width/10, 200);
		item2.assignItemAsSinusMoving(arena, 2, 50, width*2/5, 100, 0, 4);
		item2.angleReflecting = true;
		arena.addItem(item2);
		
		ArenaItem item21 = new ArenaItem();
		item21.setXY(width/10, 200);
		item21.assignItemAsSinusMoving(arena, 3, 50, width*2/5, 100, 0, 6);
		item21.angleReflecting = true;
		item21.colorPeriod = 1.5;
		arena.addItem(item21);
		
		ArenaItem item1 = new ArenaItem();
		item1.setXY(width/10, 400);
		item1.assignItemAsSinusMoving(arena, 1, 50, width*2/5, 50, 0, 2);
		item1.angleReflecting = true;
		item1.setAsBlackCircle();
		arena.addItem(item1);
	}
	
	/**
	 * Three fading static items above y 300 and three fading black ones below y 300.
	 */
	static void createLevel30(){
		arena.removeAll();
		
		for(int i=1; i<=3; i++)
		{
			ArenaItem item1 = new ArenaItem();
			item1.targetMaxY = 300;
			item1.assignItemAsStatic(arena, 40);
			item1.fadePeriod = 0.8;
			arena.addItem(item1);	
		}
		
		for(int i=1; i<=3; i++)
		{
			ArenaItem item1 = new ArenaItem();
			item1.targetMinY = 300;
			item1.assignItemAsStatic(arena, 40);
			item1.fadePeriod = 0.8;
			item1.setAsBlackCircle();
			arena.addItem(item1);	
		}
		
	}
	
	/**
	 * Two items from assignItemAsRandomMoving with the bound arguments 25, 50, width-25 and 400.
	 */
	static void createLevel31(){
		arena.removeAll();
		
		for(int i=1; i<=2; i++)
		{
			ArenaItem item1 = new ArenaItem();
			item1.assignItemAsRandomMoving(arena, width/4, 50, 25, 50, width-25, 400);
			arena.addItem(item1);
		}
	}
	
	/**
	 * Two static items, both marked with setAsHidden.
	 */
	static void createLevel32(){
		arena.removeAll();
		
		for(int i=1; i<=2; i++)
		{
			ArenaItem item1 = new ArenaItem();
			item1.assignItemAsStatic(arena, 50);
			item1.setAsHidden();
			arena.addItem(item1);
		}
	}
	
	/**
	 * An ellipse mover, a linear mover, and five hidden bottom items from addMovingBlacks. Speed 0
	 * is passed to those five, both to the assign call and to movingSpeedX.
	 */
	static void createLevel33(){
		arena.removeAll();

		ArenaItem item2 = new ArenaItem();
		item2.setXY(width/2, 200);
		item2.assignItemAsElipseMoving(arena, 3, 40, width/2-40, 150, 0, 3);
		item2.angleReflecting = false;
		arena.addItem(item2);
		
		ArenaItem item1 = new ArenaItem();
		item1.assignItemAsLinearMoving(arena, width/5, 50);
		arena.addItem(item1);
		
		addMovingBlacks(arena, 5, 30, 480, 0, true);
	}
	
	/**
	 * Two fading static items above y 300, and six black random movers with bounds covering nearly
	 * the whole arena.
	 */
	static void createLevel34(){
		arena.removeAll();
		
		for(int i=1; i<=2; i++)
		{
			ArenaItem item1 = new ArenaItem();
			item1.targetMaxY = 300;
			item1.assignItemAsStatic(arena, 40);
			item1.fadePeriod = 1;
			arena.addItem(item1);	
		}
		
		for(int i=1; i<=6; i++)
		{
			ArenaItem item = new ArenaItem();
			item.assignItemAsRandomMoving(arena, width/2, 40, 20, 50, width-20, 470);
			item.setAsBlackCircle();
			arena.addItem(item);
		}
	}

	/**
	 * Four random movers, each confined to its own box, with the two boxes of a row split at
	 * width/2. The pair using 45 is in the lower row (y 275..375), and the pair using 55 is in the
	 * upper row (y 120..220).
	 */
	static void createLevel35(){
		arena.removeAll();

		{
			ArenaItem item = new ArenaItem();
			item.assignItemAsRandomMoving(arena, width/5, 45, 25, 275, width/2-25, 375);
			arena.addItem(item);
		}

		{
			ArenaItem item = new ArenaItem();
			item.assignItemAsRandomMoving(arena, width/5, 45, width/2+25, 275, width-25, 375);
			arena.addItem(item);
		}
		
		{
			ArenaItem item = new ArenaItem();
			item.assignItemAsRandomMoving(arena, width/5, 55, 30, 120, width/2-30, 220);
			arena.addItem(item);
		}
		
		{
			ArenaItem item = new ArenaItem();
			item.assignItemAsRandomMoving(arena, width/5, 55, width/2+30, 120, width-30, 220);
			arena.addItem(item);
		}
	}
	
	/**
	 * Five hidden black static items in the band 100..300, and two random movers bounded to y
	 * 150..250.
	 */
	static void createLevel36(){
		arena.removeAll();
		
		for(int i=1; i<=5; i++)
		{
			ArenaItem item1 = new ArenaItem();
			item1.targetMaxY = 300;
			item1.targetMinY = 100;
			item1.assignItemAsStatic(arena, 40);
			item1.setAsBlackCircle();
			item1.setAsHidden();
			arena.addItem(item1);
		}
		
		for(int i=1; i<=2; i++)
		{
			ArenaItem item = new ArenaItem();
			item.assignItemAsRandomMoving(arena, width/6, 40, 25, 150, width-25, 250);
			arena.addItem(item);
		}
	}
	
	/**
	 * Two linear movers above y 300 that change color every 1 and have isHiddenWhenBlack set.
	 */
	static void createLevel37(){
		arena.removeAll();
		
		for(int i=1; i<=2; i++)
		{
			ArenaItem item = new ArenaItem();
			item.targetMaxY = 300;
			item.assignItemAsLinearMoving(arena, width/5, 50);
			item.colorPeriod = 1;
			item.isHiddenWhenBlack = true;
			arena.addItem(item);
		}
	}
	
	/**
	 * Two linear movers in the top band 70..200, a row of fourteen items from addMovingBlacks at y
	 * 280, and a color 2 sinus mover below.
	 */
	static void createLevel38(){
		arena.removeAll();
		
		for(int i=1; i<=2; i++)
		{
			ArenaItem item = new ArenaItem();
			item.targetMinY = 70;
			item.targetMaxY = 200;
			item.assignItemAsLinearMoving(arena, width/5, 40);
			arena.addItem(item);
		}

		// With a width of 480, the radius argument is 16 and the width splits into 15 slots of 32.
		// Each of the fourteen items therefore gets a range of 32 on either side, minus 8.
		addMovingBlacks(arena, 14, width/30, 280, width/5, false);
		
		ArenaItem item3 = new ArenaItem();
		item3.setXY(width/10, 350);
		item3.assignItemAsSinusMoving(arena, 2, 30, width*2/5, 50, 0, 4);
		item3.angleReflecting = true;
		item3.currentColor = 2;
		item3.previousColor = 2;
		arena.addItem(item3);
	}
	
	/**
	 * Three fading static items with the arguments 40, 30 and 20 (50-i*10) in y 70..300, and a
	 * color 3 sinus mover below.
	 */
	static void createLevel39(){
		arena.removeAll();

		for(int i=1; i<=3; i++)
		{
			ArenaItem item3 = new ArenaItem();
			item3.targetMinY = 70;
			item3.targetMaxY = 300;
			item3.assignItemAsStatic(arena, 50-i*10);
			item3.fadePeriod = 0.8;
			arena.addItem(item3);
		}

		ArenaItem item3 = new ArenaItem();
		item3.setXY(width/10, 350);
		item3.assignItemAsSinusMoving(arena, 2, 30, width*2/5, 50, 0, 4);
		item3.angleReflecting = true;
		item3.currentColor = 3;
		item3.previousColor = 3;
		arena.addItem(item3);
	}

	/**
	 * Splits the width into count equal columns and puts one black static item in each, within the
	 * band minY..maxY. Column i runs from (i-1)*width/count to i*width/count. With a width of 480
	 * and count 7, the first two columns are 0..68 and 68..137; integer truncation makes column
	 * widths differ by up to a pixel.
	 */
	static void distributedBlacks(Arena a, int count, int minY, int maxY, int radius){
		for(int i=1; i<=count; i++)
		{
			ArenaItem item1 = new ArenaItem();
			item1.targetMaxY = maxY;
			item1.targetMinY = minY;
			item1.targetMinX = (i-1)*width/count;
			item1.targetMaxX = i*width/count;
			item1.assignItemAsStatic(a, radius);
			item1.setAsBlackCircle();
			a.addItem(item1);
		}
	}

	/**
	 * Seven black items in the band 200..300 lie between two hidden items above y 150 and a color
	 * 2 item below y 400.
	 */
	static void createLevel41(){
		arena.removeAll();
		
		distributedBlacks(arena, 7, 200, 300, 30);
		
		for(int i=1; i<=2; i++)
		{
			ArenaItem item1 = new ArenaItem();
			item1.targetMaxY = 150;
			item1.assignItemAsStatic(arena, 50);
			item1.setAsHidden();
			arena.addItem(item1);
		}
		
		ArenaItem item1 = new ArenaItem();
		item1.targetMinY = 400;
		item1.assignItemAsStatic(arena, 40);
		item1.currentColor = 2;
		item1.previousColor = 2;
		arena.addItem(item1);
	}

	/**
	 * A sinus mover and an ellipse mover at y 150 with the same 1.5 and 3 timing, plus a color 4
	 * sinus mover at y 350.
	 */
	static void createLevel40(){
		arena.removeAll();
		
		ArenaItem item2 = new ArenaItem();
		item2.setXY(width/10, 150);
		item2.assignItemAsSinusMoving(arena, 1.5, 40, width*2/5, 80, 0, 3);
		item2.angleReflecting = true;
		arena.addItem(item2);
		
		ArenaItem item3 = new ArenaItem();
		item3.setXY(width/2, 150);
		item3.assignItemAsElipseMoving(arena, 1.5, 40, width*2/5, 80, 0, 3);
		item3.angleReflecting = false;
		arena.addItem(item3);
		
		ArenaItem item1 = new ArenaItem();
		item1.setXY(width/10, 350);
		item1.assignItemAsSinusMoving(arena, 2, 30, width*2/5, 50, 0, 4);
		item1.angleReflecting = true;
		item1.currentColor = 4;
		item1.previousColor = 4;
		arena.addItem(item1);
	}
	
	/**
	 * Four bottom movers at width/3, a static item above y 250, a sinus mover that also changes
	 * radius, and a color 2 linear mover in the band 350..400.
	 */
	static void createLevel42(){
		arena.removeAll();
		
		addMovingBlacks(arena, 4, 30, 480, width/3, false);
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMaxY = 250;
			item2.assignItemAsStatic(arena, 50);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 150);
			item2.assignItemAsSinusMoving(arena, 4, 40, width*2/5, 100, 0, 8);
			item2.angleReflecting = true;
			item2.setRadiusChange(20, 50, 1);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMinY = 350;
			item2.targetMaxY = 400;
			item2.assignItemAsLinearMoving(arena, width/5, 40);
			item2.currentColor = 2;
			item2.previousColor = 2;
			arena.addItem(item2);
		}
	}
	
	/**
	 * Three random movers that cycle color every 2 and have isHiddenWhenBlack set.
	 */
	static void createLevel43(){
		arena.removeAll();
		
		for(int i=1; i<=3; i++)
		{
			ArenaItem item = new ArenaItem();
			item.assignItemAsRandomMoving(arena, width/6, 55, 30, 100, width-30, 350);
			item.colorPeriod = 2;
			item.isHiddenWhenBlack = true;
			arena.addItem(item);
		}
	}
	
	/**
	 * An ellipse mover with colorPeriod 0.8 and isHiddenWhenBlack, a color 4 item fading at 0.8,
	 * and another item fading at 0.5.
	 */
	static void createLevel44(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/2, 200);
			item2.assignItemAsElipseMoving(arena, 2, 50, width*2/5, 100, 0, 2);
			item2.angleReflecting = false;
			item2.colorPeriod = 0.8;
			item2.isHiddenWhenBlack = true;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 30);
			item2.fadePeriod = 0.8;
			item2.currentColor = 4;
			item2.previousColor = 4;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			item2.fadePeriod = 0.5;
			arena.addItem(item2);
		}
	}

	/**
	 * Five fading black items below y 200; three items with colors 2, 3 and 4 fading at 0.8, 0.9
	 * and 1.0; a static item above y 250; and a small sinus mover.
	 */
	static void createLevel45(){
		arena.removeAll();
		
		for(int i=1; i<=5; i++)
		{
			ArenaItem item1 = new ArenaItem();
			item1.targetMinY = 200;
			item1.assignItemAsStatic(arena, 50);
			item1.setAsBlackCircle();
			item1.fadePeriod = 0.6;
			arena.addItem(item1);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 40);
			item2.fadePeriod = 0.8;
			item2.currentColor = 2;
			item2.previousColor = 2;
			arena.addItem(item2);
		}

		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 40);
			item2.fadePeriod = 0.9;
			item2.currentColor = 3;
			item2.previousColor = 3;
			arena.addItem(item2);
		}

		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 40);
			item2.fadePeriod = 1.0;
			item2.currentColor = 4;
			item2.previousColor = 4;
			arena.addItem(item2);
		}

		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMaxY = 250;
			item2.assignItemAsStatic(arena, 30);
			arena.addItem(item2);
		}
		    
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 250);
			item2.assignItemAsSinusMoving(arena, 1, 20, width*2/5, 50, 0, 2);
			item2.angleReflecting = true;
			arena.addItem(item2);
		}
	}
	
	/**
	 * Two vertical movers with different speeds and ranges, plus a linear mover kept in y
	 * 150..300.
	 */
	static void createLevel46(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsVerticalMoving(arena, width/4, 40, 80, 250);
			arena.addItem(item2);
		}

		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsVerticalMoving(arena, width/3, 40, 100, 200);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMinY = 150;
			item2.targetMaxY = 300;
			item2.assignItemAsLinearMoving(arena, width/4, 40);
			arena.addItem(item2);
		}
	}

	/**
	 * A color 3 sinus mover, five static items below y 200, and a color 4 item in y 300..400 with
	 * slowDownBy 5.
	 */
	static void createLevel47(){
		arena.removeAll();
		
		{
			ArenaItem item = new ArenaItem();
			item.setXY(width/10, 150);
			item.assignItemAsSinusMoving(arena, 1, 40, width*2/5, 50, 0, 2);
			item.angleReflecting = true;
			item.currentColor = 3;
			item.previousColor = 3;
			arena.addItem(item);
		}
		
		for(int i=1; i<=5; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMinY = 200;
			item2.assignItemAsStatic(arena, 20);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item1 = new ArenaItem();
			item1.targetMinY = 300;
			item1.targetMaxY = 400;
			item1.assignItemAsStatic(arena, 30);
			item1.currentColor = 4;
			item1.previousColor = 4;
			item1.slowDownBy = 5;
			arena.addItem(item1);
		}
	}
	
	/**
	 * Four black random movers over y 100..350, two static items above y 250, and two hidden items
	 * with colors 2 and 3 in y 300..400.
	 */
	static void createLevel48(){
		arena.removeAll();
		
		for(int i=1; i<=4; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/3, 55, 30, 100, width-30, 350);
			item2.setAsBlackCircle();
			arena.addItem(item2);
		}
		
		for(int i=1; i<=2; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMaxY = 250;
			item2.assignItemAsStatic(arena, 20);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item1 = new ArenaItem();
			item1.targetMinY = 300;
			item1.targetMaxY = 400;
			item1.assignItemAsStatic(arena, 40);
			item1.currentColor = 2;
			item1.previousColor = 2;
			item1.setAsHidden();
			arena.addItem(item1);
		}
		
		{
			ArenaItem item1 = new ArenaItem();
			item1.targetMinY = 300;
			item1.targetMaxY = 400;
			item1.assignItemAsStatic(arena, 40);
			item1.currentColor = 3;
			item1.previousColor = 3;
			item1.setAsHidden();
			arena.addItem(item1);
		}
	}
	
	/**
	 * A static item that changes both color and radius, a vertical mover at width/2, and an item
	 * fading at 1.5.
	 */
	static void createLevel49(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 40);
			item2.colorPeriod = 1;
			item2.setRadiusChange(20, 40, 1.5);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsVerticalMoving(arena, width/2, 40, 50, 250);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			item2.fadePeriod = 1.5;
			arena.addItem(item2);
		}
	}
	
	/**
	 * distributedBlacks puts eight black items in columns across the band 250..400, with radius
	 * argument width/20 (24 for a width of 480). The layout also has one static item above y 250,
	 * a small sinus mover, and three sinus movers at y 300 with colors 2, 3 and 4; the last has
	 * slowDownBy 4.
	 */
	static void createLevel50(){
		arena.removeAll();
		
		distributedBlacks(arena, 8, 250, 400, width/20);
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMaxY = 250;
			item2.assignItemAsStatic(arena, 30);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 150);
			item2.assignItemAsSinusMoving(arena, 0.7, 20, width*2/5, 50, 0, 1.4);
			item2.angleReflecting = true;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 300);
			item2.assignItemAsSinusMoving(arena, 1, 40, width*2/5, 50, 0, 2);
			item2.angleReflecting = true;
			item2.currentColor = 2;
			item2.previousColor = 2;
			arena.addItem(item2);			
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 300);
			item2.assignItemAsSinusMoving(arena, 1.5, 40, width*2/5, 50, 0, 3);
			item2.angleReflecting = true;
			item2.currentColor = 3;
			item2.previousColor = 3;
			arena.addItem(item2);			
		}

		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 300);
			item2.assignItemAsSinusMoving(arena, 3, 40, width*2/5, 50, 0, 6);
			item2.angleReflecting = true;
			item2.currentColor = 4;
			item2.previousColor = 4;
			item2.slowDownBy = 4;
			arena.addItem(item2);			
		}
	}
	
	/**
	 * Eight static items whose size argument falls from 49 to 42 (50-i).
	 */
	static void createLevel51(){
		arena.removeAll();
		
		for(int i=1; i<=8; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50-i);
			arena.addItem(item2);
		}
	}	
	
	/**
	 * A color 4 item above y 150 with slowDownBy 4, two items fading at 0.5 in y 150..300, a
	 * random mover in y 200..300, and three black sinus movers near the bottom.
	 */
	static void createLevel52(){
		arena.removeAll();
		
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMaxY = 150;
			item2.assignItemAsStatic(arena, 50);
			item2.currentColor = 4;
			item2.previousColor = 4;
			item2.slowDownBy = 4;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMinY = 150;
			item2.targetMaxY = 300;
			item2.assignItemAsStatic(arena, 50);
			item2.fadePeriod = 0.5;
			arena.addItem(item2);
		}

		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMinY = 150;
			item2.targetMaxY = 300;
			item2.assignItemAsStatic(arena, 50);
			item2.fadePeriod = 0.5;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/2, 50, 30, 200, width-30, 300);
			arena.addItem(item2);
		}
		
		for(int i=1; i<=3; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 425);
			item2.assignItemAsSinusMoving(arena, 0.5, 30, width*2/5, 50, 0, 1);
			item2.angleReflecting = true;
			item2.setAsBlackCircle();
			// The three movers get the same position and assign arguments; only angleCounter
			// differs between them, at 0.3, 0.6 and 0.9.
			item2.angleCounter = 0.3*i;
			arena.addItem(item2);			
		}
	}

	/**
	 * Three static items with radius changes between 10 and 40, at periods 0.8, 0.9 and 1.0
	 * (0.7+i*0.1).
	 */
	static void createLevel53(){
		arena.removeAll();
		
		for(int i=1; i<=3; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			item2.setRadiusChange(10, 40, 0.7+i*0.1);
			arena.addItem(item2);
		}
	}
	
	/**
	 * Layered fades: two small items at 0.4 and 0.5; four black items at 0.38, 0.56, 0.74 and 0.92
	 * (0.2+i*0.18); and items with colors 2, 3 and 4 at 0.35, 0.45 and 0.8.
	 */
	static void createLevel54(){
		arena.removeAll();
		{
			for(int i=1; i<=2; i++)
			{
				ArenaItem item2 = new ArenaItem();
				item2.assignItemAsStatic(arena, 20);
				item2.fadePeriod =  0.3+i*0.1;
				arena.addItem(item2);
			}
			
			for(int i=1; i<=4; i++)
			{
				ArenaItem item2 = new ArenaItem();
				item2.assignItemAsStatic(arena, 40);
				item2.fadePeriod = 0.2+i*0.18;
				item2.setAsBlackCircle();
				arena.addItem(item2);
			}
			
			{
				ArenaItem item2 = new ArenaItem();
				item2.assignItemAsStatic(arena, 40);
				item2.fadePeriod = 0.35;
				item2.currentColor = 2;
				item2.previousColor = 2;
				arena.addItem(item2);
			}

			{
				ArenaItem item2 = new ArenaItem();
				item2.assignItemAsStatic(arena, 40);
				item2.fadePeriod = 0.45;
				item2.currentColor = 3;
				item2.previousColor = 3;
				arena.addItem(item2);
			}

			{
				ArenaItem item2 = new ArenaItem();
				item2.assignItemAsStatic(arena, 40);
				item2.fadePeriod = 0.8;
				item2.currentColor = 4;
				item2.previousColor = 4;
				arena.addItem(item2);
			}
	
		}
	}
	
	/**
	 * Ellipse movers centred at (width/4, 150) and (width*3/4, 350). Two fading items are bounded
	 * to the other two quarters: the left half at y 270..430 and the right half at y 70..230.
	 */
	static void createLevel55(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/4, 150);
			item2.assignItemAsElipseMoving(arena, 3, 40, width/4-20, 80, 0, 6);
			item2.angleReflecting = false;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width*3/4, 350);
			item2.assignItemAsElipseMoving(arena, 3, 40, width/4-20, 80, 0, 6);
			item2.angleReflecting = false;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMinX = 20;
			item2.targetMaxX = width/2-20;
			item2.targetMinY = 270;
			item2.targetMaxY = 430;
			item2.assignItemAsStatic(arena, 40);
			item2.fadePeriod = 0.9;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMinX = width/2+20;
			item2.targetMaxX = width-20;
			item2.targetMinY = 70;
			item2.targetMaxY = 230;
			item2.assignItemAsStatic(arena, 40);
			item2.fadePeriod = 0.9;
			arena.addItem(item2);
		}
	}
	
	/**
	 * Two ellipse movers centred at width*3/8 and width*5/8, plus six black random movers that
	 * change radius between 20 and 40.
	 */
	static void createLevel56(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width*3/8, 200);
			item2.assignItemAsElipseMoving(arena, 3, 40, width/4, 100, 0, 6);
			item2.angleReflecting = false;
			arena.addItem(item2);
		}

		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width*5/8, 200);
			item2.assignItemAsElipseMoving(arena, 3, 40, width/4, 100, 0, 6);
			item2.angleReflecting = false;
			arena.addItem(item2);
		}
		
		for(int i=1; i<=6; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/2, 40, 20, 100, width-20, 400);
			item2.setRadiusChange(20, 40, 1);
			item2.setAsBlackCircle();
			arena.addItem(item2);
		}
	}
	
	/**
	 * Black columns in y 300..400, six moving bottom items, and two linear movers above y 250 at
	 * width/5 and width/12.
	 */
	static void createLevel57(){
		arena.removeAll();
		
		distributedBlacks(arena, 6, 300, 400, 25);
		
		addMovingBlacks(arena, 6, 25, 480, width/5, false);

		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMaxY = 250;
			item2.assignItemAsLinearMoving(arena, width/5, 40);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMaxY = 250;
			item2.assignItemAsLinearMoving(arena, width/12, 50);
			arena.addItem(item2);
		}
	}
	
	/**
	 * Two rings around (width/2, 250): four black items on a 150 path with direction -1, and two
	 * items on an 80 path with direction 1.
	 */
	static void createLevel58(){
		arena.removeAll();
		
		rotatingBalls(arena, 4, 1, 30, width/2, 250, 150, 150, true, -1);
		rotatingBalls(arena, 2, 1.1, 40, width/2, 250, 80, 80, false, 1);
	}
	
	/**
	 * Two rows of moving items, at y 480 and 440, with different counts and speeds, plus an item
	 * fading at 2 and a hidden item.
	 */
	static void createLevel59(){
		arena.removeAll();
		
		addMovingBlacks(arena, 4, 30, 480, width/5, false);
		addMovingBlacks(arena, 3, 30, 440, width/4, false);

		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 40);
			item2.fadePeriod = 2;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			item2.setAsHidden();
			arena.addItem(item2);
		}
	
	}

	/**
	 * Six black random movers over y 100..400, two random movers bounded to y 350, and a color 2
	 * random mover with the argument 30.
	 */
	static void createLevel60(){
		arena.removeAll();
		
		for(int i=1; i<=6; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/2, 40, 20, 100, width-20, 400);
			item2.setAsBlackCircle();
			arena.addItem(item2);
		}
		
		for(int i=1; i<=2; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/2, 40, 20, 100, width-20, 350);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/2, 30, 20, 100, width-20, 400);
			item2.currentColor = 2;
			item2.previousColor = 2;
			arena.addItem(item2);
		}
	}
	
	/**
	 * A three-item ring whose speed settings are applied through arena.targets. The loop runs
	 * while those three are the only items, so it changes exactly them.
	 */
	static void createLevel61(){
		arena.removeAll();
		
		rotatingBalls(arena, 3, 3, 40, width/2, 250, 100, 100, false, -1);
		
		// The loop counts from 1 and reads targets[i-1], so it covers indexes 0 to
		// numberOfTargets-1.
		for(int i=1; i<=arena.numberOfTargets; i++)
		{
			arena.targets[i-1].speedChangePeriod = 0.8;
			arena.targets[i-1].speedChange = 2;
		}
	}
	
	/**
	 * Stored level from PrefManager, defaulting to 1 when nothing is saved.
	 */
	public static int getStoredLevel(){
		return PrefManager.GetPrefInt("level", 1);
	}
	
	public static void setStoredLevel(int value){
		PrefManager.SetPrefInt("level", value);
	}
	
	/**
	 * Raises the stored level by one only while the stored value is at most MAX_LEVEL_NUMBER.
	 */
	public static void increaseStoredLevel(){
		if(getStoredLevel() <= MAX_LEVEL_NUMBER)
			setStoredLevel(getStoredLevel()+1);
	}
	
	/**
	 * Highest level reached, from PrefManager with default 1. checkForStar compares currentLevel
	 * against it.
	 */
	public static int getMaxLevel(){
		return PrefManager.GetPrefInt("maxlevel", 1);
	}
	
	/**
	 * Only ever raises the stored maximum: with 7 stored, setMaxLevel(5) leaves 7, while
	 * setMaxLevel(9) replaces it.
	 */
	public static void setMaxLevel(int value){
		if(value > getMaxLevel())
			PrefManager.SetPrefInt("maxlevel", value);
	}

	/**
	 * Three static items are placed by targetX and targetY in a row at y 200, at a quarter, half
	 * and three quarters of the width. Each has a pair of black items just below at y 250, one on
	 * either side. With a width of 480, width/80 is 6, so the pair around x 120 sits at 94 and
	 * 146.
	 */
	static void createLevel63(){
		arena.removeAll();
		
		{
			ArenaItem item = new ArenaItem();
			item.targetX = width/4;
			item.targetY = 200;
			
			item.assignItemAsStatic(arena, 30);
			arena.addItem(item);
		}
		{
			ArenaItem item = new ArenaItem();
			item.targetX = width*3/4;
			item.targetY = 200;
			
			item.assignItemAsStatic(arena, 30);
			arena.addItem(item);
		}
		{
			ArenaItem item = new ArenaItem();
			item.targetX = width/2;
			item.targetY = 200;
			
			item.assignItemAsStatic(arena, 30);
			arena.addItem(item);
		}
		
		{
			ArenaItem item = new ArenaItem();
			item.targetX = width*3/4-20-width/80;
			item.targetY = 250;
			
			item.assignItemAsStatic(arena, 40);
			item.setAsBlackCircle();
			arena.addItem(item);
		}

		{
			ArenaItem item = new ArenaItem();
			item.targetX = width*3/4+20+width/80;
			item.targetY = 250;
			
			item.assignItemAsStatic(arena, 40);
			item.setAsBlackCircle();
			arena.addItem(item);
		}

		{
			ArenaItem item = new ArenaItem();
			item.targetX = width/4-20-width/80;
			item.targetY = 250;
			
			item.assignItemAsStatic(arena, 40);
			item.setAsBlackCircle();
			arena.addItem(item);
		}

		{
			ArenaItem item = new ArenaItem();
			item.targetX = width/4+20+width/80;
			item.targetY = 250;
			
			item.assignItemAsStatic(arena, 40);
			item.setAsBlackCircle();
			arena.addItem(item);
		}

		{
			ArenaItem item = new ArenaItem();
			item.targetX = width/2-20-width/80;
			item.targetY = 250;
			
			item.assignItemAsStatic(arena, 40);
			item.setAsBlackCircle();
			arena.addItem(item);
		}

		{
			ArenaItem item = new ArenaItem();
			item.targetX = width/2+20+width/80;
			item.targetY = 250;
			
			item.assignItemAsStatic(arena, 40);
			item.setAsBlackCircle();
			arena.addItem(item);
		}
	}
	
	/**
	 * Two sinus movers with different timing (6/12 and 4/8), plus a color 6 linear mover with the
	 * argument 100 held in the narrow band 230..270.
	 */
	static void createLevel62(){
		arena.removeAll();

		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 250);
			item2.assignItemAsSinusMoving(arena, 6, 50, width*2/5, 100, 0, 12);
			item2.angleReflecting = true;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 250);
			item2.assignItemAsSinusMoving(arena, 4, 50, width*2/5, 100, 0, 8);
			item2.angleReflecting = true;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMinY = 230;
			item2.targetMaxY = 270;
			item2.assignItemAsLinearMoving(arena, width/16, 100);
			item2.currentColor = 6;
			item2.previousColor = 6;
			arena.addItem(item2);
		}
	}

	/**
	 * Two color 6 items on one ring with period 6. The first starts at a random angleCounter from
	 * 0 to 3.0, and the second starts 3.0 later, half a period away. Colors and phases are set
	 * before the second rotatingBalls call, while indexes 0 and 1 still refer to those two items.
	 */
	static void createLevel64(){
		arena.removeAll();
		
		rotatingBalls(arena, 2, 6, 80, width/2, 250, 150, 150, false, -1);
		
		for(int i=1; i<=arena.numberOfTargets; i++)
		{
			arena.targets[i-1].currentColor = 6;
			arena.targets[i-1].previousColor = 6;
		}
		
		// The random value is divided by 100.0, so the phase keeps two decimals. Integer division
		// by 100 would drop the fraction.
		arena.targets[0].angleCounter = Misc.getRandomBetween(0, 300)/100.0;
		
		arena.targets[1].angleCounter = arena.targets[0].angleCounter+3.0;
		
		rotatingBalls(arena, 2, 8.5, 40, width/2, 250, 150, 150, false, 1);
	}
	
	/**
	 * A fading item, a sinus mover, and a linear mover at width/3 confined to y 130..370.
	 */
	static void createLevel65(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 40);
			item2.fadePeriod = 0.7;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 250);
			item2.assignItemAsSinusMoving(arena, 2.5, 40, width*2/5, 100, 0, 5);
			item2.angleReflecting = true;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMinY = 130;
			item2.targetMaxY = 370;
			item2.assignItemAsLinearMoving(arena, width/3, 30);
			arena.addItem(item2);
		}
	}
	
	/**
	 * A fading item, an ellipse mover cycling color every 0.9, and a vertical mover with
	 * speedChangePeriod 0.5 and speedChange 3.
	 */
	static void createLevel66(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 40);
			item2.fadePeriod = 0.7;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/2, 250);
			item2.assignItemAsElipseMoving(arena, 3, 40, width*2/5, 170, 0, 6);
			item2.colorPeriod = 0.9;
			item2.angleReflecting = false;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsVerticalMoving(arena, width/8, 40, 50, 250);
			item2.speedChangePeriod = 0.5;
			item2.speedChange = 3;
			arena.addItem(item2);
		}
	}
	
	/**
	 * Three random movers over y 100..400, plus a color 6 mover with the argument 150 whose box is
	 * inset by 75 instead of 25.
	 */
	static void createLevel67(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/6, 50, 25, 100, width-25, 400);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/6, 50, 25, 100, width-25, 400);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/6, 50, 25, 100, width-25, 400);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/5, 150, 75, 150, width-75, 400);
			item2.currentColor = 6;
			item2.previousColor = 6;
			arena.addItem(item2);
		}
	}
	
	/**
	 * Three static items that both fade and cycle color, with each period slightly longer than the
	 * last.
	 */
	static void createLevel68(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 40);
			item2.fadePeriod = 0.7;
			item2.colorPeriod = 1.3;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 40);
			item2.fadePeriod = 0.8;
			item2.colorPeriod = 1.5;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 40);
			item2.fadePeriod = 0.9;
			item2.colorPeriod = 1.7;
			arena.addItem(item2);
		}
	}
	
	/**
	 * Three identical sinus movers with timing 10/20 sharing one start, and a color 6 sinus mover
	 * with the argument 100 at timing 4.5/9.
	 */
	static void createLevel69(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 250);
			item2.assignItemAsSinusMoving(arena, 10, 30, width*2/5, 100, 0, 20);
			item2.angleReflecting = true;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 250);
			item2.assignItemAsSinusMoving(arena, 10, 30, width*2/5, 100, 0, 20);
			item2.angleReflecting = true;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 250);
			item2.assignItemAsSinusMoving(arena, 10, 30, width*2/5, 100, 0, 20);
			item2.angleReflecting = true;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 250);
			item2.assignItemAsSinusMoving(arena, 4.5, 100, width*2/5, 100, 0, 9);
			item2.angleReflecting = true;
			item2.currentColor = 6;
			item2.previousColor = 6;
			arena.addItem(item2);
		}
	}

	/**
	 * Follows the createLevel64 pattern with period 3.4. The two color 6 items start at a random
	 * phase from 0 to 1.0 and sit 1.7 apart, half of 3.4. A second ring of two items with period 5
	 * and the same direction is added afterwards.
	 */
	static void createLevel70(){
		arena.removeAll();
		
		rotatingBalls(arena, 2, 3.4, 80, width/2, 250, 150, 150, false, -1);

		for(int i=1; i<=arena.numberOfTargets; i++)
		{
			arena.targets[i-1].currentColor = 6;
			arena.targets[i-1].previousColor = 6;
		}
		
		// Divided by 100.0, as in createLevel64, so the phase keeps its fraction.
		arena.targets[0].angleCounter = Misc.getRandomBetween(0, 100)/100.0;
		
		arena.targets[1].angleCounter = arena.targets[0].angleCounter+1.7;

		rotatingBalls(arena, 2, 5, 40, width/2, 250, 150, 150, false, -1);
	}
	
	/**
	 * A two-item ring whose color periods, 1.1 and 1.2, are set by index right after
	 * rotatingBalls, plus a static item fading at 0.8.
	 */
	static void createLevel71(){
		arena.removeAll();
		
		rotatingBalls(arena, 2, 4, 40, width/2, 250, 150, 100, false, -1);

		arena.targets[0].colorPeriod = 1.1;
		arena.targets[1].colorPeriod = 1.2;
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 40);
			item2.fadePeriod = 0.8;
			arena.addItem(item2);
		}
	}
	
	/**
	 * Two linear movers in y 130..370 are colored 6 by the loop. The loop runs before the vertical
	 * movers are added, so those keep their own colors; one vertical mover changes radius and the
	 * other changes color.
	 */
	static void createLevel72(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMinY = 130;
			item2.targetMaxY = 370;
			item2.assignItemAsLinearMoving(arena, width/6, 100);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMinY = 130;
			item2.targetMaxY = 370;
			item2.assignItemAsLinearMoving(arena, width/4, 100);
			arena.addItem(item2);
		}
	
		for(int i=1; i<=arena.numberOfTargets; i++)
		{
			arena.targets[i-1].currentColor = 6;
			arena.targets[i-1].previousColor = 6;
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsVerticalMoving(arena, width/8, 40, 130, 370);
			item2.setRadiusChange(20, 30, 1);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsVerticalMoving(arena, width/8, 40, 130, 370);
			item2.colorPeriod = 1;
			arena.addItem(item2);
		}
	}
	
	/**
	 * A fading item, a hidden item, and a reflecting ellipse mover that changes color every 0.5.
	 */
	static void createLevel73(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			item2.fadePeriod = 1;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			item2.setAsHidden();
			arena.addItem(item2);
		}
		
		{
			ArenaItem item = new ArenaItem();
			item.setXY(width/2, 250);
			item.assignItemAsElipseMoving(arena, 3, 50, 100, 100, 0, 3);
			item.angleReflecting = true;
			item.colorPeriod = 0.5;
			arena.addItem(item);
		}
	}	
	/**
	 * A three-item ring with period 18 gets speed changes through the loop. A single item with
	 * direction 1 follows; as the fourth item added it is targets[3], and it gets color 6 and a
	 * random phase from 0 to 5.0.
	 */
	static void createLevel74(){
		arena.removeAll();
		
		rotatingBalls(arena, 3, 18, 40, width/2, 250, width/2-20, 100, false, -1);

		for(int i=1; i<=arena.numberOfTargets; i++)
		{
			arena.targets[i-1].speedChangePeriod = 1;
			arena.targets[i-1].speedChange = 2;
		}
		
		rotatingBalls(arena, 1, 20, 100, width/2, 250, width/2-50, 100, false, 1);
		
		arena.targets[3].currentColor = 6;
		arena.targets[3].previousColor = 6;
		arena.targets[3].angleCounter = Misc.getRandomBetween(0, 500)/100.0;
	}
	
	/**
	 * One color 7 random mover with the argument 300, inset by 150 within y 200..350, and three
	 * random movers with the argument 50.
	 */
	static void createLevel75(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/3, 300, 150, 200, width-150, 350);
			item2.currentColor = 7;
			item2.previousColor = 7;
			arena.addItem(item2);
		}
		
		for(int i=1; i<=3; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/5, 50, 25, 100, width-25, 400);
			arena.addItem(item2);
		}
	}
	
	/**
	 * Two random movers with width as their first argument, one of them cycling color every 2, and
	 * sinus movers with colors 3 and 4.
	 */
	static void createLevel76(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width, 30, 25, 100, width-25, 400);
			item2.colorPeriod = 2;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width, 30, 25, 100, width-25, 400);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 250);
			item2.assignItemAsSinusMoving(arena, 2, 40, width*2/5, 100, 0, 4);
			item2.angleReflecting = true;
			item2.currentColor = 3;
			item2.previousColor = 3;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 300);
			item2.assignItemAsSinusMoving(arena, 6, 40, width*2/5, 100, 0, 12);
			item2.angleReflecting = true;
			item2.currentColor = 4;
			item2.previousColor = 4;
			arena.addItem(item2);
		}
	}
	
	/**
	 * Three vertical movers at a quarter, half and three quarters of the width. Each gets a random
	 * targetY in 130..370 before the assign call that receives the same range. A ring of four
	 * black items with direction 1 is added last.
	 */
	static void createLevel77(){
		arena.removeAll();

		{
			ArenaItem item2 = new ArenaItem();
			item2.targetX = width/4;
			item2.targetY = Misc.getRandomBetween(130, 370);
			item2.assignItemAsVerticalMoving(arena, width/3, 40, 130, 370);
			arena.addItem(item2);
		}

		{
			ArenaItem item2 = new ArenaItem();
			item2.targetX = width/2;
			item2.targetY = Misc.getRandomBetween(130, 370);
			item2.assignItemAsVerticalMoving(arena, width/4, 40, 130, 370);
			arena.addItem(item2);
		}

		{
			ArenaItem item2 = new ArenaItem();
			item2.targetX = width*3/4;
			item2.targetY = Misc.getRandomBetween(130, 370);
			item2.assignItemAsVerticalMoving(arena, width/5, 40, 130, 370);
			arena.addItem(item2);
		}
		
		rotatingBalls(arena, 4, 4, 40, width/2, 250, width/4, 130, true, 1);
	}
	
	/**
	 * Three reflecting ellipse movers centred at (width/2, 100) with heights 300, 200 and 100.
	 * Each gets a fifth argument equal to half its period: 1.75, 2.25 and 2.
	 */
	static void createLevel78(){
		arena.removeAll();

		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/2, 100);
			item2.assignItemAsElipseMoving(arena, 3.5, 50, width/2-30, 300, 1.75, 3.5);
			item2.angleReflecting = true;
			arena.addItem(item2);
		}

		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/2, 100);
			item2.assignItemAsElipseMoving(arena, 4.5, 50, width/2-30, 200, 2.25, 4.5);
			item2.angleReflecting = true;
			arena.addItem(item2);
		}

		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/2, 100);
			item2.assignItemAsElipseMoving(arena, 4, 50, width/2-30, 100, 2, 4);
			item2.angleReflecting = true;
			arena.addItem(item2);
		}
	}
	
	/**
	 * One color 6 random mover with the argument 160, inset by 80, and three static items fading
	 * at 1.5, 1.6 and 1.7.
	 */
	static void createLevel79(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/3, 160, 80, 140, width-80, 400);
			item2.currentColor = 6;
			item2.previousColor = 6;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			item2.fadePeriod = 1.5;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			item2.fadePeriod = 1.6;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			item2.fadePeriod = 1.7;
			arena.addItem(item2);
		}
	}
	
	/**
	 * Three static items, all marked with setAsHidden.
	 */
	static void createLevel80(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			item2.setAsHidden();
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			item2.setAsHidden();
			arena.addItem(item2);
		}

		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			item2.setAsHidden();
			arena.addItem(item2);
		}
	}
	
	/**
	 * Four random movers and one color 8 mover with the argument 250, inset by 125 within y
	 * 175..350.
	 */
	static void createLevel81(){
		arena.removeAll();
		
		for(int i=1; i<=4; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/3, 50, 25, 100, width-25, 400);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/5, 250, 125, 175, width-125, 350);
			item2.currentColor = 8;
			item2.previousColor = 8;
			arena.addItem(item2);
		}
	}
	
	/**
	 * Three random movers, and a fourth with the same settings but color 9.
	 */
	static void createLevel82(){
		arena.removeAll();
		
		for(int i=1; i<=3; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/5, 50, 25, 100, width-25, 400);
			arena.addItem(item2);
		}
	
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsRandomMoving(arena, width/5, 50, 25, 100, width-25, 400);
			item2.currentColor = 9;
			item2.previousColor = 9;
			arena.addItem(item2);
		}
	}
	
	/**
	 * Four static items with scaleTo 0.3 and scaleTime 2.5, 3, 3.5 and 4 (2+i*0.5).
	 */
	static void createLevel83(){
		arena.removeAll();
		
		for(int i=1; i<=4; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			item2.scaleTo = 0.3;
			item2.scaleTime = 2+i*0.5;
			arena.addItem(item2);
		}
	}
	
	/**
	 * Three items fading at about 1.0, 1.2 and 1.4, computed from float literals and widened to
	 * double, and a color 9 sinus mover.
	 */
	static void createLevel84(){
		arena.removeAll();
		
		for(int i=1; i<=3; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			item2.fadePeriod = 0.8f+i*0.2f;
			arena.addItem(item2);
		}
	
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 250);
			item2.assignItemAsSinusMoving(arena, 4, 50, width*2/5, 100, 0, 8);
			item2.angleReflecting = true;
			item2.currentColor = 9;
			item2.previousColor = 9;
			arena.addItem(item2);
		}
	}
	
	/**
	 * Five sinus movers whose timing grows with i, from 3.2 to 4.0 and from 6.4 to 8.0, and a
	 * color 8 sinus mover with the argument 200.
	 */
	static void createLevel85(){
		arena.removeAll();
		
		for(int i=1; i<=5; i++)
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 250);
			item2.assignItemAsSinusMoving(arena, 3+i*0.2f, 50, width*2/5, 150, 0, 6+i*0.4f);
			item2.angleReflecting = true;
			arena.addItem(item2);
		}
	
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 250);
			item2.assignItemAsSinusMoving(arena, 5, 200, width*2/5, 150, 0, 10);
			item2.angleReflecting = true;
			item2.currentColor = 8;
			item2.previousColor = 8;
			arena.addItem(item2);
		}
	}
	
	/**
	 * A ring of eight black items around (width/2, 250) with horizontal size width/2-15, a sinus
	 * mover with fifth argument 1.5, and a color 9 item fading at 1.
	 */
	static void createLevel86(){
		arena.removeAll();
		
		rotatingBalls(arena, 8, 3.5, 30, width/2, 250, width/2-15, 200, true, -1);
	
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 250);
			item2.assignItemAsSinusMoving(arena, 3, 50, width*2/5, 100, 1.5, 4.5);
			item2.angleReflecting = true;
			arena.addItem(item2);
		}
	
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			item2.currentColor = 9;
			item2.previousColor = 9;
			item2.fadePeriod = 1;
			arena.addItem(item2);
		}
	}
	
	/**
	 * Four ellipse movers with random size and period. Each is centred so that the centre lies at
	 * least elipse away from x 0, x width, y 0 and y 450. A color 8 static item with the argument
	 * 125, fading at 2, is added last.
	 */
	static void createLevel87(){
		arena.removeAll();
		
		for(int i=0; i<4; i++)
		{
			ArenaItem item2 = new ArenaItem();
			
			int elipse = Misc.getRandomBetween(100, 200);
			double period = Misc.getRandomBetween(30, 50)/10.0;
			
			// With elipse 150 and a width of 480, x is drawn between 150 and 330 and y between 150
			// and 300.
			item2.setXY(Misc.getRandomBetween(elipse, width-elipse), Misc.getRandomBetween(elipse, 450-elipse));
			item2.assignItemAsElipseMoving(arena, period, 40, elipse, elipse, 0, period);
			arena.addItem(item2);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 125);
			item2.currentColor = 8;
			item2.previousColor = 8;
			item2.fadePeriod = 2;
			arena.addItem(item2);
		}
	}
	
	/**
	 * Two vertical movers with the same range, two linear movers above y 300, and a color 9 item
	 * fading at 1.
	 */
	static void createLevel88(){
		arena.removeAll();
		
		{
			ArenaItem item = new ArenaItem();
			item.assignItemAsVerticalMoving(arena, width/8, 40, 50, 250);
			arena.addItem(item);
		}
		
		{
			ArenaItem item = new ArenaItem();
			item.assignItemAsVerticalMoving(arena, width/8, 40, 50, 250);
			arena.addItem(item);
		}
		
		{
			ArenaItem item = new ArenaItem();
			item.targetMaxY = 300;
			item.assignItemAsLinearMoving(arena, width/6, 40);
			arena.addItem(item);
		}
		
		{
			ArenaItem item = new ArenaItem();
			item.targetMaxY = 300;
			item.assignItemAsLinearMoving(arena, width/6, 40);
			arena.addItem(item);
		}
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			item2.currentColor = 9;
			item2.previousColor = 9;
			item2.fadePeriod = 1;
			arena.addItem(item2);
		}
	}
	
	/**
	 * A single static item, the same content as createLevel90 through createLevel99.
	 */
	static void createLevel89(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			arena.addItem(item2);
		}
	}
	
	static void createLevel90(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			arena.addItem(item2);
		}
	}
	
	static void createLevel91(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			arena.addItem(item2);
		}
	}
	
	static void createLevel92(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			arena.addItem(item2);
		}
	}
	
	static void createLevel93(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			arena.addItem(item2);
		}
	}
	
	static void createLevel94(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			arena.addItem(item2);
		}
	}
	
	static void createLevel95(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			arena.addItem(item2);
		}
	}
	
	static void createLevel96(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			arena.addItem(item2);
		}
	}
	
	static void createLevel97(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			arena.addItem(item2);
		}
	}
	
	static void createLevel98(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			arena.addItem(item2);
		}
	}
	
	static void createLevel99(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.assignItemAsStatic(arena, 50);
			arena.addItem(item2);
		}
	}
	
	/**
	 * Built instead of the level table when demoMode is set, and checkForStar is never called for
	 * it. It holds one static item within x 100..width-100 and y 150..350.
	 */
	static void createLevelDemo(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.targetMaxY = 350;
			item2.targetMinY = 150;
			item2.targetMaxX = width-100;
			item2.targetMinX = 100;
			
			item2.assignItemAsStatic(arena, 50);
			arena.addItem(item2);
		}
	}
	
	/**
	 * Combines earlier pieces: a sinus mover that changes both radius and color, an ellipse mover,
	 * a fading item, a vertical mover, and a linear mover below y 300 with width as its speed
	 * argument.
	 */
	static void createLevel100(){
		arena.removeAll();
		
		{
			ArenaItem item2 = new ArenaItem();
			item2.setXY(width/10, 250);
			
			item2.assignItemAsSinusMoving(arena, 4, 50, width*2/5, 100, 0, 8);
			item2.angleReflecting = true;
			
			item2.setRadiusChange(10, 50, 1.8);
			item2.colorPeriod = 2.1;
			item2.currentColor = 1;
			item2.previousColor = 1;
			arena.addItem(item2);
		}
		
		{
			ArenaItem item = new ArenaItem();
			item.setXY(width/2, 250);
			item.assignItemAsElipseMoving(arena, 3, 50, width*2/5, 170, 0, 6);
			item.angleReflecting = false;
			arena.addItem(item);
		}
		
		{
			ArenaItem item = new ArenaItem();

			item.assignItemAsStatic(arena, 50);
			item.fadePeriod = 1;
			arena.addItem(item);
		}
		
		{
			ArenaItem item = new ArenaItem();
			item.assignItemAsVerticalMoving(arena, width/8, 40, 50, 250);
			
			arena.addItem(item);
		}
		
		{
			ArenaItem item = new ArenaItem();
			item.targetMinY = 300;
			item.assignItemAsLinearMoving(arena, width, 40);
			arena.addItem(item);
		}
	}
}
