package com.galrelio.center;

import java.util.HashMap;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.I18NBundle;

/**
 * The game on a 480x800 virtual screen: switches its stages, loads its assets by name and keeps
 * its settings and saved values in libGDX preferences.
 */
public abstract class DefaultGame implements ApplicationListener {
	public static final int WIDTH = 480, HEIGHT = 800, HALFWIDTH = WIDTH / 2, HALFHEIGHT = HEIGHT / 2;
	/** Transitions of setStage. */
	public static final int FADEIN = 0, FROMRIGHTTOLEFT = 1, FROMLEFTTORIGHT = 2;
	/** Text colour, dark on the light placeholder art. */
	private static final Color TEXT = Color.valueOf("222222");

	public Var3dListener var3dListener;
	private HashMap<Class<?>, DefaultStage> stages = new HashMap<Class<?>, DefaultStage>();
	private DefaultStage stage, last;
	private AssetManager assets;
	private Preferences preferences;
	private I18NBundle strings;
	private BitmapFont font;
	private TextureRegion rect;
	private Object userData;

	public DefaultGame(Var3dListener var3dListener) {
		this.var3dListener = var3dListener;
	}

	/** Runs once the app exists; shows the first stage. */
	public abstract void init();

	@Override
	public void create() {
		assets = new AssetManager();
		preferences = Gdx.app.getPreferences("baozi");
		strings = I18NBundle.createBundle(Gdx.files.internal("i18n/strings"));
		// Every character the game shows, filtered linearly so that text drawn scaled stays smooth.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/wqy-microhei.ttc"));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = 16;
		parameter.minFilter = parameter.magFilter = Texture.TextureFilter.Linear;
		parameter.characters = FreeTypeFontGenerator.DEFAULT_CHARS + "关卡编辑";
		font = generator.generateFont(parameter);
		generator.dispose();
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.WHITE);
		pixmap.fill();
		rect = new TextureRegion(new Texture(pixmap));
		pixmap.dispose();
		// Android's back key goes to the stages, not to the activity.
		Gdx.input.setCatchKey(Keys.BACK, true);
		init();
	}

	/**
	 * The first visit constructs the stage and calls its init(), later visits call reStart(). A
	 * call for the stage already showing or coming in does nothing.
	 */
	public void setStage(Class<? extends DefaultStage> type, int transition) {
		if (stage != null && stage.getClass() == type) {
			return;
		}
		DefaultStage next = stages.get(type);
		if (next == null) {
			try {
				next = type.getConstructor(DefaultGame.class).newInstance(this);
			} catch (Exception e) {
				throw new GdxRuntimeException(e);
			}
			stages.put(type, next);
			next.init();
		} else {
			next.reStart();
		}
		next.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		Group root = next.getRoot();
		if (transition == FADEIN) {
			root.setPosition(0, 0);
			root.getColor().a = 0;
			root.addAction(Actions.fadeIn(0.5f));
		} else {
			root.getColor().a = 1;
			root.setPosition(transition == FROMRIGHTTOLEFT ? WIDTH : -WIDTH, 0);
			root.addAction(Actions.moveTo(0, 0, 0.3f));
		}
		last = stage;
		stage = next;
		Gdx.input.setInputProcessor(stage);
	}

	/** The stage showing or coming in. */
	public DefaultStage getStage() {
		return stage;
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		assets.update();
		// The stage going out stays under the one coming in until its transition ends.
		if (last != null && stage.getRoot().hasActions()) {
			last.draw();
		}
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		if (stage != null) {
			stage.getViewport().update(width, height, true);
			stage.changing(width, height);
		}
	}

	@Override
	public void pause() {
		if (stage != null) {
			stage.pause();
		}
	}

	@Override
	public void resume() {
		if (stage != null) {
			stage.resume();
		}
	}

	@Override
	public void dispose() {
		for (DefaultStage s : stages.values()) {
			s.dispose();
		}
		assets.dispose();
		font.dispose();
		rect.getTexture().dispose();
	}

	private static String path(String name, Class<?> type) {
		if (type == Sound.class) {
			return "sound/" + name + ".wav";
		}
		if (type == Music.class) {
			return "music/" + name + ".wav";
		}
		return "image/" + name + ".png";
	}

	/** Queues an asset; it is read at the latest when it is first used. */
	public void load(String name, Class<?> type) {
		assets.load(path(name, type), type);
	}

	private <T> T get(String name, Class<T> type) {
		String path = path(name, type);
		if (!assets.isLoaded(path)) {
			assets.load(path, type);
			assets.finishLoadingAsset(path);
		}
		return assets.get(path, type);
	}

	/** A fresh region each call, so a caller may change it. */
	public TextureRegion getTextureRegion(String name) {
		return new TextureRegion(get(name, Texture.class));
	}

	public Image getImage(String name) {
		return new Image(getTextureRegion(name));
	}

	public TextureRegionDrawable getDrawable(String name) {
		return new TextureRegionDrawable(getTextureRegion(name));
	}

	/** A button of the image, tinted with the colour while pressed. */
	public Button getButton(String name, Color down) {
		TextureRegionDrawable up = getDrawable(name);
		return new Button(up, up.tint(down));
	}

	public CheckBox getCheckbox(String unchecked, String checked) {
		return new CheckBox("", new CheckBoxStyle(getDrawable(unchecked), getDrawable(checked), font, TEXT));
	}

	public Label getLabel(String text) {
		return new Label(text, new LabelStyle(font, TEXT));
	}

	public Label getLabel(String text, float fontScale) {
		Label label = getLabel(text);
		label.setFontScale(fontScale);
		return label;
	}

	public ColorLabel getColorLabel(String text) {
		return new ColorLabel(text, new LabelStyle(font, TEXT));
	}

	/** A plain white rectangle that setColor tints. */
	public Image getRectImage(float x, float y, float width, float height) {
		Image image = new Image(rect);
		image.setBounds(x, y, width, height);
		return image;
	}

	/**
	 * A rectangle of the colour with the text on it, darker while pressed; text wider than the
	 * rectangle is scaled down to fit.
	 */
	public TextButton getRectColorTextButton(float width, float height, Color color, String text) {
		TextureRegionDrawable drawable = new TextureRegionDrawable(rect);
		TextButtonStyle style = new TextButtonStyle(drawable.tint(color),
				drawable.tint(color.cpy().lerp(Color.BLACK, 0.3f)), null, font);
		style.fontColor = TEXT;
		TextButton button = new TextButton(text, style);
		button.setSize(width, height);
		float textWidth = button.getLabel().getPrefWidth();
		if (textWidth > width) {
			button.getLabel().setFontScale(width / textWidth);
		}
		return button;
	}

	public void playSound(String name) {
		if (isSound()) {
			get(name, Sound.class).play();
		}
	}

	/** Plays the music, looping, while music is on, and stops it when off. */
	public void playMusic(String name) {
		Music music = get(name, Music.class);
		music.setLooping(true);
		if (isMusic()) {
			music.play();
		} else {
			music.stop();
		}
	}

	public boolean isSound() {
		return (Boolean) getVaule("sound", true);
	}

	public boolean isMusic() {
		return (Boolean) getVaule("music", true);
	}

	public void setIsSound(boolean isSound) {
		putVaule("sound", isSound);
		flush();
	}

	public void setIsMusic(boolean isMusic) {
		putVaule("music", isMusic);
		flush();
	}

	/** A saved value, read with the type of its default. */
	public Object getVaule(String key, Object defaultValue) {
		if (defaultValue instanceof Boolean) {
			return preferences.getBoolean(key, (Boolean) defaultValue);
		}
		if (defaultValue instanceof Integer) {
			return preferences.getInteger(key, (Integer) defaultValue);
		}
		return preferences.getString(key, (String) defaultValue);
	}

	public void putVaule(String key, Object value) {
		if (value instanceof Boolean) {
			preferences.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			preferences.putInteger(key, (Integer) value);
		} else {
			preferences.putString(key, (String) value);
		}
	}

	public void flush() {
		preferences.flush();
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	/** A random int from min up to max, max excluded. */
	public int RandomInt(int min, int max) {
		return MathUtils.random(min, max - 1);
	}

	public String getFormatString(String key, Object... args) {
		return strings.format(key, args);
	}

	public String getInterString(String key) {
		return strings.get(key);
	}
}
