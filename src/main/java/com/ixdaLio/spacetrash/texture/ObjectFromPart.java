/*
 * Turns a Part drawn in pixel space into an in-game object. The constructor sets the sprite from
 * the part's rectangle and creates a static or dynamic Box2D body wrapped in a ResetBody. When the
 * metadata is solid, it adds one fixture per polygon of three or more points and one per circle.
 * Each draw copies the body's position and angle onto the sprite, and an optional sparkle particle
 * effect follows the body.
 */
package com.ixdaLio.spacetrash.texture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.ixdaLio.spacetrash.MetaData;
import com.ixdaLio.spacetrash.NonPhysicalObject;
import com.ixdaLio.spacetrash.ResetBody;
import com.ixdaLio.spacetrash.SpaceTrash;

public class ObjectFromPart extends NonPhysicalObject {
		
	/**All that is needed to display a part in game space
	 * @World world that can create physic bodies
	 * @Part part
	 * @Texture texture to draw
	 * @restitution of the object
	 */
	public static final float SCALAR = 0.01f; //scalar used by all objects to shrink from pixels to game coordinates
	/**
	 * Both definitions are shared by every instance; the constructor sets both types on each call
	 * and then picks one based on meta.dynamic.
	 */
	private static BodyDef staticBody = new BodyDef();
	private static BodyDef dynamicBody = new BodyDef();
	public static float FRICTION = 2f;
	public static float RESTITUTION = 0.4f;
	private ResetBody body;
	private ParticleEffect effect;
	
	public ObjectFromPart(World world, Part part, Texture tex, float restitution, MetaData meta, boolean isDeleteable){
		setSprite(tex, part.getLeftTop(), part.getWidthHeight());
		// The offset is the centre of the part's rectangle in pixels, and shapes are placed around
		// it; leftTop (0,0) with size (64,64) gives an offset of (32,32).
		float x = part.getWidthHeight().x/2+part.getLeftTop().x;
		float y = part.getWidthHeight().y/2+part.getLeftTop().y;
        Vector2 offset = new Vector2(x, y);
        dynamicBody.type = BodyDef.BodyType.DynamicBody;
        staticBody.type = BodyDef.BodyType.StaticBody;
        if (meta.dynamic){
        	body = new ResetBody(world.createBody(dynamicBody), true, "ObjectFromPart", isDeleteable, this);
        }else{	
    		body = new ResetBody(world.createBody(staticBody), false, "ObjectFromPart", isDeleteable, this);
        }
        // The metadata keeps a reference to the wrapped body and is also set as user data on each
        // fixture below, so any fixture leads back to its body.
        meta.resetBody = body;
        if (meta.solid){
	        for(Poly poly:part){
	        	// Polygons with fewer than three vertices are skipped, because Box2D cannot build
	        	// a polygon shape from them.
	        	if (poly.size() > 2){
	        		PolygonShape polyShape = poly(poly, offset);
	        		Fixture fix = body.body.createFixture(polyShape, 3);
	        		fix.setFriction(FRICTION);
	        		fix.setDensity(1f);
	        		fix.setRestitution(restitution);
	        		if (meta.solid){
	        			fix.setFilterData(SpaceTrash.solid);
	        		}else{
	        			fix.setFilterData(SpaceTrash.nonSolid);
	        		}
	        		fix.setUserData(meta);
	        		// Cleanup
	        		polyShape.dispose();
	        	}
	        }
	        for(Vector3 circle:part.getCircles()){
	        	CircleShape circleShape = new CircleShape();
	        	// The circle's z holds the diameter in pixels, so a diameter of 64 gives a radius
	        	// of 0.32 in game units.
	        	circleShape.setRadius(circle.z*SCALAR/2);
	        	float circleX = circle.x - offset.x;
	        	// y is flipped, as in poly.
	        	float circleY = offset.y - circle.y;
	        	circleShape.setPosition(new Vector2(SCALAR*circleX, SCALAR*circleY));
	        	Fixture fix = body.body.createFixture(circleShape, 3);
	        	fix.setFriction(FRICTION);
	        	fix.setRestitution(restitution);
	        	fix.setDensity(1f);
	        	fix.setUserData(meta);
	        	circleShape.dispose();
	        }
        }
        effect = null;
        
	}
	
	/**adds a little sparkle to the object to mark it special*/
	public void addSparkle(){
		effect = new ParticleEffect();
		effect.load(Gdx.files.internal("data/sparkle1"), Gdx.files.internal("data"));
		effect.start();
		
	}

	/**
	 * Each vertex is copied so the part's stored points stay unchanged, then moved relative to the
	 * offset, flipped in y and scaled to game units; vertex (96,32) with offset (64,64) becomes
	 * (32,-32), then (32,32), then (0.32,0.32).
	 */
	protected PolygonShape poly(Poly poly, Vector2 offset) {
		Vector2[] vertices = new Vector2[poly.size()];
		int i = 0;
		for(Vector2 vect:poly){
			vertices[i] = vect.cpy();
			vertices[i].sub(offset);
			vertices[i].set(vertices[i].x, -vertices[i].y);
			vertices[i].scl(SCALAR);
			i++;
		}

		PolygonShape polyShape = new PolygonShape();
		polyShape.set(vertices);
		return polyShape;
	}

	@Override
	public void draw(SpriteBatch levelBatch, Camera cam) {
		// The sprite takes the body's position and angle before the parent draws it, so the image
		// tracks the physics simulation.
		setPosition(body.body.getPosition(), body.body.getAngle());
        super.draw(levelBatch, cam);
        if (this.effect != null && this.visible){
        	effect.setPosition(body.body.getPosition().x, body.body.getPosition().y);
        	effect.draw(levelBatch, SpaceTrash.stepSize);
        	effect.draw(levelBatch, SpaceTrash.stepSize);
        }
	}
	
	/**Returns the body of the object
	 * @return rigid body*/
	public Body getBody(){
		return body.body;
	}
	public ResetBody getResetBody(){
		return body;
	}
}
