/*
 * Runs a traffic-light game on cocos2d. The activity sizes everything to the screen, shows a logo
 * layer, and then moves between the menu, option, play and game-over layers by replacing the
 * director's scene through newScene. getScaledCoordinate must run before any layer is built,
 * because every layer scales and places its sprites from the static camera_* and scaled_* fields
 * and the GameConfig values it fills. In play, a timer spawns horizontal and vertical cars,
 * removes cars that have left the screen, queues horizontal cars at the stop lines while their
 * button is on stop, and tests horizontal cars against vertical ones for collisions. A collision
 * or an overflowing queue plays crash frames and ends on the game-over layer; reaching the target
 * number of passed cars shows a banner and builds a new play layer for the next level. Layers
 * share the GameConfig state, level and sound flags and the static pass total, and the best score
 * is kept in shared preferences.
 */
package com.CyriVik;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.TransitionScene;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;

import com.CyriVik.GameConfig.GameState;

/**
 * Activity hosting the cocos2d GL view; the nested static layers below make up every screen of the
 * game.
 */
public class TrafficLight extends Activity {
	
	/**
	 * Created in onCreate and attached to the director in onStart, so onCreate must have run
	 * before the first scene starts.
	 */
	private CCGLSurfaceView mGLSurfaceView;
	private boolean m_bStarted;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The no-title request comes before setContentView, as Android requires window features to
		// be requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		mGLSurfaceView = new CCGLSurfaceView(this);
		setContentView(mGLSurfaceView);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// onStart runs again when the app comes back from the background, where the scene goes on.
		if (m_bStarted)
			return;
		m_bStarted = true;
		
		// The scale factors must be set before HelloLayer's constructor reads them.
		getScaledCoordinate();
		// Attaches the view, then runs the first scene: the logo layer, which hands on to the main
		// menu.
		Director.sharedDirector().attachInView(mGLSurfaceView);
		Scene scene = Scene.node();
		scene.addChild(new HelloLayer());
		
		Director.sharedDirector().runWithScene(scene);
	}
	
	@Override	
	public void onPause()	{
		super.onPause();
		// Pause and resume pass the activity lifecycle on to the shared director, so the game loop
		// halts while the activity is in the background.
		Director.sharedDirector().pause();
	}
	
	@Override
	public void onResume()	{
		super.onResume();
		Director.sharedDirector().resume();
	}
	
	@Override
	public void onDestroy()	{
		super.onDestroy();
		// Drops every texture cached by the shared texture manager when the activity is destroyed.
		TextureManager.sharedTextureManager().removeAllTextures();
	}
	
	/**
	 * Reads the screen size in pixels and derives one scale factor per axis against the design
	 * size GameConfig.CAMERA_WIDTH by CAMERA_HEIGHT. Every design-space constant is multiplied by
	 * the width factor for X and the height factor for Y. Example: a screen twice the design width
	 * gives scaled_width 2, so ROAD_WIDTH becomes 48 and L2R_STOP 244 pixels.
	 */
	private void getScaledCoordinate() {		
		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		camera_width = dm.widthPixels;
		camera_height = dm.heightPixels;
		
		scaled_width = camera_width / GameConfig.CAMERA_WIDTH;
		scaled_height = camera_height / GameConfig.CAMERA_HEIGHT;
		
		GameConfig.Camera_Width = camera_width;
		GameConfig.Camera_Height = camera_height;
		GameConfig.S_W = scaled_width;
		GameConfig.S_H = scaled_height;
		GameConfig.ROAD_WIDTH = 24.0f * scaled_width;
		GameConfig.ROAD_DIFF = 2.0f * scaled_width;
		GameConfig.L2R_TOP = 109.0f * scaled_height;
		GameConfig.R2L_TOP = 161.0f * scaled_height;
		GameConfig.T2B_LEFT = 189.0f * scaled_width;
		GameConfig.B2T_LEFT = 241.0f * scaled_width;
		GameConfig.L2R_STOP = 122.0f * scaled_width;
		GameConfig.R2L_STOP = 359.0f * scaled_width;
		GameConfig.CAR_DIFF = 5.0f * scaled_width;
		GameConfig.SPEED = 4.0f * scaled_width;
	}

	
	/**
	 * Wraps s in a transition lasting t seconds, using the class in GameConfig.transitions[1]. The
	 * class is found by reflection through its constructor taking a float and s's runtime class.
	 * Any exception in the lookup or construction leaves ret null, and that null is what the
	 * caller passes to replaceScene.
	 */
	static TransitionScene newScene(float t, Scene s) {
		TransitionScene ret = null;
		try {
			Class<?> c = GameConfig.transitions[1];
			Constructor<?> constructor = c.getConstructor(Float.TYPE, s.getClass());
			ret = (TransitionScene)constructor.newInstance(t, s);			
		}
		catch (Exception e) {}
		return ret;
	}
	
	/**
	 * Frame counter for the logo layer. It is static, so every HelloLayer instance shares it.
	 */
	private static int m_nTick = 0;
	private static final float TRANSITION_DURATION = 1.2f;
	/**
	 * Screen size in pixels and the scale factors. getScaledCoordinate fills them, and every
	 * layer's constructor reads them.
	 */
	private static float	camera_width = 0;
	private static float	camera_height = 0;
	private static float	scaled_width = 0;
	private static float	scaled_height = 0;
//----------------------------------------------------------------------------------------------
// Hello Layer
//----------------------------------------------------------------------------------------------
static class HelloLayer extends Layer {
	/**
	 * Logo screen: the sprite is scaled from design size by both factors and centred on the
	 * screen.
	 */
	public HelloLayer() {
		Sprite bkg = Sprite.sprite("Logo.png");
		bkg.setScaleX(scaled_width);
		bkg.setScaleY(scaled_height);
		bkg.setPosition(camera_width / 2, camera_height / 2);
		addChild( bkg );
	}
	
	@Override
	public void draw(GL10 gl) {
		// Counts draw calls; on the 15th it resets the counter and replaces the scene with the
		// main menu, so the logo stays up for 15 frames.
		m_nTick++;
		if (m_nTick == 15) {
			m_nTick = 0;
			goToMainMenu();
		}			
	}
	
