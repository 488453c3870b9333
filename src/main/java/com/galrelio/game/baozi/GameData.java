/*
 * Holds one level's settings and progress. reStart zeroes score, brick and comeOut, clears
 * fruitsFinsh, isBonus and isFruit, and keeps every other field.
 */
package com.galrelio.game.baozi;

public class GameData {
	public String type;
	public int parameter;
	public int target;		

	public int scene;
	public int level;
	public int score;
	public int highScore;
	public int brick;
	public int brickMax;
	public int[] fruits;
	public int[] fruitsFinsh;
	
	public boolean isFruit;

	public int comeOut=0;
	boolean isBonus=false;
	
	/**
	 * 重新开始本关
	 */
	public void reStart() {
		comeOut = 0;
		fruitsFinsh=null;
		brick = 0;
		score=0;
		isBonus=false;
		isFruit=false;
	}
}
