/*
 * Controls the player character in a Box2D world whose downward direction comes from
 * spaceTrash.gravityDir. The constructor builds a dynamic body with three circle fixtures, a
 * separate static sensor body, the rocket and sparkle particle effects, and the sprite objects
 * drawn over the body. Each step needs a fixed order of calls. prepareForInput updates the
 * grounded state and jump cooldown. The input methods (moveLeft, moveRight, tryJump, grab) only
 * set flags or drain fuel. simulate consumes those flags and clears them, and endInput records the
 * grab state for edge detection. fuel is shared by all of these methods, and grab picks a junk
 * body that simulate then pulls toward the player.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.ixdaLio.spacetrash.texture.ObjectFromPart;

import java.util.ArrayList;
import java.util.List;

public class Player {

    /**
     * Only die() writes this in the shown code, setting it to -10.
     */
    public int health;
    public ArrayList<Diamond> collectedDiamonds;
    /**
     * Starts at 0 and is drained by moveLeft, moveRight, tryJump and the hover in simulate. The
     * checks run before the subtraction, so it can end slightly below zero; the code treats
     * anything at or below 0 as empty.
     */
    public Float fuel;
    public ResetBody resetBody;
    /**
     * Used as a per-unit-time base in simulate through pow(FRICTION, stepSize), so damping does
     * not depend on how the time is split into steps.
     */
    public static float FRICTION = 0.0001f;
    /**
     * Used both as the radius and as the density of the top fixture, which is the only player
     * fixture with non-zero density.
     */
    private static final float WEIGHT = 0.6f;
    public static final float CHARACTER_WIDTH = 2.0f;
    /**
     * Applied once per pogo jump, so unlike JET_FORCE and HOVER_FORCE it is not scaled by
     * stepSize.
     */
    private static final float JUMP_FORCE = 140.0f;
    private static final float JET_FORCE = 95.0f;
    private static final float HOVER_FORCE = 335.0f;
    /**
     * Only a threshold for choosing between normal and "moving" animation transitions; velocity is
     * never clamped to it.
     */
    private static final float MAX_VELOCITY = 17.0f;
    private SpaceTrash spaceTrash;
    private World world;
    private ParticleEffect rocketLeft;
    private ParticleEffect rocketRight;
    private ParticleEffect selectionSparkle;
    private Fixture physicsFixture;
    private Fixture headFixture;
    private PhysicalObject bubble;
    private boolean grounded;
    /**
     * Holds the previous step's grounded value, so simulate can detect landing and take-off edges.
     */
    private boolean wasGrounded;
    private ResetBody playerSensor;
    private Fixture sensorFixture;
    /**
     * Becomes true on any simulate step without a jump request, so a new pogo jump needs the
     * button to have been released once.
     */
    private boolean releasedSinceLastJump;
    private boolean lastLeft;
    private boolean lastRight;
    /**
     * Code of the animation currently requested. Each sim method compares against it, so the same
     * animation is not restarted every step. The starting value -1 differs from idle's -5, so the
     * constructor's simIdle call takes effect.
     */
    private int animMode = -1;
    private boolean left;
    private boolean right;
    /**
     * lastGrab and thisGrab together let grab() react only to the first step of a press.
     */
    private boolean lastGrab = false;
    private boolean thisGrab;
    private boolean jump;
    private boolean rocketFired;
    /**
     * Set by up() when the jet fires and cleared at the end of simulate; the next simulate uses it
     * to pick the jump animation.
     */
    private boolean upThisTime;
    private PlayerSpriteManager playerSpriteManager;
    private List<Body> touchingList;
    /**
     * Body currently held by the magnet, or null; simulate pulls it toward the player each step.
     */
    private ResetBody selected;
    private float shortestDistance;
    private ResetBody tempSelected;
    /**
     * Incremented in every prepareForInput call. A pogo jump sets it to -5 and requires it to be
     * above 0, so at least six calls must pass before the next one.
     */
    private int timeSinceJump;
    private PhysicalObject image;
    private boolean magnetOn;
    private Vector2 magnetForce;
    private float magnetLength;

    /**
     * Grace timer for grounded. It is reset to 0.2 while the physics fixture touches ground and
     * reduced by stepSize each prepareForInput, so grounded survives brief loss of contact.
     */
    private float groundedCount = 3;
    /**
     * Created on the first death and reused on later ones.
     */
    private ArrayList<ObjectFromPart> screws = new ArrayList<ObjectFromPart>();

    /**
     * Constructor for the player, which creates the physics bodies and rocket
     * particle effects.
     *
     * @param world
     * @param resetable
     * @param spaceTrash
     * @param solid
     */
    public Player(World world, ArrayList<ResetBody> resetable, SpaceTrash spaceTrash, Filter solid) {
        collectedDiamonds = new ArrayList<Diamond>();
        fuel = 0f;
        this.spaceTrash = spaceTrash;
        this.world = world;
        // Also resets the static Diamond counters; collectedDiamonds is replaced again here.
        this.resetDiamonds();

        //physics body
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.DynamicBody;
        this.resetBody = new ResetBody(world.createBody(def), true, null, false, null);
        // One MetaData instance is shared by all three player fixtures, and it links back to the
        // ResetBody.
        MetaData playerData = MetaData.newPlayer();
        playerData.resetBody = this.resetBody;
        resetable.add(this.resetBody);

        //player fixture
        CircleShape circleShape = new CircleShape();
        // Top circle of radius 0.6 centred 1 unit up in body space. Its density of 0.6 gives the
        // body its mass, since the two later fixtures use density 0.
        circleShape.setPosition(new Vector2(0, 1));
        circleShape.setRadius(WEIGHT);
        Fixture playerTop = this.resetBody.body.createFixture(circleShape, WEIGHT);
        playerTop.setFriction(0);
        playerTop.setFilterData(solid);
        playerTop.setRestitution(0);
        playerTop.setUserData(playerData);

        //player fixture
        circleShape.setPosition(new Vector2(0, 0.55f));
        circleShape.setRadius(0.5f);
        this.physicsFixture = this.resetBody.body.createFixture(circleShape, 0);
        this.physicsFixture.setFriction(.01f);
        this.physicsFixture.setFilterData(solid);
        this.physicsFixture.setRestitution(0);
        this.physicsFixture.setUserData(playerData);

        //head fixture
        circleShape.setPosition(new Vector2(0, 1.28f));
        circleShape.setRadius(0.5f);
        this.headFixture = this.resetBody.body.createFixture(circleShape, 0);
        this.headFixture.setFriction(.01f);
        this.headFixture.setFilterData(solid);
        this.headFixture.setRestitution(0);
        this.headFixture.setUserData(playerData);
        // Disposed only after the last fixture that uses it has been created.
        circleShape.dispose();

        //sensor
        BodyDef sensorDef = new BodyDef();
        // Static body that simulate teleports to the player each step with setTransform, so its
        // sensor follows the player without being pushed by physics.
        sensorDef.type = BodyDef.BodyType.StaticBody;
        this.playerSensor = new ResetBody(world.createBody(sensorDef), true, null, false, null);
        MetaData sensorData = MetaData.newSensor();
        sensorData.resetBody = this.playerSensor;

        resetable.add(this.playerSensor);
        CircleShape circle = new CircleShape();
        circle.setRadius(2.0f);
        circle.setPosition(new Vector2(0, 0.5f));
        // Sensor of radius 2 around the player; up() collects the bodies it currently touches.
        this.sensorFixture = this.playerSensor.body.createFixture(circle, 0.01f);
        this.sensorFixture.setFilterData(solid);
        this.sensorFixture.setSensor(true);
        this.sensorFixture.setUserData(sensorData);
        this.sensorFixture.setDensity(0);
        circle.dispose();


        //set flags
        this.resetBody.body.setBullet(true);
        this.resetBody.body.setFixedRotation(true);

        //create particle effects (rocket, sparkle, etc.)
        this.selectionSparkle = new ParticleEffect();
        this.selectionSparkle.load(Gdx.files.internal("data/sparkle2"), Gdx.files.internal("data"));
        this.selectionSparkle.start();

        this.rocketLeft = new ParticleEffect();
        this.rocketLeft.load(Gdx.files.internal("data/rocketLow"), Gdx.files.internal("data"));
        // Starting emission angle only; draw recomputes it from the body angle every frame.
        this.rocketLeft.getEmitters().get(0).getAngle().setHigh(0, 0);
        this.rocketLeft.start();

        this.rocketRight = new ParticleEffect();
        this.rocketRight.load(Gdx.files.internal("data/rocketLow"), Gdx.files.internal("data"));
        this.rocketRight.getEmitters().get(0).getAngle().setHigh(0, 0);
        this.rocketRight.start();

        //set up bubble
        this.image = new PhysicalObject(world);
        this.image.setBody(this.resetBody.body);
        this.bubble = new PhysicalObject(world);
        // headFixture belongs to resetBody.body, so the bubble follows the same body as the image.
        this.bubble.setBody(this.headFixture.getBody());

        if (TextureKeeper.hd) {
            this.bubble.addSprite(TextureKeeper.internalTexture("data/bubble.png"));
        } else {
            this.bubble.addSprite(TextureKeeper.internalTexture("data/LowRes/bubble.png"));
        }

        this.playerSpriteManager = new PlayerSpriteManager(spaceTrash.game.soundPlayer, this.image);

        // Sets the starting animation.
        simIdle();
    }

    /**
     * Resets the list of collected diamonds and counters used for receiving them.
     */
    public void resetDiamonds() {
        // Resets the static counters to 1, so diamond numbering restarts with each call.
        this.collectedDiamonds = new ArrayList<Diamond>();
        Diamond.counter = 1;
        Diamond.counterF = 1.0f;
    }

    /**
     * Registers a move left for this step, using fuel while in the air.
     */
    public void moveLeft() {
        // Airborne movement with fuel drains 0.05 per unit of step time; on the ground, movement
        // is free.
        this.left = true;
        if (this.fuel > 0f && !this.grounded) {
            this.fuel -= .05f * SpaceTrash.stepSize;
        }
    }

    /**
     * Registers a move right for this step, using fuel while in the air.
     */
    public void moveRight() {
        this.right = true;
        if (this.fuel > 0f && !this.grounded) {
            this.fuel -= .05f * SpaceTrash.stepSize;
        }
    }

    /**
     * Given the move command has been issued, determine what animation to be displaying
     */
    public void simMove() {
        // Picks walking or airborne movement animation, only switching when animMode differs.
        if (this.grounded) {
            if (this.animMode != 1) {
                this.playerSpriteManager.setNextAnim(this.spaceTrash, 2, 6, 7, 20);
            }
            this.animMode = 1;
        } else {
            if (this.animMode != -1) {
                this.playerSpriteManager.setNextAnim(this.spaceTrash, 53, 54, 54, 54);
            }
            this.animMode = -1;
        }
    }

    /**
     * Acceleration left and movement animation.
     */
    private Vector2 leftMovement;
    public void simLeft() {
        // Adds 425 per unit of step time to the velocity, rotated relative to gravity. For
        // gravityDir 270 the rotation is 180 degrees, giving a push along -x. Changing velocity
        // directly makes the push independent of mass.
        this.leftMovement = new Vector2(425 * SpaceTrash.stepSize, 0);
        this.leftMovement.rotate(this.spaceTrash.gravityDir - 90);
        this.resetBody.body.setLinearVelocity(this.resetBody.body.getLinearVelocity().add(this.leftMovement));
        // Facing is stored in the sprite manager, and draw reads it to decide on flipping.
        this.playerSpriteManager.setRight(false);
        if (!this.grounded) {
            this.rocketFired = true;
        }
        this.simMove();
    }

    /**
     * Acceleration right and movement animation.
     */
    private Vector2 rightMovement;
    public void simRight() {
        this.rightMovement = new Vector2(425 * SpaceTrash.stepSize, 0);
        // Mirror of simLeft: for gravityDir 270 the rotation is 360 degrees, so the push is along
        // +x.
        this.rightMovement.rotate(this.spaceTrash.gravityDir + 90);
        this.resetBody.body.setLinearVelocity(this.resetBody.body.getLinearVelocity().add(this.rightMovement));
        this.playerSpriteManager.setRight(true);
        if (!this.grounded) {
            this.rocketFired = true;
        }
        this.simMove();
    }

    /**
     * Animation for stopping while grounded.
     */
    public void notLeftOrRightGrounded() {
        // Animation chosen on the step that sideways input stops while grounded.
        if (this.animMode != 3) {
            this.playerSpriteManager.setNextAnim(this.spaceTrash, 21, 27, 85, 128);
        }
        this.animMode = 3;
    }

    /**
     * Animation for stopping if isn't grounded.
     */
    public void notLeftOrRightAir() {
        // Airborne counterpart of notLeftOrRightGrounded.
        if (this.animMode != -3) {
            this.playerSpriteManager.setNextAnim(this.spaceTrash, 54, 56, 30, 52);
        }
        this.animMode = -3;
    }

    /**
     * Animation for jumping.
     */
    public void simJump() {
        if (this.animMode != 4) {
            this.playerSpriteManager.setNextAnim(this.spaceTrash, 57, 57, 57, 57);
        }
        this.animMode = 4;
    }

    /**
     * Animation for landing.
     */
    public void simLand() {
        if (this.animMode != 5) {
            this.playerSpriteManager.setNextAnim(this.spaceTrash, 65, 71, 85, 128);
        }
        this.animMode = 5;
    }

    /**
     * Animation for idling.
     */
    public void simIdle() {
        if (this.animMode != -5) {
            this.playerSpriteManager.setNextAnim(this.spaceTrash, 85, 128, 85, 128);
        }
        this.animMode = -5;
    }

    /**
     * Animation for landing while moving, going straight into walking.
     */
    public void simLandMoving() {
        // Has no animMode guard, so it always restarts the walking animation on a fast landing.
        this.playerSpriteManager.setNextAnim(this.spaceTrash, 7, 20, 7, 20);
        this.animMode = 1;
    }

    /**
     * Animation for going into air while moving.
     */
    public void simIntoAirMoving() {
        // Used when leaving the ground at high sideways speed; simIntoAir covers slower speeds.
        if (this.animMode != 7) {
            this.playerSpriteManager.setNextAnim(this.spaceTrash, 72, 75, 54, 54);
        }
        this.animMode = 7;
    }

    /**
     * Animation for going into air transitioning from idle
     */
    public void simIntoAir() {
        if (this.animMode != 8) {
            this.playerSpriteManager.setNextAnim(this.spaceTrash, 28, 52, 30, 52);
        }
        this.animMode = 8;
    }

    /**
     * Animation for hitting a ceiling
     */
    public void simHitTop() {
        if (this.animMode != 9) {
            this.playerSpriteManager.setNextAnim(this.spaceTrash, 60, 60, 60, 60);
        }
        this.animMode = 9;
    }

    /**
     * Simulates the physics and animations for the player with respect to gravity.
     * Called in the game logic step.
     */
    public void simulate() {
        //determine rocket particle
        this.rocketFired = false;
        // The rocket shows whenever the player is airborne with fuel, even without input, because
        // the hover below is active then.
        if (!this.grounded && this.fuel > 0) {
            this.rocketFired = true;
        }

        //store velocity
        this.playerVelocity = this.resetBody.body.getLinearVelocity();
        this.playerVelocity.rotate(this.spaceTrash.gravityDir + 90);

        //dampen velocity
        this.playerVelocity = new Vector2(this.playerVelocity.x * (float) Math.pow(FRICTION, SpaceTrash.stepSize),
                this.playerVelocity.y * (float) Math.pow(FRICTION * 200, SpaceTrash.stepSize));
        //set rotation
        this.resetBody.body.setLinearVelocity(this.playerVelocity.rotate(-this.spaceTrash.gravityDir - 90));
        // Converts degrees to radians (2π/360). For gravityDir 270 the angle is 360 degrees, about
        // 6.283 radians, so the player stands upright relative to gravity.
        this.resetBody.body.setTransform(this.resetBody.body.getPosition(), (float)
                ((this.spaceTrash.gravityDir + 90) * 3.14159 * 2.0 / 360.0));
        // Keeps the sensor on top of the player with the same orientation.
        this.playerSensor.body.setTransform(this.resetBody.body.getPosition(), (float)
                ((this.spaceTrash.gravityDir + 90) * 3.14159 * 2.0 / 360.0));

        //hover action
        if (this.fuel > 0 && (!this.grounded || this.jump)) {
            this.upMovement = new Vector2(HOVER_FORCE * SpaceTrash.stepSize, 0);
            this.upMovement.rotate(this.spaceTrash.gravityDir + 180);
            this.resetBody.body.applyLinearImpulse(this.upMovement, Vector2.Zero, true);
            this.fuel -= .025f * SpaceTrash.stepSize;
        }

        //left and right commands
        if (this.left) {
            this.simLeft();
        }
        if (this.right) {
            this.simRight();
        }

        //idle animation determination
        if (!this.left && !this.right && (this.lastLeft && !this.left || this.lastRight && !this.right)) {
            if (this.grounded) {
                this.notLeftOrRightGrounded();
            } else {
                this.notLeftOrRightAir();
            }
        }

        //determine animation (in-air, grounded, walking).
        this.playerVelocity = this.resetBody.body.getLinearVelocity();
        this.playerVelocity.rotate(this.spaceTrash.gravityDir + 90);
        // Below MAX_VELOCITY the normal landing and take-off animations are used; above it the
        // "moving" variants are used.
        if (Math.abs(this.playerVelocity.x) < MAX_VELOCITY) {
            if (this.upThisTime) {
                this.simJump();
            }
            if (this.grounded && !this.wasGrounded) {
                this.simLand();
            }
            if (!this.grounded && this.wasGrounded) {
                this.simIntoAir();
            }
            // A walking animation with vertical speed under 0.85 is switched to idle here.
            if (Math.abs(this.playerVelocity.y) < .85f) {
                if (this.animMode == 1) {
                    this.simIdle();
                }
            }
        } else {
            if (this.grounded && !this.wasGrounded) {
                this.simLandMoving();
            }
            if (!this.grounded && this.wasGrounded) {
                this.simIntoAirMoving();
            }
        }

        //determine if out of fuel and toggle rocket particle
        if (this.fuel <= 0) {
            this.rocketFired = false;
        }
        // Called every step with the current flag, so the rocket sound follows rocketFired.
        this.spaceTrash.game.soundPlayer.rocket(this.rocketFired);
        if (this.rocketFired && this.spaceTrash.game.preferenceChanger.getVibrations()) {
            // Requests a 250 ms vibration on every step the rocket fires, if the preference allows
            // it.
            Gdx.input.vibrate(250);
        }

        //up movement
        if (this.jump) {
            this.up();
        } else {
            this.releasedSinceLastJump = true;
        }

        //remember this step's state and clear the per-step input flags
        this.wasGrounded = this.grounded;
        this.lastLeft = this.left;
        this.lastRight = this.right;
        this.upThisTime = false;
        this.left = false;
        this.right = false;
        this.jump = false;

        //apply forces to build magnetism effect
        if (this.selected != null) {
            // Vector from the held body to the player, so a force along it pulls the body toward
            // the player.
            this.magnetForce = this.resetBody.body.getPosition().cpy().sub(this.selected.body.getPosition().cpy());
            // Squared distance minus 2.5, clamped to [0, 20]. The body is not pulled at all within
            // a distance of about 1.58.
            this.magnetLength = this.magnetForce.len2() - 2.5f;
            if (this.magnetLength < 0) {
                this.magnetLength = 0;
            }
            if (this.magnetLength > 20) {
                this.magnetLength = 20;
            }
            // Force is the offset times L³/10. For distance 3: 9 − 2.5 = 6.5, 6.5³/10 ≈ 27.5,
            // times length 3 gives a pull of about 82.4. At the cap, L = 20 gives a factor of 800.
            this.magnetForce.scl(this.magnetLength * this.magnetLength * this.magnetLength / 10f);
            if (this.magnetForce.len() > 1) {
                this.selected.body.applyForceToCenter(this.magnetForce, true);
            }
            // A fixed world +y force is added regardless of gravityDir or distance.
            this.selected.body.applyForceToCenter(0, 10, true);
        }
    }

    /**
     * Simple script to determine whether a character is on the ground or not.
     *
     * @return grounded or not
     */
    public boolean isGrounded() {
        // Only physicsFixture is tested, not the top or head fixtures.
        return SpaceTrash.isFixtureGrounded(this.physicsFixture);
    }

    /**
     * Resets player for new level.
     */
    public void reset() {
        // Drops the held body and turns the magnet off before diamonds are reset.
        this.selected = null;
        this.magnetOn = false;
        this.spaceTrash.diamondCount = 0;
        for (Diamond d : this.collectedDiamonds) {
            d.reset();
        }
        this.collectedDiamonds = new ArrayList<Diamond>();
        this.simIdle();
        // Advances both rocket effects by a large time delta, so particles alive at reset are past
        // their lifetime.
        this.rocketLeft.update(1000f);
        this.rocketRight.update(1000f);
    }

    /**
     * Called if the user runs out of health, or falls off screen.
     * Player is deconstructed into pieces, to be reconstructed on level reset.
     * This also moves the player out of the way.
     */
    public void die() {
        this.health = -10;
        Vector2 center = this.resetBody.body.getWorldCenter();
        Vector2 velocity = this.resetBody.body.getLinearVelocity();

        BodyDef dynamicBody = new BodyDef();
        dynamicBody.type = BodyDef.BodyType.DynamicBody;

        // The eight pieces (indices 15 to 22 of imgDef's first list) are created only on the first
        // death and added to junk; later deaths reuse them.
        if (screws.isEmpty()) {
            for (int i = 15; i <= 22; i++) {
                ObjectFromPart screw;
                if (TextureKeeper.hd) {
                    screw = new ObjectFromPart(this.world, this.spaceTrash.imgDef.get(0).get(i), TextureKeeper.internalTexture("data/squarelow.png"), 0f, new MetaData(), true);
                } else {
                    screw = new ObjectFromPart(this.world, this.spaceTrash.imgDef.get(0).get(i), TextureKeeper.internalTexture("data/LowRes/squarelow.png"), 0f, new MetaData(), true);
                }
                this.spaceTrash.junk.add(screw);
                this.screws.add(screw);
            }
        }
        // Each piece restarts at the player's centre with the player's velocity and a random
        // torque in [-0.5, 0.5).
        for (ObjectFromPart screw : this.screws) {
            screw.getBody().applyTorque((float) Math.random() - 0.5f, true);
            screw.getBody().setTransform(center, 0);
            screw.getBody().setLinearVelocity(velocity);
        }

        this.resetBody.visible = false;
        // Hides the player and moves its body out of play until a level reset.
        this.resetBody.body.setTransform(new Vector2(0, 100), 0);

    }

    /**
     * Requests a jump for this step and uses some fuel.
     */
    public void tryJump() {
        // Fuel is drained even when empty or grounded; together with the hover in simulate, a held
        // jump costs 0.05 per unit of step time while fuel remains.
        this.jump = true;

        this.fuel -= .025f * SpaceTrash.stepSize;
    }


    /**
     * User command to jump. With fuel, the jet pushes the player up and the bodies
     * touching the player's sensor are collected. Without fuel, it will
     * jump, as long as they are actually touching the ground and really pressing up.
     */
    private Vector2 upMovement;
    private void up() {
        // With fuel, jump is a jet: an extra impulse opposite gravity on top of the hover applied
        // in simulate during the same step.
        if (this.fuel > 0) {
            this.upMovement = new Vector2(JET_FORCE * SpaceTrash.stepSize, 0);
            this.upMovement.rotate(this.spaceTrash.gravityDir + 180);
            this.resetBody.body.applyLinearImpulse(this.upMovement, Vector2.Zero, true);
            this.upThisTime = true;

            // Rebuilt on every jet step from the world contact list, taking the other body of each
            // touching contact that involves the sensor.
            this.touchingList = new ArrayList<Body>();
            for (Contact contact : this.world.getContactList()) {
                if (contact.isTouching() && contact.getFixtureA() == this.sensorFixture) {
                    this.touchingList.add(contact.getFixtureB().getBody());
                }
                if (contact.isTouching() && contact.getFixtureB() == this.sensorFixture) {
                    this.touchingList.add(contact.getFixtureA().getBody());
                }
            }

        } else if (this.grounded && this.timeSinceJump > 0 && this.releasedSinceLastJump) {
            //simple simulations for the "pogo-stick" jump, movement and physics command.
            this.spaceTrash.game.soundPlayer.jump();
            this.upMovement = new Vector2(JUMP_FORCE, 0);
            this.upMovement.rotate(this.spaceTrash.gravityDir + 180);
            this.resetBody.body.applyLinearImpulse(this.upMovement, Vector2.Zero, true);
            // Starts the cooldown counted by prepareForInput.
            this.timeSinceJump = -5;
            this.releasedSinceLastJump = false;
        }
        // Wipes any remaining grace time, so after jumping the player stays grounded only if
        // prepareForInput finds real contact again.
        this.groundedCount -= 10f;
    }

    /**
     * The drawing procedure for the player, which places the player in
     * the correct instance of the world, and represents this is a series
     * of animated textures.
     *
     * @param batch game's sprite batching utility
     */
    private Vector2 leftPosition;
    private Vector2 rightPosition;
    public void draw(SpriteBatch batch) {
        // Nozzle offsets in player space are rotated into world space and added to the body
        // position.
        this.leftPosition = new Vector2(-.2f, 1f);
        this.leftPosition.rotate(this.spaceTrash.gravityDir + 90);
        this.leftPosition.add(this.resetBody.body.getPosition());
        this.rocketLeft.setPosition(this.leftPosition.x, this.leftPosition.y);
        // Converts the body angle to degrees and aims emission 60 to 120 degrees below it. Upright
        // at gravityDir 270 (360 degrees), the range is 300 to 240, pointing down.
        this.rocketLeft.getEmitters().get(0).getAngle().setHigh((float) (this.resetBody.body.getAngle() * 360f / 2f / 3.14159 - 60),
                (float) (this.resetBody.body.getAngle() * 360f / 2f / 3.14159 - 120));
        // stepSize is passed as the draw delta, so effects advance by one step of time per draw.
        this.rocketLeft.draw(batch, SpaceTrash.stepSize);

        this.rightPosition = new Vector2(.2f, .65f);
        this.rightPosition.rotate(this.spaceTrash.gravityDir + 90);
        this.rightPosition.add(this.resetBody.body.getPosition());
        this.rocketRight.setPosition(this.rightPosition.x, this.rightPosition.y);
        this.rocketRight.getEmitters().get(0).getAngle().setHigh((float) (this.resetBody.body.getAngle() * 360f / 2f / 3.14159 - 60),
                (float) (this.resetBody.body.getAngle() * 360f / 2f / 3.14159 - 120));
        this.rocketRight.draw(batch, SpaceTrash.stepSize);

        this.image.setOffset(new Vector2(0, 1));
        this.playerSpriteManager.getSprite();

        // Flips before drawing and flips back after, so the sprite is mirrored only for this draw
        // when facing left.
        if (!this.playerSpriteManager.right) {
            this.playerSpriteManager.flip();
        }
        this.image.draw(batch, SpaceTrash.cam);

        if (!this.playerSpriteManager.right) {
            this.playerSpriteManager.flip();
        }

        // Called every frame, so the magnet sound follows magnetOn.
        this.spaceTrash.game.soundPlayer.magnet(this.magnetOn);
        if (this.magnetOn) {
            // Size pulses between 2.5 and 3.5 and transparency between 0.3 and 0.9, driven by
            // SpaceTrash.counter with different phases.
            this.bubble.setSize(3f + 0.5f * (float) Math.sin(SpaceTrash.counter * 15f + 3f),
                    3f + 0.5f * (float) Math.sin(SpaceTrash.counter * 15f + 2f));
            this.bubble.setTransparency(0.6f + 0.3f * (float) Math.sin(SpaceTrash.counter * 15f + 1f));
            this.bubble.draw(batch, SpaceTrash.cam);
        }
        if (this.selected != null) {
            this.selectionSparkle.setPosition(this.selected.body.getWorldCenter().x, this.selected.body.getWorldCenter().y);
            this.selectionSparkle.draw(batch, SpaceTrash.stepSize);
        }
        // Emitters are started while firing with fuel. Otherwise allowCompletion lets existing
        // particles finish instead of cutting them off.
        if (this.rocketFired && this.fuel > 0) {
            this.rocketLeft.getEmitters().get(0).start();
            this.rocketRight.getEmitters().get(0).start();
        } else {
            this.rocketLeft.getEmitters().get(0).allowCompletion();
            this.rocketRight.getEmitters().get(0).allowCompletion();
        }
    }

    /**
     * Makes the player prepared for input, essentially waiting
     * for the user to enter input (or not)
     */
    public void prepareForInput() {
        // thisGrab stays false unless grab() is called this step, which endInput then records.
        this.thisGrab = false;
        if (this.selected != null) {
            // The held body is jumpable only while its first fixture counts as grounded.
            if (SpaceTrash.isFixtureGrounded(this.selected.body.getFixtureList().get(0))) {
                for (Fixture f : this.selected.body.getFixtureList()) {
                    ((MetaData) f.getUserData()).jumpable = true;
                }
            } else {
                for (Fixture f : this.selected.body.getFixtureList()) {
                    ((MetaData) f.getUserData()).jumpable = false;
                }
            }
        }
        if (this.isGrounded()) {
            // Example with stepSize 0.06: contact gives 0.14, then 0.08 and 0.02 without contact,
            // then -0.04. grounded stays true for two calls after contact ends.
            this.groundedCount = .2f;
        }
        this.groundedCount -= SpaceTrash.stepSize;
        this.grounded = this.groundedCount > 0;

        this.timeSinceJump ++;
    }

    /**
     * Called in endInput cycle, resets input cycle.
     */
    public void endInput() {
        // Must run after grab() in each step for press-edge detection to work.
        this.lastGrab = this.thisGrab;
    }

    /**
     * Determines if the user has grab'd with their intent of a toggle magnet mode.
     * If the magnet toggled, it determines if the player has interacted with a diamond.
     */
    public void grab() {
        this.thisGrab = true;
        // Holding the button does nothing after the first step; each new press toggles the magnet.
        if (!this.lastGrab) {
            this.magnetOn = !this.magnetOn;
            if (this.magnetOn) {
                // Any previously held body is released first, with its physics settings restored
                // from ObjectFromPart.
                if (this.selected != null) {
                    this.selected.selected = false;
                    this.selected.body.setAngularDamping(0);
                    for (Fixture f : selected.body.getFixtureList()) {
                        ((MetaData) f.getUserData()).jumpable = true;
                        f.setRestitution(ObjectFromPart.RESTITUTION);
                        f.setFriction(ObjectFromPart.FRICTION);
                    }
                    this.selected = null;
                }

                // Searches junkBodies for the smallest squared distance to a point 0.5 above the
                // player centre. If the list is empty, 9999 stays and nothing is selected.
                this.shortestDistance = 9999f;
                for (ResetBody r : this.spaceTrash.junkBodies) {
                    float distance = r.body.getWorldCenter().dst2(this.resetBody.
                            body.getWorldCenter().cpy().add(0, 0.5f));
                    if (distance < this.shortestDistance) {
                        this.tempSelected = r;
                        this.shortestDistance = distance;
                    }
                }

                // A squared distance under 20 means within about 4.47 units.
                if (this.shortestDistance < 20f) {
                    this.selectObject(this.tempSelected);
                }
                // Turns the magnet back off when nothing was in range, and also when the selected
                // body was a diamond, because selectObject clears it.
                if (this.selected == null) {
                    this.magnetOn = false;
                }
            } else {
                if (this.selected != null) {
                    this.selected.selected = false;
                    this.selected.body.setAngularDamping(0);
                    for (Fixture f : selected.body.getFixtureList()) {
                        ((MetaData) f.getUserData()).jumpable = true;
                        f.setRestitution(ObjectFromPart.RESTITUTION);
                        f.setFriction(ObjectFromPart.FRICTION);
                    }
                    this.selected = null;
                }
            }
        }
    }

    /**
     * Selects the object on screen if it is interactable
     *
     * @param body The body to select
     */
    private void selectObject(ResetBody body) {
        // Accepts null, which leaves nothing selected.
        this.selected = body;
        if (this.selected != null) {
            // An upward kick and strong angular damping make the body float up and stop spinning.
            // Low friction and restitution keep it from grabbing or bouncing off things while
            // carried.
            this.selected.body.applyForceToCenter(0, 500, true);
            this.selected.body.setAngularDamping(50f);
            this.selected.selected = true;
            this.selectionSparkle.setPosition(this.selected.body.getWorldCenter().x, this.selected.body.getWorldCenter().y);
            this.selectionSparkle.update(3000);
            for (Fixture f : this.selected.body.getFixtureList()) {
                ((MetaData) f.getUserData()).jumpable = false;
                f.setRestitution(0.1f);
                f.setFriction(0);
            }
            // A diamond is collected instead of held: the chime uses the count before increment,
            // and the selection is cleared so simulate never pulls it.
            if (this.spaceTrash.diamonds.contains(this.selected)) {
                this.spaceTrash.game.soundPlayer.chime(this.spaceTrash.diamondCount);
                this.spaceTrash.diamondCount++;
                this.selected.selected = true;
                this.selected = null;
            }
        }
    }

    /**
     * Draws all of the collected diamonds, including their cheesy animations if they are being
     * shown.
     *
     * @param batch      The game's sprite batching utility
     * @param screenCam  The camera that draws individual instances
     * @param screenWidth  Physical width of the screen
     * @param screenHeight Physical height of the screen
     */
    public void drawDiamonds(SpriteBatch batch, Camera screenCam, float screenWidth, float screenHeight) {
        for (Diamond d : this.collectedDiamonds) {
            d.draw(batch, screenCam, screenWidth, screenHeight, this.spaceTrash.gravityDir);
        }
    }

    /**
     * Determines if an object is in magnetic reach of the player
     *
     * @param position the position which is being held, with respect to the player
     */
    public boolean inReach(Vector2 position) {
        // Squared distance from the body origin; under 7 means within about 2.65 units.
        float distance = this.physicsFixture.getBody().getPosition().dst2(position);
        if (distance < 7f) {
            return true;
        }
        return false;
    }

    /**
     * Calls the winning animation for the player
     */
    public void winDance() {
        // Has no animMode guard and leaves animMode unchanged.
        this.playerSpriteManager.setNextAnim(this.spaceTrash, 129, 162, 85, 128);
    }

    /**
     * Scratch vector reused within simulate, both for damping and for the animation checks.
     */
    private Vector2 playerVelocity;
}