	private void goToMainMenu() {
		Scene scene = Scene.node();
		scene.addChild(new MainMenuLayer(), 0);
		Director.sharedDirector().replaceScene(newScene(TRANSITION_DURATION, scene));
	}
}

//----------------------------------------------------------------------------------------------
// Main Menu
//----------------------------------------------------------------------------------------------
static class MainMenuLayer extends Layer {
	/**
	 * Main menu: the background sits behind at z -1, and there are four image buttons, each naming
	 * the method on this layer it calls when tapped.
	 */
	public MainMenuLayer() {
		Sprite bkg = Sprite.sprite("Menu/Menu.png");
		bkg.setScaleX(scaled_width);
		bkg.setScaleY(scaled_height);
		bkg.setPosition(camera_width / 2, camera_height / 2);
		addChild(bkg, -1);
		
		MenuItem mitem1 = MenuItemImage.item("Menu/start_n.png", "Menu/start_d.png",
				this, "start");
		mitem1.setScaleX(scaled_width);
		mitem1.setScaleY(scaled_height);
		// Item positions are design coordinates times the factors; with both factors at 1, the
		// start button sits at (435, 250).
		mitem1.setPosition(435.0f * scaled_width, 250.0f * scaled_height);
		MenuItem mitem2 = MenuItemImage.item("Menu/option_n.png", "Menu/option_d.png",
				this, "option");
		mitem2.setScaleX(scaled_width);
		mitem2.setScaleY(scaled_height);
		mitem2.setPosition(285.0f * scaled_width, 205.0f * scaled_height);
		MenuItem mitem3 = MenuItemImage.item("Menu/more_n.png", "Menu/more_d.png",
				this, "more");
		mitem3.setScaleX(scaled_width);
		mitem3.setScaleY(scaled_height);
		mitem3.setPosition(285.0f * scaled_width, 142.0f * scaled_height);
		MenuItem mitem4 = MenuItemImage.item("Menu/Achiev_n.png", "Menu/Achiev_d.png",
				this, "achievement");
		mitem4.setScaleX(scaled_width);
		mitem4.setScaleY(scaled_height);
		mitem4.setPosition(435.0f * scaled_width, 95.0f * scaled_height);
		
		Menu menu = Menu.menu(mitem1, mitem2, mitem3, mitem4);
		// The menu sits at the origin, so the item positions act as layer coordinates.
		menu.setPosition(0, 0);
		addChild(menu);
	}
	
	public void start() {			
		Scene scene = Scene.node();
		// RESTART makes the new PlayLayer's restartGame return to level 1 and zero the pass total.
		GameConfig.g_nState = GameState.RESTART;
		scene.addChild(new PlayLayer(), 0);
		Director.sharedDirector().replaceScene(newScene(TRANSITION_DURATION, scene));
	}
	
	public void option() {			
		Scene scene = Scene.node();
		scene.addChild(new OptionLayer(), 0);
		Director.sharedDirector().replaceScene(newScene(TRANSITION_DURATION, scene));
	}
	
	public void more() {
	}
	public void achievement() {
	}
}

//----------------------------------------------------------------------------------------------
// Game Over Layer
//----------------------------------------------------------------------------------------------
static class GameOverLayer extends Layer {
	public GameOverLayer() {
		Sprite bkg = Sprite.sprite("Over/menu_2.png");
		bkg.setScaleX(scaled_width);
		bkg.setScaleY(scaled_height);
		bkg.setPosition(camera_width / 2, camera_height / 2);
		addChild(bkg, -1);
		
		MenuItem mitem1 = MenuItemImage.item("Over/try_n.png", "Over/try_d.png",
				this, "tryMenu");
		mitem1.setScaleX(scaled_width);
		mitem1.setScaleY(scaled_height);
		MenuItem mitem2 = MenuItemImage.item("Over/mmenu_n.png", "Over/mmenu_d.png",
				this, "mainMenu");
		mitem2.setScaleX(scaled_width);
		mitem2.setScaleY(scaled_height);
		
		Menu menu = Menu.menu(mitem1, mitem2);
		menu.setPosition(0, 0);
		// Positions are set after the menu is built; both items are centred horizontally, one
		// above the other.
		mitem1.setPosition(camera_width / 2, 200.0f * scaled_height);
		mitem2.setPosition(camera_width / 2, 90.0f * scaled_height);		
		addChild(menu);
	}
	
	public void tryMenu() {			
		Scene scene = Scene.node();
		// TRYAGAIN matches neither branch in restartGame. The level and the static pass total are
		// kept, so the failed level is played again.
		GameConfig.g_nState = GameState.TRYAGAIN;
		scene.addChild(new PlayLayer(), 0);
		Director.sharedDirector().replaceScene(newScene(TRANSITION_DURATION, scene));
	}
	
	public void mainMenu() {			
		Scene scene = Scene.node();
		scene.addChild(new MainMenuLayer(), 0);
		Director.sharedDirector().replaceScene(newScene(TRANSITION_DURATION, scene));
	}
}

//----------------------------------------------------------------------------------------------
// Option Layer
//----------------------------------------------------------------------------------------------
static class OptionLayer extends Layer {
	/**
	 * On and off image items for each toggle; the toggles built below switch between them.
	 */
	MenuItem 	sound_on;
	MenuItem	sound_off;
	MenuItemToggle item_sound;
	MenuItem 	music_on;
	MenuItem	music_off;
	MenuItemToggle item_music;
	public OptionLayer() {
		Sprite mybkg = Sprite.sprite("Option/Option.png");
		mybkg.setScaleX(scaled_width);
		mybkg.setScaleY(scaled_height);
		mybkg.setPosition(camera_width / 2, camera_height / 2);
		addChild(mybkg, -1);
		
		MenuItem item_back = MenuItemImage.item("Option/ok_n.png", "Option/ok_d.png", 
				this, "onOk");
		item_back.setScaleX(scaled_width);
		item_back.setScaleY(scaled_height);
		
		sound_on = MenuItemImage.item("Option/on.png", "Option/on.png");
		sound_on.setScaleX(scaled_width);
		sound_on.setScaleY(scaled_height);
		
		sound_off = MenuItemImage.item("Option/off.png", "Option/off.png");
		sound_off.setScaleX(scaled_width);
		sound_off.setScaleY(scaled_height);
		
		// The toggle shows its first item at the start, so the order is chosen to show the current
		// setting. Each tap calls sound(), which flips the flag to match the new image.
		if (GameConfig.g_bSound == true)
			item_sound = MenuItemToggle.item(this, "sound", sound_on, sound_off);
		else
			item_sound = MenuItemToggle.item(this, "sound", sound_off, sound_on);
		
		music_on = MenuItemImage.item("Option/on.png", "Option/on.png");
		music_on.setScaleX(scaled_width);
		music_on.setScaleY(scaled_height);
		
		music_off = MenuItemImage.item("Option/off.png", "Option/off.png");
		music_off.setScaleX(scaled_width);
		music_off.setScaleY(scaled_height);
		
		if (GameConfig.g_bMusic == true)
			item_music = MenuItemToggle.item(this, "music", music_on, music_off);
		else
			item_music = MenuItemToggle.item(this, "music", music_off, music_on);
		
		Menu menu = Menu.menu(item_sound, item_music, item_back);
		menu.setPosition(0, 0);
		
		item_sound.setPosition(320.0f * scaled_width, 175.0f * scaled_height);
		item_music.setPosition(320.0f * scaled_width, 245.0f * scaled_height);
		item_back.setPosition(camera_width / 2 + 100.0f * scaled_width, 100.0f * scaled_height);
		
		addChild(menu);
	}
	
