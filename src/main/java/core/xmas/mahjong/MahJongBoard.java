package core.xmas.mahjong;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;

import core.xmas.assets.Artwork;
import core.xmas.assets.Sounds;
import core.xmas.utilities.Const;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import rfi2d.engine.GameBase;
import rfi2d.engine.RenderBase;

/**
 * Mah Jong theme board.<br>
 *
 */
public class MahJongBoard extends RenderBase implements Const {
    /** Tiles used in game.**/
    private final ArrayList<Tile> tiles;
    /** Board rows state .**/
	private final ArrayList<String> boardRows;
    /** List of tile regions are used for drawing each tile.**/
    private final ArrayList<TextureRegion> tileRegions;
    /** Tile selected cursor image.**/
    private TextureRegion mHighlight;
    /** Tile hint cursor image.**/
    private TextureRegion mHint;
    
    /** Mahjong board array.**/
	private int m_MjongBoard[][][];
	
	/** Currently selected tile.**/
	private Tile m_Selected;
	/** Currently touched tile.**/
	private Tile m_Touched;
	/** Last tile to remove.**/
	private Tile m_UndoOne;
	/** Second to last tile to removed.**/
	private Tile m_UndoTwo;
	/** Used to force a shuffle delay.**/
	private float m_ElapsedTime;
	/** How many tiles left.**/
	private int m_TilesRemaining;
	/** Numbers of tiles on the board.**/
	private int m_TileCount;
	/** Number of distinct tile images to use.**/
	private int m_TileImageCount;
	/** Number of available moves.**/
	private int m_MovesRemaining;
	/** Board map name.**/
	private String m_MapName;
	
    /** Tiles left used to determine win condition.**/
	private List<Tile> m_RemainingList;
    /** Special effects manager.**/
	private EffectManager m_Effects;
	
	/** Used for shuffling.**/
	private final Random m_RandGenerator; 
	/** Interface event handler.**/
	private final ProgramRunListener m_OnRunListener;
	
	/** Used to lock the board until tiles are loaded.**/
	private boolean m_Loading;
	
    /**
     * Provides methods that handle events to start
     * a game board and respond when a board 
     * is clear or when board has no moves left. 
     * @param	game	game instance
     * @param	progrun	game program event handler
     * @param	mapname game map to load
     */
    public MahJongBoard(GameBase game, ProgramRunListener progrun, String mapname) 
    {
        super(game); 
        
    	tiles = new ArrayList<Tile>();
    	boardRows = new ArrayList<String>();
    	tileRegions = new ArrayList<TextureRegion>();
    	
        m_Selected = null;
        m_Touched = null;
        m_UndoOne = null;
        m_UndoTwo = null;
        // Starts above the one-second shuffle threshold so the first shuffle request is never
        // refused.
        m_ElapsedTime = 120;
        m_TilesRemaining = 0;
        m_TileCount = 100;
        m_TileImageCount = TILE_IMAGE_COUNT;
        m_MovesRemaining = 0;
        m_MapName = "ruin.brd";
        m_RemainingList = new ArrayList<Tile>();        	
        m_Effects = new EffectManager(game);
        
        // Overrides the default map name set above; the default is never read.
        m_MapName = mapname;
        m_RandGenerator = new Random();
		m_OnRunListener = progrun;
		m_Loading = true;
		
        // Loads the board from the constructor, so the listener's onBoardReady may fire before the
        // constructor returns.
        generate();
    }
    
