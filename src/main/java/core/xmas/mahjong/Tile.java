package core.xmas.mahjong;

/**
 * Mah Jong tile.<br>
 * 
 * <p>Use Builder class to set before using.</p>
 */
public class Tile
{
	/** Tile position on board.**/
	private int m_Position;
	/** Tile atlas image layout index.**/
	private int m_ImageIndx;
	// 3D array level, row, col.
	/** Board Layer height -not x.**/
	private int m_Level;
	/** Tile vertical location. 6 to board.**/
	private int m_Row;
	/** Tile horizontal location. 12 to board.**/
	private int m_Column;
	/** Mah Jong game board.**/
	private final MahJongBoard m_MjongBoard;
	/** Tile is selected.**/
	private boolean m_Selected;
	/** Tile is shown as a hint.**/
	private boolean m_Hint;
	/** Tile has been removed.**/
	private boolean m_Removed;
	/** Tile has been loaded and is ready to draw.**/
	private boolean m_Loaded;
	/** Tile marked during moves calculation.**/
	private boolean m_Marked;
	/** Last possible screen position X Axis.**/
	private int m_XPos;
	/** Last possible screen position Y Axis.**/
	private int m_YPos;
		
	/**
	 * Use builder to set properties.
	 * <pre>
	 * Tile.Builder()
	 * 	.SetPostion(tileIndx)
	 *  .SetImageIndex(imageId)
	 *  .SetBoard(board)
	 *  .build()
	 * </pre>
	 */
	public Tile( int position, int imageIndx, MahJongBoard board)
	{	
		m_Position = position;
		m_ImageIndx = imageIndx;
    	m_MjongBoard = board;    	
    	m_Selected = false;
    	m_Hint = false;
    	m_Removed = false;
    	m_Loaded = false;
    	m_Marked = false;
    	m_XPos = 0;
    	m_YPos = 0;
	}
	
	/**
	 * Use builder to set properties.
	 * <pre>
	 * Tile.Builder()
	 * 	.SetPostion(tileIndx)
	 *  .SetImageIndex(imageId)
	 *  .SetBoard(board)
	 *  .build()
	 * </pre>
	 */
	public Tile( Builder builder)
	{	
		m_Position = builder.position;
		m_ImageIndx = builder.imageIndx;
    	m_MjongBoard = builder.board;    	
    	m_Selected = false;
    	m_Hint = false;
    	m_Removed = false;
    	m_Loaded = false;
	}
	
	/**
	 * Perform basic checking to see if tile is playable. 
	 * Tile has nothing above it and nothing on at least one side.
	 * @return true if the tile can be selected. 
	 */
	public boolean isFree()
	{
		Tile cellAbove = m_MjongBoard.getTileAbove(m_Level, m_Row, m_Column);
		Tile cellOnRight = m_MjongBoard.getTileOnRight(m_Level, m_Row, m_Column);
		Tile cellOnLeft  = m_MjongBoard.getTileOnLeft(m_Level, m_Row, m_Column);
		// Both sides must be occupied to block a tile; a single empty side is enough to free it.
		return cellAbove == null && ( cellOnRight == null || cellOnLeft == null);
	}
	
	/** @return board layout height.**/	
	public int getLevel()
	{
		return m_Level;
	}

	/** @return board layout row position.**/	
	public int getRow()
	{
		return m_Row;
	}

	/** @return board layout column position.**/	
	public int getColumn()
	{
		return m_Column;
	}

	/** @return board layout atlas index.**/	
	public int getImageIndx()
	{
		return m_ImageIndx;
	}
	
	public Tile setImageIndx(int value)
	{
		m_ImageIndx = value;
		return this;
	}
	
	/**
	 * Test if tile is active, i.e. it
	 * hasn't been removed from board.
	 * 
	 * @return true if the tile has not been removed.
	 */
	public boolean getActive()
	{
		return !m_Removed;
	}
	
	/**
	 * Mark tile as removed and reset other properties.
	 * See Restore() to return to defaults.
	 * 
	 * @return tile instance.
	 */
	public Tile Remove()
	{
		// Removal also clears loaded, so render stops drawing the tile even if its cell is still
		// set.
		m_Removed = true;
		m_Selected = false;
		m_Loaded = false;
		m_Hint = false;
		
		return this;
	}
	
	/**
	 * Mark tile as loaded and ready to draw.
	 * 
	 * @return tile instance.
	 */
	public Tile Load()
	{
		m_Loaded = true;
		
		return this;
	}
	
	/**
	 * Revive a tile and reset its state flags and
	 * screen position.
	 * @return tile instance.
	 */
	public Tile Restore()
	{
		// Clearing position lets setPos record a fresh screen location on the next render.
		m_Removed = false;
		m_Selected = false;
		// The tile stays hidden after Restore until Load is called.
		m_Loaded = false;
		m_Hint = false;
		m_Marked = false;
		m_XPos = 0;
		m_YPos = 0;
		
		return this;
	}
	