	/**
	 * Flips the global sound flag; setGameFailed reads it before playing the crash sound.
	 */
	public void sound() {
		if (GameConfig.g_bSound)
			GameConfig.g_bSound = false;
		else GameConfig.g_bSound = true;
	}
	
	/**
	 * Flips the global music flag; only a PlayLayer constructor reads it, so the change takes
	 * effect when play next starts.
	 */
	public void music() {
		if (GameConfig.g_bMusic)
			GameConfig.g_bMusic = false;
		else GameConfig.g_bMusic = true;
	}
	
	public void onOk() {
		Scene scene = Scene.node();
		scene.addChild(new MainMenuLayer(), 0);
		Director.sharedDirector().replaceScene(newScene(TRANSITION_DURATION, scene));
	}
}

//----------------------------------------------------------------------------------------------
// PlayLayer Layer
//----------------------------------------------------------------------------------------------
static class PlayLayer extends Layer {
	/**
	 * Looping background music and the crash sound, shared by all PlayLayer instances.
	 */
	private static MediaPlayer m_backSound;
	private static MediaPlayer m_noSound;
	
	/**
	 * City background chosen by initGame from the level.
	 */
	Sprite bgCity;	
	MenuItem menuLeft_on;
	MenuItem menuLeft_off;
	MenuItemToggle menuLeft;
	/**
	 * True holds the left-to-right lane at its stop line; goLeft toggles it.
	 */
	boolean m_bLeftStop;
	
	MenuItem menuRight_on;
	MenuItem menuRight_off;
	MenuItemToggle menuRight;
	/**
	 * True holds the right-to-left lane at its stop line; goRight toggles it.
	 */
	boolean m_bRightStop;
	
	/**
	 * One list per direction, each kept in spawn order; determineStop relies on that order to
	 * queue a car behind earlier cars in its lane.
	 */
	ArrayList<Car>	m_aryCarsRL;
	ArrayList<Car>	m_aryCarsTB;
	ArrayList<Car>	m_aryCarsBT;
	ArrayList<Car>	m_aryCarsLR;
	
	Sprite 	m_imgBest;
	Sprite  m_imgLevel;
	Sprite 	m_imgPassed;
	Sprite 	m_imgTarget;
	Sprite	m_imgSuccess;
	Sprite	m_imgCongratulation;
	/**
	 * Digit sprite grids: row i is one digit position, and column j is the sprite showing digit j
	 * in that position.
	 */
	Sprite m_imgBestNum[][] = new Sprite[3][10];
	Sprite m_imgLevelNum[][] = new Sprite[2][10];
	Sprite m_imgCurNum[][] = new Sprite[3][10];
	Sprite m_imgTargetNum[][] = new Sprite[2][10];
	/**
	 * Best score, loaded from preferences by loadGame and written back by saveGame.
	 */
	int m_nHiscore;
	int m_nCurPassed;
	static int m_nTotalPass;			// passes of the levels done, handed on to the next level's layer
	/**
	 * Ticks since the level started; drives car spawning.
	 */
	int m_nTimerCount;
	int m_nTarget;
	/**
	 * Set by setGameFailed; from then on each tick goes to setGameFailed instead of play.
	 */
	boolean m_bFailed;
	/**
	 * -1 while playing; from 0 it counts the level-up ticks handled by setLevelUp.
	 */
	int m_nSuccess;
	
	Sprite m_imgConflictAni[] = new Sprite[10];
	/**
	 * Crash animation counter: 0 to 8 is the next frame to show, 9 or more ends the game, and -1
	 * means the game-over scene has already been requested.
	 */
	int m_nConflictAniNum;
	/**
	 * Midpoint of the two colliding cars, where the crash frames are drawn.
	 */
	CCPoint m_ptConflict;
	Car		conflictCar1;
	Car		conflictCar2;
	
