package com.ixdaLio.spacetrash;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

/**
 * Counts the fixtures reported for a ray cast, skipping those on the excluded body.
 */
public class RayCount implements RayCastCallback {
	int counter = 0;
	Body exclude;

	public RayCount(Body exclude){
		this.exclude = exclude;
	}
	
	@Override
	public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal,
			float fraction) {
		// -1 skips the fixture and 1 goes on with the cast, so every fixture on the ray is reported.
		if(fixture.getBody() == exclude)
			return -1;
		counter++;
		return 1;
	}
	
	public int getCount(){
		return counter;
	}
	
}
