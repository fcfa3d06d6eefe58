import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas {

   // The player's position in Sprite's units, 64 to a pixel.
   public static int playerX;
   public static int playerY;
   // The player's heading, one of the 16 directions of directionVector.
   public static int facing;
   // 17 rows for each player type: one for each heading, then one more. Columns 5 and 6 are the
   // half-width and half-height in pixels.
   public static final int[][] spriteDefs = new int[17][7];
   // Sines of the 16 directions times 256; a quarter turn on gives the cosine.
   private static final int[] SINES = {0, 98, 181, 237, 256, 237, 181, 98, 0, -98, -181, -237, -256,
         -237, -181, -98};
   private static final Random random = new Random();

   static {
      for (int row = 0; row < 17; row++) {
         spriteDefs[row][5] = 8;
         spriteDefs[row][6] = 8;
      }
   }

   public GameCanvas(midlet m) {
   }

   /**
    * Returns {x, y} moved distance units along angle, one of 16 directions: 0 points up the
    * screen and each step turns a sixteenth of a circle clockwise.
    */
   public static int[] directionVector(int distance, int x, int y, int angle) {
      return new int[] {x + distance * SINES[angle & 15] / 256,
            y - distance * SINES[(angle + 4) & 15] / 256};
   }

   // A random int from 0 to n - 1.
   public static int randomInt(int n) {
      return random.nextInt(n);
   }

   protected final void paint(Graphics g) {
      g.setColor(0xFFFFFF);
      g.fillRect(0, 0, this.getWidth(), this.getHeight());
   }
}