    @Override
    public void dispose() 
    {
        mHighlight = null;
        
        tiles.clear();
        tileRegions.clear(); 
        m_Effects.dispose();

        m_MjongBoard = null;
    }
    /**
     * Randomize the images of the remaining tiles.
     * @return true if tiles were shuffled false if cancelled
     */
    public boolean shuffelTiles()
    {
    	boolean rtn = false;
    	
        int count = 0;
        ArrayList<Integer> tmp = new ArrayList<Integer>();
        
    	// Shuffles at most once per second; update() accumulates the elapsed time this check
    	// reads.
    	if( m_ElapsedTime >= 1f)
    	{
    		m_ElapsedTime = 0f;
    		// Only active tiles take part, so removed tiles keep their images and the multiset of
    		// live images is unchanged, keeping every pair matchable.
    		for( final Tile tile : tiles )
    		{
    			if(tile.getActive())
    				tmp.add(tile.getImageIndx());
    		}
    		
    		Collections.shuffle(tmp, m_RandGenerator);
    		// Walks the tiles in the same order as the collecting loop, so count stays within
    		// tmp's size.
    		for( final Tile tile : tiles )
    		{
    			if(tile.getActive())
    				tile.setImageIndx(tmp.get(count++));
    		}
    		
    		rtn = true;	
    	}
    	
    	// Runs even when the shuffle was refused, so hints are cleared and moves recounted in both
    	// cases.
    	clearHints();
    	countMovesLeft();

    	return rtn;
    }
    /** Restore last removed tile pair.**/
	public void UndoLast()
	{
		// Only a full pair is restored; after one undo both slots are null, so a second undo does
		// nothing.
		if( m_UndoTwo != null && m_UndoOne != null)
		{
			restore(m_UndoOne);
			restore(m_UndoTwo);
			m_UndoOne = null;
			m_UndoTwo = null;
			countMovesLeft();
		}
	}
	/** Generate images and board layout for game.**/
	private void generate() 
	{

		// Regions are appended, not rebuilt, so this must run only once per board instance.
		createRegions();
		clearBoard();
		loadboard(Gdx.files.internal("boards/" + m_MapName));

	}
	
	/** Load board file.**/
	private void loadboard(FileHandle boardFile) 
	{
		final InputStream input = boardFile.read();
		BufferedReader reader = null;	
		
		try 
		{
			int tileIndx = 0;
			boardRows.clear();
			reader = new BufferedReader(new InputStreamReader(input),512);
			
			// Read tile attributes
			m_TileCount = Integer.parseInt(reader.readLine());
			m_TileImageCount =  Integer.parseInt(reader.readLine());

			// Tiles must exist before placement, because placeTile indexes into tiles by the
			// running tileIndx.
			createTiles();
			
			for( int ilevel = 0; ilevel < LEVEL_COUNT; ilevel++)
			{
				for( int iRow = 0; iRow < TILE_ROWS; iRow++)
				{
					String tmpRow = reader.readLine();
					boardRows.add(tmpRow);
					for( int iCol = 0; iCol < TILE_COLS; iCol++)
					{
						// Each character is parsed as a digit; any non-digit throws
						// NumberFormatException, and a row shorter than 12 characters throws on
						// substring.
						if( Integer.parseInt(tmpRow.substring(iCol, iCol + 1)) == 1)
							placeTile(tileIndx++, ilevel, iRow, iCol);
					}
				}
			}
			
			// The remaining count is the number of placed tiles, not the header's tile count.
			m_TilesRemaining = tileIndx;
			countMovesLeft();
			loadTiles();
		}
		catch(final IOException ex) 
		{
			// Read failures are rethrown unchecked with the board file named in the message.
			throw new GdxRuntimeException("Error loading effect: " + boardFile, ex);
		}
		finally 
		{
			if(reader != null) 
			{
				try 
				{
					reader.close();
				} 
				catch(IOException ignored) 
				{
				}
			}
		}		
	}
	/** Create a new set game.**/
	public void resetBoard()
	{
		// Locks touch input until loadTiles clears the flag.
		m_Loading = true;
		// loadboard creates new tiles, so the old ones are no longer selected, touched or undone.
		m_Selected = null;
		m_Touched = null;
		m_UndoOne = null;
		m_UndoTwo = null;
    	
		// Reset new board
		reImageTiles();	
		clearBoard();
		loadboard(Gdx.files.internal("boards/" + m_MapName));
		countMovesLeft();
	}
	/** Clear out board array. **/
	private void clearBoard()
	{
		m_MjongBoard = null;
		
		// Builds the 5 x 6 x 12 level, row and column grid; -1 marks an empty cell, and any value
		// of 0 or more is an index into tiles.
		m_MjongBoard = new int[LEVEL_COUNT][TILE_ROWS][TILE_COLS];
		
		for( int row = 0; row < TILE_ROWS; row++)
		{
			for( int col = 0; col < TILE_COLS; col++)
			{
				m_MjongBoard[0][row][col] = -1;
				m_MjongBoard[1][row][col] = -1;
				m_MjongBoard[2][row][col] = -1;
				m_MjongBoard[3][row][col] = -1;
				m_MjongBoard[4][row][col] = -1;
			}			
		}
	}
	
