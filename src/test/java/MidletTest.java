import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public final class MidletTest {

   @BeforeClass
   public static void start() {
      Headless.main(new String[] {"--appclassloader", "system", "midlet"});
   }

   // Display changes land on the emulator's event thread, so wait for them.
   private static Displayable awaitCurrent(Class<?> type) throws InterruptedException {
      Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
      for (int i = 0; i < 100 && !type.isInstance(display.getCurrent()); i++) {
         Thread.sleep(20);
      }
      return display.getCurrent();
   }

   @Test
   public void startShowsTheGameCanvas() throws InterruptedException {
      assertTrue(awaitCurrent(GameCanvas.class) instanceof GameCanvas);
   }
}
