/*
 * Checks of the math helpers in Utils and SpaceTrash and of CameraController; the class does not
 * extend GdxTest, so it needs no backend.
 */
package com.ixdaLio.spacetrash;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {
	@Test
	public void rubberbandEasesFromZeroToOne() {
		// rubberband keeps 0, 0.5 and 1 as they are and maps 0.25 to about 0.146, so it starts
		// slower than a straight line.
		assertEquals(0f, Utils.rubberband(0), 1e-4);
		assertEquals(0.5f, Utils.rubberband(0.5f), 1e-4);
		assertEquals(1f, Utils.rubberband(1), 1e-4);
		assertEquals(0.1464f, Utils.rubberband(0.25f), 1e-3);
	}

	@Test
	public void modAndBetweenWrapNegativesIntoRange() {
		// mod keeps results in the range 0 up to m even for negative input: -1 mod 4 is 3.
		assertEquals(10f, Utils.mod(370, 360), 1e-3);
		assertEquals(3f, Utils.mod(-1, 4), 1e-3);
		assertEquals(0.5f, Utils.mod(-0.5f, 1), 1e-3);
		// between wraps into the range -180 up to 180: 190 becomes -170, and 180 itself becomes
		// -180.
		assertEquals(-170f, Utils.between(190, -180, 180), 0.1);
		assertEquals(-180f, Utils.between(180, -180, 180), 0.1);
		assertEquals(90f, Utils.between(90, -180, 180), 1e-3);
	}

	@Test
	public void numberToStringPadsWithZeros() {
		// Pads to at least the given width and never cuts digits; a negative number comes out as
		// zeros.
		assertEquals("0042", Utils.numberToString(42, 4));
		assertEquals("0000", Utils.numberToString(0, 4));
		assertEquals("011", Utils.numberToString(11, 3));
		assertEquals("12345", Utils.numberToString(12345, 4));
		assertEquals("0000", Utils.numberToString(-5, 4));
	}

	@Test
	public void moveTowardsTurnsTheShorterWayWithoutOvershooting() {
		// From 350 towards 10 it goes the short way through 360: a step of 5 gives 355, and a step
		// of 50 stops at 370 without overshooting.
		assertEquals(355f, SpaceTrash.moveTowards(350, 10, 5), 1e-3);
		assertEquals(370f, SpaceTrash.moveTowards(350, 10, 50), 1e-3);
		// From 0 towards 270 it turns backwards to -5, because that way is shorter.
		assertEquals(-5f, SpaceTrash.moveTowards(0, 270, 5), 1e-3);
		assertEquals(90f, SpaceTrash.moveTowards(0, 90, 500), 1e-3);
		assertEquals(-90f, SpaceTrash.moveTowards(-90, -90, 500), 1e-3);
	}

	@Test
	public void cameraHoldsInsideTheDeadZoneAndTrailsBeyondIt() {
		CameraController c = new CameraController();
		c.set(1, 2, 1, 2, 2);
		c.position(0, 0);
		// The camera stays at 0 for 0.5, trails two units behind at 5, holds at 3 when the target
		// goes back to 1.5, and is pulled to 1 by -1.
		assertEquals(0f, c.getX(0.5f, 0), 1e-4);
		assertEquals(3f, c.getX(5, 0), 1e-4);
		assertEquals(3f, c.getX(1.5f, 0), 1e-4);
		assertEquals(1f, c.getX(-1, 0), 1e-4);
		// y adds half the jerk averaged over four frames: a jump of 4 gives 4/4/2.
		assertEquals(2.5f, c.getY(4, 0), 1e-4);
	}
}
