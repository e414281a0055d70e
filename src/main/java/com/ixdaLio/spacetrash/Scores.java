/*
 * Stores per-level best times and star counts for three difficulties in the local text file
 * data/scores.txt, one value per line. The file starts with three completion counters, kept in
 * static fields for easy, medium and hard. After that come six lines per level: easy, medium and
 * hard time, then easy, medium and hard stars. getScores first copies the bundled
 * data/resetscores.txt into place if the local file is missing, then parses the file into a list.
 * The setters change one field and then rewrite the whole file from the list they are given.
 */
package com.ixdaLio.spacetrash;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class Scores {
	/**
	 * Static and reused by getScores for the record being parsed; when parsing ends it points at
	 * the last record read.
	 */
	private static Scores newScores;
	public float easyTime;
	public float hardTime;
	public float medTime;
	public int easyStars;
	public int hardStars;
	public int medStars;
	/**
	 * Shared by all instances, so calling setTopLevel on any record changes the single value that
	 * heads the file.
	 */
	public static int easyComplete;
	public static int hardComplete;
	public static int mediumComplete;
	
	public static ArrayList<Scores> getScores(){
		ArrayList<Scores> loaded = new ArrayList<Scores>();
		if (!Gdx.files.local("data/scores.txt").exists())
			Scores.reset();
		BufferedReader in=new BufferedReader(new InputStreamReader(Gdx.files.local("data/scores.txt").read()));
		String s;
		try {
				s=in.readLine();
				easyComplete = Integer.parseInt(s);
				s=in.readLine();
				mediumComplete = Integer.parseInt(s);
				s=in.readLine();
				hardComplete = Integer.parseInt(s);
				
				// Each pass reads one level's six lines; with the three header lines, a file for
				// two levels holds 3 + 2*6 = 15 lines.
				while ((s=in.readLine())!=null){
					newScores = new Scores();
					loaded.add(newScores);
					newScores.easyTime = Float.parseFloat(s);
					s=in.readLine();
					newScores.medTime = Float.parseFloat(s);
					s=in.readLine();
					newScores.hardTime = Float.parseFloat(s);
					s=in.readLine();
					newScores.easyStars = Integer.parseInt(s);
					s=in.readLine();
					newScores.medStars = Integer.parseInt(s);
					s=in.readLine();
					newScores.hardStars = Integer.parseInt(s);
				}
			in.close();
		} catch (IOException e) {
			Gdx.app.log("ss", "Failed to read successfully from progress file");
			System.err.println("Failed to read successfully from progress file");
			e.printStackTrace();
		}
		return loaded;
	}
	
	public static void reset(){
		// Overwrites any local progress with the bundled defaults.
		Gdx.files.internal("data/resetscores.txt").copyTo(Gdx.files.local("data/scores.txt"));
	}

	public static void saveScores(ArrayList<Scores> scores) {
		try {
			// write(false) replaces the file instead of appending to it, so the list passed in
			// must hold every level or the levels left out are lost.
			BufferedWriter out=new BufferedWriter(new OutputStreamWriter(Gdx.files.local("data/scores.txt").write(false)));
			out.write(Integer.toString(easyComplete)+"\n");
			out.write(Integer.toString(mediumComplete)+"\n");
			out.write(Integer.toString(hardComplete)+"\n");
			for(Scores s : scores){
				out.write(Float.toString(s.easyTime)+"\n");
				out.write(Float.toString(s.medTime)+"\n");
				out.write(Float.toString(s.hardTime)+"\n");
				out.write(Integer.toString(s.easyStars)+"\n");
				out.write(Integer.toString(s.medStars)+"\n");
				out.write(Integer.toString(s.hardStars)+"\n");
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 0 is easy, 1 is medium and any other value is hard, the same mapping that every difficulty
	 * switch in this class uses.
	 */
	public float getTime(int difficulty){
		switch(difficulty){
		case 0:
			return easyTime;
		case 1:
			return medTime;
		default:
			return hardTime;
		}
	}
	public int getStars(int difficulty){
		switch(difficulty){
		case 0:
			return easyStars;
		case 1:
			return medStars;
		default:
			return hardStars;
		}
	}

	/**
	 * Saves at once, but only the list is written, so the change reaches the file only if this
	 * record is in scores.
	 */
	public void setStars(int difficulty, int stars, ArrayList<Scores> scores){
		switch(difficulty){
		case 0:
			easyStars = stars;
			break;
		case 1:
			medStars = stars;
			break;
		default:
			hardStars = stars;
			break;
		}
		saveScores(scores);
	}
	public int getTopLevel(int difficulty){
		switch(difficulty){
		case 0:
			return easyComplete;
		case 1:
			return mediumComplete;
		default:
			return hardComplete;
		}
	}
	public void setTopLevel(int difficulty, int i, ArrayList<Scores> scores){
		switch(difficulty){
		case 0:
			easyComplete = i;
			break;
		case 1:
			mediumComplete = i;
			break;
		default:
			hardComplete = i;
			break;
		}
		saveScores(scores);
	}
}
