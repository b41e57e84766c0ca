/*
 * Runs a truck-racing game on the Lol framework: it registers media, shows a timed splash, then
 * builds each screen when configureLevel is handed a level number. Level 0 is the menu, -1 is the
 * truck chooser or the post-race results screen, -2 is the coin bank, and any positive number is a
 * race track. Taps reach onTouchTrigger as numeric ids; it switches screens with
 * sGame.doPlayLevel, buys chooser items through buySomething and nextStage, or passes integer
 * codes to the platform handler for ads, sharing and rating. Public static fields hold the state
 * that one screen leaves for the next, such as the current choices, race results and bonus flags.
 * Coins and unlocks persist through Score.
 */
package com.solmenex.cityBoyStomp;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Timer;

import edu.ralnono.cse.lol.Animation;
import edu.ralnono.cse.lol.Background;
import edu.ralnono.cse.lol.ChooserConfiguration;
import edu.ralnono.cse.lol.Controls;
import edu.ralnono.cse.lol.Destination;
import edu.ralnono.cse.lol.Enemy;
import edu.ralnono.cse.lol.Goodie;
import edu.ralnono.cse.lol.HelpLevel;
import edu.ralnono.cse.lol.Hero;
import edu.ralnono.cse.lol.Level;
import edu.ralnono.cse.lol.Lol;
import edu.ralnono.cse.lol.LolConfiguration;
import edu.ralnono.cse.lol.Media;
import edu.ralnono.cse.lol.Obstacle;
import edu.ralnono.cse.lol.PauseScene;
import edu.ralnono.cse.lol.Physics;
import edu.ralnono.cse.lol.PhysicsSprite;
import edu.ralnono.cse.lol.PostScene;
import edu.ralnono.cse.lol.Projectile;
import edu.ralnono.cse.lol.Score;
import edu.ralnono.cse.lol.Splash;
import edu.ralnono.cse.lol.Svg;
import edu.ralnono.cse.lol.Truck;
import edu.ralnono.cse.lol.Truck2;
import edu.ralnono.cse.lol.Util;

/**
 * Game entry point: the framework calls nameResources, configureSplash and configureLevel, and
 * routes triggers to the on...Trigger overrides below. Nearly all its state is static so that
 * static helpers and other classes can reach it.
 */
public class MyLolGame extends Lol implements ApplicationListener {
	/**
	 * Platform bridge set by the constructor and used by every ad, share, rate and purchase
	 * request as showAds(code). Because the field is static, the handler passed to the most
	 * recently built instance serves all static helpers.
	 */
	public static IActivityRequestHandler myRequestHandler;
	
	/**
	 * In a race, h is the player truck (index 0, flag true) and h2 to h4 are the three opponents.
	 * levelCompleteTrigger removes and nulls all four, but only on non-rampage levels.
	 */
	public static Hero h, h2, h3, h4;

	/**
	 * Static handles to the buttons and images of the current screen. Several are set to null
	 * right after they are built, because their taps arrive later as touch-trigger ids rather than
	 * through these fields.
	 */
	public static Obstacle title, play, quit, barrier, share, rate, moreGames, getMore, noAds, 
			music, bankCoin, coin, buyCoin, offer, video;
	/**
	 * Selects the button layout, and decides whether the share, rate, network and offer requests
	 * are sent to the handler.
	 */
	public static boolean isAndroid = true;
	public static boolean pastSplashScreen = false;
	public static boolean isPostScene = false;
	/**
	 * Read only in makeRiderChoice: if the rider was not killed and this is false, the winning
	 * summary is shown; otherwise the place-based prize branch runs.
	 */
	public static boolean lostRace = false;
	/**
	 * Snapshot of the stored coin total, taken each time the menu is built.
	 */
	public static int initialMoney = 0;
	
	public static int cameraTimer = 0;
	
	/**
	 * Place used for the losing prize: 2 pays 300, 3 pays 200, and any other value is treated as
	 * 4th and pays 100.
	 */
	public static  int finishPlace = 0;
	/**
	 * Index of the tip shown after a killed rider. makeRiderChoice steps it from 0 to 7 and wraps
	 * it back to 0.
	 */
	public static int messageNum = 0;
	/**
	 * True while buyCoin and the price label are on screen, so that makeBuyMessage and
	 * buySomething remove them exactly once.
	 */
	public static boolean coinDisplayed = false;
	/**
	 * Price of the chooser item on show. It is compared with the stored coins before buySomething
	 * subtracts it.
	 */
	public static int coinAmount = 0;
	public static boolean pieceIsLocked = false;
	/**
	 * Chooser stage: 1 truck, 2 speed, 3 color, 4 location. nextStage advances it, buySomething
	 * uses it to pick which unlock to save, and configureLevel resets it to 1.
	 */
	public static int bodyPartNum = 1;
	/**
	 * Each current choice runs from 1 to its max. The menu picks each one as
	 * Util.getRandom(max)+1, and the play button resets them to 1.
	 */
	public static int sledNumber = 1;
	public static int maxSledNumber = 10;
	public static int riderNumber = 1;
	public static int maxRiderNumber = 18;
	public static int colorNumber = 1;
	public static int maxColorNumber = 4;
	public static int speedNumber = 1;
	public static int maxSpeedNumber = 6;
	public static int backgroundNumber = 1;
	public static int maxBackgroundNumber = 5;
	/**
	 * Opponent looks. configureLevel sets all of them to 0 whenever it builds a negative
	 * (non-race) level.
	 */
	public static int opponent1sledNum = 3;
	public static int opponent1colorNum = 2;
	public static int opponent1riderNum = 3;
	public static int opponent2sledNum = 5;
	public static int opponent2colorNum = 1;
	public static int opponent2riderNum = 5;
	public static int opponent3sledNum = 7;
	public static int opponent3colorNum = 3;
	public static int opponent3riderNum = 7;
	static Obstacle chooseRider;
	static Obstacle pack1, pack2, pack3, pack4;
	
	/**
	 * Offset handed to h.setCameraOffset, so the chase camera sits ahead of and above the player.
	 */
	public static float camOffsetX = 11, camOffsetY = 5;
	
	public static int levelStartMoney = 0;
	/**
	 * Track file used above level 100. It is kept across a restart so that the same random track
	 * is raced again.
	 */
	public static int randomLev = 1;
	
	public static Truck2[] car = new Truck2[25];
	public static Obstacle[] wheel = new Obstacle[50];
	public static Joint[] rj = new Joint[50];
	public static RevoluteJointDef[] jd = new RevoluteJointDef[50];


	/**
	 * True on every 5th race level. A rampage race makes no opponents and 25 city boys, and pays
	 * no race prize.
	 */
	public static boolean rampage = false;
	public static int levelNum = 1;
	public static boolean soundOn = true;
	/**
	 * Guards configureLevel so that a killed or restarted race has its flip and stomp coins taken
	 * back only once.
	 */
	public static boolean flipsDeducted = false;
	public static boolean crashed = false;
	public static boolean inCloud = false;
	public static boolean hitShark = false;
	public static boolean hitShark2 = false;
	public static boolean adJustShown = false;
	/**
	 * Reference time compared with the clock in delayAd: within 59 s no loading image is shown,
	 * and within 60 s no ad is requested.
	 */
	public static long adTime = 0;
	public static int timeAdjust = 0;
	public static boolean exitClicked = false;
	public static boolean onMenu = true;
	public static boolean adShowing = false;
	/**
	 * Set by the first tap on a bank pack, so that later pack taps neither stack another wait
	 * image nor send a second request.
	 */
	public static boolean waitIsShowing = false;
	public static int touchCount = 0;

	/**
	 * Stores the handler in the static field. It must run before any static helper calls
	 * myRequestHandler.
	 */
	public MyLolGame(IActivityRequestHandler handler) {
		this.myRequestHandler = handler;
	}
	public static void houseAd()
	{
		myRequestHandler.showAds(10);
	}

