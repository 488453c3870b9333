/*
 * Level-select screen showing 48 levels of one scene as three sliding pages of 4x4 boxes. init
 * builds every box once and reads each level's best rating from stored values. reStart reuses
 * those boxes and only refreshes their ratings, so both must map a box to the same level. page is
 * 0, -1 or -2: the window sits at x = page * WIDTH, and -page picks the indicator dot. Clicking an
 * unlocked box saves the page for the scene, stores a GameData with scene and level as user data,
 * and switches to StageGame.
 */
package com.galrelio.game.baozi;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.galrelio.center.DefaultGame;
import com.galrelio.center.DefaultStage;
import com.galrelio.center.NumberActor;

public class StageSelect extends DefaultStage {
	/**
	 * Holds the three pages side by side; moving its x scrolls between them.
	 */
	private Group window;
	private Image[] point;
	private int page;

	private Image left;
	private Image right;
	private Image indicate;
	
	private Array<Box>boxs;
	/**
	 * Read again in init and reStart, because the user data must be an Integer scene number each
	 * time this stage is shown.
	 */
	private int scene = 1;
	public StageSelect(DefaultGame game) {
		super(game);
		scene = (Integer)game.getUserData();
	}

	@Override
	public void init() {
		boxs = new Array<Box>();
		scene = (Integer)game.getUserData();

		Image bg = game.getImage("bgguanka");
		addActor(bg);
		Image title = game.getImage("castletitle");
		title.setPosition(game.WIDTH / 2 - title.getWidth() / 2, 630);
		addActor(title);
		
		window = new Group();
		addActor(window);
		// Pages are added before the arrows and dots, so those draw on top of the boxes.
		for (int i = 0; i < 3; i++) {
			createPage(i);
		}
		
		left = game.getImage("left");
		left.setOrigin(left.getWidth()/ 2, left.getHeight() / 2);
		left.setPosition(80, 80);
		addActor(left);
		left.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Moves toward page 0. For example, from page -1 it becomes 0, the window slides
				// to x = 0, and the indicator moves to point[0].
				if (page < 0) {
					game.playSound("button_down");
					Action act1 = Actions.scaleTo(1.1f, 1.1f,0.3f);
					Action act2 = Actions.scaleTo(1,1,0.3f);
					left.addAction(Actions.sequence(act1,act2 ));
					page++;
					window.addAction(Actions.moveTo(page * game.WIDTH, 0,0.3f));
					indicate.setPosition(point[-page].getX(), point[-page].getY());
				}
			}
		});
		
		right = game.getImage("right");
		// Gives the right arrow the same margin from the right edge that the left arrow has from
		// the left, at the same height.
		right.setPosition(game.WIDTH - right.getWidth() - left.getX(), left.getY());
		right.setOrigin(right.getWidth()/ 2, right.getHeight() / 2);
		addActor(right);
		
		right.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Stops at the third page. For example, page 0 becomes -1, the window slides to
				// -WIDTH, and the indicator moves to point[1].
				if (page > -2) {
					game.playSound("button_down");
					Action act1 = Actions.scaleTo(1.1f, 1.1f,0.3f);
					Action act2 = Actions.scaleTo(1,1,0.3f);
					right.addAction(Actions.sequence(act1,act2 ));
					page--;
					window.addAction(Actions.moveTo(page * game.WIDTH, 0,0.3f));
					indicate.setPosition(point[-page].getX(), point[-page].getY());
				}
			}
		});
		
		// Restores the page last used for this scene, defaulting to the first page.
		page = (Integer)game.getVaule("page" + scene , 0);
		window.setX(page * game.WIDTH);
		
		point = new Image[3];
		for (int i = 0; i < 3; i++) {
			point[i] = game.getImage("icpoint1");
			point[i].setPosition(210 + i*20, 100);
			addActor(point[i]);
		}
		indicate = game.getImage("icpoint2");	
		indicate.setSize(14, 14);
		// A stored page outside 0 to -2 would index past the dots array here.
		indicate.setPosition(point[-page].getX(), point[-page].getY());
		addActor(indicate);
	}

	/**
	 * Builds page id at x = WIDTH * id inside the window. Boxes are added in column-major order,
	 * so box index id*16 + m*4 + n holds level id*16 + n*4 + m + 1.
	 */
	private void createPage(int id) {
		final Group grp = new Group();
		grp.setX(game.WIDTH * id);
		grp.setSize(game.WIDTH,game.HEIGHT);
		window.addActor(grp);

		for (int m = 0; m < 4; m++) {
			for (int n = 0; n < 4; n++) {
				// Levels run left to right and then down. For example, m=1, n=0 gives level 2 at x
				// 137, y 540; m=0, n=1 gives level 5 one row lower at y 410.
				int level = id * 16 + n * 4 + m +1;
				int pingjia = (Integer)game.getVaule("highStar" + scene + "_" + level, -1);
				// With no stored rating, level 1 is still unlocked because -1 becomes 0.
				if (pingjia == -1  && level == 1) {
					pingjia = 0;
				}
				Box box = new Box(level,pingjia);
				box.setPosition(27 + m * 110,540 -n * 130);
				grp.addActor(box);
				
				// 点到回调
				box.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
							// Locked boxes (rating -1) ignore clicks.
							if (!box.isUnlock()) {
								return;
							}
							// Saves the current page before leaving so returning lands on the same
							// page; flush writes it out.
							game.putVaule("page" + scene, page);
							game.flush();
							game.playSound("button_down");
							GameData data = new GameData();
							data.scene = scene;
							data.level = level;
							game.setUserData(data);
							game.setStage(StageGame.class,game.FROMRIGHTTOLEFT);
					}
				});
				boxs.add(box);
			}
		}
	}

	/**
	 * One level button. A rating of -1 means locked: it draws icon4, hides the number and lifts
	 * the texture 7 px. Any other rating draws icon plus that rating with the level number on top.
	 */
	public class Box extends Group {
		private TextureRegion tex;
		private NumberActor number;
		public  int evaluation;
		private int offset;
		public Box(int id,int pingjia) {
			this.evaluation = pingjia;
			// evaluation keeps -1 so isUnlock works; the local value becomes 4 only to choose the
			// texture.
			if (pingjia == -1)pingjia = 4;
			tex = game.getTextureRegion("icon" + pingjia);
			setSize(tex.getRegionWidth() , tex.getRegionHeight());
			
			number = new NumberActor(game.getTextureRegion("num9"));	
			number.setNumber(id);
			addActor(number);
			
			number.setVisible(pingjia != 4);
			offset = pingjia == 4 ? 7 : 0;
		}
		
		public boolean isUnlock(){
			return evaluation != -1;
		}
		
		/**
		 * Mirrors the constructor so reStart can update a box in place. The box size stays as
		 * first set.
		 */
		public void setStar(int evaluation){
			this.evaluation = evaluation;
			if (evaluation == -1)evaluation = 4;
			tex = game.getTextureRegion("icon" + evaluation);
			number.setVisible(evaluation != 4);
			offset = evaluation == 4 ? 7 : 0;
		}
		
		@Override
		public void setPosition(float x, float y) {
			super.setPosition(x, y);
			// Centres the number, 10 px above the middle, using the size set in the constructor.
			number.setPosition(getWidth() / 2 - number.getWidth() / 2,getHeight() / 2 - number.getHeight() / 2 + 10);
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			// The texture is drawn before the children, so the number appears over it.
			batch.draw(tex, getX(),getY() + offset);
			super.draw(batch, parentAlpha);
		}
	}

	@Override
	public void reStart() {
		scene = (Integer)game.getUserData();
		for (int i = 0; i < 3; i++) {
			for (int m = 0; m < 4; m++) {
				for (int n = 0; n < 4; n++) {
					int level = i * 16 + n * 4 + m +1;
					int pingjia = (Integer)game.getVaule("highStar" + scene + "_" + level, -1);
					if (pingjia == -1  && level == 1) {
						pingjia = 0;
					}
					// Uses the same index order in which createPage added the boxes, so each box
					// gets its own level's rating.
					Box box = boxs.get(i*16+m * 4 + n);
					box.setStar(pingjia);
				}
			}
		}
		
		page = (Integer)game.getVaule("page" + scene , 0);
		window.setX(page * game.WIDTH);
		indicate.setPosition(point[-page].getX(), point[-page].getY());
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void changing(float width, float height) {
		
	}
	@Override
	public void back() {
		game.playSound("button_down");
		// Back returns to the menu, sliding the other way from the forward transitions.
		game.setStage(StageMenu.class,game.FROMLEFTTORIGHT);
	}
}
