/*
 * Calls Sprite.update and isInView directly, with no display. The tests check the speed ramp,
 * one-step turning, movement along the requested angle, the fixed serial and multiplier of
 * player-team sprites with their draining target, and the range at which a sprite sees the player.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public final class SpriteTest {

   @Test
   public void speedClimbsByStepScaleAndStopsAtTarget() {
      Sprite sprite = new Sprite(0, 0, 4, 10, 0, 0, 0);
      for (int speed : new int[] {4, 8, 10, 10}) {
         sprite.update(0);
         assertEquals(speed, sprite.value);
      }
   }

   @Test
   public void headingTurnsOneStepTheShortWayAcrossTheSeam() {
      Sprite sprite = new Sprite(0, 0, 0, 0, 0, 0, 0);
      // From heading 0, 15 is one step back across the seam. From 15, 1 gives 0 and then 1. A
      // request for 5 moves the heading only to 2. From 2, 13 is five steps back against eleven
      // forward, so the heading becomes 1.
      int[] requested = {15, 1, 1, 5, 13};
      int[] headings = {15, 0, 1, 2, 1};
      for (int i = 0; i < requested.length; i++) {
         sprite.update(requested[i]);
         assertEquals(headings[i], sprite.angle);
      }
   }

   @Test
   public void movesFromTheStartAlongTheRequestedAngleNotTheHeading() {
      Sprite sprite = new Sprite(640, 320, 64, 64, 0, 0, 0);
      // The first update sets speed 64, so the sprite lands at (704, 320), one step to the right
      // of its start, while its heading turns only to 1.
      sprite.update(4);
      assertEquals(1, sprite.angle);
      assertArrayEquals(GameCanvas.directionVector(64, 640, 320, 4), new int[] {sprite.posX, sprite.posY});
   }

   @Test
   public void playerTeamKeepsOneSerialAndMultiplierAndDrainsTargetToZero() {
      Sprite sprite = new Sprite(0, 0, 4, 1000, 0, 0, 0);
      sprite.teamId = midlet.playerTeam;
      sprite.update(0);
      int serial = sprite.serial;
      int multiplier = sprite.multiplier;
      sprite.update(0);
      assertTrue(serial > 0 && serial == sprite.serial);
      assertTrue(multiplier >= 1 && multiplier <= 20 && multiplier == sprite.multiplier);
      // Each tick drains stepScale * multiplier / 2.
      assertEquals(1000 - 4 * multiplier, sprite.target);
      // At a drain of at least 2 a tick, 500 ticks take 1000 or more, so target must stop at 0
      // rather than go negative.
      for (int tick = 0; tick < 500; tick++) {
         sprite.update(0);
      }
      assertEquals(0, sprite.target);
   }

   @Test
   public void seesThePlayerOnlyOneToFiveStepsAhead() {
      Sprite sprite = new Sprite(0, 0, 0, 0, 0, 0, 0);
      GameCanvas.facing = 0;
      GameCanvas.playerX = 0;
      // Heading 0 points to smaller y.
      int[] stepsAhead = {-1, 0, 1, 5, 6};
      boolean[] seen = {false, false, true, true, false};
      for (int i = 0; i < stepsAhead.length; i++) {
         GameCanvas.playerY = -1024 * stepsAhead[i];
         assertEquals(seen[i], sprite.isInView(1024));
      }
   }
}
