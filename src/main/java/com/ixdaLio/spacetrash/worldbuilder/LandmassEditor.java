/*
 * Runs a standalone libGDX tile editor for Landmass levels: create() loads the textures, the part
 * regions and the level file for the current index, then routes input to keyDown. render() draws
 * each grid cell as a 5x5 world-unit square, choosing a texture or part region by tile code, and
 * then draws the inside overlay and the start marker. Keys and touches turn the pointer into a
 * cell through getX/getY, which must match the camera set in render, and write through setTile
 * into the current Landmass. Changing the level index reloads both the level file and its part
 * regions, replacing the landmass in memory.
 */
package com.ixdaLio.spacetrash.worldbuilder;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixdaLio.spacetrash.FileTools;
import com.ixdaLio.spacetrash.Loader;
import com.ixdaLio.spacetrash.TextureKeeper;
import com.ixdaLio.spacetrash.texture.Part;
import com.ixdaLio.spacetrash.texture.TextureToParts;

import java.io.IOException;
import java.util.ArrayList;

public class LandmassEditor extends InputAdapter implements ApplicationListener {

	private OrthographicCamera cam;

	private SpriteBatch spriteBatch;
	private Texture walls, smallJunk, largeJunk, spike, levelJump, fire,
			message, gem;
	private Texture inside;

	/**
	 * load() replaces this object outright; edits always go to whichever object is current.
	 */
	private Landmass ilandmass;
	private TextureToParts textureToParts;
	/**
	 * Region i is drawn for tile code 10 + i, so a code needs at least i + 1 parts for the current
	 * level.
	 */
	private ArrayList<Region> regions;

	/**
	 * Anchor for rectTile: the cell last read through mouseX/mouseY and the last code passed to
	 * setTile.
	 */
	private int lastX, lastY, lastI;

	class Region {
		public Region(Texture tex, float x, float y, float width, float height) {
			region = new TextureRegion(tex, (int) x, (int) y, (int) width,
					(int) height);
			// Sizes are pixels divided by 13; e.g. a 26-pixel width gives 2 world units.
			this.width = width / 13f;
			this.height = height / 13f;
		}

		TextureRegion region;
		float width, height;
	}

	/**
	 * Starts at the highest level, so create() opens level11.lvl.
	 */
	private int index = MAX_LEVEL;
	private static final int MAX_LEVEL = 11;

	private float offsetX = 0, offsetY = 0;
	private boolean zoom = false;

	@Override
	public void create() {
		ilandmass = new Landmass();
		spriteBatch = new SpriteBatch();
		walls = TextureKeeper.internalTexture("data/editorWall.png");
		walls.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		smallJunk = TextureKeeper.internalTexture("data/editorSmall.png");
		smallJunk.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		largeJunk = TextureKeeper.internalTexture("data/editorLarge.png");
		largeJunk.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		spike = TextureKeeper.internalTexture("data/editorSpike.png");
		spike.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		gem = TextureKeeper.internalTexture("data/editorGem.png");
		gem.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		levelJump = TextureKeeper.internalTexture("data/LowRes/Player/0000.png");
		levelJump.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fire = TextureKeeper.internalTexture("data/editorFire.png");
		fire.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		message = TextureKeeper.internalTexture("data/LowRes/Message/0000.png");
		message.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		inside = TextureKeeper.internalTexture("data/editorIndoors.png");
		inside.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		Loader.loadNames(this.index);

		loadParts();

		// The viewport size and position set here are overwritten in every render().
		cam = new OrthographicCamera(100, 100);
		cam.position.set(0, 0, 0);
		cam.rotate(0, 0, 0, 1);
		cam.update();

		// If the file is missing or unreadable, the blank Landmass made at the start of create()
		// stays in use.
		this.load();

		Gdx.input.setInputProcessor(this);
	}

