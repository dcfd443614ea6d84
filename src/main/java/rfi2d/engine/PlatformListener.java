/*
 * Callbacks the engine makes into the host platform: lifecycle, events, score and achievement
 * recording, social sharing, rating, high scores, ads and shop. Each implementation supplies the
 * behaviour.
 */
package rfi2d.engine;

public interface PlatformListener 
{
    void onReady( );
    void onExit( );
    
    void onEvent( String event );
    
    void recordScore( int level , long time, long score );
    void recordAchievement( String achievement );
    
    void openFacebook( int level );
    void openTwitter( int level );    
    
    boolean onShowHighScore( );
    
    boolean rateCheck( );
    
    void onRateIt( );
    void onShareIt( );
    
    void onShowOpenFeint( );
    
    void showFullAd( );
    
    void openShop( );
    
    void showAds( boolean show );
}
