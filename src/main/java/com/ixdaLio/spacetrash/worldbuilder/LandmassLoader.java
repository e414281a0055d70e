/*
 * Builds a level's contents behind a loading screen. A saved level file is read into a Landmass
 * grid, and each cell code becomes Box2D-backed objects (plating with borders, grey background,
 * junk, spikes, diamonds, fire tokens, messages, decorations) that go into the LevelEditor's
 * shared lists. render drives everything from a frame counter: the editor initialises first, then
 * firstSetUp runs, then the grid is scanned row by row over later frames while a progress bar is
 * redrawn. Once the last row is done, finish fills in message text from a per-level file and hands
 * the screen to the LevelEditor.
 */
package com.ixdaLio.spacetrash.worldbuilder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.StreamUtils;
import com.ixdaLio.spacetrash.FileTools;
import com.ixdaLio.spacetrash.FireToken;
import com.ixdaLio.spacetrash.LevelEditor;
import com.ixdaLio.spacetrash.Message;
import com.ixdaLio.spacetrash.MetaData;
import com.ixdaLio.spacetrash.NonPhysicalObject;
import com.ixdaLio.spacetrash.ResetBody;
import com.ixdaLio.spacetrash.SpaceTrash;
import com.ixdaLio.spacetrash.TextureKeeper;
import com.ixdaLio.spacetrash.Utils;
import com.ixdaLio.spacetrash.texture.ObjectFromPart;
import com.ixdaLio.spacetrash.texture.Part;
import com.ixdaLio.spacetrash.texture.TextureToParts;
import com.ixdaLio.spacetrash.ui.Main;
import com.ixdaLio.spacetrash.ui.SplashScreen2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

//responsible for taking level data and creating the level objects
public class LandmassLoader extends SplashScreen2 {
	
	/**
	 * Refreshed on every render from Gdx.graphics and used only to lay out the loading bar.
	 */
	private int screenHeight, screenWidth;
	//the level contents
	private Landmass ilandmass;
	/**
	 * Level number; it picks the level file, the plating and junk textures, the decoration set and
	 * the message file.
	 */
	private int sLevelIndex;
	private Random random;
	/**
	 * Scratch count of solid neighbours, rewritten by each createSolid call.
	 */
	private int wallCount;
	/**
	 * Set at the end of firstSetUp; render only scans cells once this is true and finish is false.
	 */
	private boolean makingInnerGrid=false;
	/**
	 * gridX starts at -1 because render increments it before reading a cell, so the first cell
	 * read is column 0. It goes back to -1 at the end of each row.
	 */
	private int gridX=-1, gridY=0;
	/**
	 * Set when gridY reaches Landmass.LEVELHEIGHT; it stops the scan and makes render call
	 * finish().
	 */
	private boolean finish = false;
	private World sWorld;
	// shared contents
	private ResetBody sPlayer;
	/**
	 * These are the same list objects as the editor's fields, assigned in firstSetUp, so adding
	 * here fills the editor's lists directly.
	 */
	private ArrayList<ResetBody> sDiamonds;
	private ArrayList<ResetBody> sCollectables;
	private ArrayList<NonPhysicalObject> sJunk;
	private TextureToParts sImgDef;
	
	//Box2d textures
	private Texture texture, plating,insideTexture,junkTexture;
	
	/**
	 * Fetched once in firstSetUp by fixed indices and shared by every spike, border and big
	 * backdrop tile.
	 */
	private Part spike,border,borderBottom,largeTile;
	
	//controls which frame is being processed
	private int frame=0;
	
	// loading bar
	private SpriteBatch screenBatch = new SpriteBatch();
	
	
	/**
	 * One arrow image, drawn repeatedly to form the loading bar.
	 */
	private TextureRegion arrow;
	public  static final int MAX_LEVEL = 11;
	private LevelEditor sLevelEditor;
	
	/**
	 * Only stores the editor and cuts the arrow image; level loading waits for render.
	 */
	public LandmassLoader(LevelEditor st, Main game) {
		super(game);
		sLevelEditor = st;
		arrow = new TextureRegion(fontTexture, 26, 314, 27, 34);
	}
	
