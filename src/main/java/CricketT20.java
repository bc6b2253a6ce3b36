/*
 * Starts the game as a MIDlet: the first startApp builds the Match canvas, shows it and runs it on
 * its own thread, and later calls resume it with showNotify. The canvas is held in a static field,
 * and pauseApp and destroyApp pause or release it.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class CricketT20 extends MIDlet {

    public CricketT20() {
        instance = this;
    }

    public void startApp() {
        if (gameCanvas == null) {
            gameCanvas = new Match();
            Display.getDisplay(this).setCurrent(gameCanvas);
            (new Thread(gameCanvas)).start();
        } else
            gameCanvas.showNotify();
    }

    public void pauseApp() {
        gameCanvas.hideNotify();
        notifyPaused();
    }

    public void destroyApp(boolean flag) {
        Display.getDisplay(this).setCurrent(null);
        notifyDestroyed();
        gameCanvas = null;
    }

    static Match gameCanvas;
    static CricketT20 instance;
   
}
