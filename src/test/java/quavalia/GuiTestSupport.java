package quavalia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import tmtemplate.TmTemplate;

/** Test helper: a fresh data folder per test, and driving Swing dialogs from the test thread. */
public final class GuiTestSupport {

	private GuiTestSupport() {
	}

	/** A controller on a fresh, empty data folder (as a first start). */
	public static KranController newController() throws Exception {
		return controllerOn(Files.createTempDirectory("quavalia"));
	}

	/** A controller on the given data folder (as a start of the program on it). */
	public static KranController controllerOn(Path dir) {
		// The data folder is passed as a program argument before the controller is built, as main
		// would receive it.
		TmTemplate.parseArgs(new String[] { "--data=" + dir }, "Vendor/kran");
		return new KranController("tm06_kran", "V2.01.23");
	}

	/** Runs the action on the event thread and waits for it (dialogs it opens block until closed). */
	public static void edt(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	/** Runs the action on the event thread without waiting (for actions that open a modal dialog). */
	public static void later(Runnable action) {
		SwingUtilities.invokeLater(action);
	}

	/** Waits up to 10 s for a showing dialog whose title contains the text ("" for any). */
	public static JDialog dialog(String titlePart) throws Exception {
		// 200 tries of 50 ms give the 10 s. An empty titlePart matches every titled dialog,
		// because contains("") is true.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle() != null
						&& ((JDialog) w).getTitle().contains(titlePart)) {
					return (JDialog) w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog \"" + titlePart + "\" showing");
	}

	/** All components of the type below the container, in layout order. */
	public static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(root, type, c -> true, found);
		return found;
	}

	/** Clicks the button whose text or tool tip equals the text, on the event thread, without waiting. */
	public static void click(Container root, String text) {
		List<AbstractButton> found = new ArrayList<>();
		// The tool tip is also matched, so icon-only buttons can be found. The first match in
		// depth-first order is clicked.
		collect(root, AbstractButton.class, b -> text.equals(b.getText()) || text.equals(b.getToolTipText()), found);
		if (found.isEmpty()) {
			throw new AssertionError("no button \"" + text + "\"");
		}
		// The click runs later so a modal dialog it opens does not block the calling thread.
		later(found.get(0)::doClick);
	}

	private static <T extends Component> void collect(Container root, Class<T> type, Predicate<T> filter, List<T> found) {
		// The search is depth-first, with the parent before its children, so "first" means first
		// in this order.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && filter.test(type.cast(c))) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				collect((Container) c, type, filter, found);
			}
		}
	}

	/** Waits until no dialog is showing any more (the one driven has closed). */
	public static void waitClosed(JDialog d) throws Exception {
		// This uses the same 10 s bound as dialog().
		for (int i = 0; i < 200 && d.isShowing(); i++) {
			Thread.sleep(50);
		}
		if (d.isShowing()) {
			throw new AssertionError("dialog \"" + d.getTitle() + "\" still showing");
		}
	}
}
