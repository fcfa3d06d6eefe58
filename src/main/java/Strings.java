/**
 * The program's text table; only the slots that code reads are filled.
 */
public final class Strings {

   /**
    * Slot 0 is the game-over title, and slot 1 is the text before the tick count.
    */
   public static final String[] texts = {
      "Game over", "Ticks survived: ", null, null, null, null, null, null, null, null, null, null, null,
      null, "Back"
   };
}