	/**
	 * Registers every image, sheet, sound and music file by name, so later code can fetch them
	 * with Media.getSound or draw them by file name.
	 */
	@Override
	public void nameResources() {

		Media.registerImage("title.png");
		Media.registerImage("play.png");
		Media.registerImage("quit.png");
		Media.registerImage("share.png");
		Media.registerImage("sharePicture.png");
		Media.registerImage("moreGames.png");
		Media.registerImage("rate.png");
		Media.registerImage("musicNote.png");
		Media.registerImage("offerwallButton.png");
		Media.registerImage("videoButton.png");
		Media.registerImage("noAds.png");
		Media.registerImage("select.png");
		Media.registerImage("race.png");
		Media.registerImage("nextRace.png");
		Media.registerImage("raceAgain.png");
		Media.registerImage("chooseRider.png");
		Media.registerImage("getMore.png");
		Media.registerImage("wait.png");
		Media.registerImage("backarrow.png");
		Media.registerImage("gas.png");
		Media.registerImage("brake.png");
		Media.registerImage("frontFlip.png");
		Media.registerImage("backFlip.png");
		Media.registerImage("wheel1.png");
		Media.registerImage("wheel2.png");
		Media.registerImage("redFlame.png");
		Media.registerImage("grayFlame.png");
		Media.registerImage("x.png");
		Media.registerImage("x2.png");
		Media.registerImage("flag.png");
		Media.registerImage("pbx2.png");
		Media.registerImage("pbx1.png");
		Media.registerImage("pbx0.png");
		Media.registerImage("rampage.png");
		Media.registerImage("loading.png");
		Media.registerImage("lock.png");

		// cityBoy0 to cityBoy9 match the names built as "cityBoy"+i in addObstacles, where rampage
		// indices above 9 wrap back into this range.
		Media.registerImage("cityBoy0.png");
		Media.registerImage("cityBoy1.png");
		Media.registerImage("cityBoy2.png");
		Media.registerImage("cityBoy3.png");
		Media.registerImage("cityBoy4.png");
		Media.registerImage("cityBoy5.png");
		Media.registerImage("cityBoy6.png");
		Media.registerImage("cityBoy7.png");
		Media.registerImage("cityBoy8.png");
		Media.registerImage("cityBoy9.png");
		
		// Named body<truck><color>, covering trucks 1 to 10 and colors 1 to 4, the same ranges as
		// maxSledNumber and maxColorNumber.
		Media.registerImage("body11.png");
		Media.registerImage("body12.png");
		Media.registerImage("body13.png");
		Media.registerImage("body14.png");

		Media.registerImage("body21.png");
		Media.registerImage("body22.png");
		Media.registerImage("body23.png");
		Media.registerImage("body24.png");

		Media.registerImage("body31.png");
		Media.registerImage("body32.png");
		Media.registerImage("body33.png");
		Media.registerImage("body34.png");

		Media.registerImage("body41.png");
		Media.registerImage("body42.png");
		Media.registerImage("body43.png");
		Media.registerImage("body44.png");

		Media.registerImage("body51.png");
		Media.registerImage("body52.png");
		Media.registerImage("body53.png");
		Media.registerImage("body54.png");

		Media.registerImage("body61.png");
		Media.registerImage("body62.png");
		Media.registerImage("body63.png");
		Media.registerImage("body64.png");

		Media.registerImage("body71.png");
		Media.registerImage("body72.png");
		Media.registerImage("body73.png");
		Media.registerImage("body74.png");

		Media.registerImage("body81.png");
		Media.registerImage("body82.png");
		Media.registerImage("body83.png");
		Media.registerImage("body84.png");

		Media.registerImage("body91.png");
		Media.registerImage("body92.png");
		Media.registerImage("body93.png");
		Media.registerImage("body94.png");

		Media.registerImage("body101.png");
		Media.registerImage("body102.png");
		Media.registerImage("body103.png");
		Media.registerImage("body104.png");

		Media.registerImage("studyhallSplash.png");
		Media.registerImage("bankScene.png");

		Media.registerImage("groundBG.png");

		// Five scenery sets; addBackground picks one set by backgroundNumber.
		Media.registerImage("bg1.jpg");
		Media.registerImage("bg2.jpg");
		Media.registerImage("bg3.jpg");
		Media.registerImage("bg4.jpg");
		Media.registerImage("bg5.jpg");

		Media.registerImage("front.png");
		Media.registerImage("trackside.png");
		Media.registerImage("front2.png");
		Media.registerImage("trackside2.png");
		Media.registerImage("front3.png");
		Media.registerImage("trackside3.png");
		Media.registerImage("front4.png");
		Media.registerImage("trackside4.png");
		Media.registerImage("front5.png");
		Media.registerImage("trackside5.png");

		// For the coin sheet, 2 and 4 multiply to the 8 frames that every coin Animation below
		// steps through (frames 0 to 7).
		Media.registerAnimatableImage("coinAnimation.png", 2, 4);
		Media.registerAnimatableImage("exhaustAnimation.png", 2, 3);
		Media.registerAnimatableImage("cityBoyFire.png", 1, 5);
		Media.registerAnimatableImage("blackSmoke.png", 1, 5);



		Media.registerSound("revUp.mp3");
		Media.registerSound("ufoSound.mp3");
		Media.registerSound("cheer.mp3");
		Media.registerSound("chaChing.mp3");
		Media.registerSound("buzzer.mp3");
		Media.registerSound("buttonSound.mp3");
		Media.registerSound("smash.mp3");
		Media.registerSound("start.mp3");


		Media.registerMusic("menuMusic.mp3", true);

	}



	@Override
	public void configureSplash() {
		if(Score.readAdFree() == 23)
		{
			myRequestHandler.showAds(7);
		}


		// Once the splash image is set, splashTimer moves on to the menu after its delay.
		Splash.setBackground("studyhallSplash.png");
		splashTimer();


	}
	
