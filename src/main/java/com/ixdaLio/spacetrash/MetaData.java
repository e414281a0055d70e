/*
 * Flags attached to physics objects describing how they interact, with factories for common kinds.
 * All flags default to true with type "default object", and each factory clears only the flags it
 * names. newSpike starts from newBackdrop and also marks the object unsafe. newBackground shares
 * the "backdrop" type but is also non-solid, so type alone does not tell the two apart.
 */
package com.ixdaLio.spacetrash;

public class MetaData {

	// is the object jumpable upon
	public boolean jumpable = true;
	// is the object grabable
	public boolean grabable = true;
	// is safe to touch
	public boolean safe = true;
	// is it dynamic
	public boolean dynamic = true;
	// is object solid
	public boolean solid = true;
	/**
	 * Cleared by the player and sensor factories only.
	 */
	public boolean object = true;
	// type of object
	public String type = "default object";
	/**
	 * No factory sets this, so it stays null until assigned elsewhere.
	 */
	public ResetBody resetBody;

	public static MetaData newBackdrop() {
		MetaData meta = new MetaData();
		meta.grabable = false;
		meta.dynamic = false;
		meta.type = "backdrop";
		return meta;
	}

	public static MetaData newDiamond() {
		MetaData meta = new MetaData();
		meta.grabable = false;
		meta.type = "diamond";
		meta.dynamic = false;
		return meta;
	}

	public static MetaData newPlayer() {
		MetaData meta = new MetaData();
		meta.grabable = false;
		meta.object = false;
		meta.jumpable = false;
		meta.type = "player";
		return meta;
	}

	public static MetaData newSensor() {
		MetaData meta = new MetaData();
		meta.grabable = false;
		meta.solid = false;
		meta.dynamic = false;
		meta.object = false;
		meta.jumpable = false;
		meta.type = "sensor";
		return meta;
	}

	public static MetaData newSpike() {
		MetaData meta = newBackdrop();
		meta.safe = false;
		meta.type = "spike";
		return meta;
	}
	
	public static MetaData newBackground() {
		MetaData meta = new MetaData();
		meta.grabable = false;
		meta.dynamic = false;
		meta.solid = false;
		meta.type = "backdrop";
		return meta;
	}
	
	

}
