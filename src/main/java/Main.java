// Main class 
public class Main {

	// Main method

	public static void main(String[] args) {
	
		// create the Frame 
		new GameFrame(820, 875, "Maze Game");
		
	}
}
