/*
 * Holds one player's score record: a fixed name, a score, a locked flag, a star count, and a
 * wallpaper id with its flag. The constructor sets every field, and toString renders the score as
 * a clock string. The name and wallpaper id have no setters, so they stay as constructed.
 */
package core.xmas.utilities;

public class HighScore
{
    private         long                m_Score;
    private         boolean             m_Locked;
    private         int                 m_Stars;
    private final   String              m_Name;
    private         int                 m_WallpaperID;
    private         boolean             m_Wallpaper;
    
    public HighScore( String name, long score, boolean locked, int stars, int wallpaperid, boolean wallpaper  )
    {
        m_Name = name;
        m_Score = score;
        m_Stars = stars;
        m_WallpaperID = wallpaperid;
        // Setters are used here, and the lock flag is applied last, once the other fields are in
        // place.
        setWallpaper(wallpaper);
        
        //Finally
        setLocked(locked);
    }
    
    public void setScore( long value )
    {
        m_Score = value;
    }
    
    public long getScore( )
    {
        return m_Score;
    }
    
    public String getName( )
    {
        return m_Name;
    }
    
    @Override
    public String toString()
    {
         // The score is read as a count of seconds; for example 3725 gives 1 hour, a remainder of
         // 125, then 2 minutes and 5 seconds, printed as "01:02:05".
         long hours = m_Score / 3600;
         long remainder = m_Score % 3600;
         long minutes = remainder / 60;
         long seconds = remainder % 60;

         // Values under 10 get a leading zero, but hours are not capped, so 360000 seconds prints
         // as "100:00:00".
         String disHour = (hours < 10 ? "0" : "") + hours;
         String disMinu = (minutes < 10 ? "0" : "") + minutes;
         String disSec = (seconds< 10 ? "0" : "") + seconds;
         
         return disHour + ":" + disMinu + ":" + disSec;
    }

    public boolean isLocked() {
        return m_Locked;
    }

    public void setLocked(boolean locked) {
        this.m_Locked = locked;
    }

    public int getStars() {
        return m_Stars;
    }

    public void setStars(int stars) {
        this.m_Stars = stars;
    }

    public int getWallpaperID() {
        return m_WallpaperID;
    }

    public boolean isWallpaper() {
        return m_Wallpaper;
    }

    public void setWallpaper(boolean wallpaper) {
        this.m_Wallpaper = wallpaper;
    }   
}