	private void loadParts() {
		textureToParts = Loader.loadParts(index);

		regions = new ArrayList<Region>();
		int tempIndex = index;
		if (tempIndex > MAX_LEVEL) {
			tempIndex = MAX_LEVEL;
		}

		// Parts come from list tempIndex + 3 and the texture from entry 3, with part pixel
		// coordinates halved before Region divides them by 13.
		for (Part p : textureToParts.get(tempIndex + 3)) {
			regions.add(new Region(textureToParts.get(3).getTexture(), p
					.getLeftTop().x / 2f, p.getLeftTop().y / 2f, p
					.getWidthHeight().x / 2f, p.getWidthHeight().y / 2f));
		}
	}

	@Override
	public void resume() {

	}

	@Override
	public void render() {
		// While a touch or mouse button is held, the cell under the pointer is set to code 0 every
		// frame; this also sets lastI to 0 and moves the rectTile anchor.
		if (Gdx.input.isTouched()) {
			this.setTile(this.mouseX(), this.mouseY(), 0);
		}
		// Zoomed, the 100-unit view covers 20x20 cells, otherwise 500 units cover 100x100; the
		// centre is moved by half the viewport, so offsetX/offsetY is the view's bottom-left
		// corner.
		if (zoom) {
			cam.viewportWidth = 100;
			cam.viewportHeight = 100;
			cam.position.set(50 + offsetX, 50 + offsetY, 0);
		} else {
			cam.viewportWidth = 500;
			cam.viewportHeight = 500;
			cam.position.set(250 + offsetX, 250 + offsetY, 0);
		}
		cam.rotate(0, 0, 0, 1);
		cam.update();

		spriteBatch.setProjectionMatrix(cam.combined);
		spriteBatch.begin();

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Cell (x, y) covers world x*5 to x*5+5; codes with no case, such as 0, draw nothing but
		// the inside overlay.
		for (int y = 0; y < ilandmass.height; y++) {
			for (int x = 0; x < ilandmass.width; x++) {
				switch (ilandmass.tiles[x][y]) {
				case 1:
					spriteBatch.draw(walls, x * 5, y * 5, 5, 5);
					break;
				case 2:
					spriteBatch.draw(smallJunk, x * 5, y * 5, 5, 5);
					break;
				case 3:
					spriteBatch.draw(largeJunk, x * 5, y * 5, 5, 5);
					break;
				case 4:
					spriteBatch.draw(spike, x * 5, y * 5, 5, 5);
					break;
				case 5:
					spriteBatch.draw(gem, x * 5, y * 5, 5, 5);
					break;
				case 6:
					spriteBatch.draw(fire, x * 5, y * 5, 5, 5);
					break;
				case 7:
					// The message sprite is 10x10 and raised 2.5 units, so it spills into
					// neighbouring cells.
					spriteBatch.draw(message, x * 5, y * 5 + 2.5f, 10, 10);
					break;
				case 10:
					this.drawRegion(0, x, y);
					break;
				case 11:
					this.drawRegion(1, x, y);
					break;
				case 12:
					this.drawRegion(2, x, y);
					break;
				case 13:
					this.drawRegion(3, x, y);
					break;
				case 14:
					this.drawRegion(4, x, y);
					break;
				case 15:
					this.drawRegion(5, x, y);
					break;
				case 16:
					this.drawRegion(6, x, y);
					break;
				case 17:
					this.drawRegion(7, x, y);
					break;
				case 18:
					this.drawRegion(8, x, y);
					break;
				case 19:
					this.drawRegion(9, x, y);
					break;
				}
				// The overlay is drawn after the tile so it sits on top.
				if (ilandmass.inside[x][y]) {
					spriteBatch.draw(inside, x * 5, y * 5, 5, 5);
				}
			}
		}
		// The start marker is 16x18 units, shifted 2 units left of its cell.
		spriteBatch.draw(levelJump, 5 * ilandmass.startX - 2, 5 * ilandmass.startY, 16,
				18);

		spriteBatch.end();
	}

