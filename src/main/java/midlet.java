import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class midlet extends MIDlet {

   // Which player type's rows of GameCanvas.spriteDefs are read.
   public static int playerIndex = 0;
   // Sprites whose teamId equals this are the player's.
   public static byte playerTeam = 0;

   // Screen 1 is a new round, screen 2 the text screen, which reads TextForm.title and text.
   public final void showScreen(int screen) {
      // Any screen other than 1 gives the text screen. Each call builds a new screen, and a new
      // canvas starts a new round.
      Display.getDisplay(this).setCurrent(screen == 1 ? new GameCanvas(this)
            : new TextForm(this));
   }

   protected final void startApp() {
      // This also runs on resume, which starts a fresh round.
      this.showScreen(1);
   }

   protected final void pauseApp() {
   }

   protected final void destroyApp(boolean unconditional) {
   }
}
