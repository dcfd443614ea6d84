package core.xmas.mahjong;

/**
 * Callbacks run on the board's thread during loading, selection and move counting.
 */
public interface ProgramRunListener
{
     /**
     * Called when initial board has loaded and is ready. 
     */
    void onBoardReady();
	/** Called when all tiles have been removed.
     */
    void onBoardClear();
    /** Called when the remaining tiles are stacked and cannot be matched.
     */
    void onDraw();
    /** Called when no matching moves remain.
     */
    void onNoMoreMoves();
}
