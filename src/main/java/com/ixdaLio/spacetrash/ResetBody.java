/*
 * Pairs a Box2D body with an optional NonPhysicalObject image and a saved position and angle.
 * reset() restores that position and angle, zeroes the velocities, and wakes and activates the
 * body. When reset is true the constructor adds the instance to the static resetable list, so that
 * list must be assigned before such a construction. Each instance gets an Id from a static
 * counter.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

public class ResetBody {
	private static int nextId = 0;
	public int Id;
	
	public Body body;
	public NonPhysicalObject object;
	public Vector2 position;
	private float angle;
	public boolean visible = true;
	public boolean selected = false;
	public static ArrayList<ResetBody> resetable;
	public static ArrayList<ResetBody> deleteArray = new ArrayList<ResetBody>();
	public boolean delete;
	public String name;
	public static ArrayList<NonPhysicalObject> junk;
	
	public ResetBody(Body body, boolean reset, String name, boolean delete, NonPhysicalObject object) {
		position = new Vector2(0,0);
		this.angle = 0;
		// The counter is shared by all instances, so Ids are unique within one run; equals(Object)
		// compares only these Ids.
		Id = nextId++;
		this.object = null;
		this.body = body;
		if(reset)
			resetable.add(this);
		this.name = name;
		this.delete = delete;
		this.object = object;
	}

	@Override
	public boolean equals(Object aThat) {
		if ( this == aThat ) return true;
	    if ( !(aThat instanceof ResetBody) ) return false;

	    ResetBody that = (ResetBody) aThat;
		if(Id != that.Id)
			return false;
		
		return true;
	}

	public void setReset(Vector2 position, float angle){
		// Keeps the caller's vector rather than a copy, so later changes to that vector move the
		// reset point.
		this.position = position;
		this.angle = angle;
	}
	public void setTransform(Vector2 position, float angle){
		setReset(position, angle);
		reset();
	}
	public void reset(){
		// The instance is queued on every reset, so resetting it repeatedly adds it to deleteArray
		// more than once.
		if(delete)
			deleteArray.add(this);
		body.setTransform(position, angle);
		body.setLinearVelocity(0,0);
		body.setAngularVelocity(0);
		body.setAwake(true);
		body.setActive(true);
		if(object != null)
			object.visible = true;
		selected = false;
		visible = true;
	}
	public void delete(){
		// Writes -1000 into the shared position vector, which moves the image away and also
		// changes where the next reset puts the body.
		position.x = -1000;
		object.setPosition(position, angle);
	}
	

	/**
	 * These overloads compare body identity, unlike equals(Object), which compares Ids; which one
	 * runs depends on the static type of the argument.
	 */
	public boolean equals(ResetBody obj) {
		return obj.body == body;
	}
	public boolean equals(Body obj) {
		return obj == body;
	}
}
