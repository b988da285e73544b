import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import zalrivio.image.GraphicsUtils;
import zalrivio.image.MobileGraphicException;
import zalrivio.util.Grid;

/**
 * The 6x6 board of the current level: its cells, the player and the bugs.
 *
 * The levels are the maps of the text resource /levels.txt, 13 lines each, blank lines between
 * them. Line 2r + 1, column 2c + 1 holds cell (c, r): '.' floor, 'S' the player's start, 'W' a
 * white bug (ChasingBug), 'R' a red bug (ChaseMove), 'E' the exit, 'T' a trap and 'K' the key.
 * The characters around a cell are its sides: '|' and '-' are walls, '=' below a cell is the door
 * between it and the cell underneath.
 */
public final class GameBoard {

	//The number of levels in the level data
	public static final int LEVELS = 50;

	//The size of the board in cells
	private static final int WIDTH = 6;
	private static final int HEIGHT = 6;

	//The sprite sheet of the layout
	private static Image spriteSheet = null;

	//The 0-based level
	static int level = 0;

	//The moves made in this level
	int moves;

	//The cells of the level
	private Grid cells;

	//The player
	private Skuld skuld;

	//The bugs of the level
	private Vector bugs;

	//The key and its door, the exit and the traps, placed again for each level
	private Gate gate;
	private PlayScreen exit;
	private Vector traps;

	/**
     * Creates the board and its pieces.
     *
     * @throws MobileGraphicException     if the sprite sheet cannot be loaded
     */
	public GameBoard() throws MobileGraphicException {
		Actor.game = this;
		this.cells = new Grid(WIDTH, HEIGHT);
		this.bugs = new Vector();
		this.skuld = new Skuld();
		Bug.setPlayer(this.skuld);
		this.gate = new Gate();
		this.exit = new PlayScreen();
		// The first trap also builds the shared animation that every hit actor plays.
		this.traps = new Vector();
		this.traps.addElement(new TileBackground());
	}

	public static Image getSpriteSheet() throws MobileGraphicException {
		if (spriteSheet == null) {
			spriteSheet = GraphicsUtils.loadImage(ScreenLayout.imagePath);
		}
		return spriteSheet;
	}

	/**
     * Chooses the 0-based level that the next load builds.
     */
	public static void setLevel(int level) {
		GameBoard.level = level;
	}

	public static int getBoardWidth() {
		return WIDTH;
	}

	public static int getBoardHeight() {
		return HEIGHT;
	}

	public Skuld getSkuld() {
		return this.skuld;
	}

	public MazeCell getCell(int col, int row) {
		return (MazeCell)this.cells.getCell(col, row);
	}

	public void countMove() {
		this.moves++;
	}

	/**
     * Builds the chosen level from the level data. The map is checked before the board changes.
     *
     * @throws GameException	if the level data is missing or wrong
     */
	public synchronized void load() {
		char[][] map = readMap(level);
		int keyCol = -1, keyRow = -1, doorCol = -1, doorRow = -1, exits = 0, players = 0;
		for (int row = 0; row < HEIGHT; row++) {
			for (int col = 0; col < WIDTH; col++) {
				switch (map[row * 2 + 1][col * 2 + 1]) {
					case 'K': keyCol = col; keyRow = row; break;
					case 'E': exits++; break;
					case 'S': players++; break;
					case '.': case 'T': case 'W': case 'R': break;
					default: throw new GameException("BAD LEVEL DATA");
				}
				if (row < HEIGHT - 1 && map[row * 2 + 2][col * 2 + 1] == '=') {
					doorCol = col;
					doorRow = row;
				}
			}
		}
		if (keyCol < 0 || doorCol < 0 || exits != 1 || players != 1) {
			throw new GameException("BAD LEVEL DATA");
		}

		// The cells of the last level are released.
		for (int i = 0; i < WIDTH * HEIGHT; i++) {
			if (getCell(i % WIDTH, i / WIDTH) != null) {
				getCell(i % WIDTH, i / WIDTH).stop();
			}
		}
		this.exit.resetSprite();
		Bug.setBusy(false);
		this.moves = 0;

		int trapCount = 0;
		for (int row = 0; row < HEIGHT; row++) {
			for (int col = 0; col < WIDTH; col++) {
				MazeCell cell;
				switch (map[row * 2 + 1][col * 2 + 1]) {
					case 'T':
						if (trapCount == this.traps.size()) {
							this.traps.addElement(new TileBackground());
						}
						TileBackground trap = (TileBackground)this.traps.elementAt(trapCount++);
						trap.initLayout(col, row);
						cell = trap;
						break;
					case 'E':
						this.exit.reset();
						this.exit.initLayout(col, row);
						cell = this.exit;
						break;
					case 'K':
						// Set up below, once the cells of its door stand.
						cell = this.gate;
						break;
					default:
						cell = new MazeCell(col, row);
						break;
				}
				this.cells.setCell(cell, col, row);
			}
		}
		this.gate.setup(keyCol, keyRow, getCell(doorCol, doorRow), getCell(doorCol, doorRow + 1));

		// Walls only close sides, so the door that setup closed keeps its own state.
		for (int row = 0; row < HEIGHT; row++) {
			for (int col = 0; col < WIDTH; col++) {
				MazeCell cell = getCell(col, row);
				int x = col * 2 + 1;
				int y = row * 2 + 1;
				if (col == WIDTH - 1 || map[y][x + 1] == '|') {
					cell.setOpen(1, false);
				}
				if (col == 0 || map[y][x - 1] == '|') {
					cell.setOpen(2, false);
				}
				if (row == 0 || map[y - 1][x] == '-') {
					cell.setOpen(16, false);
				}
				if (row == HEIGHT - 1 || map[y + 1][x] == '-') {
					cell.setOpen(32, false);
				}
			}
		}

		Vector levelBugs = new Vector();
		for (int row = 0; row < HEIGHT; row++) {
			for (int col = 0; col < WIDTH; col++) {
				Actor actor = null;
				switch (map[row * 2 + 1][col * 2 + 1]) {
					case 'S':
						actor = this.skuld;
						break;
					case 'W':
						actor = new ChasingBug();
						levelBugs.addElement(actor);
						break;
					case 'R':
						actor = new ChaseMove();
						levelBugs.addElement(actor);
						break;
				}
				if (actor instanceof Bug) {
					((Bug)actor).initSounds();
				}
				if (actor != null) {
					actor.setPosition(col, row);
				}
			}
		}
		this.bugs = levelBugs;
	}