	/**
	 * The call order matters. createData builds the car lists and loadImages the crash frames, and
	 * initGame, reached through restartGame, uses both. loadGame reads the best score before the
	 * first paint draws it.
	 */
	public PlayLayer() {
		Sprite bkg = Sprite.sprite("Game/back1.png");
		bkg.setScaleX(scaled_width);
		bkg.setScaleY(scaled_height);
		bkg.setPosition(camera_width / 2, camera_height / 2);
		addChild(bkg, -1);
		
		createData();
		loadImages();
		loadGame();
		
		restartGame(GameConfig.g_nState);
		
		// timerProcess is the whole game loop, scheduled at 1/60 s intervals.
		schedule("timerProcess", 1.0f / 60.0f);
		
		// Static players are replaced, the old ones released, each time a PlayLayer is built. The
		// music starts only when the music option is on.
		if (m_backSound != null)
			m_backSound.release();
		if (m_noSound != null)
			m_noSound.release();
		m_backSound = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(),
				R.raw.back);
		m_noSound = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(),
				R.raw.no);
			
		if (GameConfig.g_bMusic) {
			m_backSound.start();
			m_backSound.setLooping(true);
		}
		
	}
	
	/**
	 * Builds the four car lists and the two light buttons. Each button is a toggle whose callback
	 * flips its lane's stop flag.
	 */
	private void createData() {
		m_aryCarsRL = new ArrayList<Car>();
		m_aryCarsTB = new ArrayList<Car>();
		m_aryCarsBT = new ArrayList<Car>();
		m_aryCarsLR = new ArrayList<Car>();
		
		menuLeft_on = MenuItemImage.item("Game/goR.png", "Game/goR.png");
		menuLeft_on.setScaleX(scaled_width);
		menuLeft_on.setScaleY(scaled_height);
		
		menuLeft_off = MenuItemImage.item("Game/stopR.png", "Game/stopR.png");
		menuLeft_off.setScaleX(scaled_width);
		menuLeft_off.setScaleY(scaled_height);
		
		// Both flags are still false at this point, so the stop image comes first. initGame sets them
		// true later, and true holds the lane at its stop line (see determineStop). Both buttons
		// therefore start on the stop image, as both lanes start stopped.
		if (m_bLeftStop)		
			menuLeft = MenuItemToggle.item(this, "goLeft", menuLeft_on, menuLeft_off);
		else
			menuLeft = MenuItemToggle.item(this, "goLeft", menuLeft_off, menuLeft_on);
		
		menuRight_on = MenuItemImage.item("Game/goL.png", "Game/goL.png");
		menuRight_on.setScaleX(scaled_width);
		menuRight_on.setScaleY(scaled_height);
		
		menuRight_off = MenuItemImage.item("Game/stopL.png", "Game/stopL.png");
		menuRight_off.setScaleX(scaled_width);
		menuRight_off.setScaleY(scaled_height);
		
		if (m_bRightStop)
			menuRight = MenuItemToggle.item(this, "goRight", menuRight_on, menuRight_off);
		else
			menuRight = MenuItemToggle.item(this, "goRight", menuRight_off, menuRight_on);
		
		Menu menu = Menu.menu(menuLeft, menuRight);
		menu.setPosition(0, 0);
		
		menuLeft.setPosition(139.0f * scaled_width, 98.0f * scaled_height);
		menuRight.setPosition(341.0f * scaled_width, 223.0f * scaled_height);
		// The light buttons share z 4 with the cars.
		addChild(menu, 4);
	}
	
	/**
	 * Called by the left toggle. determineStop applies the new value on the next tick; false
	 * releases every left-to-right car at once.
	 */
	public void goLeft() {
		if (m_bLeftStop)
			m_bLeftStop = false;
		else m_bLeftStop = true;
	}
	
	public void goRight() {
		if (m_bRightStop)
			m_bRightStop = false;
		else m_bRightStop = true;
	}
	
	/**
	 * Creates the HUD labels, the banners, the digit grids and the crash frames. Labels and digits
	 * sit at z 2, below the cars at 4, with the crash frames at 6 and the banners at 7 above them.
	 * Every digit starts hidden; the draw methods show one sprite per row each tick.
	 */
	private void loadImages() {
		m_imgBest = Sprite.sprite("Game/best.png");
		m_imgBest.setScaleX(scaled_width);
		m_imgBest.setScaleY(scaled_height);
		m_imgBest.setPosition(40.0f * scaled_width, 305.0f * scaled_height);
		addChild(m_imgBest, 2);
		
		m_imgLevel = Sprite.sprite("Game/level.png");
		m_imgLevel.setScaleX(scaled_width);
		m_imgLevel.setScaleY(scaled_height);
		m_imgLevel.setPosition(40.0f * scaled_width, 280.0f * scaled_height);
		addChild(m_imgLevel, 2);
		
		m_imgPassed = Sprite.sprite("Game/passed.png");
		m_imgPassed.setScaleX(scaled_width);
		m_imgPassed.setScaleY(scaled_height);
		m_imgPassed.setPosition(395.0f * scaled_width, 305.0f * scaled_height);
		addChild(m_imgPassed, 2);
		
		m_imgTarget = Sprite.sprite("Game/target.png");
		m_imgTarget.setScaleX(scaled_width);
		m_imgTarget.setScaleY(scaled_height);
		m_imgTarget.setPosition(390.0f * scaled_width, 280.0f * scaled_height);
		addChild(m_imgTarget, 2);
		
		m_imgSuccess = Sprite.sprite("Game/success.png");
		m_imgSuccess.setScaleX(scaled_width);
		m_imgSuccess.setScaleY(scaled_height);
		m_imgSuccess.setPosition(camera_width / 2, camera_height / 2);
		m_imgSuccess.setVisible(false);
		addChild(m_imgSuccess, 7);
		
		m_imgCongratulation = Sprite.sprite("Game/congratulations.png");
		m_imgCongratulation.setScaleX(scaled_width);
		m_imgCongratulation.setScaleY(scaled_height);
		m_imgCongratulation.setPosition(camera_width / 2, camera_height / 2);
		m_imgCongratulation.setVisible(false);
		addChild(m_imgCongratulation, 7);
		
		String strFile;
		// The best and current rows get three digit positions, and the level and target rows get
		// two (i < 2).
		for (int i=0; i<3; i++) {
			for (int j=0; j<10; j++) {
				strFile = String.format("Number/b-%d.png", j);
				m_imgBestNum[i][j] = Sprite.sprite(strFile);
				m_imgBestNum[i][j].setScaleX(scaled_width);
				m_imgBestNum[i][j].setScaleY(scaled_height);
				m_imgBestNum[i][j].setVisible(false);
				addChild(m_imgBestNum[i][j], 2);
				
				strFile = String.format("Number/p-%d.png", j);
				m_imgCurNum[i][j] = Sprite.sprite(strFile);
				m_imgCurNum[i][j].setScaleX(scaled_width);
				m_imgCurNum[i][j].setScaleY(scaled_height);
				m_imgCurNum[i][j].setVisible(false);
				addChild(m_imgCurNum[i][j], 2);
				
				if (i < 2) {
					strFile = String.format("Number/l-%d.png", j);
					m_imgLevelNum[i][j] = Sprite.sprite(strFile);
					m_imgLevelNum[i][j].setScaleX(scaled_width);
					m_imgLevelNum[i][j].setScaleY(scaled_height);
					m_imgLevelNum[i][j].setVisible(false);
					addChild(m_imgLevelNum[i][j], 2);
					
					strFile = String.format("Number/t-%d.png", j);
					m_imgTargetNum[i][j] = Sprite.sprite(strFile);
					m_imgTargetNum[i][j].setScaleX(scaled_width);
					m_imgTargetNum[i][j].setScaleY(scaled_height);
					m_imgTargetNum[i][j].setVisible(false);
					addChild(m_imgTargetNum[i][j], 2);
				}
			}
		}
		// Nine crash frames, indices 0 to 8, which setGameFailed steps through.
		for (int i=0; i<9; i++) {
			strFile = String.format("Effect/Effect%d.png", i);
			m_imgConflictAni[i] = Sprite.sprite(strFile);
			m_imgConflictAni[i].setScaleX(scaled_width);
			m_imgConflictAni[i].setScaleY(scaled_height);
			m_imgConflictAni[i].setVisible(false);
			addChild(m_imgConflictAni[i], 6);
		}
	}
	
	/**
	 * RESTART returns to level 1 with a zero total, and LEVELUP moves one level up. Any other
	 * state replays the current level.
	 */
	private void restartGame(GameState nType) {
		if (nType == GameState.RESTART) {
			GameConfig.g_nLevel = 1;
			m_nTotalPass = 0;
		}
		else if (nType == GameState.LEVELUP) {
			GameConfig.g_nLevel++;
		}
		
		initGame();
	}
	 
	/**
	 * Resets the per-level state. Both lights start on stop, which matches the stop image both
	 * buttons start with.
	 */
	private void initGame() {
		m_nTimerCount = 0;
		m_nConflictAniNum = 0;
		m_bLeftStop = true;
		m_bRightStop = true;
		m_bFailed = false;
		m_nSuccess = -1;
		
		// Detaches every car sprite from the layer, with cleanup.
		for (int i=0; i<m_aryCarsLR.size(); i++)
			removeChild(m_aryCarsLR.get(i), true);
		for (int i=0; i<m_aryCarsRL.size(); i++)
			removeChild(m_aryCarsRL.get(i), true);
		for (int i=0; i<m_aryCarsTB.size(); i++)
			removeChild(m_aryCarsTB.get(i), true);
		for (int i=0; i<m_aryCarsBT.size(); i++)
			removeChild(m_aryCarsBT.get(i), true);
		
		m_aryCarsLR.removeAll(m_aryCarsLR);
		m_aryCarsRL.removeAll(m_aryCarsLR);
		m_aryCarsTB.removeAll(m_aryCarsLR);
		m_aryCarsBT.removeAll(m_aryCarsLR);
		
		for (int i=0; i<9; i++)
			m_imgConflictAni[i].setVisible(false);
		
		// The target grows by 2 per level: level 1 needs 16 cars, and level 10 needs 34.
		m_nTarget = GameConfig.g_nLevel * 2 + 14;
		m_nCurPassed = 0;		
		
		// Levels 3 and 4 use back2, levels 5 to 7 use back3, and all others use back1. The sprite
		// is added at z 0, above the constructor's back1 at -1.
		if (GameConfig.g_nLevel >= 3 && GameConfig.g_nLevel < 5)	
			bgCity = Sprite.sprite("Game/back2.png");
		else if (GameConfig.g_nLevel >= 5 && GameConfig.g_nLevel < 8)
			bgCity = Sprite.sprite("Game/back3.png");
		else
			bgCity = Sprite.sprite("Game/back1.png");
		bgCity.setScaleX(scaled_width);
		bgCity.setScaleY(scaled_height);
		bgCity.setPosition(camera_width / 2, camera_height / 2);
		addChild(bgCity, 0);
	}
	
	/**
	 * nDirect VERT gives a vertical car, top to bottom or bottom to top, and any other value gives a
	 * horizontal car, left to right or right to left. The lane and the kind, 0 up to CAR_KIND - 1,
	 * are chosen at random as well.
	 */
	private void createCar(int nDirect) {
		// Math.random() * 100 truncates to 0..99 and is then reduced mod CAR_KIND; with CAR_KIND
		// of 3, a draw of 57 gives kind 0.
		int nType = (int)(Math.random() * 100) % GameConfig.CAR_KIND;
		// nDir is 0 or 1, and VERT adds 2, so vertical and horizontal cars use different direction
		// codes. The list a car joins is picked from that code.
		int nDir = (int)(Math.random() * 100) % 2;
		if (nDirect == GameConfig.VERT)
			nDir += 2;
		// Lane index, 0 or 1.
		int nRoad = (int)(Math.random() * 100) % 2;		
		
		Car car = new Car(nType, nRoad, nDir);
		addChild(car, 4);
		if (nDir == Car.DirType.TOP2BOTTOM)
			m_aryCarsTB.add(car);
		else if (nDir == Car.DirType.BOTTOM2TOP)
			m_aryCarsBT.add(car);
		else if (nDir == Car.DirType.LEFT2RIGHT)
			m_aryCarsLR.add(car);
		else
			m_aryCarsRL.add(car);
	}
	
	/**
	 * One tick of the game. Failure and level-up each take over the tick until they replace the
	 * scene. Otherwise the tick spawns, removes, holds, checks for crashes, and then moves and
	 * redraws.
	 */
	public void timerProcess(float dt) {
		//car moving process
		if (m_bFailed)
			setGameFailed();
		else if (m_nSuccess != -1)
			setLevelUp();
		else {
			m_nTimerCount++;
			// The vertical spawn interval shrinks by 2 ticks per level: 100 ticks at level 1 and
			// 82 at level 10, about 1.67 s and 1.37 s at 60 ticks per second. Horizontal cars come
			// every 50 ticks.
			if (m_nTimerCount % (100 - (GameConfig.g_nLevel - 1) * 2) == 0)
				createCar(GameConfig.VERT);
			if (m_nTimerCount % 50 == 0)
				createCar(GameConfig.HORZ);
			// Removal counts passes and can start the level-up before the stops are set. Stops are
			// set before the crash check, and cars move last.
			disappearCars();
			determineStop(Car.DirType.LEFT2RIGHT);
			determineStop(Car.DirType.RIGHT2LEFT);
			determineConflict();
			paint();
		}
	}
	
	/**
	 * Moves every car one step through its own move, then redraws the four HUD numbers.
	 */
	private void paint() {
		for (int i=0; i < m_aryCarsRL.size(); i++) {
			m_aryCarsRL.get(i).move();
		}
		for (int i=0; i < m_aryCarsTB.size(); i++) {
			m_aryCarsTB.get(i).move();			
		}
		for (int i=0; i < m_aryCarsBT.size(); i++) {
			m_aryCarsBT.get(i).move();			
		}
		for (int i=0; i < m_aryCarsLR.size(); i++) {
			m_aryCarsLR.get(i).move();			
		}
		
		drawBestNum(m_nHiscore);
		drawLevelNum(GameConfig.g_nLevel);
		drawCurNum(m_nCurPassed);
		drawTargetNum(m_nTarget);
	}
	
	private void determineStop(int nDir) {
		if (nDir == Car.DirType.LEFT2RIGHT) {
			float fStop;			
			Car car;
			Car carPrev;
			for (int i=0; i<m_aryCarsLR.size(); i++) {
				car = m_aryCarsLR.get(i);
				// Light on go: every car in the lane is released, including cars already waiting.
				if (!m_bLeftStop)
					car.setStop(false, -1.0f);
				else {
					// A car whose front edge has already passed the stop line keeps going, so a
					// car caught on the line when the light turns stays unstopped.
					if (car.getPositionX() + car.getWidth() * scaled_width / 2 
							> GameConfig.L2R_STOP)
						continue;
					
					fStop = GameConfig.L2R_STOP;
					// Each earlier car in the list on exactly the same Y that has not crossed the
					// line pushes this car's stop point back by its scaled width plus CAR_DIFF.
					// With factors of 1, two such cars 30 wide and a CAR_DIFF of 5 give 122 − 35 −
					// 35 = 52.
					for (int j=i-1; j>=0; j--) {
						carPrev = m_aryCarsLR.get(j);
						if (car.getPositionY() == carPrev.getPositionY()) {
							if (carPrev.getPositionX() + carPrev.getWidth() / 2.0f * 
									scaled_width <= GameConfig.L2R_STOP)
								fStop -= (carPrev.getWidth() * scaled_width +
											GameConfig.CAR_DIFF);	
						}
					}
					
					// A queue reaching more than 5 units past the left edge ends the game.
					if (fStop < -5.0f) {
						// Setting the counter to 9 makes setGameFailed skip the crash animation and
						// go straight to the game over scene.
						m_nConflictAniNum = 9;
						setGameFailed();
						return;
					}
					else
						car.setStop(true, fStop);
				}				
			}			
		}
		else if (nDir == Car.DirType.RIGHT2LEFT) {
			float fStop;			
			Car car;
			Car carPrev;
			for (int i=0; i<m_aryCarsRL.size(); i++) {
				car = m_aryCarsRL.get(i);
				if (!m_bRightStop)
					car.setStop(false, -1.0f);
				else {
					// Mirror of the left-to-right case. The front edge is the car's left side, and
					// cars at or beyond R2L_STOP pass. The queue grows to the right from the line.
					if (car.getPositionX() - car.getWidth() / 2.0f * scaled_width 
							<= GameConfig.R2L_STOP)
						continue;
					
					fStop = GameConfig.R2L_STOP;
					for (int j=i-1; j>=0; j--) {
						carPrev = m_aryCarsRL.get(j);
						if (car.getPositionY() == carPrev.getPositionY() ) {
							if (carPrev.getPositionX() - carPrev.getWidth() * 
									scaled_width / 2.0f >= GameConfig.R2L_STOP)
								fStop += (carPrev.getWidth() * scaled_width +
											GameConfig.CAR_DIFF);	
						}
					}
					
					// A queue reaching more than 10 scaled units past the right edge ends the
					// game.
					if (fStop > camera_width + 10 * scaled_width) {
						m_nConflictAniNum = 9;
						setGameFailed();
						return;
					}
					else
						car.setStop(true, fStop);
				}				
			}			
		}
	}
	
	/**
	 * Tests each horizontal car against each vertical car; cars moving along the same axis are
	 * never tested against each other. The first overlap found ends the scan for this tick.
	 */
	private void determineConflict() {
		for (int i=0; i<m_aryCarsLR.size(); i++) {
			Car car1 = m_aryCarsLR.get(i);
			// Hit boxes are 1.2 times the car size and centred on the car, so cars collide a
			// little before their sprites touch. Offsets and sizes are both scaled by the screen
			// factors.
			CCRect carRt1 = CCRect.make(car1.getPositionX() - car1.getWidth() * 0.6f * scaled_width, 
					car1.getPositionY() - car1.getHeight() * 0.6f * scaled_height, 
					car1.getWidth() * 1.2f * scaled_width, car1.getHeight() * 1.2f * scaled_height);
			
			for (int j=0; j<m_aryCarsTB.size(); j++) {
				Car car2 = m_aryCarsTB.get(j);
				// The vertical car's box takes its X extent from getHeight and its Y extent from
				// getWidth, the reverse of the horizontal car's box.
				CCRect carRt2 = CCRect.make(car2.getPositionX() - car2.getHeight() * 0.6f * scaled_width,
						car2.getPositionY() - car2.getWidth() * 0.6f * scaled_height, 
						car2.getHeight() * 1.2f * scaled_width, car2.getWidth() *1.2f * scaled_height);
				
				if (CCRect.intersectsRect(carRt1, carRt2)) {
					m_ptConflict = CCPoint.make((car1.getPositionX() + car2.getPositionX()) / 2.0f,
												(car1.getPositionY() + car2.getPositionY()) / 2.0f); 
					conflictCar1 = car1;
					conflictCar2 = car2;
					// m_nConflictAniNum is still 0 from initGame, so this call shows frame 0 and
					// plays the crash sound. timerProcess calls setGameFailed on later ticks for
					// the remaining frames.
					setGameFailed();
					return;
				}
			}	
			for (int j=0; j<m_aryCarsBT.size(); j++) {
				Car car2 = m_aryCarsBT.get(j);
				CCRect carRt2 = CCRect.make(car2.getPositionX() - car2.getHeight() * 0.6f * scaled_width,
						car2.getPositionY() - car2.getWidth() * 0.6f * scaled_height, 
						car2.getHeight() * 1.2f * scaled_width, car2.getWidth() * 1.2f * scaled_height);
				
				if (CCRect.intersectsRect(carRt1, carRt2)) {
					m_ptConflict = CCPoint.make((car1.getPositionX() + car2.getPositionX()) / 2.0f,
												(car1.getPositionY() + car2.getPositionY()) / 2.0f); 
					conflictCar1 = car1;
					conflictCar2 = car2;
					setGameFailed();
					return;
				}
			}	
		}
		// The same tests for right-to-left cars against both vertical lists.
		for (int i=0; i<m_aryCarsRL.size(); i++) {
			Car car1 = m_aryCarsRL.get(i);
			CCRect carRt1 = CCRect.make(car1.getPositionX() - car1.getWidth() * 0.6f * scaled_width, 
					car1.getPositionY() - car1.getHeight() * 0.6f * scaled_height, 
					car1.getWidth() * 1.2f * scaled_width, car1.getHeight() * 1.2f * scaled_height);
			
			for (int j=0; j<m_aryCarsTB.size(); j++) {
				Car car2 = m_aryCarsTB.get(j);
				CCRect carRt2 = CCRect.make(car2.getPositionX() - car2.getHeight() * 0.6f * scaled_width,
						car2.getPositionY() - car2.getWidth() * 0.6f * scaled_height, 
						car2.getHeight() * 1.2f * scaled_width, car2.getWidth() *1.2f * scaled_height);
				if (CCRect.intersectsRect(carRt1, carRt2)) {
					m_ptConflict = CCPoint.make((car1.getPositionX() + car2.getPositionX()) / 2.0f,
												(car1.getPositionY() + car2.getPositionY()) / 2.0f); 
					conflictCar1 = car1;
					conflictCar2 = car2;
					setGameFailed();
					return;
				}
			}	
			for (int j=0; j<m_aryCarsBT.size(); j++) {
				Car car2 = m_aryCarsBT.get(j);
				CCRect carRt2 = CCRect.make(car2.getPositionX() - car2.getHeight() * 0.6f * scaled_width,
						car2.getPositionY() - car2.getWidth() * 0.6f * scaled_height, 
						car2.getHeight() * 1.2f * scaled_width, car2.getWidth() * 1.2f * scaled_height);
				
				if (CCRect.intersectsRect(carRt1, carRt2)) {
					m_ptConflict = CCPoint.make((car1.getPositionX() + car2.getPositionX()) / 2.0f,
												(car1.getPositionY() + car2.getPositionY()) / 2.0f); 
					conflictCar1 = car1;
					conflictCar2 = car2;
					setGameFailed();
					return;
				}
			}	
		}
	}
	
	/**
	 * Called once per tick while failed. With the counter at 0 the crash plays frames 0 to 8 over
	 * nine ticks and reaches game over on the tenth, about 0.17 s at 60 ticks per second.
	 */
	private void setGameFailed() {		
		m_bFailed = true;
		if (m_nConflictAniNum > 8) {
			// The score compared with the best is the total of finished levels plus this level's
			// passes.
			if (m_nHiscore < m_nTotalPass + m_nCurPassed) {
				m_nHiscore = m_nTotalPass + m_nCurPassed;
				saveGame();
			}
			
			// -1 makes any further call fall through both branches.
			m_nConflictAniNum = -1;
			
			// Stops the tick before the scene is replaced, so this layer's loop no longer runs.
			unschedule("timerProcess");
			if (m_backSound.isPlaying())
				m_backSound.stop();
			
			TextureManager.sharedTextureManager().removeAllTextures();
			
			Scene scene = Scene.node();
			scene.addChild(new GameOverLayer(), 0);
			Director.sharedDirector().replaceScene(newScene(TRANSITION_DURATION, scene));
		}
		else if (m_nConflictAniNum >= 0) {
			// Hides the previous frame so only one crash frame shows at a time.
			if (m_nConflictAniNum > 0)
				m_imgConflictAni[m_nConflictAniNum - 1].setVisible(false);		
			m_imgConflictAni[m_nConflictAniNum].setPosition(m_ptConflict.x, m_ptConflict.y);
			m_imgConflictAni[m_nConflictAniNum].setVisible(true);
			if (m_nConflictAniNum == 0 && GameConfig.g_bSound)
				m_noSound.start();
			// At frame 7 both cars are hidden, so the last two frames play over an empty spot.
			if (m_nConflictAniNum == 7) {
				conflictCar1.setVisible(false);
				conflictCar2.setVisible(false);
			}
			m_nConflictAniNum++;
		}
	}
	
	/**
	 * Cars past the far edge are removed, and only horizontal cars count as passed. The target
	 * check runs after the removals; setting m_nSuccess to 0 sends the next tick to setLevelUp.
	 */
	private void disappearCars() {
		Car car;
		for (int i=0; i<m_aryCarsLR.size(); i++) {
			car = m_aryCarsLR.get(i);
			// A left-to-right car is removed once its centre is past the right edge by half of
			// getWidth.
			if (car.getPositionX() < (camera_width + car.getWidth() / 2))
				continue;
			removeChild(car, true);
			m_aryCarsLR.remove(i);
			m_nCurPassed++;
		}
		for (int i=0; i<m_aryCarsRL.size(); i++) {
			car = m_aryCarsRL.get(i);
			if (car.getPositionX() > (0.0f - car.getWidth() / 2))
				continue;
			removeChild(car, true);
			m_aryCarsRL.remove(i);
			m_nCurPassed++;
		}
		for (int i=0; i<m_aryCarsTB.size(); i++) {
			car = m_aryCarsTB.get(i);
			if (car.getPositionY() > ((0.0f - car.getHeight()) / 2))
				continue;
			removeChild(car, true);
			m_aryCarsTB.remove(i);
		}
		for (int i=0; i<m_aryCarsBT.size(); i++) {
			car = m_aryCarsBT.get(i);
			if (car.getPositionY() < (camera_height + car.getHeight() / 2))
				continue;
			removeChild(car, true);
			m_aryCarsBT.remove(i);
		}
		
		if (m_nCurPassed >= m_nTarget) {
			m_nSuccess = 0;
		}
	}
	
	/**
	 * m_nSuccess acts as a tick counter. At 0 it adds this level's passes to the total and saves
	 * any new best. At 1..49 it shows the banner, the congratulations one at level 10. From 50,
	 * about 0.8 s at 60 ticks per second, it builds a fresh PlayLayer for the next level.
	 */
	private void setLevelUp() {
		// First tick: the level's passes join the static total, which the next PlayLayer keeps
		// because LEVELUP does not reset it.
		if (m_nSuccess == 0) {
			m_nTotalPass += m_nCurPassed;
			if (m_nHiscore < m_nTotalPass) {
				m_nHiscore = m_nTotalPass;
				saveGame();
			}
		}
		else if (m_nSuccess < 50) {
			if (GameConfig.g_nLevel == 10)
				m_imgCongratulation.setVisible(true);
			else m_imgSuccess.setVisible(true);		
		}
		else {
			// From tick 50 it stops the tick and the music and frees the textures. The LEVELUP
			// state then makes the new layer's restartGame move up one level.
			unschedule("timerProcess");
			if (m_backSound.isPlaying())
				m_backSound.stop();
			
			TextureManager.sharedTextureManager().removeAllTextures();
			
			GameConfig.g_nState = GameState.LEVELUP;
			Scene scene = Scene.node();
			scene.addChild(new PlayLayer(), 0);
			Director.sharedDirector().replaceScene(newScene(TRANSITION_DURATION, scene));
		}
		// Advances the counter after every branch, so the first branch runs once and the banner
		// branch runs for ticks 1 to 49.
		m_nSuccess++;
	}
	
	/**
	 * Shows the best score with up to three digits, one sprite row per digit position. Leading
	 * zeros are hidden; the tens digit shows whenever the value is 100 or more. Values of 1000
	 * or more show their last three digits.
	 */
	private void drawBestNum(int nHiscore) {
		// Every digit is hidden first, since the value can change from one tick to the next.
		for (int i=0; i<3; i++) {
			for (int j=0; j<10; j++) {
				m_imgBestNum[i][j].setVisible(false);
			}
		}
		
		if (nHiscore / 100 != 0) {
			m_imgBestNum[0][nHiscore / 100 % 10].setVisible(true);
			m_imgBestNum[0][nHiscore / 100 % 10].setPosition( 60.0f * scaled_width,
														scaled_height * 305.0f);
		}
		
		// Examples: 205 shows 2, 0 and 5; 40 shows 4 and 0; 7 shows only 7.
		int rem = nHiscore % 100;
		if (rem / 10 != 0 || nHiscore / 100 != 0) {
			m_imgBestNum[1][rem / 10].setVisible(true);
			m_imgBestNum[1][rem / 10].setPosition( 80.0f * scaled_width,
				scaled_height * 305.0f);
		}
	
		m_imgBestNum[2][rem % 10].setVisible(true);
		m_imgBestNum[2][rem % 10].setPosition( 93.0f * scaled_width,
				scaled_height * 305.0f);
	}
	
	/**
	 * Two digit positions; the tens digit shows only from 10 up, so level 10 shows 1 and 0, and
	 * level 3 shows just 3.
	 */
	private void drawLevelNum(int nLevel) {
		for (int i=0; i<2; i++) {
			for (int j=0; j<10; j++) {
				m_imgLevelNum[i][j].setVisible(false);
			}
		}
		
		if (nLevel / 10 != 0) {
			m_imgLevelNum[0][nLevel / 10].setVisible(true);
			m_imgLevelNum[0][nLevel / 10].setPosition( 80.0f * scaled_width,
														scaled_height * 280.0f);
		}
		
		m_imgLevelNum[1][nLevel % 10].setVisible(true);
		m_imgLevelNum[1][nLevel % 10].setPosition( 93.0f * scaled_width,
				scaled_height * 280.0f);
	}

	/**
	 * Same three-row layout as drawBestNum, drawn at the right of the screen; 16 passes show 1 and
	 * 6.
	 */
	private void drawCurNum(int nCurPassed) {
		for (int i=0; i<3; i++) {
			for (int j=0; j<10; j++) {
				m_imgCurNum[i][j].setVisible(false);
			}
		}
		
		if (nCurPassed / 100 != 0) {
			m_imgCurNum[0][nCurPassed / 100].setVisible(true);
			m_imgCurNum[0][nCurPassed / 100].setPosition( 437.0f * scaled_width,
														scaled_height * 305.0f);
		}
		
		int rem = nCurPassed % 100;
		if (rem / 10 != 0 || nCurPassed / 100 != 0) {
			m_imgCurNum[1][rem / 10].setVisible(true);
			m_imgCurNum[1][rem / 10].setPosition( 450.0f * scaled_width,
				scaled_height * 305.0f);
		}
	
		m_imgCurNum[2][rem % 10].setVisible(true);
		m_imgCurNum[2][rem % 10].setPosition( 463.0f * scaled_width,
				scaled_height * 305.0f);
	}
	
	/**
	 * Two digit positions, with the tens reduced mod 10; a target of 34 shows 3 and 4.
	 */
	private void drawTargetNum(int nTarget) {
		for (int i=0; i<2; i++) {
			for (int j=0; j<10; j++) {
				m_imgTargetNum[i][j].setVisible(false);
			}
		}
		
		if (nTarget / 10 != 0) {
			m_imgTargetNum[0][nTarget / 10 % 10].setVisible(true);
			m_imgTargetNum[0][nTarget / 10 % 10].setPosition( 450.0f * scaled_width,
														scaled_height * 280.0f);
		}
		
		m_imgTargetNum[1][nTarget % 10].setVisible(true);
		m_imgTargetNum[1][nTarget % 10].setPosition( 463.0f * scaled_width,
				scaled_height * 280.0f);
	}
	
	/**
	 * Reads the best score from the private preferences file GameInfo under the key "hi",
	 * defaulting to 0 when the key is absent.
	 */
	private void loadGame() {
		SharedPreferences pref = Director.sharedDirector().getActivity().
						getSharedPreferences("GameInfo", MODE_PRIVATE);
		m_nHiscore = pref.getInt("hi", 0);		
	}
	
	/**
	 * Writes the best score to the same file and key; commit writes synchronously before it
	 * returns.
	 */
	private void saveGame() {
		SharedPreferences pref = Director.sharedDirector().getActivity().
		getSharedPreferences("GameInfo", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("hi", m_nHiscore);
		editor.commit();
	}
}	
}