	/**
	 * Mark tile position for moves calculation.
	 * @return tile instance.
	 */
	public Tile Mark()
	{
		m_Marked = true;
		
		return this;
	}

	/**
	 * Clear the moves calculation mark.
	 * @return tile instance.
	 */	
	public Tile UnMark()
	{
		m_Marked = false;
		
		return this;
	}

	/** Sets the height of tile on the game board.
	 * @param value is the height starting at 0 to 4.
	 */
	public Tile setLevel(int value)
	{
		m_Level = value;
		return this;
	}

	/** Sets the column position of tile on the game board.
	 * @param value is the column position on a level {0 - 11}.
	 */	
	public Tile setColumn(int value)
	{
		m_Column = value;
		return this;
	}

	/** Sets the row position of tile on the game board.
	 * @param value  is the row position on a level {0 - 5}.
	 */	
	public Tile setRow(int value)
	{
		m_Row = value;
		return this;
	}
	
	/**
	 * Used to identify tile before possible move removal.
	 * @return position on the game board.
	 */
	public int getPosition()
	{
		return m_Position;
	}

	/**
	 * Used to identify tile before possible move removal.
	 * @param value is the position on the game board.
	 * @return tile instance.
	 */
	public Tile setPosition(int value)
	{
		// The board keeps position equal to the tile's index in its list; grid cells and undo
		// lookups depend on this.
		m_Position = value;
		return this;
	}

	
	/**
	 * Set tile selected see {@link #isSelected()}.
	 * @param value  selection status.
	 * @return tile instance.
	 */
	public Tile setSelected(boolean value)
	{
		m_Selected = value;
		return this;
	}
	
	/**
	 * Is tile marked as selected, via board handle touch.
	 * See {@link MahJongBoard#selectTile(int, int)}.
	 * @return true if selected.
	 */
	public boolean isSelected()
	{
		return m_Selected;
	}
	
	/**
	 * @return true if the tile is loaded and ready to draw.
	 */
	public boolean isLoaded()
	{
		return m_Loaded;
	}
	
	/**
	 * Set to display the tile with the hint graphic,
	 * see {@link MahJongBoard#selectFirstPlayable()}.
	 * @return tile instance.
	 */
	public Tile setHint(boolean value)
	{
		m_Hint = value;
		return this;
	}
	
	/**
	 * Returns true if hint was set see {@link MahJongBoard#selectFirstPlayable()}.
	 * @return true if tile is currently shown as a hint.
	 */
	public boolean isHint()
	{
		return m_Hint;
	}
	
	/** 
	 * @return is true if tile has been removed.
	 */
	public boolean isRemoved()
	{
		return m_Removed;
	}
	
	/** 
	 * @return is true if tile is marked during moves calculation.
	 */
	public boolean isMarked()
	{
		return m_Marked;
	}
	
	/**
	 * @return Last possible screen position horizontal distance.
	 */
	public int getXPos()
	{
		return m_XPos;
	}
	
	/**
	 * @return Last possible screen position vertical distance.
	 */
	public int getYPos()
	{
		return m_YPos;
	}
	
	/** Store the screen position once, until the tile is restored. */
	public void setPos(int x, int y)
	{
		// A zero or negative x means no position is stored yet; a tile drawn at x 0 would be
		// re-recorded on every frame.
		if( m_XPos <= 0)
		{
			m_XPos = x;
			m_YPos = y;
		}
	}	
	
	/**
     * A generator which can instantiate a 
     * {@link Tile} object and set properties.
     */        
    public static final class Builder
    {
    	/** Tile position on board.**/
     	private int position;
    	/** Tile atlas image layout index.**/
     	private int imageIndx;
     	/** Mah Jong game board.**/
    	private MahJongBoard board;    	

    	/**
    	 * Creates an empty builder.
    	 */
    	public Builder()
    	{
    		
    	}    	
    	
    	/**
    	 * Set tile position
    	 * @param value position on board.
    	 * @return Builder instance
    	 */
        public Builder SetPostion(int value)
        {
                position = value;
                return this;
        }
        
    	/**
    	 * Set tile frame index
    	 * @param value frame index.
    	 * @return Builder instance
    	 */
        public Builder SetImageIndex(int value)
        {
                imageIndx = value;
                return this;
        }

    	/**
    	 * Set tile board
    	 * @param value game board.
    	 * @return Builder instance
    	 */
        public Builder SetBoard(MahJongBoard value)
        {
                board = value;
                return this;
        }
        
    	/**
        * @return the new tile.
        */        
        public Tile build()
        {
                // The builder may be reused; each build creates a separate tile.
                return new Tile(this);
        }     	
    }
}
