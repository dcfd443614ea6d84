/*
 * Models one snowflake with a random depth that sets its size and speed, so farther flakes look
 * smaller and fall more slowly. SnowControl builds the flakes and calls Update() once per step,
 * then reads the position and size to draw them.
 */
package core.xmas.snow;

import java.util.Random;

public class SnowFlake {

	private Random m_RandGenerator;
	private int m_ScreenWidth;
	private int m_ScreenHeight;
	private int m_zPos;

	private float m_Size;
	private float m_xPos;
	private float m_yPos;
	private float m_yVel;
	private float m_xVel;
	
	public SnowFlake(int w, int h) {
		m_RandGenerator = new Random();
		m_ScreenWidth = w;
		m_ScreenHeight = h;
		// Depth runs from 50 to 699; a larger depth gives a smaller size.
		m_zPos = m_RandGenerator.nextInt(650) + 50;
		m_Size = DeterminSize(m_zPos);
		m_xPos = m_RandGenerator.nextInt(m_ScreenWidth);
		m_yPos = m_RandGenerator.nextInt(m_ScreenHeight);
		m_yVel = 2.0f;
		// Both speeds scale with size: the fall is 2 × size per step and the drift is a random 0
		// to 1 × size.
		m_xVel = m_RandGenerator.nextFloat();
		m_xVel *= m_Size;
		m_yVel *= m_Size;
	}

	public float GetXPos() {
		return m_xPos;
	}

	public float GetYPos() {
		return m_yPos;
	}

	public float GetSize() {
		return m_Size;
	}

	public void Update(int wind) {
		m_xPos += m_xVel;
		m_yPos += m_yVel;
		
		// Wind pushes larger, nearer flakes sideways harder.
		m_xPos += (wind * m_Size);

		// A flake that falls off the bottom restarts just above the top; one that drifts off
		// either side comes back in on the other side.
		if (m_yPos > m_ScreenHeight) {
			m_yPos = -10.0f;
		}
		if (m_xPos > m_ScreenWidth) {
			m_xPos = 0;
		} else if (m_xPos < 0) {
			m_xPos = m_ScreenWidth;
		}
	}

	private  float DeterminSize(float zPos) {
		int fov = m_RandGenerator.nextInt(200) + 100;
		int bns = m_RandGenerator.nextInt(200) + 300;
		// The depth argument is a float, so this is float division. For example fov 150, bns 400
		// and depth 200 give 150 / 600 = 0.25.
		return (fov / (bns + zPos));
	}
}
