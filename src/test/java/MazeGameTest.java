/*
 * Drives the maze game through its own frame, buttons, key listeners and painting, and checks map
 * switching, resets, movement, wall hits, winning and that every map can be solved. Each test gets
 * a fresh GameFrame from openWindow, and closeWindow disposes it afterwards. Helpers fake key
 * presses, paint the panel into an image and read the panel's private wall grid by reflection.
 * Moves happen only when a test calls actionPerformed itself, one tick per call, and wall and
 * finish checks show up only after a test calls paint.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayDeque;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/**
 * Plays the game as Main opens it. Each test runs on the Swing event thread, so the game's own
 * timer ticks and repaints wait until the test is done, and the test drives the ticks and paints.
 */
public class MazeGameTest {

	@Rule
	public TestRule onEventThread = (base, description) -> new Statement() {
		@Override
		public void evaluate() throws Throwable {
			// The one-slot array carries a failure out of the lambda, which cannot assign a local
			// variable.
			Throwable[] failure = new Throwable[1];
			SwingUtilities.invokeAndWait(() -> {
				try {
					base.evaluate();
				} catch (Throwable t) {
					failure[0] = t;
				}
			});
			// Rethrowing the failure on the JUnit thread makes a failed assertion report as itself
			// instead of being wrapped by invokeAndWait.
			if (failure[0] != null) throw failure[0];
		}
	};

	GameFrame frame;

	@Before
	public void openWindow() {
		frame = new GameFrame(820, 875, "Maze Game");
	}

	@After
	public void closeWindow() {
		frame.dispose();
	}

	GamePanel start() {
		frame.startGame.doClick();
		return frame.game;
	}

	/**
	 * Calls each registered listener directly, so no focus or real event dispatch is needed; the
	 * event's source is the panel.
	 */
	static void key(GamePanel game, int code, boolean pressed) {
		KeyEvent e = new KeyEvent(game, pressed ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0, 0, code,
				KeyEvent.CHAR_UNDEFINED);
		for (KeyListener listener : game.getKeyListeners()) {
			if (pressed) listener.keyPressed(e);
			else listener.keyReleased(e);
		}
	}

	/**
	 * The image matches the panel's current size, so everything the panel draws lands on it and
	 * single pixels can be checked.
	 */
	static BufferedImage paint(GamePanel game) {
		BufferedImage image = new BufferedImage(game.getWidth(), game.getHeight(), BufferedImage.TYPE_INT_RGB);
		game.paint(image.createGraphics());
		return image;
	}

	/**
	 * Reads GamePanel's private walls field, which holds a Walls object, and returns its grid
	 * indexed as [row][column].
	 */
	static int[][] maze(GamePanel game) throws ReflectiveOperationException {
		Field walls = GamePanel.class.getDeclaredField("walls");
		walls.setAccessible(true);
		return ((Walls) walls.get(game)).walls;
	}

	@Test
	public void startShowsScoreBarAndMapOne() throws Exception {
		assertTrue(frame.startGame.isShowing());
		GamePanel game = start();
		assertFalse(frame.startGame.isShowing());
		assertTrue(frame.nextMap.isShowing());
		assertTrue(game.isShowing());
		assertEquals(1, frame.mapN);
		// Comparing against a fresh Walls(1) works because two Walls built for the same map number
		// give equal grids.
		assertArrayEquals(new Walls(1).walls, maze(game));
	}

	@Test
	public void nextAndPreviousMapStepThroughMapsOneToSix() throws Exception {
		GamePanel game = start();
		// On map 1, Previous keeps the very same panel, and at map 6 Next does the same, so the
		// range 1 to 6 is closed at both ends.
		frame.previousMap.doClick();
		assertSame(game, frame.game);
		for (int map = 2; map <= 6; map++) {
			frame.nextMap.doClick();
			assertEquals(map, frame.mapN);
			assertArrayEquals(new Walls(map).walls, maze(frame.game));
		}
		game = frame.game;
		frame.nextMap.doClick();
		assertSame(game, frame.game);
		frame.previousMap.doClick();
		assertEquals(5, frame.mapN);
		assertArrayEquals(new Walls(5).walls, maze(frame.game));
		// Changing the map stops the old panel's timer.
		assertFalse(game.timer.isRunning());
		assertTrue(frame.game.isShowing());
		// Two components means the old panel was taken out of the content pane rather than left
		// beside the new one.
		assertEquals(2, frame.getContentPane().getComponentCount());
	}

	@Test
	public void resetRebuildsTheSameMapWithThePlayerAtTheStart() throws Exception {
		start();
		frame.nextMap.doClick();
		GamePanel game = frame.game;
		key(game, KeyEvent.VK_RIGHT, true);
		game.actionPerformed(null);
		frame.resetButton.doClick();
		assertNotSame(game, frame.game);
		assertFalse(game.timer.isRunning());
		assertTrue(frame.game.timer.isRunning());
		assertEquals(2, frame.mapN);
		assertArrayEquals(new Walls(2).walls, maze(frame.game));
		// The start position is 10,10, which is also where a wall hit sends the player.
		assertEquals(10, frame.game.x);
		assertEquals(10, frame.game.y);
	}