    /** 
     * Create empty tiles to be added to a particular board. 
     */
	private void createTiles() 
	{
    	tiles.clear();
    	// Steps two at a time, because the body also increments tileIndx, so tiles come in
    	// identical-image pairs; an odd count yields one extra pair.
    	for(int tileIndx = 0; tileIndx < m_TileCount; tileIndx++) 
    	{
    		// The image is drawn from 0 up to m_TileImageCount - 1, as in reImageTiles.
    		int tileImage = m_RandGenerator.nextInt(m_TileImageCount);
    		tiles.add(new Tile.Builder()
    			.SetPostion(tileImage)
    			.SetImageIndex(tileImage)
    			.SetBoard(this)
    			.build());
    		tileIndx++;
    		tiles.add(new Tile.Builder()
    			.SetPostion(tileImage)
    			.SetImageIndex(tileImage)
    			.SetBoard(this)
    			.build());
    	}
		
		// After shuffling, each tile's position is reset to its list index, which keeps
		// tiles.get(getPosition()) pointing back at that tile.
		Collections.shuffle(tiles, m_RandGenerator);
    	int tileIndx = 0;
		for(final Tile tile : tiles) 
		{
			tile.setPosition(tileIndx++).Restore();
		}
	}
	
	/**
	 * Assign random images to each tile.
	 */
	private void reImageTiles()
	{
    	for(int tileIndx = 0; tileIndx < m_TileCount; tileIndx++) 
    	{
    		// Like createTiles, this can pick any image from 0 to m_TileImageCount - 1.
    		int tileImage = m_RandGenerator.nextInt(m_TileImageCount);
    		tiles.get(tileIndx).setImageIndx(tileImage);
    		// Assumes m_TileCount is even; with an odd count, the second get goes past the end of
    		// the list.
    		tileIndx++;
    		tiles.get(tileIndx).setImageIndx(tileImage);
    	}
		
		Collections.shuffle(tiles, m_RandGenerator);
    	int tileIndx = 0;
		for(final Tile tile : tiles) 
		{
			tile.setPosition(tileIndx++).Restore();
		}		
	}
	
	/**
	 * Place tile into array given location and level.
	 * @param tileIndx tile index.
	 * @param level Level on board 0 - 4
	 * @param row row on board 0 -5
	 * @param column column on board 0 -11
	 */
	private void placeTile(int tileIndx, int level, int row, int column)
	{
		m_MjongBoard[level][row][column] = tileIndx;
		tiles.get(tileIndx).setColumn(column);
		tiles.get(tileIndx).setRow(row);
		tiles.get(tileIndx).setLevel(level);
		
	}

