/*
 * Holds one level as a fixed 240x105 tile grid, a matching grid of inside flags and a start cell,
 * and is serializable so the editor can save and reload it. Every tile starts as code 1 and every
 * inside flag as false. The setters ignore coordinates outside the grid instead of throwing.
 */
package com.ixdaLio.spacetrash.worldbuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class Landmass implements Serializable {
	/**
	 * A fixed UID keeps saved level files readable by Java deserialization after compatible
	 * changes to the class.
	 */
	private static final long serialVersionUID = 7220063776268678431L;
	public int width;
	public int height;
	/**
	 * Indexed [x][y], with x running across the width.
	 */
	public int[][] tiles;
	public boolean[][] inside;
	public int startX = 0, startY = 0;
	public ArrayList<int[]> levelJumps = new ArrayList<int[]>();

	public final static int LEVELWIDTH = 240, LEVELHEIGHT = 105;

	public Landmass() {
		width = LEVELWIDTH;
		height = LEVELHEIGHT;
		tiles = new int[width][height];
		inside = new boolean[width][height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				tiles[x][y] = 1;
			}
		}
	}

	public void setTile(int x, int y, int tile) {
		if (x < 0 || x >= width || y < 0 || y >= height) {
			return;
		}
		tiles[x][y] = tile;
	}

	public void setTileInside(int x, int y, boolean isInside) {
		if (x < 0 || x >= width || y < 0 || y >= height) {
			return;
		}
		inside[x][y] = isInside;
	}

	/**
	 * Only records the start cell; unlike the setters it does no bounds check.
	 */
	public void levelJump(int x, int y) {
		startX = x;
		startY = y;
	}
}