	@Test
	public void arrowAndWasdKeysMoveThePlayerUntilReleased() {
		GamePanel game = start();
		int[][] moves = { { KeyEvent.VK_RIGHT, 1, 0 }, { KeyEvent.VK_D, 1, 0 }, { KeyEvent.VK_DOWN, 0, 1 },
				{ KeyEvent.VK_S, 0, 1 }, { KeyEvent.VK_LEFT, -1, 0 }, { KeyEvent.VK_A, -1, 0 },
				{ KeyEvent.VK_UP, 0, -1 }, { KeyEvent.VK_W, 0, -1 } };
		for (int[] move : moves) {
			// The expected spot is worked out before the press; the second tick after release
			// proves the player stops when the key is let go.
			int x = game.x + move[1] * game.movmentSpeed, y = game.y + move[2] * game.movmentSpeed;
			key(game, move[0], true);
			game.actionPerformed(null);
			key(game, move[0], false);
			game.actionPerformed(null);
			assertEquals(KeyEvent.getKeyText(move[0]), x, game.x);
			assertEquals(KeyEvent.getKeyText(move[0]), y, game.y);
		}
	}

	@Test
	public void touchingAWallSendsThePlayerBackToTheStart() throws Exception {
		GamePanel game = start();
		key(game, KeyEvent.VK_RIGHT, true);
		game.actionPerformed(null);
		paint(game);
		// One tick to the right from 10 gives 13.
		assertEquals(13, game.x);
		int[][] maze = maze(game);
		// Scans the 16 by 16 grid row by row for the first wall cell; index 17, say, is row 1,
		// column 1, which puts the player at 60,60, ten pixels inside that 50-pixel cell.
		int wall = 0;
		while (maze[wall / 16][wall % 16] != 1) wall++;
		game.x = wall % 16 * 50 + 10;
		game.y = wall / 16 * 50 + 10;
		paint(game);
		assertEquals(10, game.x);
		assertEquals(10, game.y);
	}

	@Test
	public void reachingTheFinishShowsTheWinPictureAndStopsThePlayer() {
		GamePanel game = start();
		// Column 14, row 15 is the finish cell; at 710,760 the player sits ten pixels inside it.
		game.x = 14 * 50 + 10;
		game.y = 15 * 50 + 10;
		BufferedImage screen = paint(game);
		assertEquals(Color.black.getRGB(), screen.getRGB(5, 5));
		assertNotEquals(Color.black.getRGB(), screen.getRGB(290, 260));
		key(game, KeyEvent.VK_LEFT, true);
		game.actionPerformed(null);
		assertEquals(14 * 50 + 10, game.x);
	}

	@Test
	public void everyMapHasAGrassPathFromStartToFinish() {
		for (int map = 1; map <= 6; map++) {
			int[][] maze = new Walls(map).walls;
			boolean[][] seen = new boolean[16][16];
			ArrayDeque<int[]> open = new ArrayDeque<>();
			open.add(new int[] { 0, 0 });
			while (!open.isEmpty()) {
				int[] cell = open.poll();
				int x = cell[0], y = cell[1];
				// Bounds and walls are checked when a cell is taken off the queue, so neighbours
				// off the grid can be queued safely; only cells that hold 0 count as path.
				if (x < 0 || y < 0 || x > 15 || y > 15 || seen[y][x] || maze[y][x] != 0) continue;
				seen[y][x] = true;
				open.add(new int[] { x + 1, y });
				open.add(new int[] { x - 1, y });
				open.add(new int[] { x, y + 1 });
				open.add(new int[] { x, y - 1 });
			}
			// The start cell and both bottom-row cells in columns 14 and 15 must be reachable.
			assertTrue("map " + map, seen[0][0] && seen[15][14] && seen[15][15]);
		}
	}

	// The rules that moving rests on.

	@Test
	public void edgesKeepThePlayerOnThePanel() {
		GamePanel game = start();
		key(game, KeyEvent.VK_RIGHT, true);
		key(game, KeyEvent.VK_DOWN, true);
		// With right and down held for 400 ticks, the player is pushed into the bottom-right
		// corner and must stop exactly at the clamp.
		for (int i = 0; i < 400; i++) game.actionPerformed(null);
		assertEquals(game.getWidth() - game.playerSize, game.x);
		assertEquals(game.getHeight() - game.playerSize, game.y);
		key(game, KeyEvent.VK_RIGHT, false);
		key(game, KeyEvent.VK_DOWN, false);
		key(game, KeyEvent.VK_LEFT, true);
		key(game, KeyEvent.VK_UP, true);
		for (int i = 0; i < 400; i++) game.actionPerformed(null);
		// Left and top sit up to one step past the edge, as the clamp in actionPerformed says.
		assertTrue(game.x <= 0 && game.x >= -game.movmentSpeed);
		assertTrue(game.y <= 0 && game.y >= -game.movmentSpeed);
	}

	@Test
	public void oppositeKeysCancelUntilOneIsReleased() {
		GamePanel game = start();
		key(game, KeyEvent.VK_LEFT, true);
		key(game, KeyEvent.VK_RIGHT, true);
		game.actionPerformed(null);
		// Left and right held together cancel out, so x stays at the start value of 10.
		assertEquals(10, game.x);
		key(game, KeyEvent.VK_LEFT, false);
		game.actionPerformed(null);
		assertEquals(10 + game.movmentSpeed, game.x);
	}
}