	/**
     * A 7x5 grid of selectable tile images into an array of 
     * {@link TextureRegion} for drawing.
     * Images positions are (x) * 69 and (y) * 69,
     * (width) 69 and (height) 69 of the source
     * image to create a {@link TextureRegion}s.
     */
    private void createRegions() 
    {
        for(int row = 0; row < TILE_IMAGE_ROW; row++) 
        {
            for(int col = 0; col < TILE_IMAGE_COL; col++) 
            {
            	tileRegions.add(new TextureRegion(Artwork.TilesTexture, col * TILE_WIDTH, row * TILE_HEIGHT, TILE_WIDTH, TILE_HEIGHT));
            }
        }
        
        // Special markers.
        mHighlight = new TextureRegion(Artwork.TilesTexture, 345, 0, 69, 69);
        mHint = new TextureRegion(Artwork.TilesTexture, 345, 69, 69, 69);
    }
    
    /**
     * @return List of all tiles.
     */
    public ArrayList<Tile> getTiles()
    {
        return tiles;
    } 
    
    /**
     * Returns the tile at the specified location
     * on the board.
     *  
     * @param level board level 
     * @param row row on level
     * @param column column on level
     * @return tile at specified location or null.
     */
    private Tile getTileAt(int level, int row, int column)
    {
    	int tileIndx = m_MjongBoard[level][row][column];
    	// Returns null for an empty cell, which lets the neighbour checks treat -1 as open.
    	return tileIndx > -1 ? tiles.get(tileIndx) : null;
    }
    
    /** Return number of tiles left.**/
    public int getTilesLeft()
    {
		return m_TilesRemaining;
    }
    /** Return number of possible moves left.**/
    public int getMovesLeft()
    {
    	return m_MovesRemaining;	
    }
    
    /** 
     * Return tile is located above the board location
     * on the next layer up.
     * @param level layer tile is located on.
     * @param row row.
     * @param column column.
     * @return tile above the board location or null
     */
    public Tile getTileAbove(int level, int row, int column)
    {
    	// Level 4 is the top layer, so nothing can be above it.
    	return level >= 4 ?  null : getTileAt(level + 1, row, column);
    }

    /** 
     * Return tile to the right of board location.
     * @param level layer tile is located on.
     * @param row row.
     * @param column column.
     * @return tile on right of board location or null
     */
    public Tile getTileOnRight(int level, int row, int column)
    {
    	
    	// Column 11 is the right edge, so it has no right neighbour.
    	return column == 11 ?  null : getTileAt(level, row, column + 1);
    }

    /** 
     * Return tile to the left of board location.
     * @param level layer tile is located on.
     * @param row row.
     * @param column column.
     * @return tile on left of board location or null
     */    
    public Tile getTileOnLeft(int level, int row, int column)
    {
    	return column == 0 ?  null : getTileAt(level, row, column - 1);
    }

    /**
     * Remove tile from board array and mark the
     * tile as removed.
     * @param level layer tile is located on.
     * @param row row.
     * @param column column.
     */
    public void remove(int level, int row, int column)
    {
    	int tileIndx = m_MjongBoard[level][row][column];
    	// Only a free tile is taken off; a blocked or empty cell is left as it is.
    	if( tileIndx != -1 && getTileAt(level, row, column).isFree())
    	{
    		m_MjongBoard[level][row][column] = -1;
    		tiles.get(tileIndx).Remove();
    	}
    }

    /**
     * Remove tile from board array and mark the
     * tile as removed.
     * @param tile to remove.
     */
    public void remove(final Tile tile)
    {
    	if( tile.isFree())
    	{
    		m_MjongBoard[tile.getLevel()][tile.getRow()][tile.getColumn()] = -1;
    		tile.Remove();
    	}
    }
        
    /**
     * Put tile back into the board array, make it
     * active again and update tiles left count.
     * @param tile to restore.
     */
    private void restore(final Tile tile)
    {
		// Writes the tile's position back into its cell, which relies on position matching the
		// tile's index in tiles.
		m_MjongBoard[tile.getLevel()][tile.getRow()][tile.getColumn()] = tile.getPosition();
		tile.Restore();
		tile.Load();
		++m_TilesRemaining;
    }
    
