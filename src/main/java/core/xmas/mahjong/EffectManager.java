package core.xmas.mahjong;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Array;

import rfi2d.engine.GameBase;
import rfi2d.engine.RenderBase;

public class EffectManager extends RenderBase {

    /**
     * Fixed pool of six reusable effects; showTearDown never grows it.
     */
    private final Array<ParticleEffect>		m_TearDownEffectList;

    public EffectManager (GameBase game) {

        super(game);

        /** Create a list of 6 particle effects. **/
        m_TearDownEffectList = new Array<ParticleEffect>(6);

        for (int i = 0; i < 6; i++) {

            ParticleEffect effect = new ParticleEffect();
            // Loading from file six times gives each effect its own independent state.
            effect.load(Gdx.files.internal("data/xmas.p"), Gdx.files.internal("gfx"));
            m_TearDownEffectList.add(effect);
        }
    }

    /**
     * Returns null when all six are still running, so callers must tolerate the effect being
     * dropped.
     */
    public ParticleEffect showTearDown(int duration, float x, float y) {

        /** Go through the array of effects until one is found that is complete. **/
        for (ParticleEffect part : m_TearDownEffectList) {

            if (part.isComplete()) {

                /** Set the position of the effect relative to the screen offset. **/
                part.setPosition(m_Game.ScreenX + x + 40, m_Game.ScreenY - y - 30);
                part.setDuration(duration);
                part.start();
                return part;
            }
        }

        return null;
    }

    @Override
    public void dispose () {


        for (ParticleEffect part : m_TearDownEffectList) {
            part.dispose();
        }
        m_TearDownEffectList.clear();

    }

    @Override
    public void update (float deltaTime) {}

    @Override
    public void render (float deltaTime) {

        /** Draw all particle effects that are not complete. **/
        for (ParticleEffect part : m_TearDownEffectList) {

            if (!part.isComplete()) {

                part.draw(m_Game.getSpriteBatch(), deltaTime);
            }
        }
    }
}