	private void drawRegion(int i, int x, int y) {
		// Drawn at twice the Region size: a 2-unit region at cell (10, 10) starts at 50 - 1 - 2.5
		// = 46.5 and spans 4 units.
		spriteBatch.draw(regions.get(i).region, x * 5 - regions.get(i).width
				/ 2 - 2.5f, y * 5 - regions.get(i).height / 2 - 2.5f,
				regions.get(i).width * 2, regions.get(i).height * 2);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void dispose() {

	}

	/**
	 * Every key is consumed; 1 to 9 and 0 write codes 1 to 9 and 0, and Q to P write codes 10 to
	 * 19, at the cell under the pointer.
	 */
	public boolean keyDown(int keycode) {
		// S saves level<index>.lvl in the working folder, the file that L re-reads through
		// FileTools, which drops unsaved edits.
		if (keycode == Keys.S) {
			FileTools
					.saveObject(
							ilandmass,
							"level"
									+ index + ".lvl");
		}
		if (keycode == Keys.L) {
			this.load();
		}
		if (keycode == Keys.NUM_1) {
			this.setTile(this.mouseX(), this.mouseY(), 1);
		}
		if (keycode == Keys.NUM_2) {
			this.setTile(this.mouseX(), this.mouseY(), 2);
		}
		if (keycode == Keys.NUM_3) {
			this.setTile(this.mouseX(), this.mouseY(), 3);
		}
		if (keycode == Keys.NUM_4) {
			this.setTile(this.mouseX(), this.mouseY(), 4);
		}
		if (keycode == Keys.NUM_5) {
			this.setTile(this.mouseX(), this.mouseY(), 5);
		}
		if (keycode == Keys.NUM_6) {
			this.setTile(this.mouseX(), this.mouseY(), 6);
		}
		if (keycode == Keys.NUM_7) {
			this.setTile(this.mouseX(), this.mouseY(), 7);
		}
		if (keycode == Keys.NUM_8) {
			this.setTile(this.mouseX(), this.mouseY(), 8);
		}
		if (keycode == Keys.NUM_9) {
			this.setTile(this.mouseX(), this.mouseY(), 9);
		}
		if (keycode == Keys.NUM_0) {
			this.setTile(this.mouseX(), this.mouseY(), 0);
		}
		if (keycode == Keys.MINUS) {
			// Minus moves the start marker to the pointer cell.
			this.levelJump(this.mouseX(), this.mouseY());
		}
		// letter keys:

		if (keycode == Keys.Q) {
			this.setTile(this.mouseX(), this.mouseY(), 10);
		}
		if (keycode == Keys.W) {
			this.setTile(this.mouseX(), this.mouseY(), 11);
		}
		if (keycode == Keys.E) {
			this.setTile(this.mouseX(), this.mouseY(), 12);
		}
		if (keycode == Keys.R) {
			this.setTile(this.mouseX(), this.mouseY(), 13);
		}
		if (keycode == Keys.T) {
			this.setTile(this.mouseX(), this.mouseY(), 14);
		}
		if (keycode == Keys.Y) {
			this.setTile(this.mouseX(), this.mouseY(), 15);
		}
		if (keycode == Keys.U) {
			this.setTile(this.mouseX(), this.mouseY(), 16);
		}
		if (keycode == Keys.I) {
			this.setTile(this.mouseX(), this.mouseY(), 17);
		}
		if (keycode == Keys.O) {
			this.setTile(this.mouseX(), this.mouseY(), 18);
		}
		if (keycode == Keys.P) {
			this.setTile(this.mouseX(), this.mouseY(), 19);
		}

		if (keycode == Keys.Z) {
			// Z and X step the level index within 0 to MAX_LEVEL and reload the file and parts.
			decreaseIndex();
		}
		if (keycode == Keys.X) {
			increaseIndex();
		}
		if (keycode == Keys.LEFT) {
			// Arrows pan by 3 world units, which is 0.6 of a cell.
			offsetX -= 3;
		}
		if (keycode == Keys.RIGHT) {
			offsetX += 3;
		}
		if (keycode == Keys.UP) {
			offsetY += 3;
		}
		if (keycode == Keys.DOWN) {
			offsetY -= 3;
		}
		if (keycode == Keys.F) {
			this.rectTile();
		}
		if (keycode == Keys.SHIFT_LEFT) {
			// Left Shift zooms in and left Ctrl zooms out; the flag also changes the
			// pointer-to-cell mapping in getX/getY.
			zoom = true;
		}
		if (keycode == Keys.CONTROL_LEFT) {
			zoom = false;
		}
		return true;
	}

	private void load() {
		try {
			// On IOException or ClassNotFoundException the trace is printed and the current
			// landmass is kept.
			ilandmass = (Landmass) FileTools.loadObject("level" + index
					+ ".lvl");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void increaseIndex() {
		// Reloads only when the index actually grows.
		if (index < MAX_LEVEL) {
			index++;
			this.load();
			loadParts();
		}
	}

	private void decreaseIndex() {
		if (index > 0) {
			index--;
		}
		// Reloads even at index 0, so Z on level 0 re-reads the same file and drops unsaved edits.
		this.load();
		loadParts();
	}

	// Tiles 8 and 9 mark a cell as inside or outside instead of replacing it.
	private void setTile(int x, int y, int tile) {
		// lastI is stored even for 8 and 9, so rectTile can repeat an inside or outside marking;
		// cells out of range are ignored by Landmass.
		lastI = tile;
		if (tile != 8 && tile != 9) {
			ilandmass.setTile(x, y, tile);
		} else {
			this.setTileInside(x, y, tile == 8);
		}
	}

	public int mouseX() {
		// Also stores the cell as the rectTile anchor, which getX alone does not.
		lastX = this.getX();
		return lastX;
	}

	private int getX() {
		if (zoom) {
			// Integer division comes first, then the offset in cells plus 0.5 before truncation:
			// unzoomed, a 1000-pixel window, pointer at 537 and offsetX 15 give 53 + 3 + 0.5 =
			// 56.5, so cell 56.
			return (int) ((Gdx.input.getX() * 20 / Gdx.graphics.getWidth())
					+ offsetX / 5 + 0.5);
		}
		return (int) ((Gdx.input.getX() * 100 / Gdx.graphics.getWidth())
				+ offsetX / 5 + 0.5);
	}

	public int mouseY() {
		lastY = this.getY();
		return lastY;
	}

	private int getY() {
		if (zoom) {
			// Screen y grows downward, so it is flipped against the window height before scaling.
			return (int) ((Gdx.graphics.getHeight() - Gdx.input.getY()) * 20
					/ Gdx.graphics.getHeight() + offsetY / 5 + 0.5);
		}
		return (int) ((Gdx.graphics.getHeight() - Gdx.input.getY()) * 100
				/ Gdx.graphics.getHeight() + offsetY / 5 + 0.5);
	}

	private void levelJump(int x, int y) {
		ilandmass.levelJump(x, y);
	}

	private void setTileInside(int x, int y, boolean isInside) {
		ilandmass.setTileInside(x, y, isInside);
	}

	// Fills the rectangle between the last placed tile and the cursor with the last tile type.
	private void rectTile() {
		// Reads the cell without moving the anchor, so pressing F again fills from the same
		// corner.
		int newX = getX(), newY = getY();
		int xRel = 1, yRel = 1;
		if (lastX > newX) {
			xRel = -1;
		}
		if (lastY > newY) {
			yRel = -1;
		}
		// Both ends are included in either direction: lastX 5 to newX 3 visits 5, 4, 3, and equal
		// ends visit a single column.
		for (int x = lastX; x - xRel != newX; x += xRel) {
			for (int y = lastY; y - yRel != newY; y += yRel) {
				this.setTile(x, y, lastI);
			}
		}
	}
}
