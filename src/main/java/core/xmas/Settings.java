/*
 * Keeps audio settings, a coin count and one record per board in static fields, and persists them
 * as a file in external storage with one value per line. load fills the fields in one of two ways:
 * it migrates the older file, which holds only audio settings and 21 name/score pairs, or it reads
 * the newer file. save rewrites the newer file from the fields, and each setter here calls save at
 * once. Records are searched linearly by board name, and the first match wins. Migration takes
 * difficulties from GameLevels.LevelList, so GameLevels.load must run first for the coin bonus to
 * apply.
 */
package core.xmas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import core.xmas.utilities.HighScore;
import core.xmas.utilities.Levels;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class Settings {
	public static final String file_new = ".xmas2";
	public static final String file_old = ".xmas";
	public static boolean SoundEnabled = true;
	public static boolean MusicEnabled = true;
	public static float SfxVolume = 0.3f;
	public static float MusicVolume = 0.6f;
	public static int coins = 0;
	public static boolean FBBonus = false;
	public static boolean TwitBonus = false;
	
	/**
	 * Board records in load order. load appends without clearing, so a second call adds another
	 * set, and lookups only ever see the first.
	 */
	public static ArrayList<HighScore> m_HighscoreList = new ArrayList<HighScore>();

	public static void load()
	{
		BufferedReader in = null;

		try {
			FileHandle oldFile = Gdx.files.external(file_old);
			FileHandle newFile = Gdx.files.external(file_new);

			//Check if old or new high scores exist
			if(oldFile.exists() && !newFile.exists()){
				
				// Defaults come first so that migrated scores update existing records by name.
				// loadDefault also calls save, so the newer file is written with defaults before
				// any old line is read.
				loadDefault();//default high score entries
				
				in = new BufferedReader(new InputStreamReader(Gdx.files.external(file_old).read()));
				SoundEnabled = Boolean.parseBoolean(in.readLine());
				MusicEnabled = Boolean.parseBoolean(in.readLine());
				SfxVolume = Float.valueOf(in.readLine().trim());
				MusicVolume = Float.valueOf(in.readLine().trim());

				String name = "";
				String score = "";

				// After four header lines, the old layout holds 21 name/score pairs. A score of ""
				// or "0" is treated as no result and skipped. A matching record is unlocked and
				// given the old score, and the score is also turned into coins.
				for(int iloop=0; iloop < 21; iloop++){
					name = in.readLine();
					score = in.readLine();
					if(!score.equals("") && !score.equals("0"))
					{
						for(int iscoreloop = 0; iscoreloop < m_HighscoreList.size(); iscoreloop++ )
						{
							if(m_HighscoreList.get(iscoreloop).getName().equals(name))
							{
								m_HighscoreList.get(iscoreloop).setLocked(false);
								m_HighscoreList.get(iscoreloop).setScore(Integer.parseInt(score));
								break;
							}
						}
						//convert the old time score to a coin bonus
						caculateOldBonus(name,Integer.parseInt(score));
						
					}
				}
				
				// Writes the new file before the old one is deleted, so a failed write leaves the
				// old file, and no new one, for the next run.
				boolean saved = save();
				in.close();
				if(saved)
					oldFile.delete();
				else
					newFile.delete();
			}
			else { // Load New High Scores
				in = new BufferedReader(new InputStreamReader(Gdx.files.external(file_new).read()));
				// The newer layout has seven header lines in the order save writes them, then 40
				// records of six lines each (name, score, locked, stars, wallpaper id, wallpaper
				// flag), 247 lines in all. Records are appended as they are read, and only the
				// first 40 are loaded.
				SoundEnabled = Boolean.parseBoolean(in.readLine());
				MusicEnabled = Boolean.parseBoolean(in.readLine());
				FBBonus = Boolean.parseBoolean(in.readLine());
				TwitBonus = Boolean.parseBoolean(in.readLine());
				SfxVolume = Float.valueOf(in.readLine().trim());
				MusicVolume = Float.valueOf(in.readLine().trim());
				coins = Integer.parseInt(in.readLine());

				String name = "";
				String score = "";
				String locked = "";
				String stars = "";
				String wallid = "";
				String wall = "";

				for(int iloop=0; iloop < 40; iloop++){
					name = in.readLine();
					score = in.readLine();
					locked = in.readLine();
					stars = in.readLine();
					wallid = in.readLine();
					wall = in.readLine();
					m_HighscoreList.add(new HighScore(name, Integer.parseInt(score), Boolean.parseBoolean(locked), Integer.parseInt(stars), Integer.parseInt(wallid), Boolean.parseBoolean(wall)));
				}
			}
			
		} 
		catch (Throwable e) 
		{
		} 
		finally 
		{
			// Any Throwable above, such as a missing file on first run or a short or unparsable
			// line, ends reading silently. Defaults fill in only when no record was added, so
			// fields and records read before a failure are kept.
			if(m_HighscoreList.size()==0)
			{
				loadDefault();
			}
			try 
			{
				if (in != null) 
				{
					in.close();					
				}
			} 
			catch (IOException e) 
			{
			}
		}
	}
	
	/**
	 * Forty records with zero score, stars and wallpaper; the first six boards are unlocked and
	 * the rest locked. It then saves them.
	 */
	private static void loadDefault()
	{
		m_HighscoreList.add(new HighScore("n.brd", 0, false, 0, 0, false));
		
		m_HighscoreList.add(new HighScore("trees.brd", 0, false, 0, 0, false));
		m_HighscoreList.add(new HighScore("tree.brd", 0, false, 0, 0, false));
		m_HighscoreList.add(new HighScore("dont.brd", 0, false, 0, 0, false));
		m_HighscoreList.add(new HighScore("stack.brd", 0, false, 0, 0, false));
		m_HighscoreList.add(new HighScore("triforce.brd", 0, false, 0, 0, false));
		
		m_HighscoreList.add(new HighScore("cross.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("flame.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("candle.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("hat.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("down.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("what.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("profits.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("present.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("points.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("shelf.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("one.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("goblet.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("window.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("lines.brd", 0, true, 0, 0, false));
		
		m_HighscoreList.add(new HighScore("deer.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("fire.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("hour.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("step.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("pyramid.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("twist.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("helm.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("chess.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("gift.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("gg.brd", 0, true, 0, 0, false));
		
		m_HighscoreList.add(new HighScore("steps.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("bowl.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("tower.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("wave.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("cave.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("mesh.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("bars.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("rud.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("wedge.brd", 0, true, 0, 0, false));
		m_HighscoreList.add(new HighScore("bib.brd", 0, true, 0, 0, false));
		save();
	}
	
	/**
	 * @return true when the whole file was written.
	 */
	public static boolean save() 
	{
		// Set only after flush succeeds, so an exception while opening or writing returns false.
		// write(false) replaces the file rather than appending to it.
		boolean saved = false;
		BufferedWriter out = null;
		try 
		{
			out = new BufferedWriter(new OutputStreamWriter(Gdx.files.external(file_new).write(false)));
			out.write(Boolean.toString(SoundEnabled));
			out.newLine();
			out.write(Boolean.toString(MusicEnabled));
			out.newLine();
			out.write(Boolean.toString(FBBonus));
			out.newLine();
			out.write(Boolean.toString(TwitBonus));
			out.newLine();
			out.write(Float.toString(SfxVolume));
			out.newLine();
			out.write(Float.toString(MusicVolume));
			out.newLine();
			out.write(Integer.toString(coins));
			out.newLine();
			
			

	    	// Writes every record, including ones that setLocked or addScore add for unknown
	    	// names, although load reads back only 40.
	    	for (HighScore hs : m_HighscoreList) 
	    	{
	    		out.write(hs.getName());
				out.newLine();
				out.write(Long.toString(hs.getScore()));
				out.newLine();
				out.write(Boolean.toString(hs.isLocked()));
				out.newLine();
				out.write(Integer.toString(hs.getStars()));
				out.newLine();
				out.write(Integer.toString(hs.getWallpaperID()));
				out.newLine();
				out.write(Boolean.toString(hs.isWallpaper()));
				out.newLine();
			}
			out.flush();
			saved = true;
		} 
		catch (Throwable e) 
		{
		} 
		finally 
		{
			if(null!=out)
				try { out.close();  } catch (IOException e) { }
		}
		return saved;
	}
	
	/**
	 * Each change is saved straight away; the result of save is not checked.
	 */
	public static void setCoins(int count) {
		coins = count;
		save();
	}

	public static int getCoins() {

		return coins;
	}
	
	/**
	 * Returns 0 for a board with no record, the same value that stands for no result.
	 */
	public static long getScore(String name) {
		long rtn = 0;
		for (HighScore hs : m_HighscoreList) {
			if(hs.getName().equals(name))
			{
				rtn = hs.getScore();
				break;
			}
		}
		return rtn;
	}
	
	/**
	 * A board with no record counts as unlocked (false).
	 */
	public static boolean getLocked(String name) {
		boolean rtn = false;
		for (HighScore hs : m_HighscoreList) {
			if(hs.getName().equals(name))
			{
				rtn = hs.isLocked();
				break;
			}
		}
		return rtn;
	}
	
	/**
	 * Updates the first record with this name, or appends one with zero score, then saves.
	 */
	public static void setLocked(String name, boolean locked) {
		boolean found = false;
		
		for (int iloop=0; iloop<m_HighscoreList.size(); iloop++)
		{
			if(m_HighscoreList.get(iloop).getName().equals(name))
			{
				m_HighscoreList.get(iloop).setLocked(locked);
				found = true;
				break;
			}
		}

		if(!found)
		{
			m_HighscoreList.add(new HighScore(name, 0, locked, 0, 0, false));
		}
		
		save();
	}
	
	/**
	 * Keeps the lowest non-zero score and treats 0 as no result. Stored 95 and new 80 gives 80,
	 * new 120 keeps 95, and a stored 0 takes any new score. Unknown names get a new unlocked
	 * record.
	 */
	public static void addScore(String name, long score) {
		boolean found = false;
		
		for (int iloop=0; iloop<m_HighscoreList.size(); iloop++)
		{
			if(m_HighscoreList.get(iloop).getName().equals(name))
			{
				if(m_HighscoreList.get(iloop).getScore() > score || m_HighscoreList.get(iloop).getScore() == 0)
				{
					m_HighscoreList.get(iloop).setScore(score);
				}
				found = true;
				break;
			}
		}

		if(!found)
		{
			m_HighscoreList.add(new HighScore(name, score, false, 0, 0, false));
		}
		
		save();
	}
	
	/**
	 * Turns an old score, in seconds, into coins for the first board in GameLevels.LevelList whose
	 * name matches ignoring case; no match adds nothing. The level bonus is 10, 15, 20 or 25 by
	 * difficulty. The time bonus is read from the table row for the difficulty at the column of
	 * whole minutes. For example, 130 seconds on difficulty 3 gives m = 2, a time bonus of 20 and
	 * a level bonus of 20, so coins rise by 40.
	 */
	private static void caculateOldBonus(String boardName, int score)
	{
		// Time bonus per difficulty, indexed by finished minutes (0 to 6)
		int[][] bonusTable = new int[][] {
				{0,0,0,0,0,0,0},  // unused
				{15,10,5,2,0,0,0},// difficulty 1
				{25,15,10,5,2,0,0},// difficulty 2
				{50,35,20,10,5,2,0},// difficulty 3
				{75,50,35,20,10,5,2}	// difficulty 4
				};
		
		int tmpTimeBonus = 0;
		int tmpLevelBonus = 0;
		
		for (Levels level : GameLevels.LevelList) {
			if(level.getBoardName().equalsIgnoreCase(boardName))
			{
				int difficulty = level.getDifficulty();
				
				// Only hours and minutes count: an hour or more, or seven minutes or more, leaves
				// the time bonus at 0.
				long h = score / 3600;
			    long m = (score % 3600) / 60;
			    long s = score % 60;
				
				// Time bonus when finished in under seven minutes
			    if(h == 0 && m < 7){
					tmpTimeBonus = bonusTable[difficulty][(int) m];
			    }
			    
			    // Level bonus by difficulty
			    switch (difficulty) {
	            case 1:
	            	tmpLevelBonus = 10;
	            	break;
	            case 2:
	            	tmpLevelBonus = 15;
	            	break;
	            case 3:
	            	tmpLevelBonus = 20;
	            	break;
	            case 4: 
	            	tmpLevelBonus = 25;
	            	break;
	            }
			    
			    coins = coins + tmpLevelBonus + tmpTimeBonus;

				break;
			}
		}

	}
}
