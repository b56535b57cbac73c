package com.CyriVik;

import org.cocos2d.nodes.TextureManager;
import org.cocos2d.nodes.TextureNode;
import org.cocos2d.opengl.Texture2D;

/**
 * This class is for Car's property and moving some of the car
 * 
 * 차량 Kind 와 출발 방향을 받아 생성한다. (좌->우, 우->좌, 상->아래, 아래->상)
 */
public class Car extends TextureNode {
    private Texture2D m_texture;		
    int m_nDir;										// 차량의 방향 
    boolean m_bStop;								// 차량의 멈춤 상태
    boolean m_bLamp;								// 라이트 상태
    float m_fLimit;									// 진행 한계 위치 (-1 이면 제한 없음)
    
    public class DirType{							// 방향 Types
    	public static final int LEFT2RIGHT = 0;		// 좌->우 진행시 
    	public static final int RIGHT2LEFT = 1;		// 우->좌 진행시 
    	public static final int TOP2BOTTOM = 2;		// 상->아래 진행시 
    	public static final int BOTTOM2TOP = 3;		// 아래->상 진행시 
    }

    /**
     * create car image
     * 인수 : 차량 종류, 도로 위치 값, 방향 
     * nRoad값을 이용하여 진행방향에 대한 도로상태 대입
     * 좌->우, 우->좌, 상->아래, 아래->상 4가지 방향으로 나누어 객체 생성 
     */
    Car(int nKind, int nRoad, int nDir) {
	    	    // nKind is zero-based while image files are numbered from 1, so kind 0 loads
	    	    // cars/car1.png.
	    	    String strFile = String.format("cars/car%d.png", nKind + 1);
    	    m_texture = TextureManager.sharedTextureManager().addImage(strFile);

				float fPosX = 0, fPosY = 0, fRot=0;
				if (nDir == DirType.LEFT2RIGHT) {
					fRot = 0;
					fPosX = 0;
					// Lane centre: for nRoad 1 with ROAD_WIDTH 40 and ROAD_DIFF 10, y is L2R_TOP +
					// 20 + 50.
					fPosY = GameConfig.L2R_TOP + (GameConfig.ROAD_WIDTH / 2) + (GameConfig.ROAD_WIDTH + GameConfig.ROAD_DIFF) * nRoad;
				} else if (nDir == DirType.RIGHT2LEFT) {
					fRot = 180;
					fPosX = GameConfig.Camera_Width;
					fPosY = GameConfig.R2L_TOP + (GameConfig.ROAD_WIDTH / 2) + (GameConfig.ROAD_WIDTH + GameConfig.ROAD_DIFF) * nRoad;
				} else if (nDir == DirType.BOTTOM2TOP) {
					fRot = 270;
					fPosX = GameConfig.B2T_LEFT + (GameConfig.ROAD_WIDTH / 2) + (GameConfig.ROAD_WIDTH + GameConfig.ROAD_DIFF) * nRoad;
					fPosY = 0;
				} else {
					// Any nDir other than the first three values, TOP2BOTTOM included, is handled
					// here as top-to-bottom.
					fRot = 90;
					fPosX = GameConfig.T2B_LEFT + (GameConfig.ROAD_WIDTH / 2) + (GameConfig.ROAD_WIDTH + GameConfig.ROAD_DIFF) * nRoad;
					fPosY = GameConfig.Camera_Height;
				}
				
				setTexture(m_texture);
				setPosition(fPosX, fPosY);
				setRotation(fRot);
				
				m_nDir = nDir;
				m_bStop = false;
				// -1 means no limit; move() checks against this exact value, so a real limit can
				// never be -1.
				m_fLimit = -1;
				// The car takes one step on creation, so it starts SPEED inside its entry edge.
				move();
    }

    /**
     * 차량의 방향에 대한 정보를 받아서 그에 따른 이동을 해준다. 
     */
    void move() {
		// Only the horizontal directions clamp to m_fLimit; vertical cars keep moving past it.
		if (m_nDir == DirType.LEFT2RIGHT) {
			setPosition(getPositionX() + GameConfig.SPEED, getPositionY());
			// 오른쪽 경계 위치 이상으로 가면 그 이하로 내려옴 
			if (m_fLimit != -1 && getPositionX() + m_texture.getWidth() * GameConfig.S_W/2 > m_fLimit)
				setPosition(m_fLimit - m_texture.getWidth()*GameConfig.S_W/2, getPositionY());
		} 
		else if (m_nDir == DirType.RIGHT2LEFT) {
			setPosition(getPositionX() - GameConfig.SPEED, getPositionY());
			// 왼쪽 경계 위치 이하로 가면 경계 위치로 맞춤 
			if (m_fLimit != -1 && getPositionX() - m_texture.getWidth()*GameConfig.S_W/2 < m_fLimit)
				setPosition(m_fLimit + m_texture.getWidth()*GameConfig.S_W/2, getPositionY());
		} 
		else if (m_nDir == DirType.BOTTOM2TOP) {
			setPosition(getPositionX(), getPositionY() + GameConfig.SPEED);
		} 
		else 
		{
			setPosition(getPositionX(), getPositionY() - GameConfig.SPEED);
		}
    }
    
    /**
     * Callers can pass -1 as fLimit to lift the clamp; m_bStop is only stored here and move() does
     * not read it.
     */
    void setStop(boolean bStop, float fLimit){
    	m_bStop = bStop;
    	m_fLimit = fLimit;
    }
}
