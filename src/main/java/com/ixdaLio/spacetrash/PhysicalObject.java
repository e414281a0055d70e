package com.ixdaLio.spacetrash;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class PhysicalObject extends NonPhysicalObject {

    private static final long serialVersionUID = -5840201764486681553L;
    public Body object;

    /**
     * Creates a new PhysicalObject at 0,0 which can be modified to suit
     * @param world
     */
    public PhysicalObject(World world) {
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.DynamicBody;
        this.object = world.createBody(def);
        // poly() runs from this constructor, so an override executes before the subclass's own
        // field initialisers and must not depend on them.
        PolygonShape poly = this.poly();
        Fixture fix = this.object.createFixture(poly, .5f);
        fix.setFriction(3f);
        fix.setUserData(new MetaData());
        // Box2D copies the shape into the fixture, so the shape can be disposed of as soon as
        // createFixture returns.
        poly.dispose();
    }

    /**
     * Can be overridden if a specialized PhysicalObject is desired. Default is a rectangle
     * defined by getWidth() and getHeight()
     * @return Physics object's collision shape
     */
    protected PolygonShape poly() {
        PolygonShape poly = new PolygonShape();
        poly.setAsBox(this.getWidth() / 2, this.getHeight() / 2, new Vector2(0, 0), 0);
        return poly;
    }

    @Override
    public void draw(SpriteBatch levelBatch, Camera cam) {
        // Copies the body's position and angle onto the sprite before every draw, so the image
        // follows the physics simulation.
        this.setPosition(this.object.getPosition(), this.object.getAngle());

        super.draw(levelBatch, cam);
    }

    public void setBody(Body body) {
        this.object = body;
    }

    public Body getBody() {
        return this.object;
    }
}
