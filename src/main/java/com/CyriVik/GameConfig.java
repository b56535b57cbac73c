package com.CyriVik;

import org.cocos2d.transitions.FadeTransition;
import org.cocos2d.transitions.JumpZoomTransition;
import org.cocos2d.transitions.MoveInBTransition;
import org.cocos2d.transitions.MoveInLTransition;
import org.cocos2d.transitions.MoveInRTransition;
import org.cocos2d.transitions.MoveInTTransition;
import org.cocos2d.transitions.RotoZoomTransition;
import org.cocos2d.transitions.ShrinkGrowTransition;
import org.cocos2d.transitions.SlideInBTransition;
import org.cocos2d.transitions.SlideInLTransition;
import org.cocos2d.transitions.SlideInRTransition;
import org.cocos2d.transitions.SlideInTTransition;

/**
 * GameConfig(게임 공통 설정)
 * 게임의 속도나 화면 해상도를 정의
 * 
 */
public class GameConfig {
	static enum GameState { TRYAGAIN, RESTART, LEVELUP }	// 게임 상태 종류
	/**
	 * These two values are separate from Camera_Width and Camera_Height, which Car uses and which
	 * are not set here.
	 */
	static float CAMERA_WIDTH = 480;
	static float CAMERA_HEIGHT = 320; 
	static final int CAR_KIND = 18;
	
	/**
	 * Counts as pixels per move() call; it stays 0 until it is assigned, so cars will not move
	 * before then.
	 */
	static float	SPEED;		// 차량의 속도 
	
	static float	Camera_Width, Camera_Height;	// Camera Width and Height
	/**
	 * S_W scales texture widths when Car checks a car's front edge against its limit.
	 */
	static float    S_W, S_H;
	static float	ROAD_WIDTH;			// 도로의 폭
	static float	ROAD_DIFF;			// 도로간 거리
	static float	L2R_TOP;			// 좌->우 도로 기준 위치
	static float	R2L_TOP;			// 우->좌 도로 기준 위치
	static float	L2R_STOP;	// 좌->우 
	static float	R2L_STOP;	// 우->좌 
	static float	B2T_LEFT;
	static float	T2B_LEFT;
	
	static float	CAR_DIFF;				// Gap between cars
	
	/**
	 * 100 ms between timer ticks.
	 */
	static final int TIMER_DIFF = 100;		// 타이머 간격
	
	static final int VERT = 2;					// 상->아래, 아래->상 세로 방향
	static final int HORZ = 1;					// 좌->우, 우->좌 가로 방향
	
	static int		g_nLevel;				// 게임 레벨  
	static GameState g_nState;				// 게임 상태
		
	static boolean g_bMusic = true;			// 게임 배경음악 상태
	static boolean g_bSound = true;			// 게임 사운드 상태


    /**
     * Raw Class array; a transition has to be created through reflection from one of these
     * entries.
     */
    static Class<?>[] transitions = new Class[] {
        JumpZoomTransition.class,
        FadeTransition.class,
        ShrinkGrowTransition.class,
        RotoZoomTransition.class, 
        MoveInLTransition.class, 
        MoveInRTransition.class, 
        MoveInTTransition.class,
        MoveInBTransition.class,
        
        SlideInLTransition.class,
        SlideInRTransition.class,
        SlideInTTransition.class,
        SlideInBTransition.class,
    };

}