	/***
	 * Setup tools
	 */
	private void firstSetUp (){
		// Everything the builders below need comes from the editor, so the editor must be
		// initialised first (render does that one frame earlier).
		sPlayer = sLevelEditor.getPlayerBody();
		sLevelIndex = sLevelEditor.getLevelIndex();
		sWorld =  SpaceTrash.world;
		sJunk = sLevelEditor.junk;
		sImgDef = sLevelEditor.imgDef;
		sDiamonds = sLevelEditor.diamonds;
		sCollectables = sLevelEditor.collectables;
		
		SpaceTrash.time("firstSetUp");
		//load level file
		try {
			// If reading fails, the exception is only printed and loading carries on.
			ilandmass = (Landmass) FileTools.loadObject("level"+sLevelIndex + ".lvl");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		// random is used to select different images for small junk
		random = new Random(10);
		
		// The hd flag chooses between the full-size and LowRes copies of the same image set.
		if (TextureKeeper.hd){
			texture =TextureKeeper.internalTexture("data/stars01.png");
			insideTexture = TextureKeeper.internalTexture("data/insideTexture2.png");
			texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
			// Integer division groups levels in threes: for example, level 7 gives 7/3 = 2, so
			// plating2.
			plating = TextureKeeper.internalTexture("data/plating" + sLevelIndex/3 + ".png");
			
			//used for flat objects
			switch(sLevelIndex/3){
				// Levels 3 to 5 use the mid image and 6 to 8 the high one; every other level,
				// including 0 to 2, uses the low one. Placing default between the cases does not
				// change matching, because every branch breaks.
				case 1:{
					junkTexture = TextureKeeper.internalTexture("data/squaremid.png");
					break;
				}
				default:
					junkTexture = TextureKeeper.internalTexture("data/squarelow.png");
					break;
				case 2:{
					junkTexture = TextureKeeper.internalTexture("data/squarehigh.png");
					break;
				}
			}
		} else {
			texture =TextureKeeper.internalTexture("data/LowRes/stars01.png");
			insideTexture = TextureKeeper.internalTexture("data/LowRes/insideTexture2.png");
			texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
			plating = TextureKeeper.internalTexture("data/LowRes/plating" + sLevelIndex/3 + ".png");
			
			//used for flat objects
			switch(sLevelIndex/3){
				case 1:{
					junkTexture = TextureKeeper.internalTexture("data/LowRes/squaremid.png");
					break;
				}
				default:
					junkTexture = TextureKeeper.internalTexture("data/LowRes/squarelow.png");
					break;
				case 2:{
					junkTexture = TextureKeeper.internalTexture("data/LowRes/squarehigh.png");
					break;
				}
			}
		}
		// Spike comes from part set 0; border, bottom border and the large backdrop tile come from
		// set 1.
		spike = sImgDef.get(0).get(48);
        border = sImgDef.get(1).get(240);
        borderBottom = sImgDef.get(1).get(241);
        
        largeTile = sImgDef.get(1).get(242);
        

       	// A column of eight large plating tiles left of the map, all at x = -5.44. For y = 0 the
       	// centre height is 7*0.64 = 4.48.
       	for (int y = 0 ; y <= 7 ; y++){
       		ObjectFromPart bigTileObject = new ObjectFromPart(sWorld, largeTile, plating, 0, MetaData.newBackdrop(), false);
       		bigTileObject.getBody().setTransform(-5.44f,(y*15+7)*64/100f,0);
       		sLevelEditor.junk.add(bigTileObject);
       	}
       	// A row of sixteen large tiles below the map at y = -5.12. For x = -1 the centre is
       	// (-16+7.5)*0.64 = -5.44, the same x as the left column.
       	for (int x = -1 ; x < 15 ; x++){
       		ObjectFromPart bigTileObject = new ObjectFromPart(sWorld, largeTile, plating, 0, MetaData.newBackdrop(), false);
       		bigTileObject.getBody().setTransform((x*16+7.5f)*64/100f,-5.12f,0);
       		sLevelEditor.junk.add(bigTileObject);
       	}
		
		// Lets render start turning grid cells into objects on the next frame.
		makingInnerGrid = true;
	}
	
	/*** the decorations are added for appearance; the first four kinds count as diamonds */
	private void createDecorations (int x, int y, int i, int levelIndex){
        
		// Caps the decoration set: level 14 uses the set for level 11, so set 14.
		int tempIndex = levelIndex;
		if (tempIndex>MAX_LEVEL){
			tempIndex = MAX_LEVEL;
		}
		
		// Sets 3 and up hold per-level decorations, so tempIndex + 3 skips the junk, tile and
		// diamond sets 0 to 2.
		Part part = sImgDef.get(tempIndex+3).get(i);
		Texture tileTexture;
		// The texture file name comes from the uncapped level index.
		if (TextureKeeper.hd){
			tileTexture = TextureKeeper.internalTexture("data/Level/"+Utils.numberToString(sLevelIndex, 4)+".png");
		} else {
			tileTexture = TextureKeeper.internalTexture("data/LowRes/Level/"+Utils.numberToString(sLevelIndex, 4)+".png");
		}

		ObjectFromPart newObject = new ObjectFromPart(sWorld, part, tileTexture,0, MetaData.newBackdrop(), false);
		// Tiles are 0.64 world units apart, so tile (10,3) sits at (6.4, 1.92).
		newObject.getResetBody().setTransform(new Vector2(x*64/100f,y*64/100f),0);
		sLevelEditor.decorations.add(newObject);
		
		 // Only kinds 0 to 3 (cell codes 10 to 13) count as diamonds and collectables; kinds 4 to
		 // 9 are scenery only.
		 if (i < 4){
		 	 sDiamonds.add(newObject.getResetBody());
		 	 sCollectables.add(newObject.getResetBody());
		 	 newObject.getResetBody().name = "Diamond";
	     }
	}
	
	/***
	 * The inside tiles are the background for all the other tiles, and they add the grey area
	 * @param x
	 * @param y
	 * @param inside
	 * @param insideTiles
	 */
	private void createInside(int x, int y, boolean [][] inside, ArrayList<NonPhysicalObject> insideTiles ){
		// The part index is taken from a 16-by-15 grid of parts, so the pattern repeats every 16
		// columns and 15 rows, with 14999-y keeping the modulo non-negative and flipping rows. For
		// x = 17, y = 0: 14999 % 15 = 14, so the index is 1 + 14*16 = 225.
		Part part = sImgDef.get(1).get(x%16+(14999-y)%15*16);
		ObjectFromPart newObject = new ObjectFromPart(sWorld, part, insideTexture,0, MetaData.newBackground(), false);
		newObject.getBody().setTransform(x*64/100f, y*64/100f,0);
		insideTiles.add(newObject);
		
		// Marks the cell in the array the caller passed in, which render passes as the editor's
		// inside grid.
		inside[x][y] = true;
		
		// Border strips sit half a tile out on each side whose neighbour is neither inside nor
		// solid, rotated to face that side. Cells at the map edge get no border on that side.
		if (x!=0 && !ilandmass.inside[x-1][y] && ilandmass.tiles[x-1][y]!=1){
			ObjectFromPart borderObject = new ObjectFromPart(sWorld, border, plating,0, MetaData.newBackdrop(), false);
	        borderObject.getBody().setTransform((x-0.5f)*64/100f, y*64/100f ,(float) -Math.PI/2);
			insideTiles.add(borderObject);
		} 
		
		if (x!=ilandmass.width-1 && !ilandmass.inside[x+1][y] && ilandmass.tiles[x+1][y]!=1){
			ObjectFromPart borderObject = new ObjectFromPart(sWorld, border, plating,0, MetaData.newBackdrop(), false);
	        borderObject.getBody().setTransform((x+0.5f)*64/100f, y*64/100f ,(float) Math.PI/2);
			insideTiles.add(borderObject);
		} 
		
		if (y!=ilandmass.height-1 && !ilandmass.inside[x][y+1] && ilandmass.tiles[x][y+1]!=1){
			ObjectFromPart borderObject = new ObjectFromPart(sWorld, border, plating,0, MetaData.newBackdrop(), false);
	        borderObject.getBody().setTransform(x*64/100f, (y+0.5f)*64/100f ,(float) Math.PI);
			insideTiles.add(borderObject);
		} 
		
		if (y!=0 && !ilandmass.inside[x][y-1] && ilandmass.tiles[x][y-1]!=1){
			// The lower side uses the separate bottom-border part, unrotated.
			ObjectFromPart borderObject = new ObjectFromPart(sWorld, borderBottom, plating,0, MetaData.newBackdrop(), false);
	        borderObject.getBody().setTransform(x*64/100f, (y-0.5f)*64/100f ,0);
			insideTiles.add(borderObject);
		} 
		
	}
	
	/***
	 * Create a plating tile with borders on the sides that don't touch another solid tile
	 * @param x
	 * @param y
	 */
	private void createSolid(int x, int y) {

		// Same tiling formula as createInside, so plating lines up with the background pattern.
		Part part = sImgDef.get(1).get(x%16+(14999-y)%15*16);
		
		// Counts the four direct neighbours that are solid (code 1); neighbours off the map do not
		// count.
		wallCount = 0;
		
		if (x!=ilandmass.width-1 && ilandmass.tiles[x+1][y] == 1){
			wallCount++;
		}
		
		if (y!=ilandmass.height-1 && ilandmass.tiles[x][y+1] == 1){
			wallCount++;
		}
		
		if (y!=0 && ilandmass.tiles[x][y-1] == 1){
			wallCount++;
		}
		
		if (x!=0 && ilandmass.tiles[x-1][y] == 1){
			wallCount++;
		}
		
		ObjectFromPart newObject;
		
		// Only a tile with all four neighbours solid gets its own duplicate of the part; the
		// others share the cached one.
		if (wallCount > 3){
			newObject = new ObjectFromPart(sWorld, part.duplicate(), plating,0, MetaData.newBackdrop(), false);
		} else {
			newObject = new ObjectFromPart(sWorld, part, plating,0, MetaData.newBackdrop(), false);
		}
		
		newObject.getBody().setTransform(x*64/100f, y*64/100f,0);
		sJunk.add(newObject);
		
		// Borders go on the sides facing non-solid cells, as in createInside but ignoring the
		// inside flags.
		if (x!=0 && ilandmass.tiles[x-1][y]!=1){
			ObjectFromPart borderObject = new ObjectFromPart(sWorld, border, plating,0, MetaData.newBackdrop(), false);
	        borderObject.getBody().setTransform((x-0.5f)*64/100f, y*64/100f ,(float) -Math.PI/2);
	        sJunk.add(borderObject);
		} 
		
		if (x!=ilandmass.width-1 && ilandmass.tiles[x+1][y]!=1){
			ObjectFromPart borderObject = new ObjectFromPart(sWorld, border, plating,0, MetaData.newBackdrop(), false);
	        borderObject.getBody().setTransform((x+0.5f)*64/100f, y*64/100f ,(float) Math.PI/2);
	        sJunk.add(borderObject);
		} 
		
		if (y!=ilandmass.height-1 && ilandmass.tiles[x][y+1]!=1){
			ObjectFromPart borderObject = new ObjectFromPart(sWorld, border, plating,0, MetaData.newBackdrop(), false);
	        borderObject.getBody().setTransform(x*64/100f, (y+0.5f)*64/100f ,(float) Math.PI);
	        sJunk.add(borderObject);
		} 
		
		if (y!=0 && ilandmass.tiles[x][y-1]!=1){
			ObjectFromPart borderObject = new ObjectFromPart(sWorld, borderBottom, plating,0, MetaData.newBackdrop(), false);
	        borderObject.getBody().setTransform(x*64/100f, (y-0.5f)*64/100f ,0);
	        sJunk.add(borderObject);
		} 
		
	}
	
	/***
	 * Sets the player's reset position to the given tile and moves the player there
	 * @param x
	 * @param y
	 */
	private void createLevelJump(int x, int y){
		
		// The reset point is the tile centre raised by 0.1 world units; reset() then moves the
		// player there at once.
		sPlayer.setReset(new Vector2(x*64/100f,y*64/100f+0.1f) , 0);
		sPlayer.reset();
	}
	
	/***
	 * A small piece of junk, image picked pseudo-randomly from the tile position
	 * @param x
	 * @param y
	 */
	private void createSmall(int x, int y) {
		// Skips x*500+y values from the shared generator. Because it is never reseeded after seed
		// 10 and the scan order is fixed, the same level always picks the same images.
		for (int i = 0 ; i<x*500+y;i++){
			random.nextDouble();
		}
		// Raw values 0 to 26 are spread over part indices up to 41, skipping some. Raw 0 gives 1,
		// raw 1 gives 3 (index 2 is skipped), raw 12 gives 23 and raw 26 gives 41.
		int rand = (int) (random.nextDouble()*27);

		if (++rand > 1) {
			rand++;
		}
		if (rand > 11) {
			rand++;
		}
		if (rand > 14) {
			rand += 8;
		}
		if (rand > 27) {
			rand += 1;
		}
		if (rand > 35) {
			rand += 3;
		}
		if (rand > 41) {
			rand++;
		}
		
		Part part = sImgDef.get(0).get(rand);
		
		ObjectFromPart newObject = new ObjectFromPart(sWorld, part, junkTexture, 0, new MetaData(), false);
		newObject.getResetBody().setTransform(new Vector2(x*64/100f,y*64/100f) , 0);
		
		sJunk.add(newObject);
		sLevelEditor.junkBodies.add(newObject.getResetBody());
	}
	
	/***
	 * A large piece of junk, image picked pseudo-randomly from the tile position
	 * @param x
	 * @param y
	 */
	private void createLarge(int x, int y) {
		// Same generator advance as createSmall, so the pick depends on position and on every
		// earlier draw.
		for (int i = 0 ; i<x*500+y;i++){
			random.nextDouble();
		}
		// Raw 0 to 6 map to part indices 0, 2, 12, 28, 36, 37 and 38. For example, raw 3 becomes
		// 4, then 13, then 28.
		int rand = (int) (random.nextDouble()*7);
		
		if (rand > 0){
			rand++;				
		}
		if (rand > 2) {
			rand+=9;
		}
		if (rand > 12) {
			rand+=15;
		}
		if (rand > 28) {
			rand+=7;
		}
		if (rand > 38) {
			rand+=3;
		}
		
		Part part = sImgDef.get(0).get(rand);
		ObjectFromPart newObject = new ObjectFromPart(sWorld, part, junkTexture, 0, new MetaData(), false);
		newObject.getResetBody().setTransform(new Vector2(x*64/100f,y*64/100f) , 0);
		
		sJunk.add(newObject);
		sLevelEditor.junkBodies.add(newObject.getResetBody());
	}
	
	/***
	 * A collectable sparkly diamond
	 * @param x
	 * @param y
	 */
	private void createDiamond(int x, int y) {
		// Diamonds use part 2 of set 2, drawn from the inside texture rather than the junk
		// texture.
		Part part = sImgDef.get(2).get(2);
		
		ObjectFromPart newObject;
		if (TextureKeeper.hd){
			newObject = new ObjectFromPart(sWorld, part, TextureKeeper.internalTexture("data/insideTexture2.png"), 0, MetaData.newDiamond(), false);
		} else {
			newObject = new ObjectFromPart(sWorld, part, TextureKeeper.internalTexture("data/LowRes/insideTexture2.png"), 0, MetaData.newDiamond(), false);
		}
		
		newObject.getResetBody().setTransform(new Vector2(x*64/100f,y*64/100f) , 0);
		newObject.addSparkle();
		sJunk.add(newObject);
		
		// Goes into the diamonds list but, unlike decoration diamonds, not into collectables.
		sDiamonds.add(newObject.getResetBody());
		newObject.getResetBody().name = "Diamond";
	}
	
	/***
	 * Adds a fire token at the tile position
	 * @param x
	 * @param y
	 */
	private void createFire(int x, int y, ArrayList<FireToken> fireTokens) {
		// Fire tokens are plain objects kept in the editor's list; no Box2D body is made here.
		fireTokens.add(new FireToken(x*64/100f,y*64/100f));
	}

	/***
	 * Adds a message with placeholder text; the real text is read from the level's
	 * message file when loading finishes
	 * @param x
	 * @param y
	 * @param messages
	 */
	private void createMessage(int x, int y, ArrayList<Message> messages) {
		// Messages get their text in finish(), one line per message in scan order.
		messages.add(new Message(x*64/100f,y*64/100f, "Yo"));
	}
	
	/***
	 * Creates spikes on the board, not all that efficiently
	 * @param x
	 * @param y
	 */
	private void createSpikes(int x, int y){
		// The spike sticks to the first solid neighbour found, checking above, then below, then
		// left, then right. It is shifted 0.1 tile toward that neighbour and turned to face away
		// from it. With no solid neighbour, no spike is made.
		if (y!=ilandmass.height-1 && ilandmass.tiles[x][y+1] == 1){
			ObjectFromPart spikeObject = new ObjectFromPart(sWorld, spike, junkTexture, 0, MetaData.newSpike(), false);
			spikeObject.getBody().setTransform(x*64/100f, (y+0.1f)*64/100f,(float) Math.PI);
			spikeObject.getResetBody().name = "Spikes";
			sJunk.add(spikeObject);
		} else if (y!=0 && ilandmass.tiles[x][y-1] == 1){
			ObjectFromPart spikeObject = new ObjectFromPart(sWorld, spike, junkTexture, 0, MetaData.newSpike(), false);
			spikeObject.getBody().setTransform(x*64/100f, (y-0.1f)*64/100f,0);
			spikeObject.getResetBody().name = "Spikes";
			sJunk.add(spikeObject);
			
		} else if (x!=0 && ilandmass.tiles[x-1][y] == 1){
			ObjectFromPart spikeObject = new ObjectFromPart(sWorld, spike, junkTexture, 0, MetaData.newSpike(), false);
			spikeObject.getBody().setTransform((x-0.1f)*64/100f, y*64/100f,(float) -Math.PI/2);
			spikeObject.getResetBody().name = "Spikes";
			sJunk.add(spikeObject);
			
		} else if (x!=ilandmass.width-1 && ilandmass.tiles[x+1][y] == 1){
			ObjectFromPart spikeObject = new ObjectFromPart(sWorld, spike, junkTexture, 0, MetaData.newSpike(), false);
			spikeObject.getBody().setTransform((x+0.1f)*64/100f, y*64/100f,(float) Math.PI/2);
			spikeObject.getResetBody().name = "Spikes";
			sJunk.add(spikeObject);
		}
	}

	@Override
	public void render(float delta) {
		// The parent class draws the splash and handles the fade before the loader's own work.
		super.render(delta); //takes care of the fading screen
		
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		
		// Frame 0 only draws, so the screen is shown before the slow steps start.
		if (frame == 1){ //an extra frame here to ensure a draw command is called
			sLevelEditor.initialise();
		}
		// firstSetUp needs the editor's lists and parts, which is why it runs one frame after
		// initialise.
		if (frame == 2){ //an extra frame here to ensure the first frame is drawn
			firstSetUp();
		}
		//adding sprites directly to Box2D worlds is a little slow because of overheads
		//so add 1000 each frame (fast enough that it doesn't look too slow)
		if (frame > 2){ 
			// Up to 1000 cells per frame, but the break at each row end ends the batch, so a frame
			// never covers more than one row.
			for (int a = 0 ; a < 1000 ; a++){
				// After every cell the player is sent back to the start tile, keeping it there
				// while bodies are still being added.
				if (makingInnerGrid && !finish){
					gridX++;
					
					// Reaching the last column moves to the next row. After the final row, finish
					// is set and no more cells are read.
					if (gridX == Landmass.LEVELWIDTH){
						gridX = -1;
						gridY++;
						if (gridY==Landmass.LEVELHEIGHT){
							finish = true;
						}
						break;
					}
					
					// Inside cells get a grey background unless they are solid, but are marked
					// inside in the editor's grid either way.
					if (ilandmass.inside[gridX][gridY]){
						if (ilandmass.tiles[gridX][gridY]!=1){
							createInside(gridX, gridY, sLevelEditor.inside, sLevelEditor.insideTiles);
						}
						sLevelEditor.inside[gridX][gridY] = true;
					}
					
					// Codes 1 to 7 pick a builder and 10 to 19 map to decoration kinds 0 to 9; any
					// other code adds nothing for that cell.
					switch(ilandmass.tiles[gridX][gridY]){
					case 1:
						createSolid(gridX, gridY);
						break;
					case 2:
						createSmall(gridX, gridY);
						break;
					case 3:
						createLarge(gridX, gridY);
						break;
					case 4:
						createSpikes(gridX, gridY);
						break;
					case 5:
						createDiamond(gridX, gridY);
						break;
					case 6:
						createFire(gridX, gridY, sLevelEditor.fireTokens);
						break;
					case 7:
						createMessage(gridX, gridY, sLevelEditor.messages);
						break;
					case 10:
						createDecorations(gridX, gridY, 0, sLevelIndex);
						break;
					case 11:
						createDecorations(gridX, gridY, 1, sLevelIndex);
						break;
					case 12:
						createDecorations(gridX, gridY, 2, sLevelIndex);
						break;
					case 13:
						createDecorations(gridX, gridY, 3, sLevelIndex);
						break;
					case 14:
						createDecorations(gridX, gridY, 4, sLevelIndex);
						break;
					case 15:
						createDecorations(gridX, gridY, 5, sLevelIndex);
						break;
					case 16:
						createDecorations(gridX, gridY, 6, sLevelIndex);
						break;
					case 17:
						createDecorations(gridX, gridY, 7, sLevelIndex);
						break;
					case 18:
						createDecorations(gridX, gridY, 8, sLevelIndex);
						break;
					case 19:
						createDecorations(gridX, gridY, 9, sLevelIndex);
						break;
					}
					//keep the player at the level start while loading
					createLevelJump(ilandmass.startX, ilandmass.startY);
				}
			}
		}
		
		//draw loading bar
		screenBatch.begin();
		// The bar grows with rows done: at gridY = 52, 32*0.5 = 16 arrows are drawn, spaced a
		// thirty-second of the screen width apart and 50 pixels below the top.
		for (int a = 0 ; a < 32*(gridY/104f);a++){
			screenBatch.draw(arrow,screenWidth*a/32,screenHeight-50);
		}
		screenBatch.end();
		
		// The frame count only matters for frames 0 to 2; after that, progress is tracked by gridX
		// and gridY.
		frame++;
		
		// Runs in the same frame the last row finishes, after the bar has been drawn.
		if (finish){
			finish();
		}
	}
	
	/**
	 * Sets up the level messages and then switches to the level screen
	 */
	private void finish(){
		
		// The message file is chosen by the level index, padded by Utils.numberToString to three
		// places.
		BufferedReader in = new BufferedReader(new InputStreamReader(Gdx.files.internal("messages" + Utils.numberToString(sLevelIndex, 3) + ".txt").read()));

		// Lines are handed out in the order messages were created: row by row from y = 0, each row
		// left to right. When the file runs out of lines, readLine returns null for the rest.
		for(Message m : sLevelEditor.messages){
			try {
				m.setMessage(in.readLine());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Closes the reader whether or not any line failed to read.
		StreamUtils.closeQuietly(in);
		
		// Switches to the built level, then sets the parent's disposed flag and starts the splash
		// image's actions.
		game.setScreen(sLevelEditor);
		disposed = true;
		splashImage.addAction(actions);
	}

	/**
	 * An instant sequence: zero delay and a zero-length fade-in, so the splash image shows at full
	 * strength straight away.
	 */
	@Override
	protected SequenceAction setActions() {
		return Actions.sequence(
				Actions.delay(0),
				Actions.fadeIn(0)
				);
	}
	
	
}
