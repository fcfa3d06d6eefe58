/**
 * Holds one moving object whose value ramps toward a target and whose heading turns one step at a
 * time around a 16-direction ring. Each `update` call first decays the target for objects on the
 * player's team, then moves `value` toward `target`, turns the heading, and shifts the position
 * through `GameCanvas.directionVector`. `isInView` probes five points from the start position
 * along the current heading against the player's bounding box.
 */
public final class Sprite {

   public int kind = 0;
   public int value;
   public int stepScale;
   public int target;
   public byte teamId;
   public int posX;
   public int posY;
   public byte angle;
   public byte mode;
   public boolean done;
   public int level;
   public int pending;
   public int radius;
   public int initialRadius;
   public int phase;
   public int timer;
   public int multiplier;
   public int serial;
   public static int nextSerial = 1;
   public boolean hidden;
   public int startX;
   public int startY;
   public int speed;
   public int count;
   public boolean active;
   public int initialTarget;
   public int reserve;
   public int baseStep;
   public int startSpeed;

   /**
    * Current and initial copies of target, step, radius and speed start equal; teamId -1 and
    * serial -1 mean no team and no serial yet.
    */
   public Sprite(int sx, int sy, int step, int target, int radius, int speed, int kind) {
      this.hidden = false;
      this.active = false;
      this.count = 0;
      this.value = 0;
      this.angle = 0;
      this.mode = 0;
      this.phase = 0;
      this.timer = 0;
      this.multiplier = 0;
      this.teamId = -1;
      this.serial = -1;
      this.done = false;
      this.level = 0;
      this.kind = kind;
      this.target = target;
      this.initialTarget = target;
      this.stepScale = step;
      this.baseStep = this.stepScale;
      this.radius = radius;
      this.initialRadius = this.radius;
      this.speed = speed;
      this.startSpeed = speed;
      this.startX = sx;
      this.startY = sy;
      this.posX = sx;
      this.posY = sy;
   }

   // Steps along the current heading and tests whether any step lands inside the player's bounds.
   public final boolean isInView(int distance) {
      // Passing origin 0,0 makes the result a per-step offset of length `distance` along the
      // current heading.
      int[] dir = GameCanvas.directionVector(distance, 0, 0, this.angle);
      int bx = this.startX;
      int by = this.startY;
      // Each player owns 17 rows in `spriteDefs`; columns 5 and 6 scale by 1024/16, so a width
      // entry of 8 gives 8192/16 = 512 either side of `playerX`.
      int spriteRow = GameCanvas.facing + midlet.playerIndex * 17;
      // Only steps 1 to 5 are tested; the start point itself is never checked.
      for (int s = 1; s < 6; s++) {
         if (bx + dir[0] * s >= GameCanvas.playerX - (GameCanvas.spriteDefs[spriteRow][5] << 10) / 16
               && bx + dir[0] * s <= GameCanvas.playerX + (GameCanvas.spriteDefs[spriteRow][5] << 10) / 16
               && by + dir[1] * s >= GameCanvas.playerY - (GameCanvas.spriteDefs[spriteRow][6] << 10) / 16
               && by + dir[1] * s <= GameCanvas.playerY + (GameCanvas.spriteDefs[spriteRow][6] << 10) / 16) {
            return true;
         }
      }
      return false;
   }

   public final void update(int angle) {
      // The serial comes once from the shared counter and the multiplier is drawn once; after
      // that, with stepScale 4 and multiplier 3, the target drops by 6 per call and stops at 0.
      if (this.teamId == midlet.playerTeam) {
         if (this.serial < 0) {
            this.serial = nextSerial;
            nextSerial++;
         }
         if (this.multiplier == 0) {
            this.multiplier = GameCanvas.randomInt(20) + 1;
         }
         this.target -= this.stepScale * this.multiplier / 2;
         if (this.target < 0) {
            this.target = 0;
         }
      }
      // With value 10, target 12 and step 4, value goes to 14 and is clamped to 12; a lowered
      // target also snaps value down.
      if (this.value < this.target) {
         this.value += this.stepScale;
      }
      if (this.value > this.target) {
         this.value = this.target;
      }
      // Turns toward the shorter side: from heading 0 to angle 14 the difference is 14, so the
      // heading decrements to -1 and then wraps to 15.
      if (angle - this.angle >= 1) {
         if (angle - this.angle <= 7) {
            this.angle++;
         } else {
            this.angle--;
         }
      } else if (angle - this.angle <= -1) {
         if (angle - this.angle >= -7) {
            this.angle--;
         } else {
            this.angle++;
         }
      }
      // Keeps the heading within 0 to 15.
      if (this.angle < 0) {
         this.angle += 16;
      } else if (this.angle > 15) {
         this.angle -= 16;
      }
      // Moves along the requested `angle` argument rather than the turned heading.
      int[] moved = GameCanvas.directionVector(this.value, this.posX, this.posY, angle);
      this.posX = moved[0];
      this.posY = moved[1];
   }
}
