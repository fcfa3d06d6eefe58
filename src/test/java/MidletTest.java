/*
 * Boots the midlet once in a headless emulator and drives its screens through the real display.
 * start waits for the first screen, which the startup test checks is a GameCanvas; the sight test
 * plants an enemy in front of the player and follows the round to the text form and back, and the
 * key test turns and moves the player on that first canvas. Player position and facing are
 * GameCanvas statics that each new canvas resets, so the tests see each other's changes.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.FutureTask;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public final class MidletTest {

   private static midlet m;
   private static Displayable first;

   @BeforeClass
   public static void start() throws Exception {
      Headless.main(new String[] {"--appclassloader", "system", "midlet"});
      m = (midlet)MIDletBridge.getCurrentMIDlet();
      // Polls up to 1000 times at 5 ms, so first stays null if no screen is set within about five
      // seconds.
      for (int i = 0; i < 1000 && (first = current()) == null; i++) {
         Thread.sleep(5);
      }
   }

   // Reads the current screen on the emulator's event thread, after the display changes queued
   // before it, as a round's thread may change it again soon after.
   private static Displayable current() throws Exception {
      FutureTask<Displayable> current = new FutureTask<>(Display.getDisplay(m)::getCurrent);
      Display.getDisplay(m).callSerially(current);
      return current.get();
   }

   @Test
   public void startShowsTheGameCanvas() {
      assertTrue(first instanceof GameCanvas);
   }

   @Test(timeout = 5000)
   public void sightLineEndsTheRoundOnTheTextFormAndBackStartsANewOne() throws Exception {
      Displayable before = current();
      GameCanvas canvas = new GameCanvas(m);
      // Two steps below the player, facing it.
      Sprite watcher = new Sprite(GameCanvas.playerX, GameCanvas.playerY + 2 * GameCanvas.STEP,
            0, 0, 0, 0, 0);
      watcher.teamId = (byte)(midlet.playerTeam + 1);
      // All four slots hold the same enemy, placed after the new canvas reset the player to the
      // centre with facing 0, two steps straight ahead of the player. That is within the
      // one-to-five-step sight range, so the round thread ends the round on an early tick.
      Arrays.fill(canvas.sprites, watcher);
      Displayable form;
      while ((form = current()) == before || !(form instanceof TextForm)) {
         Thread.sleep(5);
      }
      assertEquals(Strings.texts[0], form.getTitle());
      ((TextForm)form).commandAction(null, form);
      assertTrue(current() instanceof GameCanvas);
   }

   @Test
   public void arrowKeysTurnAcrossTheSeamAndMoveAlongFacing() {
      GameCanvas canvas = (GameCanvas)first;
      // LEFT adds 15 modulo 16, so facing 0 becomes 15. RIGHT then gives 16 % 16 = 0.
      canvas.keyPressed(canvas.getKeyCode(Canvas.LEFT));
      assertEquals(15, GameCanvas.facing);
      int[] moved = GameCanvas.directionVector(GameCanvas.STEP, GameCanvas.playerX,
            GameCanvas.playerY, 15);
      canvas.keyPressed(canvas.getKeyCode(Canvas.UP));
      assertArrayEquals(moved, new int[] {GameCanvas.playerX, GameCanvas.playerY});
      canvas.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
      assertEquals(0, GameCanvas.facing);
   }
}
