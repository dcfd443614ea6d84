/*
 * Game root that plugs into the rfi2d GameBase engine. create records the runtime platform and
 * publishes this object through getXmasInstance, which returns null until create has run.
 * LoadAssets loads artwork, levels, sounds and saved settings in turn, then seeds the inherited
 * coin counters from the stored balance. Most engine callbacks forward to the PlatformListener
 * given at construction, and every coin change is written back to Settings so the balance
 * persists.
 */
package core.xmas;

import com.badlogic.gdx.Gdx;

import core.xmas.assets.Artwork;
import core.xmas.assets.Sounds;
import core.xmas.screens.LogoScreen;

import rfi2d.engine.GameBase;
import rfi2d.engine.PlatformListener;
import rfi2d.engine.ScreenBase;
import rfi2d.engine.types.DeployType;

public class Xmas extends GameBase {

    private static Xmas       m_Xmas;
    public static Xmas getXmasInstance(){ return m_Xmas;}
    private PlatformListener    m_PlatformListener;
	
	/**
	 * Only stores the platform hooks and deploy type; assets are loaded separately, through
	 * LoadAssets.
	 */
	public Xmas(PlatformListener plat, DeployType dptype) {
		m_PlatformListener = plat;
        m_DeployType = dptype;
        m_Scaled = false;
	}
	
	/**
	 * Called when the {@link Application} is first created.
	 */
	@Override		
	public void create() {
		
		super.create();
        setPlatfrom(Gdx.app.getType());
        // Set after super.create, so getXmasInstance still yields null while the engine's own
        // create runs.
        m_Xmas = this;
                
	}
	
	
	/**
	 * Called when the {@link Application} is destroyed. Preceded by a call to
	 * {@link #pause()}.
	 */
	@Override
	public void dispose() {
		
		super.dispose();
		Sounds.dispose();
        Artwork.dispose();
        GameLevels.dispose();
        
	}

    @Override
    public ScreenBase getStartScreen() {
        return new LogoScreen(this);
    }

    @Override
    public void ExitGame() {
        // Disposing first releases sounds, textures and levels before the platform is asked to end
        // the app.
        dispose();
        m_PlatformListener.onExit();
    }

    @Override
    public boolean LoadAssets() {
        Artwork.load(m_DeployType, m_CameraWidth, m_CameraHeight);
        GameLevels.load();
        Sounds.load();
        Settings.load();

        m_Coins = Settings.getCoins();
        m_DisplayCoins = Settings.getCoins();

        return true;
    }

    @Override
    public void LogEvent(String eventID) {
        m_PlatformListener.onEvent(eventID);
    }

    @Override
    public boolean rateCheck() {
        return m_PlatformListener.rateCheck();
    }

    @Override
    public void rateIt() {
        m_PlatformListener.onRateIt();
    }

    @Override
    public void shareIt() {
        m_PlatformListener.onShareIt();
    }

    @Override
    public boolean showHighScore() {
        return false;
    }

    @Override
    public void ready() {
        return;
    }

    @Override
    public void recordAchievement(String id) {
        m_PlatformListener.recordAchievement(id);
    }

    @Override
    public void recordScore(int board, long score, long time) {
        m_PlatformListener.recordScore(board, score, time);
    }

    @Override
    public void showAds(boolean show) {
        m_PlatformListener.showAds(show);
    }

    @Override
    public void addCoins(int count) {
        // m_CoinInc is picked from the exact amount added: 2500 gives 51, while any unlisted
        // amount, such as the 100-coin social bonus, gives 1. m_DisplayCoins is not changed here,
        // so it keeps the old balance until other code moves it.
        switch (count){
            case 500:
                m_CoinInc = 11;
                break;
            case 1250:
                m_CoinInc = 21;
                break;
            case 2500:
                m_CoinInc = 51;
                break;
            case 5000:
                m_CoinInc = 151;
                break;
            case 10000:
                m_CoinInc = 321;
                break;
            default:
                m_CoinInc = 1;
                break;
        }

        m_Coins += count;
        Settings.setCoins(m_Coins);
    }

    @Override
    public void removeCoins(int count) {
        m_Coins -= count;
        // The balance never goes below zero: removing 50 from 30 leaves 0, and that clamped value
        // is what gets saved.
        if(m_Coins < 0){
            m_Coins = 0;
        }
        Settings.setCoins(m_Coins);
    }

    @Override
    public void purchaseProduct(String sku) {
        return;
    }

    @Override
    public void refundProduct(String sku) {
        return;
    }

    @Override
    public void showFullAd() {
        m_PlatformListener.showFullAd();
    }

    @Override
    public void openShop() {
        m_PlatformListener.openShop();
    }

    @Override
    public void openFacebook() {
        // The listener gets 0 while the Facebook bonus is unclaimed and 1 once it has been
        // claimed.
        if(!Settings.FBBonus){
            m_PlatformListener.openFacebook(0);
        }else{
            m_PlatformListener.openFacebook(1);
        }
    }

    @Override
    public void openTwitter() {
        if(!Settings.TwitBonus){
            m_PlatformListener.openTwitter(0);
        }else{
            m_PlatformListener.openTwitter(1);
        }
    }

    public void facebookBonus(){
        if(!Settings.FBBonus){
            // The flag is set before the coins are added, so a second call finds it true and adds
            // nothing; the bonus pays 100 only once.
            Settings.FBBonus = true;
            addCoins(100);
        }
    }

    public void twitterBonus(){
        if(!Settings.TwitBonus){
            Settings.TwitBonus = true;
            addCoins(100);
        }
    }
}