	/**
	 * After 3 seconds it clears every pending Timer task so nothing scheduled earlier fires into
	 * the menu, marks the splash as passed, and loads level 0.
	 */
	public static void splashTimer()
	{
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {

				Timer.instance().clear();
				pastSplashScreen = true;
				sGame.doPlayLevel(0);

			}
		}, 3);

	}

	public static void playChaching()
	{
		Media.getSound("chaChing.mp3").play();
	}

	/**
	 * Builds level 0, the menu. configureLevel has already cleared the sprites and set up the
	 * world before this runs.
	 */
	public void makeMenu()
	{
		exitClicked = false;
		Splash.setMusic("menuMusic.mp3");


		// Menu music starts only when the player is not using their own music and it is not
		// already playing, so returning to the menu does not restart the track.
		if (!Splash.userMusic && !Splash.mMusicPlaying) {
			Splash.playMusic();
		}
		// These override the initialX of 300 that configureLevel sets just before calling here.
		Level.initialX = 6;
		Level.initialY = 16;
		Level.mGameCam.zoom = 1;

		initialMoney = Score.readCoins();
		isPostScene = false;
		
		// The +1 keeps the value above 0. addBackground sends any value other than 1 to 4 to the
		// fifth set.
		backgroundNumber = Util.getRandom(maxBackgroundNumber)+1;

		addBackground();

		// Floor with no image for the demo trucks to land on.
		barrier = Obstacle.makeAsBox(-9, -3, 50, 8, "");
		barrier.setPhysics(1.0f, 0, 1.0f); // no bounces please


		// Each button gets zero physics and the same pass-through pair 39. Its tap id reaches the
		// level-0 branch of onTouchTrigger: 1 play, 2 quit, 3 share, 4 more games, 5 rate, 6 bank,
		// 7 music.
		title = Obstacle.makeAsBox(-6.3f, 23, 25, 8.5f, "title.png");
		title.setPhysics(0, 0, 0);
		title.setPassThrough(39);
		title.setPassThrough2(39);

		play = Obstacle.makeAsBox(-1, 16, 12, 6, "play.png");
		play.setTouchTrigger(1, 0, 0, 0, 0, false);
		play.setPhysics(0, 0, 0);
		play.setPassThrough(39);
		play.setPassThrough2(39);

		quit = Obstacle.makeAsBox(21.5f, 4, 8, 4, "quit.png");
		quit.setTouchTrigger(2, 0, 0, 0, 0, false);
		quit.setPhysics(0, 0, 0);
		quit.setPassThrough(39);
		quit.setPassThrough2(39);

		music = Obstacle.makeAsBox(26, 28, 4, 4, "musicNote.png");
		music.setTouchTrigger(7, 0, 0, 0, 0, false);
		music.setPhysics(0, 0, 0);  //no bounces please
		music.setPassThrough(39);
		music.setPassThrough2(39);

		// Android gets six buttons. Other platforms get only share and noAds, which move into the
		// right-hand column that rate and share use on Android.
		if(isAndroid == true)
		{
			share = Obstacle.makeAsBox(21.5f, 17.5f, 8, 4, "share.png");
			share.setTouchTrigger(3, 0, 0, 0, 0, false);
			share.setPhysics(0, 0, 0);
			share.setPassThrough(39);
			share.setPassThrough2(39);

			moreGames = Obstacle.makeAsBox(-17, 14, 8, 8, "moreGames.png");
			moreGames.setTouchTrigger(4, 0, 0, 0, 0, false);
			moreGames.setPhysics(0, 0, 0);
			moreGames.setPassThrough(39);
			moreGames.setPassThrough2(39);

			rate = Obstacle.makeAsBox(21.5f, 11.5f, 8, 4, "rate.png");
			rate.setTouchTrigger(5, 0, 0, 0, 0, false);
			rate.setPhysics(0, 0, 0);
			rate.setPassThrough(39);
			rate.setPassThrough2(39);

			noAds =  Obstacle.makeAsBox(-17, 4, 8, 8, "noAds.png");
			noAds.setTouchTrigger(6, 0, 0, 0, 0, false);
			noAds.setPhysics(0, 0, 0);
			noAds.setPassThrough(39);
			noAds.setPassThrough2(39);
		}
		else
		{
			share = Obstacle.makeAsBox(21.5f, 10, 8, 4, "share.png");
			share.setTouchTrigger(3, 0, 0, 0, 0, false);
			share.setPhysics(0, 0, 0);
			share.setPassThrough(39);
			share.setPassThrough2(39);

			noAds =  Obstacle.makeAsBox(21.5f, 16, 8, 8, "noAds.png");
			noAds.setTouchTrigger(6, 0, 0, 0, 0, false);
			noAds.setPhysics(0, 0, 0);
			noAds.setPassThrough(39);
			noAds.setPassThrough2(39);
		}

		// These random choices only decorate the menu; tapping play resets them to 1 before the
		// chooser opens.
		riderNumber = Util.getRandom(maxRiderNumber)+1;
		sledNumber = Util.getRandom(maxSledNumber)+1;
		colorNumber = Util.getRandom(maxColorNumber)+1;

		// A single decorative city boy. Its random index is used in its image name and passed as
		// its index and pass-through value.
		int cityBoy = Util.getRandom(9)+1;
		Hero cityCar = Truck2.make(-1, 5, 7, 3, "cityBoy"+cityBoy+".png", false, cityBoy);
		cityCar.setInfoText("cityBoy");
		cityCar.setPassThrough3(cityBoy);
		// Index 0 with flag true is the same form addObstacles uses for the player truck.
		h = Truck.make(.5f, 14, 10, 5, 0, true);
		
		//unlock the starting items
		Score.saveHeadUnlock(1);
		Score.saveShirtUnlock(1);
		Score.saveArmUnlock(1);
		Score.savePantsUnlock(1);
		Score.saveShoesUnlock(1);
		Score.saveSledUnlock(1);
		Score.saveBgUnlock(1);
		Score.saveRiderUnlock(1);
		Score.saveColorUnlock(1,1);
		Score.saveColorUnlock(2,1);
		Score.saveColorUnlock(3,1);
		Score.saveColorUnlock(4,1);
		Score.saveColorUnlock(5,1);
		Score.saveColorUnlock(6,1);
		Score.saveColorUnlock(7,1);
		Score.saveColorUnlock(8,1);
		Score.saveColorUnlock(9,1);
		Score.saveColorUnlock(10,1);
		Score.saveSpeedUnlock(1,1);
		Score.saveSpeedUnlock(2,1);
		Score.saveSpeedUnlock(3,1);
		Score.saveSpeedUnlock(4,1);
		Score.saveSpeedUnlock(4,2);
		Score.saveSpeedUnlock(5,1);
		Score.saveSpeedUnlock(5,2);
		Score.saveSpeedUnlock(6,1);
		Score.saveSpeedUnlock(6,2);
		Score.saveSpeedUnlock(7,1);
		Score.saveSpeedUnlock(7,2);
		Score.saveSpeedUnlock(7,3);
		Score.saveSpeedUnlock(8,1);
		Score.saveSpeedUnlock(8,2);
		Score.saveSpeedUnlock(8,3);
		Score.saveSpeedUnlock(9,1);
		Score.saveSpeedUnlock(9,2);
		Score.saveSpeedUnlock(9,3);
		Score.saveSpeedUnlock(10,1);
		Score.saveSpeedUnlock(10,2);
		Score.saveSpeedUnlock(10,3);
		Score.saveSpeedUnlock(10,4);
		
		// The tip index is randomized only once more than one track is unlocked. Values above 7
		// show no tip at first and wrap to 0 afterwards.
		if(Score.readUnlocked() > 1)
		{
			messageNum = Util.getRandom(10);
		}

		// The static handles are dropped once the buttons are built; their taps still arrive by
		// id.
		title = null;
		play = null;
		quit = null;
		music = null;
		barrier = null;
		share = null;
		noAds = null;

		if(isAndroid)
		{
			moreGames = null;
			rate = null;
		}

	}

	/**
	 * Rebuilds the parallax layers: the sky at factor 0, then the front at 0.3 and the trackside
	 * at 0.65. The list is cleared first so that repeated calls do not stack layers.
	 */
	public static void addBackground()
	{
		Background.mLayers.clear();

		if(backgroundNumber == 1)
		{
			Background.addHorizontalLayer(0, 0, "bg1.jpg", -16, 480, 320);
			Background.addHorizontalLayer(.3f, 0, "front.png", -16, 600, 270);
			Background.addHorizontalLayer(.65f, 0, "trackside.png", -11, 800, 300);
		}
		else if(backgroundNumber == 2)
		{
			Background.addHorizontalLayer(0, 0, "bg2.jpg", -16, 480, 320);
			Background.addHorizontalLayer(.3f, 0, "front2.png", -16, 600, 270);
			Background.addHorizontalLayer(.65f, 0, "trackside2.png", -11, 800, 300);
		}
		else if(backgroundNumber == 3)
		{
			Background.addHorizontalLayer(0, 0, "bg3.jpg", -16, 480, 320);
			Background.addHorizontalLayer(.3f, 0, "front3.png", -16, 600, 270);
			Background.addHorizontalLayer(.65f, 0, "trackside3.png", -11, 800, 300);
		}
		else if(backgroundNumber == 4)
		{
			Background.addHorizontalLayer(0, 0, "bg4.jpg", -16, 480, 320);
			Background.addHorizontalLayer(.3f, 0, "front4.png", -16, 600, 270);
			Background.addHorizontalLayer(.65f, 0, "trackside4.png", -11, 800, 300);
		}
		else
		{
			Background.addHorizontalLayer(0, 0, "bg5.jpg", -16, 480, 320);
			Background.addHorizontalLayer(.3f, 0, "front5.png", -16, 600, 270);
			Background.addHorizontalLayer(.65f, 0, "trackside5.png", -11, 800, 300);
		}
		
		// A ground strip is added only for sets 1 to 4 and only on the menu or the chooser. Its
		// height differs between the menu, the chooser and the results screen; races get none.
		if(backgroundNumber != 5)
		{
			if(levelNum == 0)
			{
				Background.addHorizontalLayer(0, 0, "groundBG.png", -19.9f, 480, 100);
			}
			else if((levelNum == -1) && isPostScene == false)
			{
				Background.addHorizontalLayer(0, 0, "groundBG.png", -19.7f, 480, 100);
			}
			else if((levelNum == -1) && isPostScene)
			{
				Background.addHorizontalLayer(0, 0, "groundBG.png", -18.9f, 480, 100);
			}
		}

	}

	/**
	 * Builds level -1, which has two modes: the truck chooser before a race when isPostScene is
	 * false, and the results screen after a race when it is true.
	 */
	public void makeRiderChoice()
	{
		adJustShown = false;
		
		// The results screen zooms out a little more (0.6 against 0.5) and sets its floor half a
		// unit lower than the chooser does.
		if(isPostScene)
		{
			Level.mGameCam.zoom = 0.6f;
			Level.initialX = 4.5f;
			barrier = Obstacle.makeAsBox(-2, 5, 25, 5, "");
			barrier.setPhysics(1.5f, 0, 1.0f); // no bounces please
		}
		else
		{
			Level.mGameCam.zoom = 0.5f;
			Level.initialX = 6;
			barrier = Obstacle.makeAsBox(-2, 5.5f, 25, 5, "");
			barrier.setPhysics(1.5f, 0, 1.0f); // no bounces please
		}

		cameraTimer = 0;
		Level.initialY = 16;

		addBackground();
		
		// A demo city boy and the player truck at x 0, shown behind the chooser or the results.
		int cityBoy = Util.getRandom(9)+1;
		Hero cityCar = Truck2.make(0, 11, 7, 3, "cityBoy"+cityBoy+".png", false, cityBoy);
		cityCar.setInfoText("cityBoy");
		cityCar.setPassThrough3(cityBoy);
		h = Truck.make(0, 16, 10, 5, 0, true);

		if(isPostScene == false)
		{
			// Off Android, this adds a back-arrow pause button and a share button whose id 90
			// onTouchTrigger ignores. On both platforms getMore sends id 31, which opens the bank.
			if(isAndroid == false)
			{
				Controls.addPauseButton(440, 2, 36, 25, "backarrow.png");
				
				share = Obstacle.makeAsBox(-6, 8, 3.25f, 2, "share.png");
				share.setTouchTrigger(90, 0, 0, 0, 0, false);
				share.setPhysics(0, 0, 0);
				share.setPassThrough(39);
				share.setPassThrough2(39);
				share.setZIndex(2);
				share = null;
				
				getMore = Obstacle.makeAsBox(12.5f, 20.25f, 3, 3, "getMore.png");
				getMore.setPhysics(0, 0, 0);
				getMore.setPassThrough(39);
				getMore.setPassThrough2(39);
				getMore.setTouchTrigger(31, 0, 0, 0, 0, false);
			}
			else
			{
				// Android also adds the offer button (id 91) and the video button (id 92), each
				// forwarded to the handler.
				offer = Obstacle.makeAsBox(11, 20, 2.5f, 2.5f, "offerwallButton.png");
				offer.setTouchTrigger(91, 0, 0, 0, 0, false);
				offer.setPhysics(0, 0, 0);
				offer.setPassThrough(39);
				offer.setPassThrough2(39);
				
				video = Obstacle.makeAsBox(14, 19.75f, 3, 3, "videoButton.png");
				video.setTouchTrigger(92, 0, 0, 0, 0, false);
				video.setPhysics(0, 0, 0);
				video.setPassThrough(39);
				video.setPassThrough2(39);
				
				getMore = Obstacle.makeAsBox(-5.9f, 20.25f, 2.5f, 2.5f, "getMore.png");
				getMore.setPhysics(0, 0, 0);
				getMore.setPassThrough(39);
				getMore.setPassThrough2(39);
				getMore.setTouchTrigger(31, 0, 0, 0, 0, false);
			}
			
			// For i from 1 to 6, speedNumber ends as the highest speed unlocked for the current
			// truck. For example, truck 7 with the starter unlocks gives 3. The pass with i = 7
			// comes only after that, so displaySpeedInfo sees the final value.
			for(int i = 1; i < (maxSpeedNumber+2); i++)
			{
				if(i == maxSpeedNumber+1)
				{
					Controls.displaySpeedInfo();
				}
				else
				{
					if(Score.readSpeedUnlock(sledNumber, i) > 0)
					{
						speedNumber = i;
					}
				}
			}
			
		    // The chooser opens at the truck stage (bodyPartNum 1). The next and previous buttons
		    // and the select button all act on h.
		    Controls.addTextInfo("CHOOSE THE TRUCK", 80, 265, "Halogen.ttf", 0, 0, 255, 25, false);
		    
		    Controls.checkRider();
		    
		    Controls.addNextChoiceButton(415, 135, 50, 75, "gas.png", h);
		    Controls.addPrevChoiceButton(325, 135, 50, 75, "brake.png", h);
		    Controls.nextTimer();
		    Controls.addSelectButton(335, 65, 120, 60, "select.png", h, 1);
		    
		    //Display available coins
		    coin = Obstacle.makeAsBox(-5.9f, 22.95f, 1, 1, "coinAnimation.png");
		    coin.setPhysics(0, 0, 0);
		    coin.setPassThrough(39);
			coin.setPassThrough2(39);
			coin.setDefaultAnimation(new Animation("coinAnimation.png", 8, true)
			.to(0, 100).to(1, 100).to(2, 100).to(3, 100)
			.to(4, 100).to(5, 100).to(6, 100).to(7, 100)
			);
			
			Controls.addCoinTotal(25, 302, "Halogen.ttf", 0, 255, 0, 20);
		}
		else  //is postScene, so display options
		{
			// The coin total is hidden on Android at unlock counts 2 and 15, the same counts at
			// which a win calls showShareAsk.
			if(!((Score.readUnlocked()==2 || Score.readUnlocked()==15) && isAndroid))
			{
				coin = Obstacle.makeAsBox(-9.8f, 24.1f, 1.2f, 1.2f, "coinAnimation.png");
				coin.setPhysics(0, 0, 0);
				coin.setPassThrough(39);
				coin.setPassThrough2(39);
				coin.setDefaultAnimation(new Animation("coinAnimation.png", 8, true)
					.to(0, 100).to(1, 100).to(2, 100).to(3, 100)
					.to(4, 100).to(5, 100).to(6, 100).to(7, 100)
				);
				coin = null;
				Controls.addCoinTotal(23, 298, "Halogen.ttf", 0, 255, 0, 20);
			}
			
			// Id 32 goes back to the chooser and id 33 starts the race at the stored unlock count,
			// both through onTouchTrigger.
			Obstacle chooseRiderButton = Obstacle.makeAsBox(-6.75f, 13, 5, 4.5f, "chooseRider.png");
			chooseRiderButton.setPhysics(0, 0, 0);
			chooseRiderButton.setPassThrough(39);
			chooseRiderButton.setPassThrough2(39);
			chooseRiderButton.setTouchTrigger(32, 0, 0, 0, 0, false);
			
			// The race button shows "race again" unless the win branch below switches it to "next
			// race".
			String raceButtonName = "raceAgain.png";
			
			// After a win the unlock count is one past the track just raced, e.g. unlocked 8 is
			// shown as "track 7". A loss leaves it on the track raced.
			int levelBeat = Score.readUnlocked() - 1;
		    // A killed rider gets an ad attempt and a tip but no prize. configureLevel has already
		    // taken back this race's flip and stomp coins.
		    if (Physics.riderKilled) {
		    	delayAd();
		    	if(messageNum == 0)
		    	{
		    		Controls.addTextInfo("Tap BLACK SMOKE BLAST for a speed burst!", 5, 265, "Halogen.ttf", 255, 0, 0, 22, true);
		    	}
		    	else if(messageNum == 1)
		    	{
		    		Controls.addTextInfo("Every 5th level is a", 5, 275, "Halogen.ttf", 255, 0, 0, 22, true);
		    		Controls.addTextInfo("CITY BOY RAMPAGE!", 5, 250, "Halogen.ttf", 255, 0, 0, 22, true);
		    	}
		    	else if(messageNum == 2)
		    	{
		    		Controls.addTextInfo("Gettin' squirrely!", 5, 265, "Halogen.ttf", 255, 0, 0, 22, true);
		    	}
		    	else if(messageNum == 3)
		    	{
		    		Controls.addTextInfo("Higher levels have more city boys!", 5, 275, "Halogen.ttf", 255, 0, 0, 22, true);
		    	}
		    	else if(messageNum == 4)
		    	{
		    		Controls.addTextInfo("Don't tread on me...", 5, 275, "Halogen.ttf", 255, 0, 0, 22, true);
		    		Controls.addTextInfo("tread on city boys.", 5, 250, "Halogen.ttf", 255, 0, 0, 22, true);
		    	}
		    	else if(messageNum == 5)
		    	{
		    		Controls.addTextInfo("You must finish the race to keep", 5, 275, "Halogen.ttf", 255, 0, 0, 22, true);
		    		Controls.addTextInfo("your flip and stomp bonus money!", 5, 250, "Halogen.ttf", 255, 0, 0, 22, true);
		    	}
		    	else if(messageNum == 6)
		    	{
		    		Controls.addTextInfo("Don't throw 'dem innards out...", 5, 275, "Halogen.ttf", 255, 0, 0, 22, true);
		    		Controls.addTextInfo("I'll fry 'dem up for supper.", 5, 250, "Halogen.ttf", 255, 0, 0, 22, true);
		    	}
		    	else if(messageNum ==7)
		    	{
		    		Controls.addTextInfo("'Dem some country fried city boys.", 5, 275, "Halogen.ttf", 255, 0, 0, 22, true);
		    	}
		    	
		    	// The tip index wraps from 7 to 0. A menu-chosen 8 or 9 shows nothing and also
		    	// resets to 0.
		    	if(messageNum < 7)
		    	{
		    		messageNum++;
		    	}
		    	else
		    	{
		    		messageNum = 0;
		    	}
		    }
		    else if(lostRace == false)
		    {
		    	raceButtonName = "nextRace.png";
		    	// Only the 500 race prize is added here; the flip and stomp figures are only
		    	// displayed. This screen is built after each race, so the prize is saved once per
		    	// race.
		    	if(rampage == false)
		    	{
		    		Controls.addTextInfo("You won on track "+levelBeat+"!", 5, 285, "Halogen.ttf", 255, 0, 0, 24, true);
		    		Controls.addTextInfo("Race Prize = 500  Flip Bonus = "+Level.flipCoins, 5, 255, "Halogen.ttf", 0, 220, 0, 24, true);
		    		Score.saveCoins(Score.readCoins()+500);
		    	}
		    	else
		    	{
		    		Controls.addTextInfo("RAMPAGE COMPLETE!", 5, 285, "Halogen.ttf", 255, 0, 0, 24, true);
		    		Controls.addTextInfo("Flip Bonus = "+Level.flipCoins, 5, 255, "Halogen.ttf", 0, 220, 0, 24, true);
		    	}
		    	

		    	
		    	// Picks singular or plural wording: 1 gives "City Boy", and 0 or 2 give "City
		    	// Boys".
		    	if(Truck2.stompNum == 1)
		    	{
		    		Controls.addTextInfo(Truck2.stompNum+" City Boy Stomped = "+Truck2.stompCoins, 5, 225, "Halogen.ttf", 0, 175, 255, 24, true);
		    	}
		    	else
		    	{
		    		Controls.addTextInfo(Truck2.stompNum+" City Boys Stomped = "+Truck2.stompCoins, 5, 225, "Halogen.ttf", 0, 175, 255, 24, true);
		    	}
		    	
		    	if(isAndroid)
		    	{
		    		Controls.addScreenshotButton(437, 272, 40, 45, "sharePicture.png");
		    		Controls.screenshotBlinkTimer();
		    	}

		    	//Add the rate message on certain levels
		    	if(isAndroid && ((Score.readUnlocked() == 7) || (Score.readUnlocked() == 22) || (Score.readUnlocked() == 35)) && (Score.readRateAsk() == 0))
		    	{
		    		showRateAsk();
		    	}
		    	else if(isAndroid && ((Score.readUnlocked() == 2) || (Score.readUnlocked() == 15)))
		    	{
		    		showShareAsk();
		    	}
		    	else
		    	{
		    		if(Score.readUnlocked() > 1) //don't run ad on first level
		    		{
		    			delayAd();
		    		}
		    	}
		    }
		    else  //not the winner
		    {
		    	// The ad is requested before any losing message. Past the first track, the text
		    	// reports the place and the unlock count; on the first track a hint is shown
		    	// instead, but the same place-based coins are still added.
		    	delayAd();
		    	if(Score.readUnlocked() > 1) //not the winner, give a smaller prize
		    	{
		    		if(finishPlace ==2)
		    		{
		    			Controls.addTextInfo("You got 2nd place on level "+Score.readUnlocked(), 5, 285, "Halogen.ttf", 255, 0, 0, 24, true);
		    			Controls.addTextInfo("Race Prize = 300  Flip Bonus = "+Level.flipCoins, 5, 255, "Halogen.ttf", 0, 220, 0, 24, true);
		    			Score.saveCoins(Score.readCoins()+300);
		    		}
		    		else if(finishPlace == 3)
		    		{
		    			Controls.addTextInfo("You got 3rd on level "+Score.readUnlocked(), 5, 285, "Halogen.ttf", 255, 0, 0, 24, true);
		    			Controls.addTextInfo("Race Prize = 200  Flip Bonus = "+Level.flipCoins, 5, 255, "Halogen.ttf", 0, 220, 0, 24, true);
		    			Score.saveCoins(Score.readCoins()+200);
		    		}
		    		else
		    		{
		    			Controls.addTextInfo("4th place finish on level "+Score.readUnlocked(), 5, 285, "Halogen.ttf", 255, 0, 0, 24, true);
		    			Controls.addTextInfo("Race Prize = 100  Flip Bonus = "+Level.flipCoins, 5, 255, "Halogen.ttf", 0, 220, 0, 24, true);
		    			Score.saveCoins(Score.readCoins()+100);
		    		}

		    		//display cityboys stomped here too
		    		if(Truck2.stompNum == 1)
		    		{
		    			Controls.addTextInfo(Truck2.stompNum+" City Boy Stomped = "+Truck2.stompCoins, 5, 225, "Halogen.ttf", 0, 175, 255, 24, true);
		    		}
		    		else
		    		{
		    			Controls.addTextInfo(Truck2.stompNum+" City Boys Stomped = "+Truck2.stompCoins, 5, 225, "Halogen.ttf", 0, 175, 255, 24, true);
		    		}

		    		if(isAndroid)
		    		{
		    			Controls.addScreenshotButton(437, 272, 40, 45, "sharePicture.png");
		    			Controls.screenshotBlinkTimer();
		    		}
		    	}
		    	else
		    	{
		    		Controls.addTextInfo("You must win to advance to the next track.", 5, 275, "Halogen.ttf", 255, 0, 0, 22, true);
		    		Controls.addTextInfo("Tap BLACK SMOKE BLAST for a speed burst!", 5, 250, "Halogen.ttf", 255, 0, 0, 22, true);
		    		
		    		if(finishPlace == 2)
		    		{
		    			Score.saveCoins(Score.readCoins()+300);
		    		}
		    		else if(finishPlace == 3)
		    		{
		    			Score.saveCoins(Score.readCoins()+200);
		    		}
		    		else
		    		{
		    			Score.saveCoins(Score.readCoins()+100);
		    		}
		    	}
		    }
		    
		    // Id 33 takes the final button image: nextRace after a win, raceAgain otherwise.
		    Obstacle raceAgainButton = Obstacle.makeAsBox(11, 13, 5, 4.5f, raceButtonName);
		    raceAgainButton.setPhysics(0, 0, 0);
		    raceAgainButton.setPassThrough(39);
		    raceAgainButton.setPassThrough2(39);
		    raceAgainButton.setTouchTrigger(33, 0, 0, 0, 0, false);
		    
		    if(isAndroid == false)
		    {
		    	share = Obstacle.makeAsBox(-7, 8, 3.25f, 2, "share.png");
				share.setTouchTrigger(90, 0, 0, 0, 0, false);
				share.setPhysics(0, 0, 0);
				share.setPassThrough(39);
				share.setPassThrough2(39);
				share = null;
		    }

			
		}
		
		barrier = null;
		
	}
	
	/**
	 * Shows the price or the lock for the chooser item on display. Any earlier coin or lock image
	 * and its amount label are removed first, so only one is on screen. Only the unlocked coin
	 * gets touch id 7; in level -1 that id reaches the purchase branch of onTouchTrigger.
	 */
	public static void makeBuyMessage(int amount, boolean isLocked)
	{
		if(isLocked)
		{
			pieceIsLocked = true;
		}
		else
		{
			pieceIsLocked = false;
		}
		coinAmount = amount;
		
		if(coinDisplayed == true)
		{
			buyCoin.remove(true);
			coinDisplayed = false;
			Level.sCurrent.mControls.remove(Controls.buyAmount);
		}
		
		if(isLocked)
		{
			buyCoin = Obstacle.makeAsBox(-5.7f, 15.5f, 4.5f, 5, "lock.png");
			buyCoin.setPhysics(0, 0, 0);
			buyCoin.setPassThrough(39);
			buyCoin.setPassThrough2(39);
			coinDisplayed = true;
		    
		    Controls.addLockedMessage(amount, 16, 146, "Halogen.ttf", 255, 0, 0, 20);
		}
		else
		{
			buyCoin = Obstacle.makeAsBox(-5.7f, 14, 5, 5, "coinAnimation.png");
			buyCoin.setPhysics(0, 0, 0);
			buyCoin.setPassThrough(39);
			buyCoin.setPassThrough2(39);
			buyCoin.setDefaultAnimation(new Animation("coinAnimation.png", 8, true)
			.to(0, 100).to(1, 100).to(2, 100).to(3, 100)
			.to(4, 100).to(5, 100).to(6, 100).to(7, 100)
			);
			buyCoin.setTouchTrigger(7, 0, 0, 0, 0, false);
			coinDisplayed = true;
			
		    // Wider amounts start further left: 850 draws at x 30, 2500 at x 18, and 12000 at x
		    // 10.
		    if(amount < 1000)
		    {
		    	Controls.addBuyAmount(amount, 30, 160, "Halogen.ttf", 0, 255, 0, 30);
		    }
		    else if(amount < 10000)
		    {
		    	Controls.addBuyAmount(amount, 18, 160, "Halogen.ttf", 0, 255, 0, 30);
		    }
		    else
		    {
		    	Controls.addBuyAmount(amount, 10, 160, "Halogen.ttf", 0, 255, 0, 30);
		    }
		}
	}
	
