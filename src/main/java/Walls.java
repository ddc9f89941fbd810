import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Scanner;

/**
 * The maze is a 16 by 16 grid of 50 px cells, 800 px square.
 */
public class Walls {
	public int unit_size = 50 ; // a one block size
	
	// a scanner class to scann the text files 	
	private Scanner scanner;
	private String[] Map = new String[16]; 
	
	ReadFile r = new ReadFile(); // object from ReadFile class	
		
	/**
	 * Only the first 16 columns are filled, and the loops bound both indices by walls.length (16),
	 * so column 16 is never used.
	 */
	int[][] walls = new int[16][17]; // an array to build the maze
	
	public Walls(int mapN) {
		// open a file 	
		r.openFile(mapN); 
		// Reading from the file 
		r.readFile(); 
		// closing the file 
		r.closeFile();  
		// Assinging the values to the walls array for 
		// 1 will represent a wall and 0 as a grass. 
		for (int y=0; y<16; y++) {
			for(int x=0; x<16 ; x++) {
				// Characters other than 'w' or 'g' leave the cell at 0, treated as grass.
				if(r.getBlock(x, y).equals("w")) walls[y][x] = 1;
				if(r.getBlock(x, y).equals("g")) walls[y][x] = 0;
			}
		}		
	} 
	
	// drawing the walls according to the walls array 
	public void draw(Component c, Graphics g) {
		
		// walls are going to be black 
		for(int i =0; i<walls.length; i++) {
			for(int j =0; j<walls.length; j++) { 
				if(walls[i][j] == 1){
					g.setColor(Color.black);
					g.fillRect(j*unit_size, i*unit_size, unit_size, unit_size);
				}
			}
		}
		// finish point is going to be red
		g.setColor(Color.red); 
		// The finish covers cells (14,15) and (15,15): x 700 to 800, y 750 to 800.
		g.fillRect(14*unit_size, 15*unit_size, 2* unit_size, unit_size);
	}
	
	// walls collision 
	public boolean wallsCollision(int x, int y, int width, int height) {
		boolean collided = false; 
		for(int i =0; i<walls.length; i++) 
			for(int j=0; j<walls.length; j++) {
				if(walls[i][j] == 1) {
					if(new Rectangle(x, y, width, height).intersects(new Rectangle(j*unit_size, i*unit_size, unit_size, unit_size))) 
					{ 
						collided = true; 
						// This break leaves only the inner loop; the result is already true.
						break; 
					}
					}
				}
		return collided; 
		}
		
	/** this function will check the collision between the finish walls and the player*/
		public boolean finishWallsCollision(int x, int y, int width, int height) {
			boolean finishCollided = false; 
			
			// Must match the red area drawn in draw().
			if(new Rectangle(x, y, width, height).intersects(new Rectangle(14*unit_size, 15*unit_size, 2* unit_size, unit_size))) 
			{ 
				finishCollided = true; 
			}
			return finishCollided; 
	}

}
