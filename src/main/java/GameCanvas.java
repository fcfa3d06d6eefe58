import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {

   // A sight line's step and the player's, in Sprite's units.
   static final int STEP = 512;
   // The player's position in Sprite's units, 64 to a pixel.
   public static int playerX;
   public static int playerY;
   // The player's heading, one of the 16 directions of directionVector.
   public static int facing;
   // 17 rows a player type: one a heading, then one more; columns 5 and 6 are half-sizes in pixels.
   public static final int[][] spriteDefs = new int[17][7];
   // Sines of the 16 directions times 256; a quarter turn on gives the cosine.
   private static final int[] SINES = {0, 98, 181, 237, 256, 237, 181, 98, 0, -98, -181, -237, -256,
         -237, -181, -98};
   private static final Random random = new Random();
   private final midlet m;
   final Sprite[] sprites = new Sprite[4];

   static {
      for (int row = 0; row < 17; row++) {
         spriteDefs[row][5] = 8;
         spriteDefs[row][6] = 8;
      }
   }

   // A new round: the player in the centre, two sprites of each team at random places.
   public GameCanvas(midlet m) {
      this.m = m;
      // Half the screen in Sprite's units: width << 5 is width * 64 / 2, so the player starts in
      // the centre.
      playerX = this.getWidth() << 5;
      playerY = this.getHeight() << 5;
      facing = 0;
      for (int i = 0; i < 4; i++) {
         // A random pixel times 64, so each sprite starts on a whole pixel somewhere on the
         // screen.
         Sprite sprite = new Sprite(randomInt(this.getWidth()) << 6, randomInt(this.getHeight()) << 6,
               8, 96, 0, 0, 0);
         // i / 2 puts sprites 0 and 1 on the player's team and sprites 2 and 3 on the next team.
         sprite.teamId = (byte)(midlet.playerTeam + i / 2);
         this.sprites[i] = sprite;
      }
      // Each canvas runs its own round thread, and the statics it just reset are shared with any
      // earlier canvas.
      new Thread(this).start();
   }

   // Each tick every sprite heads for the player, until one of the other team sees the player.
   public final void run() {
      for (int ticks = 1; true; ticks++) {
         try {
            Thread.sleep(50);
         } catch (InterruptedException e) {
         }
         // All sprites move before any is checked, so the round ends on positions from the same
         // tick.
         for (Sprite sprite : this.sprites) {
            sprite.update(angleTo(sprite.posX, sprite.posY));
         }
         for (Sprite sprite : this.sprites) {
            if (sprite.teamId != midlet.playerTeam && sprite.isInView(STEP)) {
               // These are set before showScreen because the text screen reads them.
               TextForm.title = new StringBuffer(Strings.texts[0]);
               TextForm.text = new StringBuffer(Strings.texts[1] + ticks);
               this.m.showScreen(2);
               // Returning ends this round's thread. Another round starts only with a new canvas.
               return;
            }
         }
         this.repaint();
      }
   }

   // The one of the 16 directions that points nearest to the player from (x, y).
   private static int angleTo(int x, int y) {
      int best = 0;
      // Strict > keeps the lowest angle on a tie. A sprite standing on the player gets 0, since
      // every dot is 0.
      int bestDot = Integer.MIN_VALUE;
      for (int angle = 0; angle < 16; angle++) {
         int[] dir = directionVector(256, 0, 0, angle);
         int dot = dir[0] * (playerX - x) + dir[1] * (playerY - y);
         if (dot > bestDot) {
            best = angle;
            bestDot = dot;
         }
      }
      return best;
   }

   // {x, y} moved distance units along angle, of 16: 0 points up the screen, 4 to the right.
   public static int[] directionVector(int distance, int x, int y, int angle) {
      // Division truncates toward zero, so 512 units at angle 2 give x + 362 and y - 362. angle &
      // 15 also wraps negatives, turning -1 into 15.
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
      for (Sprite sprite : this.sprites) {
         g.setColor(sprite.teamId == midlet.playerTeam ? 0x0000FF : 0xFF0000);
         g.fillRect((sprite.posX >> 6) - 2, (sprite.posY >> 6) - 2, 5, 5);
      }
      // facing stays between 0 and 15, so row 16 of each type is never read here.
      int[] def = spriteDefs[facing + midlet.playerIndex * 17];
      g.setColor(0);
      g.drawRect((playerX >> 6) - def[5], (playerY >> 6) - def[6], def[5] * 2, def[6] * 2);
   }

   // LEFT and RIGHT turn the player, UP moves it one step along facing.
   protected final void keyPressed(int keyCode) {
      int action = this.getGameAction(keyCode);
      if (action == LEFT || action == RIGHT) {
         // Adding 15 turns one step left without a negative remainder, so 0 goes to 15.
         facing = (facing + (action == LEFT ? 15 : 1)) % 16;
      } else if (action == UP) {
         int[] moved = directionVector(STEP, playerX, playerY, facing);
         playerX = moved[0];
         playerY = moved[1];
      }
      this.repaint();
   }
}
