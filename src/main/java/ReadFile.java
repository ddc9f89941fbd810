import java.util.Scanner;

public class ReadFile {
	
	// declaring the scanner for reading 
	private Scanner scanner; 
	public int col=1; 
	
	String[] map = new String[16]; 
	
	// to open the file 
	public void openFile(int mapN) {
		// to check if the correct selected file exists 
		switch(mapN){
		case 1: 
		try {
			//Getting the correct path of the file;
			scanner = new Scanner(getClass().getClassLoader().getResourceAsStream("walls1.txt"));
		}
		catch(Exception e) {
			System.out.println("could not find File"); 
		}
		break; 
		case 2: 
			try {
				scanner = new Scanner(getClass().getClassLoader().getResourceAsStream("walls2.txt"));
			}
			catch(Exception e) {
				System.out.println("could not find File"); 
			}
			break; 
		case 3 : 
			try {
				scanner = new Scanner(getClass().getClassLoader().getResourceAsStream("walls3.txt"));
			}
			catch(Exception e) {
				System.out.println("could not find File"); 
			}
			break; 
		case 4: 
			try {
				scanner = new Scanner(getClass().getClassLoader().getResourceAsStream("walls4.txt"));
			}
			catch(Exception e) {
				System.out.println("could not find File"); 
			}
			break; 
		case 5: 
			try {
				scanner = new Scanner(getClass().getClassLoader().getResourceAsStream("walls5.txt"));
			}
			catch(Exception e) {
				System.out.println("could not find File"); 
			}
			break; 
		case 6: 
		try {
			scanner = new Scanner(getClass().getClassLoader().getResourceAsStream("walls6.txt"));
		}
		catch(Exception e) {
			System.out.println("could not find File"); 
		}	
		break;
		}
	}
	
	// The block at column x of line y, as read from the file
	public String getBlock(int x, int y) {
		// the the kind of block are 'w' for wall. and 'g' for grass 
		return map[y].substring(x, x+1); 
		
	}
	
	/*
	 *  Reading map from .txt file 
	 *  using the scanner class 
	 */
	public void readFile() {
		// Reads 16 tokens per pass, one per row; with 32 tokens the second 16 overwrite the first,
		// and a partial final batch throws.
		while(scanner.hasNext()) { 
			for (int i = 0; i < 16; i++) {
				map[i] = scanner.next(); 				
			}
		}
	}
	// Closing the file 
	public void closeFile() { 
		scanner.close(); 
	}
}