/**
 * Builds level -2, the bank: four invisible full-width rows with ids 42 to 45 for the coin packs,
 * a back arrow with id 41, and the coin total.
 */
public void makeBank()
{
		
		Splash.setMusic("menuMusic.mp3");
		
		
		if (!Splash.userMusic && !Splash.mMusicPlaying) {
			Splash.playMusic();
		}
		Level.initialX = 6;
		Level.initialY = 16;
		Level.mGameCam.zoom = 1;
		
		Background.setColor(255, 255, 255);

		Background.addHorizontalLayer(0, 0, "bankScene.png", -16, 480, 320);
		
		pack1 = Obstacle.makeAsBox(0, 20.75f, 40, 4, "");
		pack1.setPhysics(0, 0, 0);
		pack1.setPassThrough(39);
		pack1.setPassThrough2(39);
		pack1.setTouchTrigger(42, 0, 0, 0, 0, false);
		
		pack2 = Obstacle.makeAsBox(0, 16 , 40, 4, "");
		pack2.setPhysics(0, 0, 0);
		pack2.setPassThrough(39);
		pack2.setPassThrough2(39);
		pack2.setTouchTrigger(43, 0, 0, 0, 0, false);
		
		pack3 = Obstacle.makeAsBox(0, 10 , 40, 4, "");
		pack3.setPhysics(0, 0, 0);
		pack3.setPassThrough(39);
		pack3.setPassThrough2(39);
		pack3.setTouchTrigger(44, 0, 0, 0, 0, false);
		
		pack4 = Obstacle.makeAsBox(0, 4 , 40, 4, "");
		pack4.setPhysics(0, 0, 0);
		pack4.setPassThrough(39);
		pack4.setPassThrough2(39);
		pack4.setTouchTrigger(45, 0, 0, 0, 0, false);

		chooseRider = Obstacle.makeAsBox(25, 28, 5, 3.5f, "backarrow.png");
		chooseRider.setTouchTrigger(41, 0, 0, 0, 0, false);
		chooseRider.setPhysics(0, 0, 0);
		chooseRider.setPassThrough(39);
		chooseRider.setPassThrough2(39);
		
		chooseRider = null;
		
		coin = Obstacle.makeAsBox(-17.5f, 29.5f, 2, 2, "coinAnimation.png");
	    coin.setPhysics(0, 0, 0);
	    coin.setPassThrough(39);
		coin.setPassThrough2(39);
		coin.setDefaultAnimation(new Animation("coinAnimation.png", 8, true)
		.to(0, 100).to(1, 100).to(2, 100).to(3, 100)
		.to(4, 100).to(5, 100).to(6, 100).to(7, 100)
		);
		
		coin = null;
		
		Controls.addCoinTotal(26, 298, "Halogen.ttf", 0, 255, 0, 20);
		
	}

	/**
	 * Builds a race level: it resets the per-race counters, picks the track file, and makes the
	 * trucks, the city boys and the HUD.
	 */
	public void addObstacles(int whichLevel) {
		
		if (!Splash.userMusic && !Splash.mMusicPlaying) {
			Splash.stopMusic();
			Splash.setMusic("menuMusic.mp3");
			Splash.playMusic();
		}

		//resets
		Level.initialX = 0;
		Level.initialY = -6.2f;
		Level.mGameCam.zoom = 1.2f;
		Physics.riderKilled = false;
		flipsDeducted = false;
		Level.flipCoins = 0;
		Truck2.stompCoins = 0;
		Truck2.stompNum = 0;
		adJustShown = false;
		
		//check to see if it's a rampage level
		if(whichLevel % 5 == 0)
		{
			rampage = true;
		}
		else
		{
			rampage = false;
		}
		
		//randomize opponent skins and riders
		for(int i = 0; i < 3; i++)
		{
			Truck.chooseSledNum();
		}
		for(int i = 0; i < 3; i++)
		{
			Truck.chooseRiderNum();
		}

		addBackground();

		//import levels from svg files
		if (levelNum < 11) {
			Svg.importLineDrawing("road" + levelNum + ".svg",1,0,.75f,7,5.5f, -15,-10);
		}
		else if(levelNum < 38)
		{
			Svg.importLineDrawing("road" + levelNum + ".svg",1,0,.75f,7,6, -15,-10);
		}
		else if(levelNum < 51)
		{
			Svg.importLineDrawing("road" + levelNum + ".svg",1,0,.75f,12,9, -15,-10);
		}
		else if(levelNum < 88)
		{
			Svg.importLineDrawing("road" + (levelNum-50) + ".svg",1,0,.75f,8,6.5f, -15,-10);
		}
		else if(levelNum < 101)
		{
			Svg.importLineDrawing("road" + (levelNum-50) + ".svg",1,0,.75f,12,11, -15,-10);
		}
		else  //end game, so randomize fun levels
		{
			if(Controls.restartLevel == false)
			{
				randomLev = Util.getRandom(50)+1;
			}

			Svg.importLineDrawing("road" + randomLev + ".svg",1,0,.75f,12,11, -15,-10);
		}
		
		// Cleared only after configureLevel has used it for the bonus deduction and the line above
		// has used it to keep randomLev.
		Controls.restartLevel = false;
		Level.rateIncrease = 0.4f;
		Level.regularDamp = 15;
		Controls.maxRotationRate = 10;
		
		// A local tall wall at the left end of the track. It hides the static barrier field inside
		// this method.
		Obstacle barrier = Obstacle.makeAsBox(-15, -20, 5, 100, "");
		barrier.setPhysics(1.5f, 0.25f, .9f);

		//make opponents and player on regular levels
		Hero.racePlace = 1;
		Hero.o1finished = false;
		Hero.o2finished = false;
		Hero.o3finished = false;

		// The opponents line up 10, 20 and 30 units ahead of the player's start.
		if(rampage == false)
		{
			h2 = Truck.make(Level.initialX+10, Level.initialY, 10, 5, 1, false);
			h2.setInfoText("opponent1");
			
			h3 = Truck.make(Level.initialX+20, Level.initialY, 10, 5, 2, false);
			h3.setInfoText("opponent2");
			
			h4 = Truck.make(Level.initialX+30, Level.initialY, 10, 5, 3, false);
			h4.setInfoText("opponent3");
		}
		
		// The player truck is made last and given the chase camera with the static offsets.
		h = Truck.make(Level.initialX, Level.initialY, 10, 5, 0, true);
		h.setInfoText("player");
		h.setCameraOffset(camOffsetX, camOffsetY);
		Level.setCameraChase(h);
		
		// Invisible touch zones for gas, brake and the two flip directions. The gas, brake and
		// flip images drawn further down mark the same corners.
		Controls.addJumpButton(380, 0, 100, 100, "", h);
		Controls.addCrawlButton(0, 0, 100, 60, "", h);
		Controls.addRotateButton(0, 60, 100, 100, "", 1.5f, h);
		Controls.addRotateButton(0, 160, 100, 100, "", -1.5f, h);
		
		Controls.addTurboButton(125, 5, 225, 55, "pbx2.png");
		
		if(rampage == false)
		{
			Level.setOpponent1(h2);
			Level.setOpponent2(h3);
			Level.setOpponent3(h4);
		}

		//set controls
		Controls.addImage(420, 0, 60, 60, "gas.png");
		Controls.addImage(0, 0, 60, 60, "brake.png");
		Controls.addImage(0, 85, 60, 60, "backFlip.png");
		Controls.addImage(0, 180, 60, 60, "frontFlip.png");
		Controls.addPauseButton(440, 290, 40, 30, "backarrow.png");

		// The rampage makes 25 city boys spaced 65 units apart, and the image index wraps to 0 to
		// 9; i = 23 uses cityBoy3.png.
		int cityBoyCount = 5;
		
		if(rampage)
		{
			cityBoyCount = 25;
			for (int i = 0; i < cityBoyCount; i++) {
				String imageName = "cityBoy" + i + ".png";
				if(i > 19)
				{
					imageName = "cityBoy" + (i-20) + ".png";
				}
				else if(i > 9)
				{
					imageName = "cityBoy" + (i-10) + ".png";
				}
				
				Hero cityCar = Truck2.make(100+i*65, Level.initialY+50, 7, 3, imageName, false, i);
				cityCar.setInfoText("cityBoy");
				cityCar.setPassThrough3(i);
			}
		}
		else
		{
			//Number of cityboys depends on the level
			if(levelNum > 19)
			{
				cityBoyCount = 10;
			}
			else if(levelNum > 10)
			{
				cityBoyCount = 8;
			}
			else if(levelNum > 5)
			{
				cityBoyCount = 6;
			}
	
			for (int i = 0; i < cityBoyCount; i++) {
				Hero cityCar = Truck2.make(100+i*125+((10-cityBoyCount)*75), Level.initialY+50, 7, 3, "cityBoy" + i + ".png", false, i);
				cityCar.setInfoText("cityBoy");
				cityCar.setPassThrough3(i);
			}
		}

		// Regular races show the track level, the place indicator and the HUD timer; rampages show
		// only the rampage banner.
		if(rampage == false)
		{
			Controls.addLevelInfo("Road Difficulty: Level " + Score.readUnlocked(), 298, "Halogen.ttf", 255, 0, 0, 17, true);
			 Controls.addPositionIndicator(3, 300, "Halogen.ttf", 255, 255, 0, 20);
			 Controls.hudTimer();
		}
		else
		{
			Controls.addRampageImage(90, 110, 300, 100, "rampage.png");
		}

		Level.isRacing = true;
		
		Controls.addImage(1, 279, 17, 17, "coinAnimation.png");
		Controls.addCoinTotal(20, 280, "Halogen.ttf", 0, 255, 0, 20);
		Media.getSound("start.mp3").play();
		
		
	}

	/**
	 * Called for every level change. It clears timers and sprites, resets shared flags, sizes the
	 * world, then dispatches by number: 0 menu, -1 chooser or results, -2 bank, any other value a
	 * race. levelNum is set first because addBackground reads it.
	 */
	@Override
	public void configureLevel(int whichLevel) {

		Timer.instance().clear();
		Level.mSprites.clear();
		levelNum = whichLevel;
		
		// Results mode survives only when re-entering level -1.
		if(levelNum != -1)
		{
			isPostScene = false;
		}
		
		if(whichLevel > 1 && isAndroid)
		{
			checkNetwork();
		}
		
		// Races request handler code 7 unless the stored ad-free value is 23. Menu and negative
		// levels request a banner instead.
		if(whichLevel > 0)
		{
			if(Score.readAdFree() == 23)
			{

			}
			else
			{
				myRequestHandler.showAds(7);
			}
		}
		else
		{
			showBannerAd();
		}
		
		if(whichLevel < 0)
		{
			opponent1sledNum = 0;
			opponent1riderNum = 0;
			opponent2sledNum = 0;
			opponent2riderNum = 0;
			opponent3sledNum = 0;
			opponent3riderNum = 0;
		}
		
		//deduct bonus money in case user killed rider or restarted the track before finishing
		if((Physics.riderKilled || Controls.restartLevel) && (flipsDeducted == false))
		{
			Score.saveCoins(Score.readCoins()-Level.flipCoins-Truck2.stompCoins);
			flipsDeducted = true;  //so we don't deduct flips twice
		}
		
		Controls.numberOfFPS = 0;
		Controls.totalFPS = 0;
		Hero.finished = false;
		Controls.blinking = true;
		Truck.turbo = false;
		Controls.turboNum = 2;
		bodyPartNum = 1;
		Level.flipTimer = 0;
		Level.flipped = false;
		PostScene.goToMenu = false;
		PostScene.riderChoice = false;
		PostScene.goToRace = false;
		coinDisplayed = false;
		Level.isRacing = false;
		crashed = false;
		Score.mGameOver = false;
		Controls.prevPlaceNumber = 4;
		Controls.levelInfoTimerOn = false;

		//setup the physics, levels (Obstacles), and controls
		if(whichLevel > 0)
		{
			// Race worlds widen with the level: race 3 is (3+1)*400 = 1600 wide.
			Level.configure((whichLevel+1)*400, 100); // wider tracks on higher levels
		}
		else
		{
			Level.configure(400, 100);
		}
		// Arguments are x and y gravity, so only a downward pull of 15.
		Physics.configure(0, -15); //xgravity, y gravity
		
		Level.initialX = 300;
		Level.initialY = 0;

		if (whichLevel == 0) {
			makeMenu();
		}
		else if(whichLevel == -1)
		{
			makeRiderChoice();
		}
		else if(whichLevel == -2)
		{
			makeBank();
		}
		else {
			addObstacles(whichLevel);
		}

	}

	/**
	 * Each help scene 1 to 6 draws one full-screen picture; scenes 1 and 5 show the same one.
	 */
	@Override
	public void configureHelpScene(int whichScene) {
		
		if (whichScene == 1) {
			HelpLevel.configure(0, 0, 0);
			HelpLevel.drawPicture(0, 0, 480, 320,
					"instructions.png");
		}
		else if (whichScene == 2) {
			HelpLevel.configure(0, 0, 0);
			HelpLevel.drawPicture(0, 0, 480, 320,
					"story1.png");
		}
		else if (whichScene == 3) {
			HelpLevel.configure(0, 0, 0);
			HelpLevel.drawPicture(0, 0, 480, 320,
					"story2.png");
		}
		else if (whichScene == 4) {
			HelpLevel.configure(0, 0, 0);
			HelpLevel.drawPicture(0, 0, 480, 320,
					"story5.png");
		}
		else if (whichScene == 5) {
			HelpLevel.configure(0, 0, 0);
			HelpLevel.drawPicture(0, 0, 480, 320,
					"instructions.png");
		}
		else if (whichScene == 6) {
			HelpLevel.configure(0, 0, 0);
			HelpLevel.drawPicture(0, 0, 480, 320,
					"story8.png");
		}
		

	}

	/**
	 * Trigger id 1 sets angular damping 50 on the truck's body.
	 */
	@Override
	public void onHeroCollideTrigger(int id, int whichLevel, Obstacle obstacle,
			Hero hero) {

		if (id == 1) {
			Truck.truck.mBody.setAngularDamping(50); //slow the truck's rotation
		}

	}
	
	/**
	 * Shows the loading image now unless the stored ad-free value is 23 or fewer than 59 s have
	 * passed since adTime. One second later it removes the image if present, and asks for ad 0 if
	 * more than 60 s have passed. Example: 59.5 s elapsed shows the image, and 1 s later 60.5 s
	 * triggers the ad.
	 */
	public static void delayAd()
	{
		long now = System.currentTimeMillis();

		adJustShown = true;
		if((Score.readAdFree() == 23) || (now <= (adTime+59000)))
		{

		}
		else
		{
			Controls.addLoadingImage(62, 71, 356, 178, "loading.png");
		}
		
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				long now = System.currentTimeMillis();
				if(Score.readAdFree() == 23 || (Controls.loadingImage == null))
				{
					
				}
				else
				{
					Level.sCurrent.mControls.remove(Controls.loadingImage);
				}
				if(Score.readAdFree() == 23 || now <= (adTime+60000))
				{
					
				}
				else
				{
					myRequestHandler.showAds(0);
				}
			}
		}, 1f);
	}

	/**
	 * Dispatches taps first by level, then by the id given to setTouchTrigger. Ids are reused
	 * across levels; 7 is the music note on the menu and the buy coin in the chooser.
	 */
	@Override
	public void onTouchTrigger(int id, int whichLevel, PhysicsSprite entity) {

		if (whichLevel == 0) {
			// Play resets every choice to 1 before opening the chooser, so the chooser always
			// starts from truck 1.
			if (id == 1) {
				
				riderNumber = 1;
				sledNumber = 1;
				colorNumber = 1;
				backgroundNumber = 1;
				onMenu = false;
				checkTapjoy();
				sGame.doPlayLevel(-1);
				Media.getSound("buttonSound.mp3").play();
			}
			else if (id == 2) {
				Splash.stopMusic();
				sGame.doQuit();
				Media.getSound("buttonSound.mp3").play();
			}
			else if (id == 3) {
				myRequestHandler.showAds(1);
				Media.getSound("buttonSound.mp3").play();
			}  
			else if (id == 4) {
				// More games and rate pause the menu music before handing off to the handler.
				Splash.pauseMusic();
				myRequestHandler.showAds(2);
				Media.getSound("buttonSound.mp3").play();
			}
			else if (id == 5) {
				Splash.pauseMusic();
				myRequestHandler.showAds(3);
				Media.getSound("buttonSound.mp3").play();
			}
			else if (id == 6) {
				sGame.doPlayLevel(-2);
				Media.getSound("buttonSound.mp3").play();
			}
			else if(id == 7)
			{
				
				myRequestHandler.showAds(5);
				
				Media.getSound("buttonSound.mp3").play();
			}
			else if(id == 8)
			{
				myRequestHandler.showAds(19);
				Media.getSound("buttonSound.mp3").play();
			}
		}
		else if (whichLevel == -1)
		{
			// Leaving level -1 drops the static handles and Truck's static references, and clears
			// controls, timers and sprites before the switch. Id 31 opens the bank, 32 the
			// chooser, 33 the race at the unlock count, and 73 level 700000.
			if(id == 31 || id == 33  || id == 32 || id == 73)
			{
				getMore = null;
				bankCoin = null;
				coin = null;
				
				Truck.truck = null;
				Truck.wheel[0] = null;
				Truck.wheel[1] = null;
				
				Level.sCurrent.mControls.clear();
				Timer.instance().clear();
				Level.mSprites.clear();
				
				if(id == 31)
				{
					sGame.doPlayLevel(-2);
				}
				else if(id == 32)
				{
					isPostScene = false;
					sGame.doPlayLevel(-1);
				}
				else if(id == 73)
				{
					isPostScene = false;
					sGame.doPlayLevel(700000);
				}
				else
				{
					isPostScene = false;
					sGame.doPlayLevel(Score.readUnlocked());
				}
				
				Media.getSound("buttonSound.mp3").play();
			}
			else if(id == 35)
			{
				Media.getSound("buttonSound.mp3").play();
				isPostScene = false;
				// Goes to the chooser when more than 10 tracks are unlocked, and to level -6
				// otherwise.
				if((Score.readUnlocked() > 10))
				{
					sGame.doPlayLevel(-1);
				}
				else
				{
					sGame.doPlayLevel(-6);
				}
			}
			else if(id == 90)
			{
			}
			else if (id == 91)
			{
				myRequestHandler.showAds(19);
				Media.getSound("buttonSound.mp3").play();
			}
			else if (id == 92)
			{
				myRequestHandler.showAds(21);
				Media.getSound("buttonSound.mp3").play();
			}
			else
			{
				if (Score.readCoins() >= coinAmount)
				{
					buySomething();
					Media.getSound("buttonSound.mp3").play();
				}
				else
				{
					Media.getSound("buzzer.mp3").play();
					sGame.doPlayLevel(-2);
				}
					
			}
		}
		else if (whichLevel == -2)
		{
			// Back from the bank resets truck, color and background to 1 and reopens the chooser.
			if(id == 41)
			{
				pack1 = null;
				pack2 = null;
				pack3 = null;
				chooseRider = null;
				sledNumber = 1;
				backgroundNumber = 1;
				colorNumber = 1;
				
				
				sGame.doPlayLevel(-1);
				Media.getSound("buttonSound.mp3").play();
			}
			else
			{
				if(waitIsShowing == false)
				{
					Controls.addImage(140, 71, 200, 177, "wait.png");
					waitIsShowing = true;
					// Pack rows 42 to 45 map to handler codes 4, 11, 12 and 16.
					if (id == 42)
					{
						myRequestHandler.showAds(4);
					}
					else if (id == 43)
					{
						myRequestHandler.showAds(11);
					}
					else if (id == 44)
					{
						myRequestHandler.showAds(12);
					}
					else if (id == 45)
					{
						myRequestHandler.showAds(16);
					}
				}
			}
		}
	}
	
	/**
	 * Expects buyCoin to be on screen and the coins to cover coinAmount, as onTouchTrigger checks.
	 * It removes the price display, charges the coins, saves the unlock for the current stage and
	 * moves to the next stage.
	 */
	public static void buySomething()
	{
		Score.saveFirstBuy(1);
		coinDisplayed = false;
		buyCoin.remove(true);
		Level.sCurrent.mControls.remove(Controls.buyAmount);
		
		Score.saveCoins(Score.readCoins()-coinAmount);
		Media.getSound("chaChing.mp3").play();
		
		if(bodyPartNum == 1)
		{
			Score.saveSledUnlock(sledNumber);
		}
		else if(bodyPartNum == 2)
		{
			// Buying a speed unlocks every lower speed too: speedNumber 3 saves speeds 1, 2 and 3
			// for the current truck.
			for(int i = 1; i <= speedNumber; i++)
			{
				Score.saveSpeedUnlock(sledNumber,i);
			}
		}
		else if(bodyPartNum == 3)
		{
			Score.saveColorUnlock(sledNumber, colorNumber);
		}
		else if(bodyPartNum == 4)
		{
			Score.saveBgUnlock(backgroundNumber);
		}
		
		nextStage();
	}

	/**
	 * Moves the chooser one stage on, replacing the prompt text each time. From stage 3, the
	 * location stage swaps the select button for race.png. At stage 4 there is no further branch,
	 * so a call does nothing.
	 */
	public static void nextStage()
	{
		if(bodyPartNum == 1)
		{
			Level.sCurrent.mControls.remove(Controls.textInfo);
			Controls.addTextInfo("CHOOSE THE SPEED", 84, 265, "Halogen.ttf", 255, 0, 0, 25, false);
			bodyPartNum++;
			Controls.displaySpeedInfo();
			Controls.checkSpeed();
		}
		else if(bodyPartNum == 2)
		{
			Level.sCurrent.mControls.remove(Controls.textInfo);
			Controls.addTextInfo("CHOOSE THE COLOR", 84, 265, "Halogen.ttf", 0, 255, 0, 25, false);
			bodyPartNum++;
			Controls.checkColor();
		}
		else if(bodyPartNum == 3)
		{
			Level.sCurrent.mControls.remove(Controls.textInfo);
			Controls.addTextInfo("CHOOSE THE LOCATION", 65, 265, "Halogen.ttf", 180, 50, 200, 25, false);
			bodyPartNum++;
			Level.sCurrent.mControls.remove(Controls.throwButton);
			Controls.addSelectButton(335, 65, 120, 60, "race.png", h, 1);
			Controls.checkBackground();
		}
	}
	
	/**
	 * Banner requests go out only on Android and only when the stored ad-free value is not 23.
	 */
	public static void showBannerAd()
	{
		if(Score.readAdFree() == 23)
		{
			
		}
		else if(isAndroid == true)
		{
			myRequestHandler.showAds(8);
		}
	}
	
	/**
	 * Uses the same handler code 1 as the menu share button.
	 */
	public static void shareClicked()
	{
		myRequestHandler.showAds(1);
	}
	
	public static void showRateAsk()
	{
		myRequestHandler.showAds(9);
	}
	
	public static void showShareAsk()
	{
		myRequestHandler.showAds(13);
	}
	
	public static void shareScreenshot()
	{
		myRequestHandler.showAds(17);
	}
	
	/**
	 * Called by configureLevel for levels above 1, on Android only, and skipped when the stored
	 * ad-free value is 23.
	 */
	public static void checkNetwork()
	{
		if(Score.readAdFree() == 23)
		{
			//no ads
		}
		else
		{
			if(isAndroid)
			{
				myRequestHandler.showAds(18);
			}
		}
		
	}
	
	/**
	 * Sent from the menu play tap on Android only.
	 */
	public static void checkTapjoy()
	{
		if(isAndroid)
		{
			myRequestHandler.showAds(20);
		}
	}

	/**
	 * Handles only level 62. Each step shows a pause message, adds sprites and arms the next id
	 * with Level.setTimerTrigger, so ids 0, 1 and 2 run in order.
	 */
	@Override
	public void onTimerTrigger(int id, int whichLevel) {

		if (whichLevel == 62) {
			if (id == 0) {

				PauseScene.addText("Ooh... a draggable enemy", 255, 255, 0,
						"Halogen.ttf", 12);
				PauseScene.show();

				Enemy e3 = Enemy.makeAsCircle(35, 25, 2, 2, "redball.png");
				e3.setPhysics(1.0f, 0.3f, 0.6f);
				e3.setCanDrag(true);
				Level.setTimerTrigger(1, 3);
			} else if (id == 1) {

				PauseScene.reset();
				PauseScene.addText("Touch the enemy and it will go away", 255,
						0, 255, "Halogen.ttf", 12);
				PauseScene.show();

				Enemy e4 = Enemy.makeAsCircle(35, 5, 2, 2, "redball.png");
				e4.setPhysics(1.0f, 0.3f, 0.6f);
				e4.setDisappearOnTouch();
				Level.setTimerTrigger(2, 3);
			} else if (id == 2) {
				PauseScene.addText("Now you can see the rest of the level",
						255, 255, 0, "Halogen.ttf", 12);
				PauseScene.show();
				Destination d2 = Destination.makeAsCircle(29, 6, 2, 2,
						"mustardball.png");
				d2.addVelocity(-0.5f, -1.0f, false);

				Enemy e5 = Enemy.makeAsCircle(35, 15, 2, 2, "redball.png");
				e5.setPhysics(1.0f, 0.3f, 0.6f);
				e5.addVelocity(4, 4, false);

				Goodie gd2 = Goodie.makeAsCircle(10, 10, 2, 2, "blueball.png");
				gd2.addVelocity(5, 5, false);
			}
		}

	}

	@Override
	public void onEnemyTimerTrigger(int id, int whichLevel, Enemy enemy) {

	}

	/**
	 * On level 65 each defeated enemy earns a goodie at a random spot within 46 by 30.
	 */
	@Override
	public void onEnemyDefeatTrigger(int id, int whichLevel, Enemy enemy) {

		if (whichLevel == 65) {
			PauseScene.reset();
			PauseScene.addText("good job, here's a prize", 88, 226, 160,
					"Halogen.ttf", 16);
			PauseScene.show();
			Goodie.makeAsCircle(Util.getRandom(46),
					Util.getRandom(30), 2, 2, "blueball.png");
		}

	}

	/**
	 * Compares each enemy's info text with the tags "small", "big" and "weak". A big enemy is
	 * always defeated, and it also removes the obstacle when that obstacle's id is 14.
	 */
	@Override
	public void onEnemyCollideTrigger(int id, int whichLevel,
			Obstacle obstacle, Enemy enemy) {

		if (whichLevel == 56) {

			if (enemy.getInfoText() == "small" && id == 1) // regular ball
			{
				enemy.defeat(true);
			}
			if (enemy.getInfoText() == "big") {
				enemy.defeat(true); // big ball
				if (id == 14)
					obstacle.remove(true);
			}
		} else if (whichLevel == 65) {
			if (enemy.getInfoText() == "weak")
				enemy.defeat(true);
		}

	}

	@Override
	public void onProjectileCollideTrigger(int id, int whichLevel,
			Obstacle obstacle, Projectile projectile) {
		// On level 47 projectiles vanish on hitting any obstacle except id 7.
		if (whichLevel == 47) {
			if (id != 7)
				projectile.remove(true);
		}

	}

	/**
	 * After a regular race it removes and nulls the player and opponent trucks. After a rampage
	 * nothing is removed here.
	 */
	@Override
	public void levelCompleteTrigger(int whichLevel, boolean win) {

		if(rampage  == false)
		{
			h.remove(true);
			h2.remove(true);
			h3.remove(true);
			h4.remove(true);
			h = null;
			h2 = null;
			h3 = null;
			h4 = null;
		}
	}

	@Override
	public void onControlPressTrigger(int id, int whichLevel) {

		// Level 79, control 747: shows the goodie count in a pause message.
		if (whichLevel == 79) {
			if (id == 747) {
				PauseScene.addText(
						"Current score "
								+ Score.getGoodiesCollected1(), 255, 255, 255,
						"Halogen.ttf", 20);
				PauseScene.show();
			}
		}

	}

	@Override
	public void onStrengthChangeTrigger(int whichLevel, Hero h) {
		if (whichLevel == 55) {
			// Strength selects the image cell: strength 3 shows cell 2.
			h.setImage("colorstar.png", h.getStrength() - 1);
		}
	}

	/**
	 * Returns a new configuration object on each call.
	 */
	@Override
	public LolConfiguration lolConfig() {
		return new LolConfig();
	}

	@Override
	public ChooserConfiguration chooserConfig() {

		return new ChooserConfig();
	}
}