    /**
     * Use touch values for selecting tile. Selects
     * the top tile available. 
     * @param x horizontal screen location.
     * @param y vertical screen location.
     * @return true if a tile was found at the location false if nothing found.
     */
    public boolean selectTile(int x, int y)
    {
    	if( m_Loading)
			return false;
    		
    	if( m_MjongBoard != null)
    	{
    		m_Touched = null;
        	// Hit testing begins at the top level; each level down moves the origin 9 pixels left
        	// and 10 pixels down, mirroring the render offsets.
        	int startx = 85;
        	int starty = 20;
        	int level = 4;
        	
        	while(level > -1)
        	{
        		int cellIndex;
        		// Cells are 58 pixels apart; for example y = 136 on level 4 gives (136 - 20) / 58
        		// = row 2.
        		int row = (y - starty) / TILE_DISPLAY_HEIGHT;
        		int col = (x - startx) / TILE_DISPLAY_WIDTH;
        		
        		// Bounds checking. 
        		if(row >= TILE_ROWS) row = TILE_ROWS - 1;
        		if(col >= TILE_COLS) col = TILE_COLS - 1;
        		if(row < 0) row = 0;
        		if(col < 0) col = 0;
        		
				// Any occupied cell, even a blocked one, takes the touch and stops the search, so
				// a tile underneath is never reached.
				if((cellIndex = m_MjongBoard[level][row][col]) > -1) 
				{
					if( m_Selected == null)
					{
						Tile tmpTile = tiles.get(cellIndex);
						if( tmpTile.isFree())
						{
							Sounds.playSound(Sounds.selectTile);
							m_Selected = tmpTile;
							m_Selected.setSelected(true).setHint(false);
						}
					}
					else if( m_Selected.getPosition() == cellIndex)
					{
						m_Selected.setSelected(false).setHint(false);
						m_Selected = null;
					}
					else
					{
						Tile tmpTile = tiles.get(cellIndex);
						if( tmpTile.isFree())
						{
							if( tmpTile.getImageIndx() == m_Selected.getImageIndx())
							{
			    				Sounds.playSound(Sounds.matchTile);
		        				clearHints();
		        				// Save for Undo
		        				m_UndoOne = tiles.get(cellIndex);
								m_UndoTwo = tiles.get(m_Selected.getPosition());
								
								m_Effects.showTearDown(1, tmpTile.getXPos(), tmpTile.getYPos());
								m_Effects.showTearDown(1, m_Selected.getXPos(), m_Selected.getYPos());
								
								// Remove from array.
								this.remove(tmpTile);
								this.remove(m_Selected);
								
								m_TilesRemaining -= 2;
		
								m_Selected.setSelected(false).setHint(false);
								m_Selected = null;
								
								if( m_TilesRemaining <= 0)
								{
			    					// Board cleared 
			    					m_OnRunListener.onBoardClear();
								}
								else
								{
									countMovesLeft();
								}
							}
							else
							{
		        				m_Selected.setSelected(false).setHint(false);
								m_Selected = tmpTile;
								m_Selected.setSelected(true).setHint(false);
			    				Sounds.playSound(Sounds.selectTile);
							}
						}
					}
					// The touch counts as handled even when nothing changed, for example when the
					// tile is blocked.
					return true;
				}
				level--;
				
				startx -= LEVEL_SHIFT;
				starty += 10;
        	}       	
    	}
    	return false;
    }
    /**
     * Track the free tile under the touch location
     * so it can be drawn raised.
     * @param x horizontal screen location.
     * @param y vertical screen location.
     * @return true if a tile was found at the location false if nothing found.
     */
    public boolean touchTile(int x, int y)
    {
    	if( m_Loading)
			return false;
    		
    	if( m_MjongBoard != null)
    	{
        	int startx = 85;
        	int starty = 20;
        	int level = 4;
        	
        	while(level > -1)
        	{
        		int cellIndex;
        		int row = (y - starty) / TILE_DISPLAY_HEIGHT;
        		int col = (x - startx) / TILE_DISPLAY_WIDTH;
        		
        		// Bounds checking. 
        		if(row >= TILE_ROWS) row = TILE_ROWS - 1;
        		if(col >= TILE_COLS) col = TILE_COLS - 1;
        		if(row < 0) row = 0;
        		if(col < 0) col = 0;
        		
				if((cellIndex = m_MjongBoard[level][row][col]) > -1) 
				{
					if( m_Touched == null)
					{
						Tile tmpTile = tiles.get(cellIndex);
						if( tmpTile.isFree())
						{
							m_Touched = tmpTile;
						}
					}
					else if( m_Touched.getPosition() != cellIndex)
					{
						Tile tmpTile = tiles.get(cellIndex);
						if( tmpTile.isFree())
						{
							m_Touched = tmpTile;
						}
					}

					return true;
				}
				level--;
				
				startx -= LEVEL_SHIFT;
				starty += 10;
        	}       	
    	}
    	return false;
    }
    @Override
    public void update(float deltaTime) 
    {
    	m_ElapsedTime += deltaTime;
    }
    
