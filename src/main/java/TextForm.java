/*
 * Displays a form built from the static `title` and `text` buffers, with one back command. Any
 * command on the form returns the application to screen 1.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public final class TextForm
   extends Form
   implements CommandListener {
    private midlet m;
    private StringItem textItem;
    private final Command backCommand = new Command(Strings.texts[14], Command.BACK, 2);

    /**
     * Fill these buffers before constructing the form; their contents are copied at construction,
     * so later edits leave an existing form unchanged.
     */
    public static StringBuffer title = new StringBuffer("");
    public static StringBuffer text = new StringBuffer("");

    public TextForm(midlet midlet) {
        super(title.toString());
        this.m = midlet;
        this.textItem = new StringItem("", text.toString());
        this.append(this.textItem);
        this.addCommand(this.backCommand);
        this.setCommandListener(this);
    }

    /**
     * Every command goes to screen 1, whichever one was pressed.
     */
    public final void commandAction(Command c, Displayable d) {
        this.m.showScreen(1);
    }
}
