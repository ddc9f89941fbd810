import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.Timer;

public class GamePanel extends JPanel implements ActionListener, KeyListener{
	
	private static final long serialVersionUID = 1L;
	
	ImageIcon ggwp;
	ImageIcon ground;
	ImageIcon steve; 
	/**
	 * Fires every 5 ms on the Swing event thread until the panel is removed; each tick moves the
	 * player and repaints.
	 */
	Timer timer = new Timer(5, this);
			
	int x = 10, y = 10;				// starting location of the player
	int velX =0 ; 					// Velocity of the player. 
	int velY =0 ;					// Velocity of the player. 
	/**
	 * Left and up use veldX and veldY, right and down use velX and velY, so holding opposite keys
	 * gives -3 + 3 = 0 and releasing one leaves the other moving.
	 */
	int veldX =0;					// Velocity of the player. 
	int veldY =0;					// Velocity of the player. 
	int playerSize = 27; 			// Width and height of the player. 
	int movmentSpeed = 3; 			// Movment speed of the player.
		
	int faildRounds;
	private Walls walls; 
	private boolean running; 
	public boolean nextMap = false; 
	
	// Constructor method: 
	public GamePanel(int mapN) {
		timer.start(); 
		addKeyListener(this); 
		setFocusable(true);
		setFocusTraversalKeysEnabled(false);
		running= true; 
		walls = new Walls(mapN); 
		ggwp = new ImageIcon(getClass().getClassLoader().getResource("ggwp.png"));		
		
		setSize(817, 840);
		setLocation(100, 0);
		requestFocus(true);
	}
	/**
	 * This method is responsible for drawing everything on the panel 
	 */
	public void paintComponent(Graphics g) {
		
		super.paintComponent(g);
		
		g.setColor(Color.cyan);
		g.fillRect(0,0,getWidth(), getHeight());		
		
		walls.draw(this, g); 
		if(running) {
			g.setColor(Color.blue); 
			g.fillRect(x, y, playerSize, playerSize); 
		}
			
		// Collision is checked during painting, so it runs on every repaint; touching a wall sends
		// the player back to 10,10.
		if(walls.wallsCollision(x, y, playerSize, playerSize)) { 
			x = 10; 
			y = 10 ;
		}
		// Once finished, the player is no longer drawn and key presses are ignored.
		if(walls.finishWallsCollision(x, y, playerSize, playerSize)) { 
			running = false; 
		}
		if(!running) {
			g.setColor(Color.black);
			g.fillRect(0, 0,getWidth(), getHeight());
			ggwp.paintIcon(this, g, 280, 250);
			faildRounds++;
			nextMap = true; 
		}	
	}
	
	/** 
	 * to check if the key is pressed 
	 */
	
	public void keyPressed(KeyEvent e) {
		int c = e.getKeyCode(); 
		if(running) {if(c == KeyEvent.VK_LEFT || c == KeyEvent.VK_A) {
				veldX = -movmentSpeed; 
			}
		if(c == KeyEvent.VK_RIGHT || c == KeyEvent.VK_D) {
				velX = movmentSpeed; 
			}
		if(c == KeyEvent.VK_UP || c == KeyEvent.VK_W) {
				veldY = -movmentSpeed; 
			}
		if(c == KeyEvent.VK_DOWN || c == KeyEvent.VK_S) {

				velY = movmentSpeed; 
			}
		}
	}

	/**
	 *  to check if the key is released
	 */
	public void keyReleased(KeyEvent e) {
		int c = e.getKeyCode(); 
		if(running) {
			if(c == KeyEvent.VK_LEFT || c == KeyEvent.VK_A) {
				veldX = 0; 
			}
		if(c == KeyEvent.VK_RIGHT || c == KeyEvent.VK_D) {
				velX = 0; 
			}
		if(c == KeyEvent.VK_UP || c == KeyEvent.VK_W) {
				veldY = 0; 
			}
		if(c == KeyEvent.VK_DOWN || c == KeyEvent.VK_S) {
				velY = 0; 
			}
		}
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		
		if (x < 0) {
			velX = 0;
			x = 0;
		}
		// Clamping runs before the move, so x or y can sit up to one step (3 px) past the edge
		// until the next tick; only velX and velY are zeroed.
		if (x > getWidth()-playerSize) {
			velX = 0;
			x = getWidth()-playerSize;
		}
		if (y < 0) {
			velY = 0;
			y = 0;
		}
		if (y > getHeight()-playerSize) {
			velY = 0;
			y = getHeight()-playerSize;
		}
		x += velX + veldX;
		y += velY + veldY;		
		repaint(); 	
	}
	public void keyTyped(KeyEvent e) {}
	// A removed panel is never shown again, so its timer stops and no longer keeps it alive.
	public void removeNotify() {
		super.removeNotify();
		timer.stop();
	}
}