    /**
     * Clear out any set tile hints.
     * See {@link MahJongBoard#selectFirstPlayable()}
     */
    private void clearHints()
    {
		// Reset all hints.
		for( final Tile tile : tiles )
		{
				tile.setHint(false);
		}
    }
    /**
	 * When requested selects and displays 1st 
	 * matching pair found on the board.
	 */
    public void selectFirstPlayable()
    {
		// Stops at index 1, because every first tile needs a lower-index partner; no hint is set
		// if there is no pair.
		for( int indx = m_TileCount - 1; indx > 0; indx--)
		{
			Tile firstTile = tiles.get(indx);
	        if( firstTile.isFree() && firstTile.getActive())
	        {
	        	for( int match = indx - 1; match > -1; match--)
	        	{
	        		Tile matchTile = tiles.get(match);
	        		if( matchTile.isFree() && matchTile.getActive())
	       			{
	        			if( matchTile.getImageIndx() == firstTile.getImageIndx())
	        			{
	        				firstTile.setHint(true);
	        				matchTile.setHint(true);
	        				return;
	        			}
	        		}
	        	}
	        }
		}
    }
    /**
     * Recount moves left and notify the listener of a draw
     * or when no more moves remain.<br>
     */
    private void countMovesLeft()
    {
    	m_MovesRemaining = 0;
    	m_RemainingList.clear();
    	
		// Marks are cleared first so that each tile is paired at most once in this count.
		for( final Tile tile : tiles )
		{
			tile.UnMark();
		}    	
		for( int indx = m_TileCount - 1; indx > -1; indx--)
		{
			final Tile firstTile = tiles.get(indx);
	        
			if( firstTile.getActive())
	        {
				m_RemainingList.add(firstTile);
	        	if( firstTile.isFree())
	        	{
		        	for( int match = indx - 1; match > -1; match--)
		        	{
		        		Tile matchTile = tiles.get(match);
		        		
		        		// Skipping marked tiles counts disjoint pairs; for example 4 free tiles of
		        		// one image count as 2 moves, not 6.
		        		if( matchTile.isFree() && matchTile.getActive() && !matchTile.isMarked())
		       			{
		        			if( matchTile.getImageIndx() == firstTile.getImageIndx())
		        			{
		        				++m_MovesRemaining;
		        				matchTile.Mark();
		        				firstTile.Mark();
		        				break;
		        			}
		        		}
		        	}
	        	}
			}
		}
		
		// With no moves and fewer than 5 remaining (as counted above), the stacking of those tiles
		// decides whether this is a draw or a dead end.
		if( m_MovesRemaining == 0 && m_RemainingList.size() < 5)
		{
			if( m_RemainingList.size() == 4)
			{
				// All four share one column, and the first three share one row.
				if( m_RemainingList.get(0).getColumn() == m_RemainingList.get(1).getColumn() &&
					m_RemainingList.get(1).getColumn() == m_RemainingList.get(2).getColumn() &&
					m_RemainingList.get(2).getColumn() == m_RemainingList.get(3).getColumn() &&
					m_RemainingList.get(0).getRow() == m_RemainingList.get(1).getRow() &&
					m_RemainingList.get(1).getRow() == m_RemainingList.get(2).getRow()	)
				{
					// All four in the same column and row means one vertical stack, which is
					// reported as a draw.
					if( m_RemainingList.get(2).getRow() == m_RemainingList.get(3).getRow() )
					{
						// Draw
						m_OnRunListener.onDraw();
					}
					else
					{
						// No more moves
						m_OnRunListener.onNoMoreMoves();
					}
				}
				else
				{
					// Stacks in more than one cell: no more moves
					m_OnRunListener.onNoMoreMoves();
				}
			}
			else if( m_RemainingList.size() == 2 )
			{
				// Two tiles in different columns trigger no callback at all.
				if( m_RemainingList.get(0).getColumn() == m_RemainingList.get(1).getColumn())
				{
					// Two tiles stacked in the same cell cannot both be free, so this is a draw.
					if( m_RemainingList.get(0).getRow() == m_RemainingList.get(1).getRow() )
					{
						// Draw
						m_OnRunListener.onDraw();
					}
					else
					{
						// No more moves
						m_OnRunListener.onNoMoreMoves();
					}
				}
			}
		}
		else if( m_MovesRemaining == 0)
		{
			// No more moves
			m_OnRunListener.onNoMoreMoves();
		}
    }
        