	/**
     * Starts the level again.
     */
	public void restart() {
		load();
	}

	/**
     * Called by every finishing bug on every tick until the level changes, so it advances only
     * while the level is won. After the last level comes the first.
     */
	public synchronized void nextLevel() {
		if (this.skuld.getState() == 9) {
			level = (level + 1) % LEVELS;
			load();
		}
	}

	/**
     * Runs one tick of every bug and then of the player, so that each bug sees the player waiting
     * before he starts his next move.
     */
	public synchronized void update() {
		// A finishing bug may load the next level, which brings bugs of its own.
		Vector levelBugs = this.bugs;
		for (int i = 0; i < levelBugs.size(); i++) {
			((Bug)levelBugs.elementAt(i)).update();
		}
		this.skuld.update();
	}

	/**
     * Draws the board, its cells, the bugs, the player and the status line.
     *
     * @param g the Graphics object used to paint the board
     */
	public synchronized void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, ScreenLayout.canvasWidth, ScreenLayout.canvasHeight);
		// Nothing else stands before the first level is loaded.
		if (getCell(0, 0) == null) {
			return;
		}
		int size = ScreenLayout.cellSize * WIDTH - 1;
		g.setColor(192);
		g.fillRect(ScreenLayout.originX - ScreenLayout.borderSize,
			ScreenLayout.originY - ScreenLayout.borderSize,
			size + ScreenLayout.borderSize * 2, size + ScreenLayout.borderSize * 2);
		g.setColor(0x00a08060);
		g.fillRect(ScreenLayout.originX, ScreenLayout.originY, size, size);
		for (int i = 0; i < WIDTH * HEIGHT; i++) {
			getCell(i % WIDTH, i / WIDTH).paint(g);
		}
		for (int i = 0; i < this.bugs.size(); i++) {
			((Bug)this.bugs.elementAt(i)).paintBug(g);
		}
		this.skuld.paint(g);

		g.setFont(ScreenLayout.font);
		GraphicsUtils.drawStringColored("LEVEL " + (level + 1),
			ScreenLayout.statusX, ScreenLayout.statusY, 0x00ffffff, g);
		GraphicsUtils.drawStringColored("MOVES: " + (this.moves < 10 ? "0" : "") + this.moves,
			ScreenLayout.movesX, ScreenLayout.movesY, 0x00ffffff, g);
	}

	/**
     * Reads the 13 lines of the map of a level.
     */
	private static char[][] readMap(int level) {
		StringBuffer text = new StringBuffer();
		try {
			InputStream in = GameBoard.class.getResourceAsStream("/levels.txt");
			for (int c = in.read(); c != -1; c = in.read()) {
				text.append((char)c);
			}
			in.close();
		} catch (IOException e) {
			throw new GameException("CANNOT READ LEVEL DATA");
		}
		String data = text.toString();
		Vector lines = new Vector();
		int start = 0;
		while (start < data.length()) {
			int end = data.indexOf('\n', start);
			if (end < 0) {
				end = data.length();
			}
			String line = data.substring(start, end).trim();
			if (line.length() > 0) {
				lines.addElement(line);
			}
			start = end + 1;
		}
		char[][] map = new char[HEIGHT * 2 + 1][];
		for (int i = 0; i < map.length; i++) {
			map[i] = ((String)lines.elementAt(level * map.length + i)).toCharArray();
			if (map[i].length != WIDTH * 2 + 1) {
				throw new GameException("BAD LEVEL DATA");
			}
		}
		return map;
	}
}
