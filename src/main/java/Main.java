/*
 * Entry point that creates the main window and makes closing it exit the application.
 */
import javax.swing.WindowConstants;

public class Main {

	public static void main(String[] args){
		System.out.println("Starting Application...");
		MainWindow window = new MainWindow();
		window.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	}
}
