/*
 * Runs one level of a tilt-controlled physics game on a Box2D world shared through static fields.
 * Each frame, render derives a clamped step size, then input passes keys and touches to the player
 * and screen buttons. simulate then picks a gravity direction from the accelerometer, keys or the
 * inside grid, resolves contacts and pickups and steps the world, and draw places a rotating
 * camera on the player and paints the level and overlay. Other classes read the static camera,
 * world, filters, step size and readout buffers, so load runs first, and render needs player and
 * screenButtons assigned before the first frame.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.ixdaLio.spacetrash.texture.ObjectFromPart;
import com.ixdaLio.spacetrash.texture.TextureToParts;
import com.ixdaLio.spacetrash.ui.AbstractScreen;
import com.ixdaLio.spacetrash.ui.Main;
import com.ixdaLio.spacetrash.worldbuilder.Landmass;

import java.util.ArrayList;

public class SpaceTrash extends AbstractScreen implements 	ApplicationListener{


	/**
	 * Maps body positions to cells of the inside grid: a coordinate times 100 over this value, so
	 * 64 gives 1.5625 cells per meter.
	 */
	public static final float PIXELS_PER_METER=64;

	public static final float GRAVITY=10;

	public static final short CATEGORY_SOLID = 0x0001;
	public static final short CATEGORY_NONSOLID = 0x0002;
	public static Filter solid;
	public static Filter nonSolid;
	public static OrthographicCamera cam;
	protected CameraController camContr;

	public static World world;
	protected Player player;
	protected Box2DDebugRenderer renderer;

	private boolean debugRender=false;
	public TextureToParts imgDef;

	/**
	 * Ids of reset bodies in touching contacts during the previous and the current collisionCheck;
	 * comparing the two finds bodies that just started touching.
	 */
	private ArrayList<Integer> lastTouching;
	private ArrayList<Integer> thisTouching;
	private Array<Contact> contactList;
	private MetaData ccDataA;
	private MetaData ccDataB;
	private Fixture ccFixtureA;
	private Fixture ccFixtureB;
	private float checkX;
	private float checkY;

	/**
	 * Current gravity angle in degrees, eased each frame toward gravityTargetDir minus 90; -90
	 * means straight down.
	 */
	public float gravityDir=-90;
	private Vector2 gravity;
	public static boolean animate=true;

	public static float zoomDist=1.5f;
	public static float zoomDistVal=1.0f;
	protected ScreenButtons screenButtons;

	protected ArrayList<ResetBody> resetable;

	private ObjectFromPart collisionObject;
	private Vector3 collisionProject;
	private Body gravityBody;

	private static float ACCEL = 90;
	/**
	 * Gravity target in degrees set by the L, P, O and K keys, used in place of the accelerometer
	 * when tilt is weak.
	 */
	private int noGravityAngle;
	private float gravityTargetDir=-90;

	public static float viewportWidth;
	public static float viewportHeight;

	protected float screenWidth;
	protected float screenHeight;
	public static final float SCREEN_SCALE = 0.65f;
	public static final float SLOW_DOWN=1.5f;
	public static final float STEP= 0.25f;
	public static final float SCREEN_FREEDOM=0.25f;

	
	/**
	 * Frame time divided by SLOW_DOWN and clamped in render; it scales the physics step, the
	 * gravity easing and the zoom countdown.
	 */
	public static float stepSize=0.1f;
	
	/**
	 * readout is rebuilt each frame from entireReadout plus whatever println and print add during
	 * that frame, so only leavePrint text lasts.
	 */
	public static StringBuffer readout = new StringBuffer();
	public static StringBuffer entireReadout = new StringBuffer();

	public boolean canReset;
	protected float changeLevel=Integer.MAX_VALUE;

	private Float newGravityDir;

	public int diamondCount;
	public ArrayList<ResetBody> diamonds;

	public ArrayList<ResetBody> collectables;
	
	public ArrayList<FireToken> fireTokens;

	private Vector2 gravityFullVector;
	
	private float playerX;
	
	private float playerY;
	
	public ArrayList<Message> messages;
	
	public ArrayList<NonPhysicalObject> junk;
	public ArrayList<NonPhysicalObject> decorations;
	
	public ArrayList<NonPhysicalObject> foreground;
	
	public ArrayList<NonPhysicalObject> background;
	
	

	/**
	 * Marks level cells that count as inside; bodies whose cell is set get plain downward gravity
	 * instead of the rotating one.
	 */
	public boolean[][] inside = new boolean [Landmass.LEVELWIDTH][Landmass.LEVELHEIGHT];

	public ArrayList<NonPhysicalObject> insideTiles;

	public ArrayList<ResetBody> junkBodies; 

	private Vector2 insideGravity;
	
	private boolean playerInside;

	/**
	 * Makes the next draw snap the camera controller to the player instead of easing toward it;
	 * reset sets it again.
	 */
	private boolean isFirstRun=true;

	public static float counter;

	public SpaceTrash(final Main game){
		super(game, null);
		load();
		
		stars=true;
	}

	Vector2 last=null;
	Vector3 point=new Vector3();

	@Override
	protected void load() {
		super.load();
		canReset=true;
		diamondCount=0;
		changeLevel=Integer.MAX_VALUE;
		// World gravity is fixed at (0, -20) here, but simulate also pushes the player and junk
		// with its own rotating gravity every frame.
		world = new World(new Vector2(0, -GRAVITY*2), true);
		
		resetable=new ArrayList<ResetBody>();
		// ResetBody keeps a static reference to this list, so it shares the same list that reset
		// walks.
		ResetBody.resetable=resetable;

		// The solid filter's mask holds only the solid bit, so solid fixtures collide only with
		// each other; nonSolid has an empty mask and collides with nothing.
		solid = new Filter();
        solid.categoryBits = CATEGORY_SOLID;
        solid.maskBits = CATEGORY_SOLID;
        nonSolid= new Filter();
        nonSolid.categoryBits = CATEGORY_NONSOLID;
        nonSolid.maskBits = 0;
        
        diamonds=new ArrayList<ResetBody>();
        collectables=new ArrayList<ResetBody>();

        camContr=new CameraController();
	
        
        
		fireTokens=new ArrayList<FireToken>();
		
		messages=new ArrayList<Message>();
		
		insideTiles=new ArrayList<NonPhysicalObject>();
		
		background=new ArrayList<NonPhysicalObject>();
		foreground=new ArrayList<NonPhysicalObject>();
		
		// The viewport size comes from static fields that draw recomputes, and draw also replaces
		// this camera every frame.
		cam = new OrthographicCamera(viewportWidth,viewportHeight);
		zoomDistVal=1;
        
	}

	// Turns an angle towards the target by at most maxDelta, taking the shorter way round.
	public static float moveTowards( float formerAngle, float  targetAngle, float maxDelta){

		float top;
		float bot;
		
		// top and bot are the target shifted by whole turns to its nearest copies above and below
		// formerAngle. The nearer one sets the direction and caps the step so it never overshoots.
		// Example: former 350, target 10 gives bot 10 and top 370; top is 20 away, so maxDelta 5
		// yields 355. Results may leave the 0 to 360 range.
		if (targetAngle-formerAngle > 0){
			  top=targetAngle;
			  bot=targetAngle-360;
			  
			  while (bot>formerAngle){
			    top-=360;
			    bot-=360;
			  }
		} 
		
		else{
			  bot=targetAngle;
			  top=targetAngle+360;
			  
			  while (top<formerAngle){
			    top+=360;
			    bot+=360;
			  }
		}
		if (Math.abs(bot-formerAngle) < Math.abs(top-formerAngle)){
			formerAngle-=maxDelta;
			if (formerAngle<bot){
				formerAngle=bot;
			}
		}
		else{
			formerAngle+=maxDelta;
		  if (formerAngle >top){
		  	formerAngle = top;
		  }
		}
		
		
		return formerAngle;
	}

	protected void createWorld() {
		// ResetBody.junk shares the new junk list, which simulate pushes with gravity and draw
		// paints.
		junk=new ArrayList<NonPhysicalObject>();
		ResetBody.junk=junk;
		decorations=new ArrayList<NonPhysicalObject>();
		junkBodies=new ArrayList<ResetBody>();
		createPlayer();
		
		zoomDistVal=1;
	}
	
	private void createPlayer() {
	}

	@Override
	public void render(float delta) {
		player.endInput();
		screenButtons.checkForRelease();
		
			// The step is frame time over SLOW_DOWN, about 0.0111 at 60 fps. Frames longer than
			// 0.2 s get a fixed 0.04, and very short ones are raised to 0.01 / 1.5, so the physics
			// step stays bounded.
			stepSize=Gdx.graphics.getDeltaTime()/SLOW_DOWN;
			
			if (stepSize>0.2/SLOW_DOWN){
				stepSize=0.04f;
			}
			
			if (stepSize<0.01/SLOW_DOWN){
				stepSize=0.01f/SLOW_DOWN;
			}
			
			// input fills the player's controls before simulate steps the world, and draw then
			// uses the positions just computed.
			input();
			simulate();
			
			draw(delta);
		}
	

	protected void input() {
		player.prepareForInput();
		// Counts down once per frame from the 10 set in onResume.
		screenButtons.removeFirst--;
		getScreenTouches();
		
		if (Gdx.input.isKeyPressed(Keys.W)){
			screenButtons.tryJump();
		}
		if (Gdx.input.isKeyPressed(Keys.L)){
			// These keys pick the fallback gravity angle that simulate uses when the accelerometer
			// reports little tilt.
			noGravityAngle=0;
		}
		if (Gdx.input.isKeyPressed(Keys.P)){
			noGravityAngle=90;
		}
		if (Gdx.input.isKeyPressed(Keys.O)){
			noGravityAngle=180;
		}
		if (Gdx.input.isKeyPressed(Keys.K)){
			noGravityAngle=270;
		}
		screenButtons.pressAllButtons();

		if (Gdx.input.isKeyPressed(Keys.S)){
			screenButtons.grab();
		}
		if (Gdx.input.isKeyPressed(Keys.LEFT)){
			screenButtons.moveLeft();
		}
		if (Gdx.input.isKeyPressed(Keys.RIGHT)){
			screenButtons.moveRight();
		}
		
		

	}
	private void getScreenTouches(){
		// Polls pointers 0 through 9 every frame, so held touches reach the buttons even without
		// new touch events.
		for (int i=0;i<10;i++){
			if (Gdx.input.isTouched(i)){
				screenButtons.touch(Gdx.input.getX(i),Gdx.input.getY(i),i);
			}
		}
	}
	
	
	protected void simulate() {

		// Maps device tilt to a 2D vector scaled by GRAVITY; its angle plus ACCEL, passed through
		// Utils.between, is the tilt direction tested below.
		gravityFullVector=new Vector2(Gdx.input.getAccelerometerY()*GRAVITY,-Gdx.input.getAccelerometerX()*GRAVITY);
		newGravityDir=Utils.between(gravityFullVector.angle()+ACCEL, -180, 180);


	    // Tilt counts only when the vector's squared length exceeds 40, a length of about 6.3. The
	    // target has hysteresis: from 0 it flips to 90 or -90 beyond plus or minus 30, and returns
	    // to 0 only inside plus or minus 20, so a tilt hovering near 25 does not flicker.
	    if (gravityFullVector.len2()>40){
	    	if (gravityTargetDir==0){
	    		if (newGravityDir>30){
	    			gravityTargetDir=90;
	    		}
	    		if (newGravityDir<-30){
	    			gravityTargetDir=-90;
	    		}
	    	}		
	    	else{
	    		if (newGravityDir<20 && newGravityDir >-20){
	    			gravityTargetDir=0;
	    		}
	    	}

			noGravityAngle= (int)gravityTargetDir;
		}
	    
	    else{
			// With weak tilt the target falls back to noGravityAngle, which strong tilt also keeps
			// updated, so the last direction holds.
			gravityTargetDir=noGravityAngle;
		}
		
	    // Player grid cell: position times 100 over PIXELS_PER_METER, plus one; x = 3.2 m gives 5
	    // + 1, cell 6.
	    checkX=player.resetBody.body.getPosition().x*100f/PIXELS_PER_METER+1;
	    checkY=player.resetBody.body.getPosition().y*100f/PIXELS_PER_METER+1;

		// The bounds test runs first, so positions outside the level count as outside instead of
		// indexing past the grid; inside[1].length serves as the grid height.
		playerInside=(checkX >=0 && checkX<inside.length && checkY >=0 && checkY<inside[1].length && inside[(int) (checkX)][(int) (checkY)]);
		
		if (playerInside){
			gravityTargetDir=0;
			
			noGravityAngle= (int)gravityTargetDir;
		}
		
		// Eases toward target minus 90 by at most 500 degrees per unit of step. A target of 0
		// settles at -90, so (1500, 0) rotated becomes (0, -1500), straight down; a target of 90
		// gives a rightward pull.
		gravityDir=SpaceTrash.moveTowards(gravityDir, gravityTargetDir-90,500*SpaceTrash.stepSize);

		gravityFullVector=new Vector2(1500,0);
		
		gravityFullVector.rotate(gravityDir);
		
		gravity=gravityFullVector;
		
		insideGravity= new Vector2(0,-1500);

		// Checked on every simulated frame, so holding D flips debug rendering each frame.
		if (Gdx.input.isKeyPressed(Keys.D)){
			debugRender=!debugRender;
		}


		collisionCheck();

		// A diamond in reach is taken once: its body is put to sleep, it is marked selected, and
		// its world position is projected to screen coordinates so the collected icon starts where
		// the diamond was. The chime gets the count before the increment.
		for (ResetBody d:diamonds){
			if (player.inReach(d.body.getPosition()) && !d.selected){
				collisionObject=(ObjectFromPart) d.object;
				collisionObject.getBody().setAwake(false);
				d.selected=true;
				collisionProject=new Vector3(d.object.getPosition().x, d.object.getPosition().y, 0);
		
				cam.project(collisionProject);
				player.collectedDiamonds.add(new Diamond(collisionObject, collisionProject.x, collisionProject.y));
				game.soundPlayer.chime(diamondCount);
				diamondCount++;
								
			}
		}
		
		
	
		// Fire tokens follow the same pattern, adding 0.3 fuel and a screen-space Fire placed at
		// the token's projected position.
		for (FireToken f:fireTokens){
			if (player.inReach(f.getPosition()) && !f.collected){
				f.collected=true;
				f.setStrength(100);
				player.fuel+=0.3f;
				collisionProject=new Vector3(f.getPosition().x, f.getPosition().y, 0);
				cam.project(collisionProject);
				screenButtons.collectedFire.add(new Fire(f, collisionProject.x, collisionProject.y));
				game.soundPlayer.collectFire();
			}
		}
		
		
		for (Message m:messages){
			if (player.inReach(m.getPosition()) && m.visible){
				m.showMessage(this,game);
			}
		}
		
		// Negative health works as a countdown: it rises by one per frame, and reaching zero
		// triggers reset if canReset allows it.
		if (player.health<0){
			player.health++;
			if (player.health==0 && canReset){
				reset();
			}
		}
		
		// Each junk item with a body gets plain downward force inside marked cells and the rotated
		// gravity elsewhere; items without a body are skipped. Its cell has no +1 offset, unlike
		// the player's.
		for (NonPhysicalObject o:junk){
			gravityBody=null;
			if (o instanceof PhysicalObject){
				gravityBody=((PhysicalObject) o).object;
			}
			if (o instanceof ObjectFromPart){
				
				gravityBody=((ObjectFromPart) o).getBody();
			}
			if (gravityBody!=null){
			checkX=gravityBody.getPosition().x*100f/PIXELS_PER_METER;
			checkY=gravityBody.getPosition().y*100f/PIXELS_PER_METER;
			
			if (checkX >=0 && checkX<inside.length && checkY >=0 && checkY<inside[1].length && inside[(int) (checkX)][(int) (checkY)]){
				gravityBody.applyForceToCenter(insideGravity, true);	
			}
			else{
				gravityBody.applyForceToCenter(gravity, true);	
			}
			}
			
		}
		// The player gets gravity as an impulse scaled by stepSize / 4, not a force; the world
		// then advances by stepSize * STEP with 100 velocity and 100 position iterations.
		player.resetBody.body.applyLinearImpulse(gravity.cpy().scl(stepSize/4),Vector2.Zero, true);
		world.step(stepSize*STEP, 100, 100);
		
		player.resetBody.body.setAwake(true);
		
		player.simulate();
		
	}


	@Override
	public void reset(){
		player.reset();
		game.soundPlayer.death();
		// Resets run first, then the queued deletions in ResetBody.deleteArray, then one short
		// world step, then a second reset pass over the same list.
		for (ResetBody ob:resetable){
			ob.reset();
		}
		for (ResetBody del:ResetBody.deleteArray){
			del.delete();
		}
		world.step(0.01f, 1, 1);
		
		
		for (ResetBody ob:resetable){
			ob.reset();
		}
		player.resetBody.visible=true;
		player.resetDiamonds();
		
		player.fuel=0f;
		
		
		
		for (Message m:messages){
			m.visible=true;
		}
		
		screenButtons.resetFires();
		
		// Gravity and its target return to straight down, and isFirstRun makes the next draw snap
		// the camera to the respawned player.
		gravityDir=-90;
		gravityTargetDir=-90;
		noGravityAngle=0;
		
		isFirstRun=true;
		zoomDistVal=1;
	}




	public void collisionCheck(){

		contactList= world.getContactList();
        // A fresh list each call; it becomes lastTouching at the end, so the next call compares
        // against this frame. Ids may appear more than once.
        thisTouching=new ArrayList<Integer>();

		for (Contact contact:contactList){
			if (contact.isTouching()){
				ccFixtureA=contact.getFixtureA();
				ccFixtureB=contact.getFixtureB();
				ccDataA=((MetaData) ccFixtureA.getUserData());
				ccDataB=((MetaData) ccFixtureB.getUserData());
				
				// Only contacts where both fixtures carry a reset body count; the casts expect
				// every fixture's user data to be MetaData.
				if (ccDataA.resetBody!=null
						&& ccDataB.resetBody!=null){
					thisTouching.add(ccDataA.resetBody.Id);
					thisTouching.add(ccDataB.resetBody.Id);


					// A hit sound plays only on the first frame a body appears in a contact, since
					// lastTouching holds last frame's ids. Each body's volume is 10*v² divided by
					// squared distance to the player.
					if (!lastTouching.contains(ccDataA.resetBody.Id) &&
							!ccDataA.type.equals("backdrop") &&
							!ccDataA.type.equals("sensor")){
						game.soundPlayer.hit(ccDataA.resetBody.name, 10*ccDataA.resetBody.body.getLinearVelocity().len2()/(ccDataA.resetBody.body.getPosition().dst2(player.resetBody.body.getPosition())));
					}
					if (!lastTouching.contains(ccDataB.resetBody.Id) &&
							!ccDataB.type.equals("backdrop") &&
							!ccDataB.type.equals("sensor")){
						game.soundPlayer.hit(ccDataB.resetBody.name, 10*ccDataB.resetBody.body.getLinearVelocity().len2()/(ccDataB.resetBody.body.getPosition().dst2(player.resetBody.body.getPosition())));
					}

					// player.die runs when either side is solid and not an object, unless both
					// sides are marked safe.
					if ((((!ccDataA.object) && ccDataA.solid)
							||
							((!ccDataB.object) && ccDataB.solid))
							&&
							!(ccDataA.safe && ccDataB.safe)
							){
						player.die();
					}
				}
			}
		}
		lastTouching=thisTouching;
	}

	@Override
	public void draw(float delta) {
		
		super.draw(delta);
		
		println(Integer.toString((int)counter));
				
		// The zoom value counts down by stepSize until it is no longer positive; zoomDist is
		// Utils.rubberband of it over 3 plus 1. reset sets the value back to 1, which replays the
		// zoom.
		if (zoomDistVal>0)
			zoomDistVal-=stepSize;
		zoomDist=Utils.rubberband(zoomDistVal)/3+1;
		
		NonPhysicalObject.drawCount=0;

		//cam position setup
		screenWidth=Gdx.graphics.getWidth();
		screenHeight=Gdx.graphics.getHeight();
		
		// The viewport is 15.6 m times zoomDist wide, with height matching the screen's aspect: at
		// zoomDist 1 on 1920 by 1080 it is 15.6 by 8.775. The camera is rebuilt each frame, so
		// size and rotation start fresh.
		viewportWidth=SCREEN_SCALE*24*zoomDist;
		viewportHeight=viewportWidth*screenHeight/screenWidth;
		cam = new OrthographicCamera(viewportWidth,viewportHeight);
		camContr.set(viewportWidth*SCREEN_FREEDOM/6f, viewportWidth*SCREEN_FREEDOM/2f, viewportHeight*SCREEN_FREEDOM/6f, viewportHeight*SCREEN_FREEDOM/2f, 2);
	// The position is updated only while the player is visible, so the camera stays put while the
	// player is hidden.
	if (player.resetBody.visible){
		playerX=player.resetBody.body.getPosition().x;
		playerY=player.resetBody.body.getPosition().y;
	}
		
	
		
		if (isFirstRun){
			isFirstRun=false;
			camContr.position(playerX, playerY);
		}
		
		
		cam.position.set(camContr.getX(playerX,stepSize), camContr.getY(playerY,stepSize), 0);
		
		// Wraps gravityDir around zero so the unwrapped angles from moveTowards do not drift. The
		// camera turns half as far as gravity: -90 gives 0 degrees and 0 gives 45.
		gravityDir=Utils.mod(gravityDir+180,360)-180;
		cam.rotate(gravityDir/2+45,0f,0f,1f);
		cam.update();

		//draw bodies
		Utils.getGameBatch(cam);
		Utils.getGameBatch().begin();
		
		// World layers draw in the order inside tiles, junk, decorations, player, fire tokens,
		// messages, so later ones appear on top.
		for (NonPhysicalObject drawJunk:insideTiles){
			drawJunk.draw(Utils.getGameBatch(), cam);
		}
		for (NonPhysicalObject drawJunk:junk){
			drawJunk.draw(Utils.getGameBatch(), cam);
		}
		
		for (NonPhysicalObject drawJunk:decorations){
			drawJunk.draw(Utils.getGameBatch(), cam);
		}
		player.draw(Utils.getGameBatch());
				
		for (FireToken t:fireTokens){
			t.draw(Utils.getGameBatch());
		}
		
		for (Message m:messages){
		m.draw(Utils.getGameBatch());
		}
		
		
		Utils.getGameBatch().end();
		// Debug outlines are drawn after the batch ends, on top of the world layers.
		if (debugRender){
			renderer.render(world, cam.combined);
		}
		
		
		
		
		
		
		
		//screen drawer
		Utils.getScreenBatch().begin();
		// The overlay uses the screen batch and camera, in pixels rather than meters; the buttons
		// also receive gravityDir.
		screenButtons.draw(screenWidth, screenHeight,Utils.getScreenBatch(), gravityDir);
		
		player.drawDiamonds(Utils.getScreenBatch(),Utils.getScreenCam(), screenWidth, screenHeight);
		
		
		getFont().draw(Utils.getScreenBatch(), readout.toString(), screenWidth/12, screenHeight*0.9f+16);
		
		Utils.getScreenBatch().end();
		
		
		
	
		// reseting the text
				readout=new StringBuffer();
				// The next frame's readout starts from the lasting text only.
				readout.append(entireReadout);

	}

	public static void println(String str){
		readout.append(str+"\n");
	}

	public static void print(String str){
		readout.append(str);
	}

	public static void leavePrint(String str){
		entireReadout.append(str);
	}


	/**
	 * True when any touching contact pairs this fixture with one whose MetaData is jumpable; the
	 * scan stops at the first match.
	 */
	public static boolean isFixtureGrounded(Fixture fixture) {

		boolean isGrounded=false;
		Array<Contact> contactList= world.getContactList();
	    for(int i = 0; i < contactList.size; i++) {
	        Contact contact = contactList.get(i);
	        if(contact.isTouching()){

		        if(contact.getFixtureA() == fixture &&  ((MetaData) contact.getFixtureB().getUserData()).jumpable)
		        {
		            isGrounded=true;
		            break;
		        }
		        if(contact.getFixtureB() == fixture && ((MetaData) contact.getFixtureA().getUserData()).jumpable)
		        {
		            isGrounded=true;
		            break;
		        }
	        }
	    }
	    return isGrounded;


	}

	@Override
	public void resize(int width, int height){
		super.resize(width, height);
	}

	@Override
	public void pause() {}

	@Override
	public void dispose(){
		super.dispose();
		world.dispose();
	}

	@Override
	public void resume(){
		super.resume();

	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {

		// Down and drag both forward the pointer to the buttons; release is left to
		// checkForRelease in render, so touchUp only consumes the event.
		screenButtons.touch(x, y, pointer);
		
		return true;
	}



	@Override
	public boolean touchDragged(int x, int y, int pointer) {

		screenButtons.touch(x, y, pointer);
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return true;
	}


	public static void time(String string) {
	}
	static long lastTime=System.currentTimeMillis();
	
	@Override
	public void render() {
		
		
	}

	@Override
	protected void backButton() {
		pauseMenu();
		
	}

	@Override
	public void create() {
		
	}
	
	 /**
	  * Plays a click and switches to the pause screen that the game builds for this screen;
	  * onResume later sets removeFirst to 10.
	  */
	 public Screen pauseMenu(){
		game.soundPlayer.click();
		Screen pauseScreen=game.getPauseScreen(this);
		game.setScreen(pauseScreen);
		return pauseScreen;
	}
	
	@Override
	public void onResume() {
		screenButtons.removeFirst=10;
		
	}


}
