/*
 * Builds and queries a level board of 9 rows and 8 columns on the game stage, with cells numbered
 * 0 to 71 row by row. parseJSONString turns level text into a map, and setBoxs and readCandys read
 * that map's "box" and "candy" objects. setBoxs names each box by its index and hides empty cells,
 * and readCandys and autoCreateEdge then depend on that visibility and those names, so setBoxs has
 * to run first. Every image placed here goes to the bottom-left of its cell's screen square.
 * findType, isAdjacent and returnClicBox read board state back through box names, candy user
 * objects and hit tests.
 */
package com.galrelio.game.baozi;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.galrelio.center.json.JSONArray;
import com.galrelio.center.json.JSONException;
import com.galrelio.center.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class GameTool {
	/**
	 * Stage that receives every image created here; its game field supplies the images and the
	 * random numbers.
	 */
	private StageGame gameStage; 
	
	boolean isCanTouch=true;
	
	/**
	 * allBoxs must hold at least 72 images. A JSON value below 1 hides the box. A JSONException
	 * for one key is printed and leaves that box visible, and the loop goes on.
	 */
	public void setBoxs(Array<Image> allBoxs, HashMap<String, Object> gameMap){
		
		JSONObject boxObject=(JSONObject) gameMap.get("box");
		
		for (int i = 0; i < 72; i++) {
			Image box = allBoxs.get(i);
			// findType and isAdjacent parse this index back out of the name to locate the cell.
			box.setName(i+"");
			
			try {
				if(boxObject.getInt(i+"")<1){
					box.setVisible(false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds a stack of candy images for each visible box from the JSON array under its index,
	 * keyed by that index as text; hidden boxes get no entry. Boxes are walked in index order, so
	 * when a "star" is resolved only the cells above and to the left already have stacks.
	 */
	public HashMap<String,Array<Image>> readCandys(Array<Image> allBoxs, HashMap<String, Object> gameMap){
		HashMap<String,Array<Image>> allCandys=new HashMap<String, Array<Image>>();
		
		JSONObject candyObject=(JSONObject) gameMap.get("candy");
		
		for (int i = 0; i < 72; i++) {
			Image box = allBoxs.get(i);
			boolean visible = box.isVisible();
			
			try {
				if(visible){
					JSONArray candyArray = candyObject.getJSONArray(i+"");
					// Row and column of the cell give its bottom-left position: for i = 19, m = 2
					// and n = 3, so x = 182 and y = 464.
					int m=i/8;
					int n=i%8;
					int x=8+n*58;
					int y=580-m*58;
					
					Array<Image> candys=new Array<Image>();
					
					for (int p = 0; p < candyArray.length(); p++) {
						String type=candyArray.getString(p);
						if(type.equals("star")){
							type=findType(allCandys,allBoxs,box);
						}
						// Every candy of one box sits at the same place. The last one added is the
						// top of the stack, and findType reads it with peek.
						Image candy = gameStage.game.getImage(type);
						// findType compares against the type name kept here as the user object.
						candy.setUserObject(type);
						candy.setSize(58, 58);
						candy.setOrigin(candy.getWidth()/2, candy.getHeight()/2);
						candy.setPosition(x, y);
						candy.setName(i+"");
						
						gameStage.addActor(candy);
						candys.add(candy);
					}
					
					allCandys.put(i+"", candys);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return allCandys;
	}

	/**
	 * 确定随机的星星是什么类型
	 * @param allCandys
	 * @param allBoxs
	 * @param box 
	 * @return
	 */
	private String findType(HashMap<String, Array<Image>> allCandys,Array<Image> allBoxs, Image box) {
		// Neighbours are taken as index -8, +8, -1 and +1. Indexes outside 0..71, and -1 or +1
		// past the row's first or last column, are skipped.
		int nid=Integer.parseInt(box.getName());
		// Putting -1 for a missing left or right neighbour lets the bounds check below drop it:
		// for nid = 8 the ids are 0, 16, -1 and 9.
		int[] ids={nid-8,nid+8,nid%8==0?-1:nid-1,nid%8==7?-1:nid+1};
		// Candidates start as candy0 to candy4. Each neighbour's top type is struck from the list,
		// so the star will not match it.
		Array<String> types=new Array<String>();
		for (int i = 0; i < 5; i++) {
			types.add("candy"+i);	
		}
		for (int i = 0; i < ids.length; i++) {
			if(ids[i]<0||ids[i]>71){
				continue;
			}

			Image findBox = allBoxs.get(ids[i]);
			if(findBox.isVisible()){
				// Stacks are keyed by the index as text. A neighbour that readCandys has not
				// reached yet has no entry and is passed over.
				Array<Image> findArray = allCandys.get(ids[i]+"");
				if(findArray==null||findArray.size<=0){
					continue;
				}
				
				Image findImage = findArray.peek();
				
				String findType = findImage.getUserObject().toString();
				
				// Walking from the end means removeIndex never shifts an element that has not yet
				// been checked.
				for (int n = types.size-1; n >-1; n--) {
					// When a lock is on top, the type beneath it, second from the end of the
					// stack, is used instead.
					if(findType.equals("lock")){
						findType= findArray.get(findArray.size-2).getUserObject().toString();
					}
					if(types.get(n).equals(findType)){
						types.removeIndex(n);
					}
				}
			}
		}
		
		// One of the remaining candidates is picked by the index that RandomInt returns over 0 and
		// the count left.
		return types.get(gameStage.game.RandomInt(0, types.size));
	}
	
	/**
	 * Copies six fields of the level JSON into a map. Keys are read in order, and the first
	 * JSONException ends the copying, leaving only the keys put before the failure. The returned
	 * map is never null.
	 */
	public HashMap<String,Object> parseJSONString(String JSONString){
		
		HashMap<String,Object> resultMap=new HashMap<String, Object>();
		
		try {
			JSONObject levelObject = new JSONObject(JSONString);
			resultMap.put("parameter", levelObject.getInt("parameter"));
			resultMap.put("candy", levelObject.getJSONObject("candy"));
			resultMap.put("target", levelObject.getInt("target"));
			resultMap.put("box", levelObject.getJSONObject("box"));
			resultMap.put("type", levelObject.getString("type"));
			resultMap.put("fruit", levelObject.getJSONArray("fruit"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return resultMap;
	}
	
	public boolean isAdjacent(Image box1,Image box2){
		int id1 = Integer.parseInt(box1.getName());
		int id2 = Integer.parseInt(box2.getName());
		
		// Cells are adjacent when their rows and columns differ by one in total. For 7 and 8 this
		// gives 1 + 7 = 8, so the end of one row and the start of the next are not adjacent.
		return Math.abs(id1/8-id2/8)+Math.abs(id1%8-id2%8) == 1;
	}

	public GameTool(StageGame gameStage) {
		this.gameStage=gameStage;
	}

	public void setCanTouch(boolean isCanTouch) {
		this.isCanTouch = isCanTouch;
	}

	/**
	 * Draws the frame around the visible cells and returns every image it added. The first pass
	 * gives each visible cell edge pieces chosen by which of its four neighbours are visible. The
	 * second pass gives each hidden cell inner corner pieces where visible neighbours meet around
	 * it. Any pattern not listed, such as a visible cell with all four neighbours visible, adds
	 * nothing.
	 */
	public Array<Image> autoCreateEdge(Array<Image> allBoxs) {
		
		//建立地图
		Boolean maps[][] = new Boolean[9][8];
		// All 72 entries are set here, so unboxing maps[m][n] below never meets null.
		for (int i = 0; i < 72; i++) {
			Image box = allBoxs.get(i);
			maps[i/8][i%8]=box.isVisible();
		}
		
		Array<Image> allEdges=new Array<Image>();
	
		for (int m = 0; m < 9; m++) {
			for (int n = 0; n < 8; n++) {
				if(maps[m][n]){
					// getAdjacent counts cells beyond the board as hidden, so border cells get
					// frame pieces on their outer sides.
					boolean left = getAdjacent(maps,m,n-1);
					boolean right = getAdjacent(maps,m,n+1);
					boolean up = getAdjacent(maps,m-1,n);
					boolean down = getAdjacent(maps,m+1,n);
					// Edge images are 66 wide, 8 more than a cell. Pieces on a cell's left side
					// move 6 to the left and pieces on its bottom side move 6 down.
					if(!left&&right&&!up&&down){
						Image img = addEdgeImage(allEdges, "frameleftup", m, n);
						img.moveBy(-6, 0);
					}
					else if(left&&right&&!up&&down){
						Image img = addEdgeImage(allEdges, "frameshangheng", m, n);
						// Straight pieces are cut to 58, one cell, in the direction they run.
						img.setWidth(58);
					}
					else if(left&&!right&&!up&&down){
						addEdgeImage(allEdges, "framerightup1", m, n);
					}
					else if(!left&&right&&up&&down){
						Image img = addEdgeImage(allEdges, "frameleftshu", m, n);
						img.setHeight(58);
						img.moveBy(-6, 0);
					}
					else if(left&&!right&&up&&down){
						Image img = addEdgeImage(allEdges, "framerightshu", m, n);
						img.setHeight(58);
					}
					else if(!left&&right&&up&&!down){
						Image img =addEdgeImage(allEdges, "frameleftdown", m, n);
						img.moveBy(-6, -6);
					}
					else if(left&&!right&&up&&!down){
						Image img=addEdgeImage(allEdges, "framerightdown", m, n);
						img.moveBy(0, -6);
					}
					else if(left&&right&&up&&!down){
						Image img=addEdgeImage(allEdges, "framexiaheng", m, n);
						img.setWidth(58);
						img.moveBy(0, -6);
					}
					else if(!left&&!right&&up&&down){
						Image img1=addEdgeImage(allEdges, "frameleftshu", m, n);
						img1.setHeight(58);
						img1.moveBy(-6, 0);
						Image img2=addEdgeImage(allEdges, "framerightshu", m, n);
						img2.setHeight(58);
					}
					else if(left&&right&&!up&&!down){
						Image img1=addEdgeImage(allEdges, "frameshangheng", m, n);
						img1.setWidth(58);
						Image img2=addEdgeImage(allEdges, "framexiaheng", m, n);
						img2.moveBy(0, -6);
						img2.setWidth(58);
					}
					else if(!left&&!right&&!up&&down){
						//添加连线
						Image img1=addEdgeImage(allEdges, "framerightshu", m, n);
						img1.setHeight(58);
						Image img2=addEdgeImage(allEdges, "frameleftup", m, n);
						img2.moveBy(-6, 0);
						//添加角
						Image img3=addAngleImage(allEdges, "frameyoushang", m, n);
						img3.moveBy(32, 32);
					}
					else if(!left&&!right&&up&&!down){
						//添加连线
						Image img1=addEdgeImage(allEdges, "framerightshu", m, n);
						img1.setHeight(58);
						Image img2=addEdgeImage(allEdges, "frameleftdown", m, n);
						img2.moveBy(-6, -6);
						//添加角
						Image img3=addAngleImage(allEdges, "frameyouxia", m, n);
						img3.moveBy(32, -6);
					}
					else if(!left&&right&&!up&&!down){
						//添加连线
						Image img1=addEdgeImage(allEdges, "frameshangheng", m, n);
						img1.setWidth(58);
						Image img2=addEdgeImage(allEdges, "frameleftdown", m, n);
						img2.moveBy(-6, -6);
						//添加角
						Image img3=addAngleImage(allEdges, "framezuoshang", m, n);
						img3.moveBy(-6, 32);
					}
					else if(left&&!right&&!up&&!down){
						//添加连线
						Image img1=addEdgeImage(allEdges, "frameshangheng", m, n);
						img1.setWidth(58);
						Image img2=addEdgeImage(allEdges, "framerightdown", m, n);
						img2.moveBy(0, -6);
						//添加角
						Image img3=addAngleImage(allEdges, "frameyoushang", m, n);
						img3.moveBy(32, 32);
					}
				}
			}
			
		}
		
		// In the second pass, hidden cells next to visible ones get 70-wide inner corner pieces.
		// Pieces named right move 10 to the left and pieces named up move 10 down.
		for (int m = 0; m < 9; m++) {
			for (int n = 0; n < 8; n++) {
				if(!maps[m][n]){
					
					boolean left = getAdjacent(maps,m,n-1);
					boolean right = getAdjacent(maps,m,n+1);
					boolean up = getAdjacent(maps,m-1,n);
					boolean down = getAdjacent(maps,m+1,n);
					
					 if(!left&&right&&!up&&down){
						
						Image img = addAngleImage2(allEdges, "framerightdownding1", m, n);
						img.moveBy(-10, 0);
					}else if(left&&!right&&!up&&down){
						
						addAngleImage2(allEdges, "frameleftdownding1", m, n);
					}else if(!left&&right&&up&&!down){
						
						Image img = addAngleImage2(allEdges, "framerightupding1", m, n);
						img.moveBy(-10, -10);
					}else if(left&&!right&&up&&!down){
						
						Image img = addAngleImage2(allEdges, "frameleftupding1", m, n);
						img.moveBy(0, -10);
					}else if(left&&right&&!up&&down){
						
						Image img1 = addAngleImage2(allEdges, "framerightdownding1", m, n);
						img1.moveBy(-10, 0);
						addAngleImage2(allEdges, "frameleftdownding1", m, n);
					}else if(left&&right&&up&&!down){
						
						Image img1 = addAngleImage2(allEdges, "frameleftupding1", m, n);
						img1.moveBy(0, -10);
						Image img2 = addAngleImage2(allEdges, "framerightupding1", m, n);
						img2.moveBy(-10, -10);
					}else if(!left&&right&&up&&down){
						
						Image img1 = addAngleImage2(allEdges, "framerightupding1", m, n);
						img1.moveBy(-10, -10);
						Image img2 = addAngleImage2(allEdges, "framerightdownding1", m, n);
						img2.moveBy(-10, 0);
					}else if(left&&!right&&up&&down){
						
						Image img1 = addAngleImage2(allEdges, "frameleftupding1", m, n);
						img1.moveBy(0, -10);
						addAngleImage2(allEdges, "frameleftdownding1", m, n);
					}else if(left&&right&&up&&down){
						
						Image img1 = addAngleImage2(allEdges, "frameleftupding1", m, n);
						img1.moveBy(0, -10);
						addAngleImage2(allEdges, "frameleftdownding1", m, n);
						Image img3 = addAngleImage2(allEdges, "framerightupding1", m, n);
						img3.moveBy(-10, -10);
						Image img4 = addAngleImage2(allEdges, "framerightdownding1", m, n);
						img4.moveBy(-10, 0);
					}
				}
			}
		}
		
	return allEdges;
	}
	
	/**
	 * This helper and the two after it each place an untouchable image at the cell's bottom-left
	 * and add it to both the stage and allEdges. They differ only in size: 66, 34 and 70.
	 */
	private Image addEdgeImage(Array<Image> allEdges,String name,int m, int n) {
		Image img=gameStage.game.getImage(name);
		img.setTouchable(Touchable.disabled);
		img.setSize(66, 66);
		img.setPosition(8+n*58, 580-m*58);
		gameStage.addActor(img);
		allEdges.add(img);
		return img;
	}
	
	private Image addAngleImage(Array<Image> allEdges,String name,int m, int n) {
		Image img=gameStage.game.getImage(name);
		img.setTouchable(Touchable.disabled);
		img.setSize(34, 34);
		img.setPosition(8+n*58, 580-m*58);
		gameStage.addActor(img);
		allEdges.add(img);
		return img;
	}
	
	private Image addAngleImage2(Array<Image> allEdges,String name,int m, int n) {
		Image img=gameStage.game.getImage(name);
		img.setTouchable(Touchable.disabled);
		img.setSize(70, 70);
		img.setPosition(8+n*58, 580-m*58);
		gameStage.addActor(img);
		allEdges.add(img);
		return img;
	}
	
	/**
	 * Returns false for any row outside 0 to 8 or column outside 0 to 7, so callers may pass a
	 * position one step past the board.
	 */
	private boolean getAdjacent(Boolean[][] maps, int m,int n) {
		
		if(m<0||m>8||n<0||n>7){
			return false;
		}
		
		return maps[m][n];
	}

	/**
	 * Returns the first visible box in array order whose hit test contains the point, or null. x
	 * and y are in the boxes' parent coordinates and become box-local by subtracting the box
	 * position; passing true makes untouchable boxes miss.
	 */
	public Image returnClicBox(Array<Image> allBoxs,float x,float y) {
		
		Iterator<Image> iterator = allBoxs.iterator();
		while (iterator.hasNext()) {
			Image box = iterator.next();
			if(!box.isVisible()){
				continue;
			}
			Actor hit = box.hit(x-box.getX(), y-box.getY(), true);
			if(hit!=null){
				return box;
			}
		}
		return null;
	}
	
	/**
	 * Each click scales the actor about its origin to 1.1 over 0.3 seconds, then back to 1.0 over
	 * 0.3 seconds. A click during the animation adds another sequence alongside the first.
	 */
	public void setActorClicActions(final Actor actor){
		actor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Action act1 = Actions.scaleTo(1.1f, 1.1f, 0.3f);
				Action act2 = Actions.scaleTo(1.0f, 1.0f, 0.3f);
				actor.addAction(Actions.sequence(act1,act2));
			}
		});
	}
}
