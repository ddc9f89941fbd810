import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows a start panel first, then swaps in a score bar and a GamePanel; every map change or reset
 * builds a fresh GamePanel.
 */
public class GameFrame extends JFrame implements ActionListener{
	

	private static final long serialVersionUID = 1L;
	// The game panel 
	GamePanel game; 
	JPanel score, start;
	
	JButton resetButton, startGame, nextMap, previousMap; 
	/**
	 * Kept within 1 to 6, the maps ReadFile can open; Start always resets it to 1.
	 */
	int mapN =1; 
	// Constructor method: 
	public GameFrame(int width, int height, String title) { 
		// setting title
		setTitle(title); 
		setSize(width, height); 
		setResizable(false); 
		setDefaultCloseOperation(EXIT_ON_CLOSE); 
		setLocationRelativeTo(null); 

		// Button for reset the game
		resetButton = new JButton();
		resetButton.setText("Reset");
		resetButton.setSize(100,30);
		resetButton.addActionListener(this);
		// Buttons never take focus, so arrow and WASD keys keep reaching the game panel after a
		// click.
		resetButton.setFocusable(false);
		
		// Start Game Button
		startGame = new JButton(); 
		startGame.setText("Start"); 
		startGame.addActionListener(this); 
		startGame.setFocusable(false); 
		
		// Button for next map
		nextMap = new JButton();
		nextMap.setText("Next Map");
		nextMap.addActionListener(this);
		nextMap.setFocusable(false);
		
		// Button for previous map
		previousMap = new JButton();
		previousMap.setText("Previous Map");
		previousMap.addActionListener(this);
		previousMap.setFocusable(false);
		

		// panal to add score button 
		score = new JPanel(); 
		score.setBackground(Color.black);
		score.add(previousMap);
		score.add(resetButton);
		score.add(nextMap);
		score.setFocusable(false);
		

		// initial panel for start game
		start = new JPanel(); 
		start.setBackground(Color.black);
		start.setSize(width, height);
		start.setLocation(0, 0);
		start.add(startGame); 
		add(start); 
		
		setVisible(true); 
		
	}
	
	
	/**
	 * Executes the code block when the source matches the name button. 
	 * to check if the button is clicked 
	 */
	public void actionPerformed(ActionEvent e) { 
		// restart game button 
		if(e.getSource() == resetButton) {
			// Reset is only reachable from the score bar, which Start adds, so game is already set
			// here.
			remove(game); 
			game = new GamePanel(mapN); 
			add(game); 
			// Re-validates and repaints the frame so the swapped panel is laid out and shown.
			SwingUtilities.updateComponentTreeUI(this);
			// The panel only receives key events while it holds focus.
			game.requestFocus();
		}
		// start game button
		if(e.getSource() == startGame) { 
			remove(start); 
			mapN = 1;
			game = new GamePanel(mapN);
			// The score bar goes on top; the game panel fills the remaining centre area.
			add(score, BorderLayout.NORTH); 
			add(game);
			SwingUtilities.updateComponentTreeUI(this);
			game.requestFocus();
		}
		// next map button
		if(e.getSource() == nextMap) { 
			if(mapN <6) { 
				remove(game); 
				mapN++; 
				game =new GamePanel(mapN); 
				add(game); 
				SwingUtilities.updateComponentTreeUI(this); 
				game.requestFocus();
			}			
		}
		// previous map button 
		if(e.getSource() == previousMap) { 
			if(mapN >1) {
				remove(game); 
				mapN--;
				game = new GamePanel(mapN); 
				add(game); 
				SwingUtilities.updateComponentTreeUI(this);
				game.requestFocus();

			}
		} 

	}
}