	/**
	 * Signal tiles are loaded. 
	 */
	private void loadTiles()
	{
		for( final Tile tile : tiles )
		{
			if( !tile.isLoaded())
				tile.Load();
		}
		// Unlocks input and tells the listener only after every tile is flagged as loaded.
		m_Loading = false;
    	m_OnRunListener.onBoardReady();
	}

	@Override
	public void render( float deltaTime) 
	{
		// Apply board face plate positions.
    	int startx = TILE_STARTX;
    	int starty = TILE_STARTY;
    	
		for( int level = 0; level < LEVEL_COUNT; level++)
		{
			for( int row = 0; row < TILE_ROWS; row++)
			{
				// Columns are drawn right to left, so each tile's left neighbour is drawn over it.
				for( int col = 11; col >= 0; col--)
				{
					int cellIndex;
					if((cellIndex = m_MjongBoard[level][row][col]) > -1)
					{
					
						int x = (col * TILE_DISPLAY_WIDTH) + startx;
						int y = (row * TILE_DISPLAY_HEIGHT) + starty;
						Tile tile = tiles.get(cellIndex);
						int imageIndx = tile.getImageIndx();
        			 
						// Skips image indices outside the regions available for this board.
						if( imageIndx > -1 && imageIndx < m_TileImageCount)
						{
							if( tile.isLoaded())
							{
								// Store tile position for effects.
								tile.setPos(x, y);
								
								// Draw the touched tile enlarged and offset
								// to simulate a highlight effect.
								if( m_Touched != null && 
									tile.getPosition() == m_Touched.getPosition() )
									m_Game.draw(tileRegions.get(imageIndx),x, y + 69, 79.0F, 79.0F);
								else
								{
									m_Game.draw( tileRegions.get(imageIndx), x, y);
							
									if( tile.isHint())
										m_Game.draw(mHint, x, y);							
									if( tile.isSelected())
										m_Game.draw(mHighlight, x, y);
								}
							}
						}
        			}
        		}
        	}
			// Each higher level is drawn 9 pixels right and 10 pixels up.
			startx += LEVEL_SHIFT;
			starty -= 10;
		}
	
		m_Effects.render(deltaTime);
	}
}
